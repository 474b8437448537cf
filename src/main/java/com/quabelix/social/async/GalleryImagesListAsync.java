/*
 * Loads the event's image groups. The constructor builds the request URL from the event id and may
 * show the indicator. doInBackground makes the blocking call, and onPostExecute hides the
 * indicator, parses the reply and calls exactly one of the two listener methods.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the event's image groups and passes them to the listener on the UI thread: one bean per
 * group, its pictures as one comma-separated string of file names.
 */
public class GalleryImagesListAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private OnLoadGalleryImageListListener listener;
    private String url;

    public GalleryImagesListAsync(Activity activity, OnLoadGalleryImageListListener listener, boolean showLoader) {
        this.activity = activity;
        this.listener = listener;
        activityIndicator = new ActivityIndicator(activity);
        // The indicator is always created but shown only on request; onPostExecute checks
        // isShowing before dismissing it.
        if (showLoader)
            activityIndicator.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is URL-encoded because it is appended to the URL as text.
        url = UtilityEventApp.URL_FOR_GET_GALLERY + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Runs on the AsyncTask background thread, so the blocking web call stays off the UI
        // thread.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        ArrayList<GalleryImageListBean> galleryImageListBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Any status other than "Success" means the event has no images: an empty list.
            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject group = jsonArray.getJSONObject(i);
                    GalleryImageListBean galleryImageListBean = new GalleryImageListBean();
                    // getString throws when a key is missing, so one incomplete group sends the
                    // whole load to onFailed instead of returning a partial list.
                    galleryImageListBean.setGroupName(group.getString("group_name"));
                    galleryImageListBean.setGalleryPicture(group.getString("gallery_picture"));
                    galleryImageListBeans.add(galleryImageListBean);
                }
            }
        } catch (JSONException e) {
            // No answer or an unreadable one.
            e.printStackTrace();
            // The return keeps onLoadAgenda from also being called after a failure.
            listener.onFailed();
            return;
        }
        // The list is empty here when the status was not "Success" or the data array had no
        // entries.
        listener.onLoadAgenda(galleryImageListBeans);
    }

    public interface OnLoadGalleryImageListListener {
        void onLoadAgenda(ArrayList<GalleryImageListBean> alFeed);

        void onFailed();
    }
}
