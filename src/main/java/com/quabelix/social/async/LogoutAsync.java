package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the logged-in user signs out of this device (the push token is sent so the
 * server stops notifying it). The request is built at once, before the caller clears the user's
 * preferences; the reply is only logged.
 */
public class LogoutAsync extends AsyncTask<Void, Void, String> {

    private String url;

    public LogoutAsync(Context context, String fcmToken) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("fcm_token", fcmToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_LOGOUT + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        AppUtill.showLog("Logout response: " + s);
    }
}
