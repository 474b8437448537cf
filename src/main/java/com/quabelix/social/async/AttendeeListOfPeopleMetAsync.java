/*
 * Fetches the attendee list for one target user within the current event, stores each record in
 * the local database and hands parsed AttendeeInfo objects to a listener. The constructor reads
 * the logged-in user id from preferences, builds a JSON query with the target and event ids,
 * URI-encodes it onto a fixed base URL and shows a progress indicator. doInBackground calls the
 * web service and then writes and parses each "data" entry. onPostExecute dismisses the indicator
 * and passes the list, together with the caller's string list, to the listener.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeListOfPeopleMetAsync extends AsyncTask<String, String, String> {

    private Context activity;
    /**
     * url is computed once in the constructor, so the request always uses the target id given
     * there.
     */
    private String targetUserId, url;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    /**
     * Supplied by the caller and handed back unchanged in the callback, so the caller can carry
     * its own context through the request.
     */
    private ArrayList<String> arrayListInfo;
    private List<AttendeeInfo> attendeeInfos = new ArrayList<>();

    private AttendeeListOfPeopleMetInterface attendeeListOfPeopleMetInterface;

    public AttendeeListOfPeopleMetAsync(Context activity,
                                        String targetUserId,
                                        ArrayList<String> myStringList,
                                        AttendeeListOfPeopleMetInterface attendeeListOfPeopleMetInterface) {
        this.activity = activity;
        this.targetUserId = targetUserId;
        this.arrayListInfo = myStringList;
        this.attendeeListOfPeopleMetInterface = attendeeListOfPeopleMetInterface;

        generalHelper = new GeneralHelper(activity);
        dataBaseHelper = new DataBaseHelper(activity);

        activityIndicator = new ActivityIndicator(activity);
        if (!activityIndicator.isShowing())
            activityIndicator.show();

        // Query payload such as {"user_id":"12","target_id":"34","event_id":...}. It is serialized
        // and then URI-encoded so that braces and quotes survive inside the URL.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("target_id", targetUserId);
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_GET_USER_LIST_GALRIDEX_API + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs on the worker thread. The raw body is printed to standard output before it is
        // parsed.
        String result = GeneralHelper.callWS(url);
        System.out.println("Something with attendee data after galridex -- " + result);

        // An empty reply skips parsing, so the listener gets an empty list.
        if (!result.isEmpty()) {

            try {

                JSONObject jsonObject = new JSONObject(result);

                // This reply signals success through the "msg" key (compared ignoring case), not
                // through a "status" key.
                if (jsonObject.has("msg")) {
                    if (jsonObject.getString("msg").equalsIgnoreCase("Success")) {

                        if (jsonObject.has("data")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                                // Each raw entry is written to the database before its fields are
                                // read, so the stored copy exists even if a later step for that
                                // entry throws.
                                dataBaseHelper.insertAttendeeInfoDataPeoplIMet(jsonObject2);


                                // A fresh object for every entry, so each list element is
                                // independent.
                                AttendeeInfo attendeeInfo = new AttendeeInfo();

                                if (jsonObject2.has("user_id")) {
                                    attendeeInfo.setUser_id(jsonObject2.getString("user_id"));
                                }
                                if (jsonObject2.has("firstname")) {
                                    attendeeInfo.setFirstname(jsonObject2.getString("firstname"));
                                }
                                if (jsonObject2.has("lastname")) {
                                    attendeeInfo.setLastname(jsonObject2.getString("lastname"));
                                }
                                if (jsonObject2.has("profile_img")) {
                                    attendeeInfo.setProfile_img(jsonObject2.getString("profile_img"));
                                }
                                if (jsonObject2.has("aboutme")) {
                                    attendeeInfo.setAboutme(jsonObject2.getString("aboutme"));
                                }
                                if (jsonObject2.has("designation")) {
                                    attendeeInfo.setDesignation(jsonObject2.getString("designation"));
                                }
                                if (jsonObject2.has("organization")) {
                                    attendeeInfo.setOrganization(jsonObject2.getString("organization"));
                                }
                                if (jsonObject2.has("linkedin_public_url")) {
                                    attendeeInfo.setLinkedin_public_url(jsonObject2.getString("linkedin_public_url"));
                                }
                                if (jsonObject2.has("fb_id")) {
                                    attendeeInfo.setFb_id(jsonObject2.getString("fb_id"));
                                }
                                if (jsonObject2.has("twitter_public_url")) {
                                    attendeeInfo.setTwitter_public_url(jsonObject2.getString("twitter_public_url"));
                                }
                                if (jsonObject2.has("create_time_mili")) {
                                    attendeeInfo.setCreate_time_mili(jsonObject2.getString("create_time_mili"));
                                }

                                // Like color below, the id is given an empty string when its key
                                // is missing, so both are set on every entry. The other fields
                                // stay unset when absent.
                                if (jsonObject2.has("user_mongo_id")) {
                                    attendeeInfo.set_id(jsonObject2.getString("user_mongo_id"));
                                } else {
                                    attendeeInfo.set_id("");
                                }

                                // Any value other than "0" counts as bookmarked, and the raw
                                // string is kept as well.
                                if (jsonObject2.has("is_bookmark")) {
                                    if (jsonObject2.getString("is_bookmark").equalsIgnoreCase("0")) {

                                        attendeeInfo.setIs_bookmark(jsonObject2.getString("is_bookmark"));
                                        attendeeInfo.setBookmarked(false);
                                    } else {
                                        attendeeInfo.setIs_bookmark(jsonObject2.getString("is_bookmark"));
                                        attendeeInfo.setBookmarked(true);
                                    }
                                }
                                if (jsonObject2.has("color")) {
                                    attendeeInfo.setColor(jsonObject2.getString("color"));
                                } else {
                                    attendeeInfo.setColor("");
                                }

                                attendeeInfos.add(attendeeInfo);

                                // This new instance is not read; the next pass declares its own
                                // attendeeInfo.
                                attendeeInfo = new AttendeeInfo();

                            }

                        }

                    }
                }

            } catch (JSONException e) {
                // A JSON error ends the loop. Entries already inserted into the database and the
                // list remain, so both can hold a partial set.
                e.printStackTrace();
            }

        }

        // Always "Success", so the return value carries no outcome. onPostExecute does not inspect
        // it.
        return "Success";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Dismissed before the callback runs, so the listener works with the indicator already
        // gone.
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        System.out.println("Something with attendee people i met -- " + attendeeInfos.size());
        // Called on every run, including empty or failed fetches, with the task's own list and the
        // caller's list.
        attendeeListOfPeopleMetInterface.getAttendeeListFilter(attendeeInfos, arrayListInfo);
    }

    /**
     * Implemented by the caller and invoked on the main thread.
     */
    public interface AttendeeListOfPeopleMetInterface {

        void getAttendeeListFilter(List<AttendeeInfo> attendeeInfos, ArrayList<String> arrayListInfo);

    }
}
