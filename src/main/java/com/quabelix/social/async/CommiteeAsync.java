/*
 * Downloads the committee member list for the current event, replaces the locally stored committee
 * data with it and delivers the parsed members to a listener. The constructor shows the indicator
 * and builds the request URL from the URI-encoded event id. doInBackground only fetches. All
 * parsing and database writes happen in onPostExecute on the main thread.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private String url;
    private ActivityIndicator activityIndicator;
    private DataBaseHelper dataBaseHelper;
    private ChiefGuestInterface chiefGuestInterface;

    public CommiteeAsync(Activity activity, ChiefGuestInterface chiefGuestInterface) {
        this.activity = activity;
        this.chiefGuestInterface = chiefGuestInterface;
        activityIndicator = new ActivityIndicator(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        activityIndicator.show();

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

        // Created before parsing, so the listener always receives a list. It is empty when the
        // reply is missing, unsuccessful or malformed.
        ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<>();


        if (s != null && !s.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(s);

                // This first instance only records the top-level status. The loop replaces it, so
                // that status never reaches the listener.
                CommiteeBeen chiefGuestBeen = new CommiteeBeen();

                if (jsonObject.has("status")) {
                    // Any reply that carries a status key clears the stored committee first, so a
                    // non-Success status leaves the table empty.
                    dataBaseHelper.deleteCommitteeMember();
                    chiefGuestBeen.setStatus(jsonObject.getString("status"));
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        if (jsonObject.has("data")) {

                            // The whole reply is saved before the loop. A field error later on
                            // still leaves the database filled while the delivered list is
                            // partial.
                            dataBaseHelper.insertCommitteeDataJson(jsonObject);

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                chiefGuestBeen = new CommiteeBeen();

                                JSONObject jsonObjectList = jsonArray.getJSONObject(i);
                                // getString throws when a key is absent, so an entry missing any
                                // of these seven keys ends the loop at that entry and drops the
                                // rest.
                                chiefGuestBeen.setCommittee_member_assigned_id(jsonObjectList.getString("committee_member_assigned_id"));
                                chiefGuestBeen.setDescription(jsonObjectList.getString("description"));
                                chiefGuestBeen.setTitle(jsonObjectList.getString("title"));
                                chiefGuestBeen.setName(jsonObjectList.getString("name"));
                                chiefGuestBeen.setLong_description(jsonObjectList.getString("long_description"));
                                chiefGuestBeen.setCommittee_member_profile_img(jsonObjectList.getString("committee_member_profile_img"));
                                chiefGuestBeen.setCategory_name(jsonObjectList.getString("category_name"));

                                arrayChiefGuestBeen.add(chiefGuestBeen);
                            }

                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        // Reached on every path, after the indicator is dismissed.
        chiefGuestInterface.cheifGuestMethod(arrayChiefGuestBeen);

    }

    /**
     * Implemented by the caller and invoked on the main thread with the parsed members.
     */
    public interface ChiefGuestInterface {
        void cheifGuestMethod(ArrayList<CommiteeBeen> arrayChiefGuestBeen);
    }

}
