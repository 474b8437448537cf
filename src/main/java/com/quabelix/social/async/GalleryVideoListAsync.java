/*
 * Loads the event's video groups. The constructor encodes the event id into the request URL and
 * may show the indicator. doInBackground fetches the reply off the UI thread, and onPostExecute
 * hides the indicator and parses the groups before calling exactly one listener method.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the event's video groups and passes them to the listener on the UI thread: one bean per
 * group, its thumbnails and its video URLs as two comma-separated strings in the same order.
 */
public class GalleryVideoListAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private OnLoadGalleryVideoListListener listener;
    private String url;

    public GalleryVideoListAsync(Activity activity, OnLoadGalleryVideoListListener listener, boolean showLoader) {
        this.activity = activity;
        this.listener = listener;
        activityIndicator = new ActivityIndicator(activity);
        // The indicator exists either way; it is dismissed later only if isShowing reports it
        // visible.
        if (showLoader)
            activityIndicator.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event-id JSON is URL-encoded so it can be appended to the URL as query text.
        url = UtilityEventApp.URL_FOR_GET_VIDEO + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        // A blocking call, run on the AsyncTask worker thread.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        ArrayList<GalleryVideoListBean> galleryVideoListBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Any status other than "Success" means the event has no videos: an empty list.
            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject group = jsonArray.getJSONObject(i);
                    GalleryVideoListBean galleryVideoListBean = new GalleryVideoListBean();
                    galleryVideoListBean.setGroupName(group.getString("group_name"));
                    // video_img and video_url are read separately, so their paired order depends
                    // entirely on the server keeping both lists aligned.
                    galleryVideoListBean.setVideoImg(group.getString("video_img"));
                    // All three keys are required; a missing one throws JSONException and turns
                    // the whole load into onFailed.
                    galleryVideoListBean.setVideoUrl(group.getString("video_url"));
                    galleryVideoListBeans.add(galleryVideoListBean);
                }
            }
        } catch (JSONException e) {
            // No answer or an unreadable one.
            e.printStackTrace();
            // Reports the failure and returns, so onLoadAgenda is not called as well.
            listener.onFailed();
            return;
        }
        // The list is empty when the status was not "Success" or when data held no groups.
        listener.onLoadAgenda(galleryVideoListBeans);
    }

    public interface OnLoadGalleryVideoListListener {
        void onLoadAgenda(ArrayList<GalleryVideoListBean> alFeed);

        void onFailed();
    }
}
