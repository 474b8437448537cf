/*
 * Builds a highlights request for the configured event, fetches it off the UI thread and reports
 * either a list or a failure to the listener. The constructor encodes {"event_id":...} into the
 * request URL and shows the progress indicator only when asked to. onPostExecute hides the
 * indicator if there is one, then calls one of onLoadAgenda or onFailed and returns.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event's major highlights ({"status":"Success","data":[{"title","description","image"}]}).
 * A "Success" answer gives the list; any other status gives an empty list; no valid answer gives
 * onFailed.
 */
public class MajorHighlightsListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private OnLoadMajorHighlightsListListener listener;
    /**
     * This is null when the task was built with isProgressShow false, which is why onPostExecute
     * checks it before dismissing.
     */
    private ActivityIndicator activityIndicator;
    private String url;

    public MajorHighlightsListAsync(Context context, OnLoadMajorHighlightsListListener listener, boolean isProgressShow) {
        this.mContext = context;
        this.listener = listener;
        if (isProgressShow) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request is the JSON object, URL-encoded and appended to the endpoint string;
        // no separate body is sent.
        url = UtilityEventApp.URL_FOR_MAJOR_HIGHLIGHTS + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismissal is wrapped so that an exception raised there cannot prevent the listener from
        // being called below.
        try {
            if (activityIndicator != null && activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        } catch (Exception e) {
        }
        // This check runs before parsing, so a missing or non-JSON reply goes to onFailed rather
        // than reaching the empty-list path.
        if (result == null || !GeneralHelper.isJSONValid(result)) {
            AppUtill.showLog("Major highlights: no valid answer");
            listener.onFailed();
            return;
        }
        ArrayList<MajorHighlightsListBean> highlightsListBeen = new ArrayList<MajorHighlightsListBean>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A status other than "Success" (compared ignoring case), or a missing "data" key,
            // leaves the list empty and still reaches onLoadAgenda. Callers therefore see "nothing
            // to show" rather than a failure.
            if (jsonObject.optString("status").equalsIgnoreCase("Success") && jsonObject.has("data")) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    MajorHighlightsListBean bean = new MajorHighlightsListBean();
                    bean.setTitle(item.optString("title"));
                    bean.setDescription(item.optString("description"));
                    bean.setImage(item.optString("image"));
                    highlightsListBeen.add(bean);
                }
            }
        } catch (JSONException e) {
            // A malformed "data" array or item fails the whole load. Items already parsed are
            // dropped, because the method returns before onLoadAgenda.
            e.printStackTrace();
            listener.onFailed();
            return;
        }
        listener.onLoadAgenda(highlightsListBeen);
    }

    public interface OnLoadMajorHighlightsListListener {
        void onLoadAgenda(ArrayList<MajorHighlightsListBean> highlightsListBeen);

        void onFailed();
    }
}
