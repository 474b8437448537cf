/*
 * Refreshes the stored committee list for the current event in the background without reporting to
 * any caller. It builds the same encoded request as CommiteeAsync. onPostExecute clears the stored
 * data whenever the reply has a status key, and it saves the full reply only when that status
 * equals "Success", ignoring case.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsyncOffline extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private String url;
    private ActivityIndicator activityIndicator;
    private DataBaseHelper dataBaseHelper;

    public CommiteeAsyncOffline(Activity activity) {
        this.activity = activity;
        dataBaseHelper = new DataBaseHelper(activity);
        // Created here but never shown, so the dismiss check in onPostExecute normally finds it
        // hidden.
        activityIndicator = new ActivityIndicator(activity);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<>();


        if (s != null && !s.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(s);

                CommiteeBeen chiefGuestBeen = new CommiteeBeen();

                if (jsonObject.has("status")) {
                    // For example, a reply such as {"status":"Failed"} empties the committee table
                    // and inserts nothing.
                    dataBaseHelper.deleteCommitteeMember();
                    chiefGuestBeen.setStatus(jsonObject.getString("status"));
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        dataBaseHelper.insertCommitteeDataJson(jsonObject);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

    }

}
