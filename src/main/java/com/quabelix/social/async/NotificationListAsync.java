/*
 * Fetches the user's notifications from a URL the caller builds, with an indicator shown from
 * construction until the reply arrives. The listener always receives a non-empty list. On a
 * successful reply each item carries the status, message and time. Every other outcome collapses
 * into one placeholder item whose status is "Fail", so the listener must check the first item's
 * status, not the list size.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's notification list from the full request URL it is given
 * ({"status":"Success","data":[{"message","time"}]}). Each item carries the answer's status; a
 * failed request, another status or an empty list gives a single item with status "Fail".
 */
public class NotificationListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String url;
    private NotificationListInterface listener;
    private ActivityIndicator activityIndicator;

    /**
     * The indicator is shown here, in the constructor, so it appears as soon as the task object
     * exists, whether or not execute is ever called.
     */
    public NotificationListAsync(Context context, String url, NotificationListInterface listener) {
        this.mContext = context;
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
        try {
            if (activityIndicator != null && activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        } catch (Exception e) {
        }
        ArrayList<NotificationListInfo> notificationListInfos = new ArrayList<NotificationListInfo>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when "status" is missing, so such a reply lands in the catch and
            // ends with the "Fail" placeholder.
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("Success")) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    NotificationListInfo info = new NotificationListInfo();
                    // Each item copies the reply's status, so every element of a successful list
                    // carries "Success" in whatever letter case the server sent.
                    info.setStatus(status);
                    info.setMessage(item.optString("message"));
                    info.setTime(item.optString("time"));
                    notificationListInfos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also reached for a "Success" reply with an empty data array, which the listener
        // cannot tell apart from a failed request.
        if (notificationListInfos.isEmpty()) {
            NotificationListInfo info = new NotificationListInfo();
            info.setStatus("Fail");
            notificationListInfos.add(info);
        }
        listener.notificationList(notificationListInfos);
    }

    public interface NotificationListInterface {
        void notificationList(ArrayList<NotificationListInfo> arrayNotifcation);
    }
}
