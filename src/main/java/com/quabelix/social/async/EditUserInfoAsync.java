/*
 * Sends a profile-edit request, maps the JSON reply onto a UserInfo and reports it to a listener
 * together with the login type given at construction. The loader is shown in the constructor and
 * closed after the listener has run. doInBackground passes the request string to callWS.
 * onPostExecute parses the result on the main thread. The listener receives null when the response
 * is null, empty or not a JSON object. If a later field read fails, it receives a partly filled
 * UserInfo.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class EditUserInfoAsync extends AsyncTask<Void, Void, String> {

    private Context myContext;
    private ActivityIndicator activityIndicator;
    private IEditUserInfoListener mIEditUserInfoListener;
    private String mRequestBody;
    /**
     * Not used in the request; it is only passed back to the listener unchanged.
     */
    private LoginWithType mLoginWithType;

    public EditUserInfoAsync(Context context, String requestBody, IEditUserInfoListener iEditUserInfoListener, LoginWithType loginWithType) {
        mLoginWithType = loginWithType;
        mRequestBody = requestBody;
        myContext = context;
        mIEditUserInfoListener = iEditUserInfoListener;
        activityIndicator = new ActivityIndicator(myContext);
        // The loader is shown at construction, so it is already visible before execute is called.
        activityIndicator.show();

    }

    @Override
    protected String doInBackground(Void... parentParm) {

        Log.d("m_tag", "in doInBackGround... requestBody = " + mRequestBody);
        // The request string is the complete URL passed to callWS, and it is written to the debug
        // log first.
        return GeneralHelper.callWS(mRequestBody);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Stays null on every path where the response cannot be turned into a JSON object.
        UserInfo userInfo = null;
        Log.d("m_tag", "InEdit Async................. result received = " + (result != null));

        if (result != null && !result.isEmpty()) {

            try {

                // If this constructor throws, userInfo is still null, because it is assigned only
                // on the next line.
                JSONObject jsonLoginObject = new JSONObject(result);

                // Created only after the response has parsed. Each field is set only when its key
                // is present, so absent keys keep the bean's defaults.
                userInfo = new UserInfo();
                if (jsonLoginObject.has("status")) {
                    userInfo.setStatus(jsonLoginObject.getString("status"));
                }
                if (jsonLoginObject.has("msg")) {
                    userInfo.setMsg(jsonLoginObject.getString("msg"));
                }
                if (jsonLoginObject.has("user_id")) {
                    userInfo.setUser_id(jsonLoginObject.getString("user_id"));
                }
                if (jsonLoginObject.has("emailid")) {
                    userInfo.setEmailid(jsonLoginObject.getString("emailid"));
                }
                if (jsonLoginObject.has("password")) {
                    userInfo.setPassword(jsonLoginObject.getString("password"));
                }
                if (jsonLoginObject.has("phone")) {
                    userInfo.setPhone(jsonLoginObject.getString("phone"));
                }
                if (jsonLoginObject.has("gender")) {
                    userInfo.setGender(jsonLoginObject.getString("gender"));
                }
                if (jsonLoginObject.has("firstname")) {
                    userInfo.setFirstname(jsonLoginObject.getString("firstname"));
                }
                if (jsonLoginObject.has("lastname")) {
                    userInfo.setLastname(jsonLoginObject.getString("lastname"));
                }
                if (jsonLoginObject.has("dob")) {
                    userInfo.setDob(jsonLoginObject.getString("dob"));
                }
                if (jsonLoginObject.has("age")) {
                    // Android's getString coerces non-string values, so a numeric age such as 30
                    // is stored as "30".
                    userInfo.setAge(jsonLoginObject.getString("age"));
                }
                if (jsonLoginObject.has("profile_img")) {
                    userInfo.setProfile_img(jsonLoginObject.getString("profile_img"));
                }

                if (jsonLoginObject.has("aboutme")) {
                    userInfo.setAboutme(jsonLoginObject.getString("aboutme"));
                }
                if (jsonLoginObject.has("designation")) {
                    userInfo.setDesignation(jsonLoginObject.getString("designation"));
                }
                if (jsonLoginObject.has("industry")) {
                    userInfo.setIndustry(jsonLoginObject.getString("industry"));
                }
                if (jsonLoginObject.has("country")) {
                    userInfo.setCountry(jsonLoginObject.getString("country"));
                }
                if (jsonLoginObject.has("industryname")) {
                    userInfo.setIndustryname(jsonLoginObject.getString("industryname"));
                }
                if (jsonLoginObject.has("website")) {
                    userInfo.setWebsite(jsonLoginObject.getString("website"));
                }
                if (jsonLoginObject.has("sync_linkedin")) {
                    userInfo.setSync_linkedin(jsonLoginObject.getString("sync_linkedin"));
                }
                if (jsonLoginObject.has("sync_fb")) {
                    userInfo.setSync_fb(jsonLoginObject.getString("sync_fb"));
                }
                if (jsonLoginObject.has("active")) {
                    userInfo.setActive(jsonLoginObject.getString("active"));
                }
                if (jsonLoginObject.has("interestname")) {
                    // Some JSON keys differ from their setter names: "interestname" feeds
                    // setInterest_name, and "interest_img" feeds setImg.
                    userInfo.setInterest_name(jsonLoginObject.getString("interestname"));
                }
                if (jsonLoginObject.has("interest_img")) {
                    userInfo.setImg(jsonLoginObject.getString("interest_img"));
                }
                if (jsonLoginObject.has("location_id")) {
                    userInfo.setLocation_id(jsonLoginObject.getString("location_id"));
                }
                if (jsonLoginObject.has("last_login_type")) {
                    userInfo.setLast_login_type(jsonLoginObject.getString("last_login_type"));
                }

                if (jsonLoginObject.has("create_time")) {
                    userInfo.setCreate_time(jsonLoginObject.getString("create_time"));
                }
                if (jsonLoginObject.has("update_time")) {
                    userInfo.setUpdate_time(jsonLoginObject.getString("update_time"));
                }
                if (jsonLoginObject.has("is_register")) {
                    userInfo.setIs_register(jsonLoginObject.getString("is_register"));
                }

            } catch (Exception e) {

                // Any exception is caught here. Fields set before the failure are kept, and that
                // partial UserInfo still reaches the listener.
                e.printStackTrace();
            }
        }

        // The listener runs before the loader is closed, so any UI it opens appears while the
        // loader may still be visible.
        mIEditUserInfoListener.onEditComplete(userInfo, mLoginWithType);
        if (activityIndicator != null || activityIndicator.isShowing()) {
            activityIndicator.cancel();
        }

    }

    /**
     * A separate type from EditUserInfoPostAsync.IEditUserInfoListener despite the identical
     * signature, so a listener must implement this one to be passed here.
     */
    public interface IEditUserInfoListener {
        public void onEditComplete(UserInfo result, LoginWithType loginWithTypeForPost);
    }
}
