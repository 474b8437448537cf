/*
 * Sends a delete request for one feed post as a POST form off the UI thread, with an indicator
 * shown from construction until the reply arrives. onPostExecute reports the status and message to
 * the listener. When the reply cannot be read, it falls back to an empty status and a default
 * message.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Deletes one of the signed-in user's posts (URL_DELETE_FEED, form user_id and feedId) and hands
 * the reply's status ("200" on success) and message to the listener.
 */
public class ActivityStreamDeleteFeedAsync extends AsyncTask<Void, Void, String> {

    public interface DeleteInterface {
        void getDeleteResponseData(String responseData, String message);
    }

    private Context context;
    private String feedId;
    private DeleteInterface deleteInterface;
    private ActivityIndicator activityIndicator;

    public ActivityStreamDeleteFeedAsync(Context context, String feedId, DeleteInterface deleteInterface) {
        this.context = context;
        this.feedId = feedId;
        this.deleteInterface = deleteInterface;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        // logged_in_user_id is read here, on the background thread when the request runs, rather
        // than in the constructor.
        nameValuePairs.add(new BasicNameValuePair("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id")));
        nameValuePairs.add(new BasicNameValuePair("feedId", feedId));
        return GeneralHelper.callPostWS(UtilityEventApp.URL_DELETE_FEED, nameValuePairs);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        // These defaults reach the listener when the result is null, not JSON, or lacks "status".
        // If "status" is read but "message" is missing, the real status is passed along with the
        // default message.
        String status = "";
        String message = "Post could not be deleted";
        try {
            JSONObject jsonObject = new JSONObject(result);
            status = jsonObject.getString("status");
            message = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteInterface.getDeleteResponseData(status, message);
    }
}
