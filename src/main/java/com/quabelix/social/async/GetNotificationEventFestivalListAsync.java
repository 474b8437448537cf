/*
 * Fetches event and festival notifications and mirrors them into the local table. The constructor
 * builds the URL from two UtilityEventApp parts plus the encoded event and user ids, and shows an
 * indicator only when asked. onPostExecute validates and parses the reply, rewrites the table and
 * then calls the listener. isProgressShow is passed back in each callback so the listener can tell
 * a visible load from a silent refresh.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event/festival notifications of the event for the logged-in user from the server
 * ({"status":"Success","data":[{"message","time"}]}), replaces the local copy with them and
 * reports them. Any other status means there are none (an empty list); no valid answer reports
 * onLoadFail and leaves the local copy as it was.
 */
public class GetNotificationEventFestivalListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private OnLoadNotificationFestivalEventListioner listener;
    private boolean isProgressShow;
    /**
     * Stays null when isProgressShow is false, which is why onPostExecute checks it for null
     * before dismissing.
     */
    private ActivityIndicator activityIndicator;
    private String url;

    public GetNotificationEventFestivalListAsync(Context context, OnLoadNotificationFestivalEventListioner listener, boolean isProgressShow) {
        this.mContext = context;
        this.listener = listener;
        this.isProgressShow = isProgressShow;
        if (isProgressShow) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is the endpoint, then its parameter prefix, then the URL-encoded JSON of event
        // and user ids.
        url = UtilityEventApp.URL_NOTIFICATION_MESSAGE_LIST + UtilityEventApp.PARA_NOTIFICATION_MESSAGE_LIST
                + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Any exception from dismissing is swallowed so that the result is still handled.
        try {
            if (activityIndicator != null && activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        } catch (Exception e) {
        }
        // Checked before parsing, so a null or non-JSON reply goes to onLoadFail without reaching
        // the JSON parser.
        if (result == null || !GeneralHelper.isJSONValid(result)) {
            AppUtill.showLog("Event/festival notifications: no valid answer");
            listener.onLoadFail(isProgressShow);
            return;
        }
        ArrayList<ResuiltInfoItem> resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString gives "" for a missing status, so such a reply, or a "Success" without
            // data, yields an empty list rather than a failure.
            if (jsonObject.optString("status").equalsIgnoreCase("Success") && jsonObject.has("data")) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
                    // optString turns a missing message or time into "" instead of rejecting the
                    // item.
                    resuiltInfoItem.setMessage(item.optString("message"));
                    resuiltInfoItem.setTime(item.optString("time"));
                    resuiltInfoItems.add(resuiltInfoItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when data is not an array or an entry is not an object; the table is still
            // untouched because it is deleted only further down.
            listener.onLoadFail(isProgressShow);
            return;
        }
        // Database writes happen only after the whole reply has parsed, and an empty list
        // therefore clears the table.
        DBHelperEventFestivalNotificationMessage dbHelper = new DBHelperEventFestivalNotificationMessage(mContext);
        // All rows are deleted before inserting, so repeated loads never duplicate notifications.
        dbHelper.deleteAllRecordFromTheNotificationDetail();
        for (ResuiltInfoItem resuiltInfoItem : resuiltInfoItems) {
            dbHelper.insertNotificationDetail(resuiltInfoItem);
        }
        // The listener receives the same list that was just stored.
        listener.OnLoadFestivalEvent(resuiltInfoItems, isProgressShow);
    }
}
