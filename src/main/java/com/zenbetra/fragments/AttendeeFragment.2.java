package com.zenbetra.fragments;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.io.EventDataiIO;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;

public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener,
        View.OnClickListener,
        CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {
    /**
     * These views are static and reassigned on every onCreateView. They always point at the most
     * recently created view hierarchy.
     */
    public static RecyclerView lvAttendeeListRecent;
    public static RecyclerView lvAttendeeFilter;
    public static RecyclerView lvAttendeeListPeopleMet;
    public static FloatingActionMenu float_menu_attendee;
    private AttendeeListAsyncRecent asyncRecent;
    private AttendeeListAsyncRecentOffline asyncRecentOffline;
    /**
     * loadingSerch is static. While it is true, the search scroll listener schedules no further
     * page request.
     */
    public static boolean loadingSerch = false;
    /**
     * isWSRunning is static and set true just before a network page fetch is scheduled. While it
     * is true, the recent, A-Z and Z-A lists do not start another one.
     */
    public static boolean isWSRunning = false;
    /**
     * These page counters are static, so they outlive any single fragment instance. The initial
     * load resets them to 0.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0, LAST_PAGE_PEOPLE_CALLED = 0, LAST_PAGE_CONN_CALLED = 0;
    public static boolean isSearchOn = false;
    public static RecyclerView lvAttendeeSearch;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private List<AttendeeInfo> attendeeInfos;
    private RelativeLayout linearAttendeeAZ, linearAttendeeZA;
    private LinearLayout linearAttendeePeople, linearFilter, linearAttendeeConnection, linearProgress, linearNotData, linearAttendeeList,
            linearAttendeeListRecent, linearAttendeeListPeopleMet;
    private RelativeLayout relFloat;
    private RelativeLayout relAttendee;
    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private ListView lvAttendeeList;
    public static CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterface;
    public static CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceIndustry;
    public static CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceLocation;
    private RecyclerView lvAttendeeConnection, lvAttendeePeopleView;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence, usearLoginPrefrenceUtil;
    private SearchView searchView;
    private TableRow tableAttendeeSection;
    private TextView tvClearFilter, tvClearSearch, tvAllAttendee, tvAttendeeMet;
    /**
     * pendingPageRequests holds page numbers, as strings, queued while asyncRecentOffline is still
     * running. It is created in onCreateView before the first batch is shown.
     */
    private ArrayList<String> pendingPageRequests;
    private View viewNoConnection, viewALlAttendee, viewAttendeeMet;
    /**
     * lastPageBackground stays -1 until a background fetch starts. It is then taken from
     * "attendee_last_page" and increased by one for each page queued while that fetch runs.
     */
    int lastPageBackground = -1;
    private boolean isLastPage = false, stopSearchAPICall;
    private String searchedString = "";
    private FloatingActionButton fb_people_viewed, fb_connection, fb_AZ, fb_recently, fb_ZA;
    private ProgressBar progressBarLoading;
    private Parcelable recyclerViewState;
    private boolean showLoader = true;
    private EventDataiIO eventDetailio;
    private LinearLayout linearSearch;
    int mLastFirstVisibleItem = 0;
    /**
     * startID is the 1-based position of the next row to read from the local store. Every list
     * reads and advances this one value. It is reset to 1 by the initial load and afterwards set
     * to the adapter's item count + 1.
     */
    int startID = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_attendee, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        try {
            context = getActivity();
            generalHelper = new GeneralHelper(context);
            eventDetailio = new EventDataiIO(context);
            dataBaseHelper = new DataBaseHelper(context);
            usearLoginPrefrenceUtil = new UsaerLoginPreferenceUtil(context);

            // The filter adapters reach this fragment through these static fields. Each new
            // onCreateView replaces the previous registration.
            filterFundingSelectionArrayInterface = this;
            filterFundingSelectionArrayInterfaceIndustry = this;
            filterFundingSelectionArrayInterfaceLocation = this;
            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
            usaerLoginPrefrence = new UsaerLoginPreferenceUtil(context);
            lvAttendeeList = (ListView) view.findViewById(R.id.lvAttendeeList);
            lvAttendeeListRecent = (RecyclerView) view.findViewById(R.id.lvAttendeeListRecent);
            lvAttendeeFilter = (RecyclerView) view.findViewById(R.id.lvAttendeeFilter);
            lvAttendeeListPeopleMet = (RecyclerView) view.findViewById(R.id.lvAttendeeListPeopleMet);
            // The list's own size does not depend on its contents. Up to 20 off-screen item views
            // are kept ready for reuse.
            lvAttendeeListRecent.setHasFixedSize(true);
            lvAttendeeListRecent.setItemViewCacheSize(20);
            lvAttendeeListRecent.setDrawingCacheEnabled(true);
            lvAttendeeListRecent.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
            // A LayoutManager can be attached to only one RecyclerView, so each list gets its own.
            // The scroll and touch listeners cast these managers to CustomLinearLayoutManager. Any
            // list switched to another manager type would throw ClassCastException there.
            final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            final CustomLinearLayoutManager layoutManager2 = new CustomLinearLayoutManager(context);
            final CustomLinearLayoutManager layoutManager3 = new CustomLinearLayoutManager(context);
            final CustomLinearLayoutManager layoutManager4 = new CustomLinearLayoutManager(context);
            lvAttendeeListRecent.setLayoutManager(layoutManager);
            lvAttendeeFilter.setLayoutManager(layoutManager2);
            lvAttendeeListPeopleMet.setLayoutManager(layoutManager3);

            lvAttendeeAZ = (FastScrollRecyclerView) view.findViewById(R.id.lvAttendeeAZ);
            lvAttendeeAZ.setLayoutManager(new CustomLinearLayoutManager(context));
            lvAttendeeAZ.setHasFixedSize(true);
            lvAttendeeAZ.setItemViewCacheSize(20);
            lvAttendeeAZ.setDrawingCacheEnabled(true);
            lvAttendeeAZ.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

            lvAttendeeZA = (FastScrollRecyclerView) view.findViewById(R.id.lvAttendeeZA);
            lvAttendeeZA.setLayoutManager(new CustomLinearLayoutManager(context));
            lvAttendeeZA.setHasFixedSize(true);
            lvAttendeeZA.setItemViewCacheSize(20);
            lvAttendeeZA.setDrawingCacheEnabled(true);
            lvAttendeeZA.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

            lvAttendeeConnection = (RecyclerView) view.findViewById(R.id.lvAttendeeConnection);
            lvAttendeePeopleView = (RecyclerView) view.findViewById(R.id.lvAttendeePeopleView);
            lvAttendeeConnection.setLayoutManager(new CustomLinearLayoutManager(context));
            lvAttendeeConnection.setHasFixedSize(true);
            lvAttendeeConnection.setItemViewCacheSize(20);
            lvAttendeeConnection.setDrawingCacheEnabled(true);
            lvAttendeeConnection.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

            lvAttendeePeopleView.setLayoutManager(new CustomLinearLayoutManager(context));
            lvAttendeePeopleView.setHasFixedSize(true);
            lvAttendeePeopleView.setItemViewCacheSize(20);
            lvAttendeePeopleView.setDrawingCacheEnabled(true);
            lvAttendeePeopleView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

            relFloat = (RelativeLayout) view.findViewById(R.id.relFloat);
            linearProgress = (LinearLayout) view.findViewById(R.id.linearProgress);
            progressBarLoading = (ProgressBar) view.findViewById(R.id.progressLoading);
            progressBarLoading.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")),
                    PorterDuff.Mode.MULTIPLY);
            linearProgress.setVisibility(View.GONE);
            linearAttendeeList = (LinearLayout) view.findViewById(R.id.linearAttendeeList);
            linearAttendeeListRecent = (LinearLayout) view.findViewById(R.id.linearAttendeeListRecent);
            linearAttendeeListPeopleMet = (LinearLayout) view.findViewById(R.id.linearAttendeeListPeopleMet);
            linearAttendeeAZ = (RelativeLayout) view.findViewById(R.id.linearAttendeeAZ);
            linearAttendeeZA = (RelativeLayout) view.findViewById(R.id.linearAttendeeZA);
            linearAttendeePeople = (LinearLayout) view.findViewById(R.id.linearAttendeePeople);
            linearFilter = (LinearLayout) view.findViewById(R.id.linearFilter);
            linearAttendeeConnection = (LinearLayout) view.findViewById(R.id.linearAttendeeListConnection);
            linearNotData = (LinearLayout) view.findViewById(R.id.linearNotData);
            relAttendee = (RelativeLayout) view.findViewById(R.id.relAttendee);
            tvClearFilter = (TextView) view.findViewById(R.id.tvClearFilter);
            tvAllAttendee = (TextView) view.findViewById(R.id.tvAllAttendee);
            tvAttendeeMet = (TextView) view.findViewById(R.id.tvAttendeeMet);
            tableAttendeeSection = (TableRow) view.findViewById(R.id.tableAttendeeSection);
            viewNoConnection = view.findViewById(R.id.viewNoConnection);
            viewALlAttendee = view.findViewById(R.id.viewALlAttendee);
            viewAttendeeMet = view.findViewById(R.id.viewAttendeeMet);
            linearSearch = (LinearLayout) view.findViewById(R.id.linearSearch);

            lvAttendeeSearch = (RecyclerView) view.findViewById(R.id.lvAttendeeSearch);
            this.linearLayoutManager = new LinearLayoutManager(getContext());
            // The search scroll listener reads positions through layoutManager4, so this list must
            // keep that manager. The linearLayoutManager field above is not attached to any list.
            lvAttendeeSearch.setLayoutManager(layoutManager4);
            tvClearSearch = (TextView) view.findViewById(R.id.tvClearSearch);
            viewALlAttendee.setVisibility(View.VISIBLE);
            viewAttendeeMet.setVisibility(View.GONE);
            float_menu_attendee = (FloatingActionMenu) view.findViewById(R.id.float_menu_attendee);
            fb_connection = (FloatingActionButton) view.findViewById(R.id.fb_connection);
            fb_people_viewed = (FloatingActionButton) view.findViewById(R.id.fb_people_viewed);
            fb_ZA = (FloatingActionButton) view.findViewById(R.id.fb_ZA);
            fb_AZ = (FloatingActionButton) view.findViewById(R.id.fb_AZ);
            fb_recently = (FloatingActionButton) view.findViewById(R.id.fb_recently_added);
            float_menu_attendee.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
            float_menu_attendee.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setFABColor();
            float_menu_attendee.setClosedOnTouchOutside(true);
            // This listener reacts only to scroll state changes, not to every pixel scrolled.
            // Search paging runs only while "attendee_curent_search_pages" holds a non-empty
            // value.
            lvAttendeeSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManager4.findLastCompletelyVisibleItemPosition();
                    int totalItemCountSearch = layoutManager4.getItemCount();
                    int lastVisibleItemSearch = layoutManager4.findLastVisibleItemPosition();
                    if (!generalHelper.loadPreferences("attendee_curent_search_pages").equalsIgnoreCase("")) {
                        // When stopSearchAPICall is set, the listener only shows the footer and
                        // marks search as on. No request is made in that case.
                        if (stopSearchAPICall) {
                            isSearchOn = true;
                            if (lvAttendeeSearch.getAdapter() != null)
                                ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();

                        } else {
                            if (!loadingSerch) {
                                int visibleThreshold = 5;
                                // A load starts once the last visible item is within 5 of the end.
                                // With 40 items, a last visible position of 35 triggers it (40 <=
                                // 40), and 34 does not (40 > 39).
                                if (totalItemCountSearch <= (lastVisibleItemSearch + visibleThreshold)) {
                                    // isSearchOn is false while a search page loads. When it is
                                    // true, paging in the other lists is blocked.
                                    isSearchOn = false;
                                    if (lvAttendeeSearch.getAdapter() != null)
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                                    // This is set before the 1 s post, so scroll state changes
                                    // during the delay do not schedule a duplicate request.
                                    // Nothing shown here resets it.
                                    loadingSerch = true;
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Connectivity is checked when the delayed run fires,
                                            // not when it was scheduled. When offline, the footer
                                            // is removed so no spinner stays up without a request
                                            // behind it.
                                            if (InternetReachability.hasConnection(context)) {
                                                new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(searchedString))
                                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                if (lvAttendeeSearch.getAdapter() != null)
                                                    ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
                                                InternetReachability.showConnectionErrorMessage(context);
                                            }
                                        }
                                    }, 1000);

                                }
                            }
                        }
                    }

                }
            });
            lvAttendeeListRecent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setClickOff();
                    setFABColor();

                    float_menu_attendee.setVisibility(View.GONE);
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.showMenu(false);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;


                    // While isSearchOn is true, the recent, A-Z and Z-A lists do no paging at all.
                    // A true isLastPage stops it as well.
                    if (lvAttendeeListRecent.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager();
                        // recyclerViewState is one field shared by all five list listeners, so it
                        // holds only the state of whichever list scrolled last.
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeListRecent.getAdapter().getItemCount();
                        // parseInt throws NumberFormatException on an empty or non-numeric value.
                        // This callback runs after onCreateView has returned, so the try/catch
                        // there does not cover it. The initial load writes "0" before any adapter
                        // is set.
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        // This is a two-stage trigger. Reaching the second- or third-to-last item
                        // only adds a loading footer, and reaching the last item loads the next
                        // batch. With 200 items, positions 197 and 198 add the footer and position
                        // 199 loads.
                        if ((pos == numItems - 2 || pos == numItems - 3) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListRecent cl = ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).addLoadingFooter();
                            }
                        }
                        // The network is used only when the local store has no rows left from
                        // startID. isWSRunning is set before the 500 ms post, so further
                        // onScrolled calls during that delay cannot queue a second
                        // AttendeeListAsyncRecent. No line shown here sets it back to false.
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {
                            // This reads at most 200 rows starting at startID. The local list
                            // shadows the attendeeInfos field and is final so the delayed run can
                            // capture it.
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                }, 500);
                            } else {
                                // The cached rows are appended 500 ms later, on the main thread.
                                // startID moves forward only inside this delayed run, so until it
                                // runs, a repeat trigger reads again from the same startID.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(attendeeInfos);
                                        // The next database read starts just past what the adapter
                                        // holds. For example, 200 rows shown gives startID 201.
                                        startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListRecent cl = ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter());
                                        // isLoadingAdded is static on the adapter class, so it is
                                        // shared by every instance of that adapter. Clearing it
                                        // here allows the next footer to be added.
                                        CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded = false;
                                    }
                                }, 500);
                                // While cached rows are shown, a background task also fetches from
                                // the network. If one is already running, the next page number is
                                // queued instead of starting a second task.
                                if (InternetReachability.hasConnection(getActivity())) {
                                    if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                        // lastPageBackground counts up from the page the running
                                        // task started at. For example, with the stored page "3"
                                        // and two more end-of-list hits while it runs, "4" and
                                        // then "5" are queued.
                                        lastPageBackground = lastPageBackground + 1;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {
                                        // A fresh background task always restarts the count from
                                        // the stored "attendee_last_page".
                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                }
                            }
                        }
                    }
                }
            });
            // The A-Z list pages the same way as the recent list and shares the same startID,
            // isWSRunning, asyncRecent and background queue. A network fetch here still uses
            // AttendeeListAsyncRecent with getAttendeeRequest().
            lvAttendeeAZ.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setClickOff();
                    setFABColor();
                    // Unlike the recent list, which sets the menu to GONE on every scroll, this
                    // list animates the menu away with hideMenu(true).
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.hideMenu(true);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;

                    if (lvAttendeeAZ.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeAZ.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        if ((pos == numItems - 2 || pos == numItems - 3) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListAZ cl = ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListAZ.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).addLoadingFooter();
                            }
                        }
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {

                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                }, 500);
                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).updateResults(attendeeInfos);
                                        startID = lvAttendeeAZ.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListAZ cl = ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter());
                                        CustomRecyclerViewAdapterAttendeeListAZ.isLoadingAdded = false;
                                    }
                                }, 500);

                                if (InternetReachability.hasConnection(getActivity())) {
                                    if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                        lastPageBackground = lastPageBackground + 1;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {
                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                }


                            }

                        }
                    }
                }
            });
            // The Z-A list uses the same paging as A-Z and shares the same counters and tasks.
            lvAttendeeZA.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setClickOff();
                    setFABColor();
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.hideMenu(true);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;

                    if (lvAttendeeZA.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeZA.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));

                        int totalPages = getTotalPages();
                        if ((pos == numItems - 2 || pos == numItems - 3) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListZA cl = ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListZA.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).addLoadingFooter();
                            }
                        }
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                }, 500);
                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).updateResults(attendeeInfos);
                                        startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListZA cl = ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter());
                                        CustomRecyclerViewAdapterAttendeeListZA.isLoadingAdded = false;
                                    }
                                }, 500);
                                if (InternetReachability.hasConnection(getActivity())) {
                                    if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                        lastPageBackground = lastPageBackground + 1;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {
                                        lastPageBackground = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }

                                }


                            }

                        }
                    }
                }
            });

            // The people-viewed list pages only from the local store and never calls the network.
            // It stops once startID reaches getAttendeePeopleCount(). Neither isLastPage nor
            // isWSRunning applies here.
            lvAttendeePeopleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setClickOff();
                    setFABColor();
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.hideMenu(true);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;

                    if (lvAttendeePeopleView.getAdapter() != null && !isSearchOn) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeePeopleView.getAdapter().getItemCount();
                        final int totalAttendees = dataBaseHelper.getAttendeePeopleCount();


                        if ((pos == numItems - 2 || pos == numItems - 3) && startID < totalAttendees) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListPeople cl = ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListPeople.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter()).addLoadingFooter();
                            }
                        }
                        // With 450 people counted, startID 401 still loads. After the append,
                        // startID becomes 451 and paging stops.
                        if (pos == numItems - 1 && startID < totalAttendees) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, 200);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter()).updateResults(attendeeInfos);
                                    startID = lvAttendeePeopleView.getAdapter().getItemCount() + 1;
                                    CustomRecyclerViewAdapterAttendeeListPeople cl = ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter());
                                    CustomRecyclerViewAdapterAttendeeListPeople.isLoadingAdded = false;
                                }
                            }, 500);


                        }
                    }
                }
            });

            // The connections list pages like the people-viewed list, bounded by
            // getAttendeeConnectionCount() and reading only from the local store.
            lvAttendeeConnection.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    setClickOff();
                    setFABColor();
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.hideMenu(true);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;

                    if (lvAttendeeConnection.getAdapter() != null && !isSearchOn) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeConnection.getAdapter().getItemCount();
                        final int totalAttendees = dataBaseHelper.getAttendeeConnectionCount();


                        if ((pos == numItems - 2 || pos == numItems - 3) && startID < totalAttendees) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerAdapterAttendeeListConnection cl = ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter());
                                if (!CustomRecyclerAdapterAttendeeListConnection.isLoadingAdded)
                                    ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter()).addLoadingFooter();
                            }
                        }
                        if (pos == numItems - 1 && startID < totalAttendees) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter()).updateResults(attendeeInfos);
                                    startID = lvAttendeeConnection.getAdapter().getItemCount() + 1;
                                    CustomRecyclerAdapterAttendeeListConnection cl = ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter());
                                    CustomRecyclerAdapterAttendeeListConnection.isLoadingAdded = false;
                                }
                            }, 500);


                        }
                    }
                }
            });


            // This brings the screen in line with the menu state once, after setup. A closed menu
            // leaves the drawer unlocked and the lists clickable. An open menu disables the home
            // button.
            if (!float_menu_attendee.isOpened()) {
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                relAttendee.setAlpha(1);
                HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                lvAttendeeAZ.setClickable(true);
                lvAttendeeZA.setClickable(true);
                lvAttendeeList.setClickable(true);

                lvAttendeePeopleView.setClickable(true);
                lvAttendeeConnection.setClickable(true);
                setFABColor();
                float_menu_attendee.close(true);

            }

            if (float_menu_attendee.isOpened()) {
                ((HomeActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
                setFABColor();
            }
            fb_connection.setImageDrawable(getResources().getDrawable(R.drawable.connections_icon));
            fb_people_viewed.setImageDrawable(getResources().getDrawable(R.drawable.people_viewed_me_icon));
            fb_ZA.setImageDrawable(getResources().getDrawable(R.drawable.z_a_icon));
            fb_AZ.setImageDrawable(getResources().getDrawable(R.drawable.a_z_icon));
            fb_recently.setImageDrawable(getResources().getDrawable(R.drawable.recently_added_icon));

            // The root view must be focusable and focused to receive the BACK key in the listener
            // below.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // BACK is handled on ACTION_UP only, so one press acts once even though both
                    // down and up arrive. A press with the menu open only closes the menu.
                    // Otherwise running tasks are cancelled, with interruption, and the drawer
                    // returns to item 0.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (float_menu_attendee.isOpened()) {
                            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                            relAttendee.setAlpha(1);
                            float_menu_attendee.close(true);
                            searchView.setVisibility(View.VISIBLE);
                            HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                            return true;
                        } else {
                            if (asyncRecent != null)
                                asyncRecent.cancel(true);

                            if (asyncRecentOffline != null)
                                asyncRecentOffline.cancel(true);
                            NavigationDrawerAdapter.selected_item = 0;
                            ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                            if (FragmentDrawer.recyclerView.getAdapter() != null)
                                FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                            return true;
                        }

                    } else
                        return false;

                }
            });

            // Each touch on the menu makes every action button unclickable. The touch is consumed
            // (true) only when it closes an open menu. Otherwise false lets the menu handle it
            // normally.
            float_menu_attendee.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (float_menu_attendee.isOpened()) {
                        setFABColor();
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        relAttendee.setAlpha(1);
                        float_menu_attendee.close(true);
                        searchView.setVisibility(View.VISIBLE);
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        return true;
                    } else {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        setFABColor();
                        return false;
                    }
                }

            });

            // relFloat is the area around the menu. A touch while the menu is open closes it,
            // consumes the touch and switches vertical scrolling off on all five lists. Scrolling
            // comes back only on a later touch here while the menu is closed.
            relFloat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (float_menu_attendee.isOpened()) {
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        relAttendee.setAlpha(1);
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(false);
                        ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(false);
                        ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(false);
                        ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(false);
                        ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(false);
                        setFABColor();
                        float_menu_attendee.close(true);
                        return true;
                    } else {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                        ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                        setFABColor();
                        return false;
                    }
                }

            });

            // When the menu is open, a touch on the main layout closes it, restores full opacity
            // and the unlocked drawer, and consumes the touch. When closed, the touch passes
            // through with list clicks on.
            relAttendee.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (float_menu_attendee.isOpened()) {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        relAttendee.setAlpha(1);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        float_menu_attendee.close(true);
                        setFABColor();
                        return true;
                    } else {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        setFABColor();
                        return false;
                    }
                }

            });
            // The connections and people-viewed lists use the same close-on-touch rule. When the
            // menu is closed, only the action buttons are made unclickable.
            lvAttendeeConnection.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (float_menu_attendee.isOpened()) {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        relAttendee.setAlpha(1);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        float_menu_attendee.close(true);
                        setFABColor();
                        return true;
                    } else {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        setFABColor();
                        return false;
                    }
                }

            });
            lvAttendeePeopleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (float_menu_attendee.isOpened()) {
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        relAttendee.setAlpha(1);
                        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        lvAttendeeAZ.setClickable(true);
                        lvAttendeeZA.setClickable(true);
                        lvAttendeeList.setClickable(true);
                        searchView.setVisibility(View.VISIBLE);
                        lvAttendeePeopleView.setClickable(true);
                        lvAttendeeConnection.setClickable(true);
                        lvAttendeeListRecent.setClickable(true);
                        float_menu_attendee.close(true);
                        setFABColor();
                        return true;
                    } else {
                        setFABColor();
                        fb_AZ.setClickable(false);
                        fb_recently.setClickable(false);
                        fb_connection.setClickable(false);
                        fb_ZA.setClickable(false);
                        fb_people_viewed.setClickable(false);
                        return false;
                    }
                }

            });
            float_menu_attendee.setOnClickListener(this);
            tvClearFilter.setOnClickListener(this);
            tvClearSearch.setOnClickListener(this);
            tvAllAttendee.setOnClickListener(this);
            tvAttendeeMet.setOnClickListener(this);
            // The loader shows, and the menu stays hidden, until the first batch is decided 200 ms
            // later.
            final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
            showLoader = true;
            activityIndicator.show();
            float_menu_attendee.setVisibility(View.GONE);
            pendingPageRequests = new ArrayList<String>();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    linearAttendeePeople.setVisibility(View.GONE);
                    linearAttendeeConnection.setVisibility(View.GONE);
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearAttendeeListRecent.setVisibility(View.VISIBLE);
                    linearNotData.setVisibility(View.GONE);
                    // Paging state is reset before the first read. "attendee_last_page" is written
                    // as "0" so later scroll callbacks parse a number.
                    startID = 1;
                    LAST_PAGE_RECENT_CALLED = 0;
                    LAST_PAGE_CONN_CALLED = 0;
                    LAST_PAGE_PEOPLE_CALLED = 0;
                    generalHelper.savePreferences("attendee_last_page", "0");
                    final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

                    // An empty local store means a network fetch. The indicator is dismissed right
                    // after the task starts, not when it finishes. Offline with nothing stored
                    // shows the no-connection view and hides every list.
                    if (attendeeInfos.size() == 0) {
                        if (InternetReachability.hasConnection(getActivity())) {
                            asyncRecent = new AttendeeListAsyncRecent(context, getAttendeeRequest());
                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            activityIndicator.dismiss();
                        } else {
                            viewNoConnection.setVisibility(View.VISIBLE);
                            float_menu_attendee.setVisibility(View.GONE);
                            float_menu_attendee.close(true);
                            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                            HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                            relAttendee.setAlpha(1);
                            linearAttendeeList.setVisibility(View.GONE);
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearAttendeeAZ.setVisibility(View.GONE);
                            linearAttendeeZA.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            activityIndicator.dismiss();
                        }
                    } else {
                        viewNoConnection.setVisibility(View.GONE);
                        float_menu_attendee.setVisibility(View.GONE);
                        float_menu_attendee.close(true);
                        // getActivity() returns null once the fragment is detached, and this
                        // delayed run can fire after that.
                        if((HomeActivity) getActivity()!=null) {
                            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                        }
                        HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                        relAttendee.setAlpha(1);
                        linearAttendeeList.setVisibility(View.GONE);
                        linearAttendeePeople.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        linearAttendeeConnection.setVisibility(View.GONE);
                        linearAttendeeAZ.setVisibility(View.GONE);
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.GONE);
                        // Cached rows show at once. When online, a background fetch starts as
                        // well.
                        adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(),
                                attendeeInfos);
                        lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                        activityIndicator.dismiss();
                        startID = adapterAttendeeListRecent.getItemCount() + 1;
                        if (InternetReachability.hasConnection(getActivity())) {
                            asyncRecentOffline = new AttendeeListAsyncRecentOffline(context, getAttendeeRequest());
                            asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
            }, 200);

            tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            tvAttendeeMet.setTextColor(Color.BLACK);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;

    }


    // Linear layout manager whose vertical scrolling can be switched off
    class CustomLinearLayoutManager extends LinearLayoutManager {

        /**
         * Scrolling is on by default. Only the relFloat touch handler turns it off or back on.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Both conditions must hold. Setting the flag true cannot make a manager scroll
            // vertically when the base manager would not.
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
