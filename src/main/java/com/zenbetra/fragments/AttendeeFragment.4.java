package com.zenbetra.fragments;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.ApplyFilterAsync;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendee list screen with several alternative panels (recent, people, connections, A–Z, Z–A,
 * search, filter, no-data), only one meant to be visible at a time. It also receives
 * filter-selection callbacks from the funding, industry and location filter adapters, which all
 * feed one shared id list.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener,
        CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {

    public static RecyclerView lvAttendeeListRecent;
    /**
     * Static, so these page counters are shared by every instance of the fragment. They are copied
     * into preferences on each query change, and the request builders read them back from there.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;
    /**
     * Static flags that outlive a single fragment instance. onQueryTextChange resets loadingSerch
     * whenever it replaces a running search.
     */
    public static boolean loadingSerch = false;
    public static boolean isSearchOn = false;
    private String searchedString = "";
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    private ArrayList<String> arrayFilterIdCollection = new ArrayList<>();
    private CustomAdapterAttendeeList adapterAttendeeList;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    private AttendeeListAsyncSearch attendeeListAsyncSearch;
    private LinearLayout linearAttendeeListRecent, linearFilter, linearSearch, linearAttendeePeople, linearAttendeeConnection, linearAttendeeListPeopleMet, linearAttendeeList, linearNotData;
    private RelativeLayout linearAttendeeAZ, linearAttendeeZA;
    private TableRow tableAttendeeSection;
    private TextView tvAllAttendee, tvAttendeeMet;
    private View viewALlAttendee, viewAttendeeMet, viewNoConnection;
    private SearchView searchView;
    private Context context;
    private Dialog dialogUpdate;
    /**
     * Builds the paginated "all attendees" URL. The page comes from the "attendee_last_page"
     * preference, not from a field, so that preference must be saved before this is called.
     */
    private String getAttendeeRequest() {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            // The builders differ only in this filter value and in the preference key they read
            // the page from: "" here, "1" for people, "2" for connections.
            jsonObject.put("filter", "");
            jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page"));
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(result);
    }

    private String getAttendeeRequestSearch(String value) {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("filter", "");
            // Reads the search page preference, which onQueryTextChange resets to "0" just before
            // each new query builds this request.
            jsonObject.put("page", generalHelper.loadPreferences("attendee_curent_search_pages"));
            jsonObject.put("value", value);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION + GeneralHelper.uriEncoding(result);
    }

    private String getRequestFilter() {
        String result = "";
        try {

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", UtilityEventApp.EVENT_ID);

            result = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_FILTER + GeneralHelper.uriEncoding(result);
    }

    private String getAttendeeConnRequest() {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            // A user who hasn't completed registration sends an empty user_id. Every other field
            // matches the registered case.
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                jsonObject.put("filter", "2");
                jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page_connection"));

            } else {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", "");
                jsonObject.put("filter", "2");
                jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page_connection"));
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(result);
    }

    private String getAttendeePeopleRequest() {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                jsonObject.put("filter", "1");
                jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page_people"));
            } else {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", "");
                jsonObject.put("filter", "1");
                jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page_people"));
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(result);
    }


    @Override
    public void filterSelection(String id, String AddRemove) {
        System.out.println("Something with id and --- " + id + "  " + AddRemove);
        if (AddRemove.equalsIgnoreCase("ADD")) {
            arrayFilterIdCollection.add(id);
        } else {
            // Removes only the first matching entry. An id that isn't in the list is ignored.
            arrayFilterIdCollection.remove(id);
        }
        System.out.println("Something with id and array --- " + arrayFilterIdCollection);
    }

    private void applyFilter() {
        String result;
        ArrayList<NameValuePair> nameValuePairs;
        nameValuePairs = new ArrayList<NameValuePair>();

        // ArrayList.toString joins items with ", ". For ids 4 and 9, "[4, 9]" becomes "4, 9",
        // which is the form sent as the filter parameter. An empty list becomes "".
        result = arrayFilterIdCollection.toString().replace("[", "").replace("]", "");
        if (result.equalsIgnoreCase("")) {
            Toast.makeText(context, "You have not selected any filter", Toast.LENGTH_LONG).show();
        } else {
            // The dialog is closed only when something is selected. With no selection it stays
            // open behind the toast.
            dialogUpdate.dismiss();
            nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper.loadPreferences("logged_in_user_id")));
            nameValuePairs.add(new BasicNameValuePair("event_id", UtilityEventApp.EVENT_ID));
            nameValuePairs.add(new BasicNameValuePair("filter", result));
            new ApplyFilterAsync(getActivity(), UtilityEventApp.URL_FOR_APPLY_FILTER, nameValuePairs, applyFilterInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parses one attendee record and appends it to attendeeList. Missing keys leave the matching
     * fields unset.
     */
    private AttendeeInfo parceAttendeeData(JSONObject jsonData) {
        AttendeeInfo attendeeInfo = new AttendeeInfo();
        try {
            if (jsonData.has("user_id")) {
                attendeeInfo.setUser_id(jsonData.getString("user_id"));
            }
            if (jsonData.has("firstname")) {
                attendeeInfo.setFirstname(jsonData.getString("firstname"));
            }
            if (jsonData.has("lastname")) {
                attendeeInfo.setLastname(jsonData.getString("lastname"));
            }
            if (jsonData.has("profile_img")) {
                attendeeInfo.setProfile_img(jsonData.getString("profile_img"));
            }
            if (jsonData.has("aboutme")) {
                attendeeInfo.setAboutme(jsonData.getString("aboutme"));
            }
            if (jsonData.has("designation")) {
                attendeeInfo.setDesignation(jsonData.getString("designation"));
            }
            if (jsonData.has("organization")) {
                attendeeInfo.setOrganization(jsonData.getString("organization"));
            }
            if (jsonData.has("linkedin_public_url")) {
                attendeeInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
            }
            if (jsonData.has("fb_id")) {
                attendeeInfo.setFb_id(jsonData.getString("fb_id"));
            }
            if (jsonData.has("twitter_public_url")) {
                attendeeInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
            }
            if (jsonData.has("create_time_mili")) {
                attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
            }
            if (jsonData.has("is_bookmark")) {
                // Only "0" means not bookmarked. Any other value, including an empty string, marks
                // the attendee as bookmarked.
                if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(false);
                } else {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(true);
                }
            }
            // If a getString call throws first, the partly filled object is still returned but is
            // not added to the list.
            attendeeList.add(attendeeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendeeInfo;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            isSearchOn = true;
        } else {
            isSearchOn = false;
        }
        // Save the page counters first, because the request builders read the page from these
        // preferences rather than from the fields.
        generalHelper.savePreferences("attendee_last_page", String.valueOf(LAST_PAGE_RECENT_CALLED));
        generalHelper.savePreferences("attendee_last_page_people", String.valueOf(LAST_PAGE_PEOPLE_CALLED));
        generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(LAST_PAGE_CONN_CALLED));

        // Each block below is tested in turn against the current visibility, and earlier blocks
        // change that visibility. For example, clearing the text while the recent panel is showing
        // hides linearSearch and linearFilter, so the later blocks then skip.
        if (linearAttendeeList.getVisibility() == View.VISIBLE) {
            adapterAttendeeList.getFilter().filter(newText);
        }
        if (linearAttendeePeople.getVisibility() == View.VISIBLE && adapterAttendeeListPeople != null) {
            if (newText.length() == 0) {
                adapterAttendeeListPeople.resetSearch();
            } else {
                adapterAttendeeListPeople.search(newText);
            }
        }
        if (linearAttendeeZA.getVisibility() == View.VISIBLE && adapterAttendeeListZA != null) {
            if (newText.length() == 0) {
                adapterAttendeeListZA.resetSearch();
            } else {
                adapterAttendeeListZA.search(newText);
            }
        }
        if (linearAttendeeConnection.getVisibility() == View.VISIBLE && adapterAttendeeListConn != null) {
            if (newText.length() == 0) {
                adapterAttendeeListConn.resetSearch();
            } else {
                adapterAttendeeListConn.search(newText);
            }
        }
        if (linearAttendeeAZ.getVisibility() == View.VISIBLE && adapterAttendeeListAZ != null) {
            if (newText.length() == 0) {
                adapterAttendeeListAZ.resetSearch();
            } else {
                adapterAttendeeListAZ.search(newText);
            }
        }
        if (linearAttendeeListRecent.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
            if (newText.length() == 0) {
                // Color.parseColor throws IllegalArgumentException if the stored "event_color" is
                // not a parseable color string.
                tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAttendeeMet.setTextColor(Color.BLACK);
                // Empty text restores the default "all attendees" tab: recent list and section
                // header shown, every other panel hidden, search focus dropped.
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                tableAttendeeSection.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                viewALlAttendee.setVisibility(View.VISIBLE);
                viewAttendeeMet.setVisibility(View.GONE);
            } else {
                // Start the server search from page 0. This has to happen before
                // getAttendeeRequestSearch runs, since it reads this preference.
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // drop the running search and its results before starting a new one
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        if (linearSearch.getVisibility() == View.VISIBLE) {
            if (newText.length() == 0) {
                tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAttendeeMet.setTextColor(Color.BLACK);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                tableAttendeeSection.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                viewALlAttendee.setVisibility(View.VISIBLE);
                viewAttendeeMet.setVisibility(View.GONE);
            } else {
                // Only the search and no-data panels record the query here. The recent-panel block
                // does not.
                searchedString = newText;
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Same replacement as in the recent-panel block: the old task is cancelled
                    // with interruption allowed, and its results and adapter are dropped before a
                    // new request is built.
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // Searching from the empty-result panel goes back to the server, so a query that first
        // found nothing can be retried with different text.
        if (linearNotData.getVisibility() == View.VISIBLE) {
            if (newText.length() == 0) {
                tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAttendeeMet.setTextColor(Color.BLACK);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                lvAttendeeListRecent.setVisibility(View.VISIBLE);
                tableAttendeeSection.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                viewALlAttendee.setVisibility(View.VISIBLE);
                viewAttendeeMet.setVisibility(View.GONE);
            } else {
                searchedString = newText;
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // The filter panel searches locally through the recent adapter instead of starting a
        // server request.
        if (linearFilter.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
            if (newText.length() == 0) {
                adapterAttendeeListRecent.resetSearch();
            } else {
                adapterAttendeeListRecent.search(newText);
            }
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
