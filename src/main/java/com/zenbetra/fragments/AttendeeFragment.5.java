package com.zenbetra.fragments;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.AttendeePeopleMetAsync;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Attendee screen that switches between recent, A-Z, Z-A, people-viewed, connection and people-met
 * lists, and receives search queries, clicks and selections from the funding, industry and
 * location filter adapters.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener, CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {

    /**
     * Set back to -1 whenever a list is reloaded from the first page, together with
     * pendingPageRequests.
     */
    int lastPageBackground = -1;
    /**
     * Public and static, so it is shared by every instance of this fragment and reachable from
     * other classes. Each list switch closes it.
     */
    public static FloatingActionMenu float_menu_attendee;
    private RecyclerView lvAttendeeConnection;
    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private RecyclerView lvAttendeePeopleView;
    /**
     * Public and static like float_menu_attendee. It is swapped to a new adapter each time the
     * recent list is reloaded.
     */
    public static RecyclerView lvAttendeeListRecent;
    private View viewNoConnection;
    private FloatingActionButton fb_connection, fb_people_viewed, fb_AZ, fb_ZA;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;

    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;

    private Context context;
    private LinearLayout linearAttendeeConnection, linearNotData, linearAttendeePeople, linearAttendeeList, linearAttendeeListPeopleMet;
    private RelativeLayout linearAttendeeAZ;
    private RelativeLayout linearAttendeeZA;
    private LinearLayout linearAttendeeListRecent;
    private LinearLayout linearFilter, linearSearch;
    private TextView tvClearFilter;
    private RelativeLayout relAttendee;
    private AttendeeConnectionAsync asyncConnection;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeeListAsyncRecentOffline asyncRecentOffline;
    private List<AttendeeInfo> attendeeInfos;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    private TextView tvClearSearch;
    private SearchView searchView;

    private boolean isLastPage = false;
    private boolean isFirst = true;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    /**
     * Replaced with a new empty list, not cleared, on every list switch. Any holder of the old
     * reference keeps the old contents.
     */
    private ArrayList<String> pendingPageRequests;
    /**
     * Static, so these counters are shared by all instances and outlive this fragment's views.
     * Every list switch sets all three back to 0.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;
    private TextView tvAllAttendee, tvAttendeeMet;
    private TableRow tableAttendeeSection;
    /**
     * 1-based start position of the next batch read from the local database. After a batch is
     * shown it becomes the adapter's item count plus one.
     */
    int startID = 1;
    private View viewALlAttendee, viewAttendeeMet;

    /**
     * Layout manager whose vertical scrolling can be switched off. Every list switch casts all
     * five lists' managers to this class, so each of those lists must be given an instance of it,
     * or the cast throws ClassCastException.
     */
    class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        /**
         * Scrolls only if the flag allows it and the base manager would scroll anyway. The flag
         * can only block scrolling, never force it.
         */
        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Floating-menu buttons first reset the paging state (startID 1, last-page flags and counters
     * 0, empty search) and then load the chosen list's first batch. The tab and clear-search ids
     * only toggle visibility and load nothing, except the people-met tab, which starts a network
     * request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvClearFilter: {
                // The indicator is dismissed only as the last statement of the delayed block. If
                // anything before it throws, the dialog stays on screen.
                final ActivityIndicator activityIndicatorDialogue = new ActivityIndicator(getActivity());
                activityIndicatorDialogue.show();
                activityIndicatorDialogue.setMessageOnProgress("Updating list");
                // Reset to the recent list after a short delay while the progress indicator is shown
                Handler handler = new Handler();
                // The Handler is created in onClick on the main thread, so this block also runs on
                // the main thread about 1000 ms later. It touches views and the host activity
                // then, after the fragment may have been detached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The query is emptied before setIconified(true) because SearchView's
                        // close handling clears non-empty text instead of collapsing. With the
                        // text already empty, the call collapses the view. The false argument
                        // avoids submitting the empty query.
                        searchView.setQuery("", false);
                        searchView.setIconified(true);
                        isFirst = true;
                        startID = 1;
                        isLastPage = false;
                        LAST_PAGE_RECENT_CALLED = 0;
                        LAST_PAGE_CONN_CALLED = 0;
                        LAST_PAGE_PEOPLE_CALLED = 0;


                        float_menu_attendee.close(true);
                        searchView.setVisibility(View.VISIBLE);
                        relAttendee.setAlpha(1.0f);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        // drawer is a static field on HomeActivity. Each list switch unlocks it.
                        HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearAttendeeAZ.setVisibility(View.GONE);
                        linearAttendeeList.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        linearAttendeeListPeopleMet.setVisibility(View.GONE);
                        linearFilter.setVisibility(View.GONE);
                        linearAttendeePeople.setVisibility(View.GONE);
                        linearAttendeeConnection.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                        tableAttendeeSection.setVisibility(View.VISIBLE);

                        tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        // The inactive tab is shown in black and the active one in the event
                        // color. The tab branches below keep this pairing.
                        tvAttendeeMet.setTextColor(Color.parseColor("#000000"));

                        linearAttendeeListPeopleMet.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        tvClearSearch.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        viewALlAttendee.setVisibility(View.VISIBLE);
                        viewAttendeeMet.setVisibility(View.GONE);

                        // First batch for the recent list, read from startID 1 with 200 as the
                        // second argument.
                        attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

                        // With no local rows the no-data panel is shown and no background refresh
                        // is started. A refresh is started only when rows already exist locally.
                        if (attendeeInfos.size() == 0) {
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearAttendeeListPeopleMet.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                        } else {
                            viewNoConnection.setVisibility(View.GONE);
                            adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfos);
                            lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                            adapterAttendeeListRecent.isLoadingAdded = false;
                            // Next read position. For example, if the adapter reports 200 items,
                            // the next batch starts at 201.
                            startID = adapterAttendeeListRecent.getItemCount() + 1;
                            if (InternetReachability.hasConnection(getActivity())) {
                                // Only a task in RUNNING state is cancelled. A PENDING task is
                                // left alone, and its reference is then overwritten by the new
                                // one.
                                if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncRecentOffline.cancel(true);
                                }
                                // Written before the new task is created and run, so anything
                                // reading this key during the refresh sees "0".
                                generalHelper.savePreferences("attendee_last_page", "0");

                                // The recent, A-Z and Z-A lists share this field and
                                // getAttendeeRequest(). Starting any one of them cancels a running
                                // refresh begun by another.
                                asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                        pendingPageRequests = new ArrayList<String>();
                        lastPageBackground = -1;
                        // Called after the adapter and refresh are set up, before scrolling is
                        // re-enabled on all five lists.
                        setClickOff();
                        ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                        activityIndicatorDialogue.dismiss();

                    }
                }, 1000L);
            }
            break;

            // Only restores the all-attendee tab layout and drops focus from the search view. The
            // query text, paging state and adapters are left as they are.
            case R.id.tvClearSearch:
                tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAttendeeMet.setTextColor(Color.parseColor("#000000"));

                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                tableAttendeeSection.setVisibility(View.VISIBLE);
                searchView.clearFocus();

                viewALlAttendee.setVisibility(View.VISIBLE);
                viewAttendeeMet.setVisibility(View.GONE);

                break;
            // Pure tab switch: nothing is reloaded and the search view is not touched.
            case R.id.tvAllAttendee:


                tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAttendeeMet.setTextColor(Color.parseColor("#000000"));

                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);

                viewALlAttendee.setVisibility(View.VISIBLE);
                viewAttendeeMet.setVisibility(View.GONE);

                break;

            // Always shows the people-met panel first and then hides it again when offline. When
            // online, results arrive through attendeePeopleMetInterface, not through any list
            // loaded here.
            case R.id.tvAttendeeMet:

                tvAttendeeMet.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvAllAttendee.setTextColor(Color.parseColor("#000000"));
                linearSearch.setVisibility(View.GONE);
                linearAttendeeListPeopleMet.setVisibility(View.VISIBLE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                viewALlAttendee.setVisibility(View.GONE);
                viewAttendeeMet.setVisibility(View.VISIBLE);

                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.VISIBLE);
                // Uses getContext() where the other branches use getActivity() or the context
                // field.
                if (InternetReachability.hasConnection(getContext())) {
                    AttendeePeopleMetAsync asyncPeopleMet = new AttendeePeopleMetAsync(getActivity(), attendeePeopleMetInterface);
                    asyncPeopleMet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    linearAttendeeList.setVisibility(View.GONE);
                    linearAttendeePeople.setVisibility(View.GONE);
                    linearAttendeeListRecent.setVisibility(View.GONE);
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearAttendeeConnection.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.GONE);
                    // Offline shows the no-connection view with every list panel hidden, including
                    // the people-met panel that was just made visible.
                    viewNoConnection.setVisibility(View.VISIBLE);
                    linearFilter.setVisibility(View.GONE);

                    linearAttendeeListPeopleMet.setVisibility(View.GONE);

                }
                break;

            // A-Z reads the same query and batch size as the recent list. Ordering is left to the
            // A-Z adapter, which is also given the list's layout manager.
            case R.id.fb_AZ:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;


                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                relAttendee.setAlpha(1.0f);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.GONE);

                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.VISIBLE);
                // The search view is shown for this list. The people-met tab hides the search
                // panel instead.
                searchView.setVisibility(View.VISIBLE);


                // Same first-batch read as the recent list, from startID 1.
                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                if (attendeeInfos.size() == 0) {
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                } else {
                    viewNoConnection.setVisibility(View.GONE);
                    // The adapter is built with lvAttendeeAZ's manager, which must be a
                    // CustomLinearLayoutManager because of the casts below.
                    adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeInfos, lvAttendeeAZ.getLayoutManager());
                    lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                    adapterAttendeeListAZ.isLoadingAdded = false;
                    startID = adapterAttendeeListAZ.getItemCount() + 1;
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        // Refreshes through the same task field and request as the recent list, so
                        // switching between recent and A-Z cancels the other's running refresh.
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
            // Mirror of the A-Z branch, using the Z-A panel, list and adapter.
            case R.id.fb_ZA:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;

                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                relAttendee.setAlpha(1.0f);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.GONE);

                linearAttendeeZA.setVisibility(View.VISIBLE);

                linearAttendeeAZ.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);

                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                if (attendeeInfos.size() == 0) {
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                } else {
                    viewNoConnection.setVisibility(View.GONE);
                    // Receives lvAttendeeZA's layout manager, which the casts below also require
                    // to be a CustomLinearLayoutManager.
                    adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeInfos, lvAttendeeZA.getLayoutManager());
                    lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                    adapterAttendeeListZA.isLoadingAdded = false;
                    startID = adapterAttendeeListZA.getItemCount() + 1;
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        // Shares asyncRecentOffline with the recent and A-Z branches.
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);


                break;
            // Same steps as the delayed block in the clear-filter case, run at once and without
            // the tab and search-panel changes.
            case R.id.fb_recently_added:


                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;


                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);
                relAttendee.setAlpha(1.0f);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);

                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

                if (attendeeInfos.size() == 0) {
                    linearAttendeeListRecent.setVisibility(View.GONE);
                    linearAttendeeListPeopleMet.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                } else {
                    viewNoConnection.setVisibility(View.GONE);
                    adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfos);
                    lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                    adapterAttendeeListRecent.isLoadingAdded = false;
                    startID = adapterAttendeeListRecent.getItemCount() + 1;
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
            // People-viewed list. Local rows are shown only to a fully registered user whose
            // "user_community_exist" preference equals "1", ignoring case. Otherwise the no-data
            // panel and a toast are shown.
            case R.id.fb_people_viewed:

                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;

                float_menu_attendee.close(true);
                relAttendee.setAlpha(1.0f);
                linearAttendeeAZ.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.GONE);

                relAttendee.setAlpha(1.0f);
                linearFilter.setVisibility(View.GONE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.VISIBLE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                // Paging state is reset before the read below, so the first batch and any later
                // page requests start clean.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // Reads from the people-specific query, still from startID 1 with 200 as the
                // second argument.
                attendeeInfos = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, 200);
                // Reset every time this list opens, whether or not rows exist locally or a request
                // is started.
                generalHelper.savePreferences("attendee_last_page_people", "0");

                // With local rows, a background refresh starts only when online. Offline, the
                // cached rows stay visible with no message.
                if (attendeeInfos.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeInfos);
                            lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                            adapterAttendeeListPeople.isLoadingAdded = false;
                            startID = adapterAttendeeListPeople.getItemCount() + 1;
                            // Uses the context field, while the connectivity checks in the
                            // empty-cache path use getActivity().
                            if (InternetReachability.hasConnection(context)) {
                                if (asyncPeopleOffline != null && asyncPeopleOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncPeopleOffline.cancel(true);
                                }
                                asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(context, getAttendeePeopleRequest());
                                asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);


                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        linearAttendeePeople.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);

                        Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // With no local rows, a network fetch is the only source. Offline shows the
                    // no-connection view and the standard connection error.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                // Second connectivity check. Its else branch runs only if this
                                // check reports no connection although the outer one did not.
                                if (InternetReachability.hasConnection(getActivity())) {
                                    // The previous asyncPeople task is not cancelled before being
                                    // replaced.
                                    asyncPeople = new AttendeePeopleViewedAsync(context, getAttendeePeopleRequest());
                                    asyncPeople.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    linearAttendeePeople.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            } else {
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);


                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        linearAttendeePeople.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                }
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            // Connection list, with the same login and community gate and the same local-first
            // flow as people-viewed, but using the connection query, its own last-page key and its
            // own tasks.
            case R.id.fb_connection:

                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;

                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                HomeActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1.0f);
                searchView.setVisibility(View.VISIBLE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.GONE);

                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.VISIBLE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);

                // Paging state is reset before reading the first connection batch.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);
                // Reset on every open, like the people-viewed key.
                generalHelper.savePreferences("attendee_last_page_connection", "0");
                if (attendeeInfos.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfos);
                            lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
                            adapterAttendeeListConn.isLoadingAdded = false;
                            // Next read position after the first connection batch, for example 201
                            // if the adapter reports 200 items.
                            startID = adapterAttendeeListConn.getItemCount() + 1;
                            viewNoConnection.setVisibility(View.GONE);
                            if (InternetReachability.hasConnection(context)) {
                                // Only a RUNNING refresh is cancelled before the new one replaces
                                // the reference.
                                if (asyncConnectionOffline != null && asyncConnectionOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncConnectionOffline.cancel(true);
                                }
                                asyncConnectionOffline = new AttendeeConnectionAsyncOffline(context, getAttendeeConnRequest());
                                asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);

                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        linearAttendeeConnection.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);

                        Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Empty local cache: only an online, registered community member triggers a
                    // network fetch. Every other case shows either the no-data or the
                    // no-connection state.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(getActivity())) {
                                    // The previous asyncConnection task is not cancelled before
                                    // being replaced.
                                    asyncConnection = new AttendeeConnectionAsync(context, getAttendeeConnRequest());
                                    asyncConnection.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    viewNoConnection.setVisibility(View.GONE);
                                } else {
                                    linearAttendeeConnection.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            } else {
                                linearAttendeeConnection.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                                viewNoConnection.setVisibility(View.GONE);

                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        linearAttendeeConnection.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }

                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
        }
    }

}
