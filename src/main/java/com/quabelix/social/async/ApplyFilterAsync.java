/*
 * Posts the caller's filter parameters to the caller's URL off the main thread and turns the
 * reply's "communitylist" array into AttendeeInfo objects for a listener. The constructor stores
 * the inputs and shows a progress indicator at once, so it has to run where UI work is allowed.
 * doInBackground fills the attendeeInfos field. onPostExecute then hands that same list to
 * ApplyFilterInterface and dismisses the indicator, so the list is state shared between the two
 * callbacks.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFilterAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ActivityIndicator activityIndicator;
    private String mUrl;
    private ArrayList<NameValuePair> mNameValuePairs;
    private ApplyFilterInterface applyFilterInterface;
    /**
     * Filled on the worker thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has finished.
     */
    List<AttendeeInfo> attendeeInfos = new ArrayList<>();

    public ApplyFilterAsync(Activity activity, String url, ArrayList<NameValuePair> nameValuePair, ApplyFilterInterface
            applyFilterInterface) {
        this.activity = activity;
        this.mUrl = url;
        this.mNameValuePairs = nameValuePair;
        this.applyFilterInterface = applyFilterInterface;

        // The indicator is shown from the constructor rather than onPreExecute, so it appears as
        // soon as the task is built, even if execute() is called later.
        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();

    }

    @Override
    protected String doInBackground(Void... voids) {
        // An empty reply skips all parsing and leaves attendeeInfos empty.
        String response = GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
        if (!response.isEmpty()) {
            // Holder for the current entry: each loop pass fills it, adds it to the list and then
            // swaps in a new instance, so list entries never share one object.
            AttendeeInfo attendeeInfo = new AttendeeInfo();
            try {
                JSONObject jsonObject = new JSONObject(response);

                // Parsing goes on only when "status" equals "Success" (ignoring case) and a
                // "communitylist" key exists. Any other reply shape gives an empty list rather
                // than an error.
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        if (jsonObject.has("communitylist")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Each field is copied only if its key is present, so a missing
                                // key leaves that property as the AttendeeInfo constructor set it.
                                if (jsonObject1.has("user_id")) {
                                    attendeeInfo.setUser_id(jsonObject1.getString("user_id"));
                                }
                                if (jsonObject1.has("firstname")) {
                                    attendeeInfo.setFirstname(jsonObject1.getString("firstname"));
                                }
                                if (jsonObject1.has("lastname")) {
                                    attendeeInfo.setLastname(jsonObject1.getString("lastname"));
                                }
                                if (jsonObject1.has("profile_img")) {
                                    attendeeInfo.setProfile_img(jsonObject1.getString("profile_img"));
                                }
                                if (jsonObject1.has("aboutme")) {
                                    attendeeInfo.setAboutme(jsonObject1.getString("aboutme"));
                                }
                                if (jsonObject1.has("designation")) {
                                    attendeeInfo.setDesignation(jsonObject1.getString("designation"));
                                }
                                if (jsonObject1.has("organization")) {
                                    attendeeInfo.setOrganization(jsonObject1.getString("organization"));
                                }
                                if (jsonObject1.has("linkedin_public_url")) {
                                    attendeeInfo.setLinkedin_public_url(jsonObject1.getString("linkedin_public_url"));
                                }
                                if (jsonObject1.has("user_mongo_id")) {
                                    attendeeInfo.set_id(jsonObject1.getString("user_mongo_id"));
                                }
                                if (jsonObject1.has("fb_id")) {
                                    attendeeInfo.setFb_id(jsonObject1.getString("fb_id"));
                                }
                                if (jsonObject1.has("twitter_public_url")) {
                                    attendeeInfo.setTwitter_public_url(jsonObject1.getString("twitter_public_url"));
                                }
                                if (jsonObject1.has("create_time_mili")) {
                                    attendeeInfo.setCreate_time_mili(jsonObject1.getString("create_time_mili"));
                                }
                                // Any value other than "0", such as "1" or "", marks the attendee
                                // as bookmarked. The raw string is stored in both branches.
                                if (jsonObject1.has("is_bookmark")) {
                                    if (jsonObject1.getString("is_bookmark").equalsIgnoreCase("0")) {
                                        attendeeInfo.setIs_bookmark(jsonObject1.getString("is_bookmark"));
                                        attendeeInfo.setBookmarked(false);
                                    } else {
                                        attendeeInfo.setIs_bookmark(jsonObject1.getString("is_bookmark"));
                                        attendeeInfo.setBookmarked(true);
                                    }
                                }
                                // Unlike the other fields, color falls back to an empty string, so
                                // every entry gets a value.
                                if (jsonObject1.has("color")) {
                                    attendeeInfo.setColor(jsonObject1.getString("color"));
                                } else {
                                    attendeeInfo.setColor("");
                                }

                                attendeeInfos.add(attendeeInfo);
                                attendeeInfo = new AttendeeInfo();
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // A JSON error stops the loop, but entries added before the failing element stay
                // in the list, so the listener can receive a partial result.
                e.printStackTrace();
            }
        }
        // The result is fixed to "Success" whatever happened above, so onPostExecute always calls
        // the listener, possibly with an empty list.
        return "Success";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Given the fixed return value of doInBackground, this check passes on every run.
        if (!s.isEmpty()) {
            applyFilterInterface.getResponseFilter(attendeeInfos);
        }
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }

    /**
     * Implemented by the caller and invoked on the main thread. It receives the task's own list
     * object.
     */
    public interface ApplyFilterInterface {
        void getResponseFilter(List<AttendeeInfo> attendeeInfos);
    }
}
