/*
 * Requests the FAQ entries of a given type for the configured event and reports either the parsed
 * list or a failure. The constructor builds a URL with a Faq_request query parameter holding
 * URI-encoded JSON of the event id and type, and shows a loader. doInBackground makes the call and
 * turns any exception into a null result. onPostExecute closes the loader first, then validates
 * the response and parses each item with FaqHelper. Every path ends in onGetData or
 * onFailRequested. An exception thrown by onGetData itself is caught and followed by
 * onFailRequested.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.FaqHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    /**
     * Set once in the constructor and read in doInBackground.
     */
    private String mStrinUrlWithPara = "";
    private static final String EVENT_ID = "event_id";
    private static final String DATA = "data";

    private ActivityIndicator activityIndicator;
    private FaqInterface faqInterface;
    /**
     * The constructor's parameter of the same name shadows this field, which stays null. The
     * request uses the parameter.
     */
    private String type;


    public FaqListAsync(Context context, FaqInterface chatHistoryInterface, String type) {
        JSONObject jsonObjSend = new JSONObject();
        mContext = context;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
        this.faqInterface = chatHistoryInterface;

        try {
            jsonObjSend.put(EVENT_ID, UtilityEventApp.EVENT_ID);
            // Android's JSONObject.put removes the key when the value is null, so a null type
            // leaves "type" out of the payload.
            jsonObjSend.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON payload travels as the Faq_request query parameter.
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_FAQ + "?Faq_request=" + GeneralHelper.uriEncoding(jsonObjSend.toString());


    }


    @Override
    protected String doInBackground(Void... p) {

        String result = null;
        try {
            // Any exception here leaves result null, which onPostExecute reports through
            // onFailRequested and the "Data Null" log.
            result = GeneralHelper.callWS(mStrinUrlWithPara);

        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        try {
            // Done before parsing and wrapped in its own try, so a failure to dismiss cannot
            // prevent the callbacks below.
            if (activityIndicator != null && activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        } catch (Exception e) {
        }

        try {
            if (response != null) {
                // If the text passes this check but is not a JSON object, the constructor below
                // throws, and the outer catch reports onFailRequested.
                if (GeneralHelper.isJSONValid(response)) {
                    JSONObject mJsonObject = new JSONObject(response);
                    if (mJsonObject.has("status")) {

                        // This status check is case-sensitive, unlike the one in
                        // CustomAttendeeFilterAsync; any other status reports onFailRequested.
                        if (mJsonObject.getString("status").equals("Success")) {
                            if (mJsonObject.has(DATA)) {

                                ArrayList<FaqBeen> mArrayListFaqBeen = new ArrayList<FaqBeen>();
                                JSONArray mJsonArray = mJsonObject.getJSONArray(DATA);
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject mJsonObjResultItemInfo = mJsonArray.getJSONObject(i);
                                    // A new helper is created for each item, and each parsed bean
                                    // is added in array order.
                                    FaqHelper mFaqHelperParse = new FaqHelper(mContext);
                                    mArrayListFaqBeen.add(mFaqHelperParse.parseJsonFaqBeen(mJsonObjResultItemInfo));
                                }
                                // An empty "data" array still counts as success and delivers an
                                // empty list.
                                faqInterface.onGetData(mArrayListFaqBeen);
                            } else {
                                faqInterface.onFailRequested();
                            }
                        } else {
                            faqInterface.onFailRequested();
                        }
                    } else {
                        faqInterface.onFailRequested();
                    }
                } else {
                    faqInterface.onFailRequested();
                    AppUtill.showLog("Data No valid Json");
                }

            } else {
                faqInterface.onFailRequested();
                AppUtill.showLog("Data Null");
            }
        } catch (Exception e) {
            // One bad item fails the whole request; no partial list is delivered.
            e.printStackTrace();
            faqInterface.onFailRequested();
        }

    }

    /**
     * Exactly one of these runs on most paths; both run only if onGetData itself throws.
     */
    public interface FaqInterface {

        void onGetData(List<FaqBeen> data);

        void onFailRequested();
    }
}
