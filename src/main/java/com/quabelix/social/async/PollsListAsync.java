/*
 * Requests the polls of the configured event using an encoded {"event_id"} query, fetching off the
 * UI thread while an indicator shows. onPostExecute hides the indicator and passes the listener
 * the raw "data" array. Parsing each poll's question and options is left to the listener.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the event's polls (each with its question and answer options) and passes them to the
 * listener on the UI thread: an empty array when there are none, null when the answer is missing
 * or unreadable.
 */
public class PollsListAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private PollsListInterface pollsListInterface;
    private String url;

    public PollsListAsync(Activity activity, PollsListInterface pollsListInterface) {
        this.activity = activity;
        this.pollsListInterface = pollsListInterface;
        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_POLLS_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        JSONArray polls = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Status is compared ignoring case. A missing "status" key, or a missing "data" key on
            // Success, throws JSONException and leaves polls null. Callers must therefore handle
            // null separately from an empty array.
            polls = jsonObject.getString("status").equalsIgnoreCase("Success")
                    ? jsonObject.getJSONArray("data") : new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pollsListInterface.pollsList(polls);
    }

    public interface PollsListInterface {
        void pollsList(JSONArray polls);
    }
}
