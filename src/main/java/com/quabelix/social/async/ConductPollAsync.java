/*
 * Posts the caller's poll parameters to the caller's URL and reports the outcome to a listener as
 * a ConductPollInfo. The network call runs in doInBackground. onPostExecute reads "status" and
 * "msg" from the reply and calls the listener before dismissing the indicator.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConductPollAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private String mUrl;
    private ArrayList<NameValuePair> mNameValuePairs;
    private ConductPollInterface mConductPollInterface;

    public ConductPollAsync(Activity activity, String url, ArrayList<NameValuePair> nameValuePair, ConductPollInterface conductPollInterface) {
        this.activity = activity;
        this.mUrl = url;
        this.mNameValuePairs = nameValuePair;
        this.mConductPollInterface = conductPollInterface;

        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();

    }


    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Stays null for an empty reply, and also when the body cannot be parsed at all, because
        // the object is created only after new JSONObject succeeds. The listener has to accept
        // null.
        ConductPollInfo conductPollInfo = null;

        if (!s.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                conductPollInfo = new ConductPollInfo();
                if (jsonObject.has("status")) {
                    // The status is recorded only when it equals "Success" (ignoring case), so any
                    // other status leaves the field unset.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        conductPollInfo.setStatus(jsonObject.getString("status"));
                    }
                }

                // The message is copied whatever the status, so failure replies still carry their
                // text.
                if (jsonObject.has("msg")) {
                   conductPollInfo.setMessage(jsonObject.getString("msg"));
               }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The listener runs before the indicator is dismissed.
        mConductPollInterface.getResponseConductPoll(conductPollInfo);

        if(activityIndicator.isShowing())
            activityIndicator.dismiss();
    }


    public interface ConductPollInterface {
        void getResponseConductPoll(ConductPollInfo conductPollInfo);
    }

}
