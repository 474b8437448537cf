package com.zenbetra.fragments;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener,
        CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {
    /**
     * These static fields are shared by every instance of this fragment.
     */
    public static RecyclerView lvAttendeeSearch, lvAttendeeFilter;
    public static boolean loadingSerch = false;
    private TextView tvClearSearch;
    private LinearLayout linearSearch, linearAttendeeList, linearAttendeePeople,
            linearAttendeeListRecent, linearAttendeeConnection, linearAttendeeListPeopleMet, linearNotData, linearFilter;
    private TableRow tableAttendeeSection;
    private RelativeLayout linearAttendeeAZ, linearAttendeeZA;
    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>(),
            attendeeInfosSearch = new ArrayList<AttendeeInfo>();
    private GeneralHelper generalHelper;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private View viewNoConnection;
    /**
     * Set to true once a page has fewer than 100 entries or none at all. Set to false after a full
     * page.
     */
    private boolean stopSearchAPICall;

    /**
     * Requests one page of attendee search results and adds the parsed entries to
     * attendeeInfosSearch. It then shows either the search list or the no-data view.
     */
    public class AttendeeListAsyncSearch extends AsyncTask<Void, Void, String> {
        private String requestBody;
        private Context context;
        private ActivityIndicator activityIndicator;

        public AttendeeListAsyncSearch(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        protected String doInBackground(Void... arg0) {
            // If the task is already cancelled, it does no request and returns null.
            if (!isCancelled()) {
                try {
                    String result;
                    result = GeneralHelper.callWS(requestBody);

                    // An empty response skips parsing and is returned unchanged. A null response
                    // throws here and ends in the outer catch.
                    if (!result.isEmpty()) {
                        AttendeeInfo attendeeInfo1;

                        attendeeInfo1 = new AttendeeInfo();

                        JSONObject jsonObject;
                        JSONObject jsonData;

                        try {
                            jsonObject = new JSONObject(result);

                            if (jsonObject.has("status")) {
                                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                    if (jsonObject.has("communitylist")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                        // A full page of 100 means more search results may follow
                                        if (jsonArray.length() == 100)
                                            stopSearchAPICall = false;
                                        else {
                                            // On a short page, if the stored search page counter
                                            // is still 0, the list is replaced with an empty one
                                            // so this first page does not append to results from
                                            // an earlier query. A full first page of 100 skips
                                            // this reset. The preference must hold an integer
                                            // string, or parseInt throws and the outer catch
                                            // returns null.
                                            if (Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages")) == 0)
                                                attendeeInfosSearch = new ArrayList<AttendeeInfo>();
                                            // No more pages are expected, so further search calls
                                            // stop.
                                            stopSearchAPICall = true;
                                        }
                                        if (jsonArray.length() > 0) {
                                            Log.e("Attendee Foregraound", "Inserting");
                                            System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                jsonData = jsonArray.getJSONObject(i);

                                                AttendeeInfo attendeeInfo = new AttendeeInfo();

                                                if (jsonData.has("user_id"))
                                                    attendeeInfo.setUser_id(jsonData.getString("user_id"));

                                                if (jsonData.has("firstname"))
                                                    attendeeInfo.setFirstname(jsonData.getString("firstname"));

                                                if (jsonData.has("lastname"))
                                                    attendeeInfo.setLastname(jsonData.getString("lastname"));

                                                if (jsonData.has("profile_img"))
                                                    attendeeInfo.setProfile_img(jsonData.getString("profile_img"));

                                                if (jsonData.has("aboutme"))
                                                    attendeeInfo.setAboutme(jsonData.getString("aboutme"));

                                                if (jsonData.has("designation"))
                                                    attendeeInfo.setDesignation(jsonData.getString("designation"));

                                                if (jsonData.has("organization"))
                                                    attendeeInfo.setOrganization(jsonData.getString("organization"));

                                                if (jsonData.has("linkedin_public_url"))
                                                    attendeeInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));

                                                if (jsonData.has("fb_id"))
                                                    attendeeInfo.setFb_id(jsonData.getString("fb_id"));

                                                if (jsonData.has("twitter_public_url"))
                                                    attendeeInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));

                                                if (jsonData.has("create_time_mili"))
                                                    attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));

                                                // A missing mongo id is stored as an empty string,
                                                // so the field is never left unset by this parser.
                                                if (jsonData.has("user_mongo_id"))
                                                    attendeeInfo.set_id(jsonData.getString("user_mongo_id"));
                                                else
                                                    attendeeInfo.set_id("");

                                                // Only "0" (any case) means not bookmarked, and
                                                // every other value means bookmarked. If the key is
                                                // absent, both fields keep their defaults.
                                                if (jsonData.has("is_bookmark")) {
                                                    if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
                                                        attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                                                        attendeeInfo.setBookmarked(false);
                                                    } else {
                                                        attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                                                        attendeeInfo.setBookmarked(true);
                                                    }
                                                }
                                                // A missing color is stored as an empty string.
                                                if (jsonData.has("color"))
                                                    attendeeInfo.setColor(jsonData.getString("color"));
                                                else attendeeInfo.setColor("");

                                                attendeeInfosSearch.add(attendeeInfo);

                                            }
                                            Log.e("Attendee Foregraound", "Inserted");
                                        } else
                                            stopSearchAPICall = true;
                                    }
                                }
                            }

                            // The raw response is returned even when it did not parse.
                            // onPostExecute ignores the result and decides from
                            // attendeeInfosSearch alone.
                            return result;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return result;
                    } else
                        return result;
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            // Null is only reached after cancellation or an exception.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The indicator is created in the constructor and only dismissed here if it is
            // currently showing.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // The check is on the whole accumulated search list, not on this page. An empty later
            // page still shows the results gathered so far.
            if (!attendeeInfosSearch.isEmpty()) {
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                lvAttendeeFilter.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                lvAttendeeSearch.setVisibility(View.VISIBLE);
                tableAttendeeSection.setVisibility(View.GONE);
                tvClearSearch.setVisibility(View.VISIBLE);
                // The page counter only advances when there are results. Here parseInt is outside
                // any catch, so a non-numeric preference crashes on the UI thread.
                int searchPage = Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages"));
                searchPage++;
                generalHelper.savePreferences("attendee_curent_search_pages", String.valueOf(searchPage));
                // The adapter is created once and bound to attendeeInfosSearch. Later pages only
                // add to that list and call notifyDataSetChanged.
                if (adapterAttendeeListRecent3 == null) {
                    adapterAttendeeListRecent3 = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfosSearch);
                    lvAttendeeSearch.setAdapter(adapterAttendeeListRecent3);
                } else {
                    // Clearing the flag lets the scroll handling ask for the next page again.
                    loadingSerch = false;
                    adapterAttendeeListRecent3.notifyDataSetChanged();
                    // The loading footer shown while a page was requested is removed once its rows
                    // are in.
                    if (lvAttendeeSearch.getAdapter() != null)
                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
                }
            } else {
                linearSearch.setVisibility(View.GONE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                tableAttendeeSection.setVisibility(View.GONE);
            }
        }
    }
    }
