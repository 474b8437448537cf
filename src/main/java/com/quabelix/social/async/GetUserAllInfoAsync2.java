/*
 * Runs one web-service call for a user's details off the UI thread and turns the JSON reply into a
 * UserInfo for the listener. The constructor stores the URL and listener and shows the indicator
 * straight away, so the task is meant to be executed right after it is built. doInBackground only
 * fetches the raw text. onPostExecute runs on the UI thread: it dismisses the indicator, parses
 * the reply, then calls the listener.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Fetches one user's details (the full URL with its encoded request) through GeneralHelper.callWS
 * and hands them to the listener as a UserInfo, or null when the reply is not a user.
 */
public class GetUserAllInfoAsync2 extends AsyncTask<Void, Void, String> {

    public interface IGetUserAllInfoLisener {
        void onGetUserALlInfoCompleted(UserInfo userInfo);
    }

    private String url;
    private IGetUserAllInfoLisener listener;
    private ActivityIndicator activityIndicator;

    public GetUserAllInfoAsync2(Context context, String url, IGetUserAllInfoLisener listener) {
        this.url = url;
        this.listener = listener;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        // userInfo stays null unless the reply parses as an object that has "user_id". A null or
        // malformed reply throws inside the try, is caught and logged, and the listener then
        // receives null.
        UserInfo userInfo = null;
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("user_id")) {
                userInfo = new UserInfo();
                // user_id is read with getString because its presence was just checked. The other
                // fields use optString, so a missing one becomes an empty string rather than
                // failing the parse.
                userInfo.setUser_id(json.getString("user_id"));
                userInfo.setFirstname(json.optString("firstname"));
                userInfo.setLastname(json.optString("lastname"));
                userInfo.setAboutme(json.optString("aboutme"));
                userInfo.setDesignation(json.optString("designation"));
                userInfo.setOrganization(json.optString("organization"));
                userInfo.setProfile_img(json.optString("profile_img"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onGetUserALlInfoCompleted(userInfo);
    }
}
