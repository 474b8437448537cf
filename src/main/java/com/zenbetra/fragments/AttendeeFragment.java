/*
 * Builds the event attendee screen and keeps its lists filled. After a 200 ms delay, onCreateView
 * shows the first PER_PAGE_TOTAL_ATTENDEES rows cached by DataBaseHelper, or downloads the first
 * server page when the cache is empty. Paging has two layers. Scrolling to the end of a list reads
 * the next rows from the database starting at startID. The inner AsyncTask classes download server
 * pages into that database, keep the current page number in values stored through generalHelper,
 * and chain any pages queued in pendingPageRequests. The static flags isWSRunning, loadingSerch
 * and isSearchOn stop scroll handlers from starting duplicate requests, or from paging while a
 * search is active. Typed queries page through a server search whose rows collect in
 * attendeeInfosSearch; the options-menu filter dialog sends the ids gathered by filterSelection,
 * and touch or click handlers rely on searchView, which is only assigned in onCreateOptionsMenu.
 */
package com.zenbetra.fragments;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.torritra.floatingbutton.FloatingActionButton;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent2;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeFilterBeen;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.AttendeeInformation;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.io.EventDataiIO;
import com.quabelix.social.async.ApplyFilterAsync;
import com.quabelix.social.async.AttendeeListOfPeopleMetAsync;
import com.quabelix.social.async.AttendeePeopleMetAsync;
import com.quabelix.social.async.CustomAttendeeFilterAsync;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.InternetReachability;
import android.app.Activity;
import android.app.SearchManager;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;
import java.lang.reflect.Field;
import com.zenbetra.social.helper.UtilityEventApp;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import org.json.JSONArray;
import android.util.Base64;
import java.io.UnsupportedEncodingException;

/**
 * This class is a fragment of attendee list
 * <p>
 * Attendee list screen with several alternative panels (recent, people, connections, A–Z, Z–A,
 * search, filter, no-data), only one meant to be visible at a time. It also receives
 * filter-selection callbacks from the funding, industry and location filter adapters, which all
 * feed one shared id list.
 * <p>
 * It fetches attendee pages from the web service into the local database and
 * shows rows read back from that database.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener, CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {

    /**
     * Set from getActivity() in onCreateView and used by the tasks, toasts and connectivity checks
     * that run after the view is built; it stays null if those paths run before onCreateView.
     */
    private Context context;

    /**
     * Static, so every instance of this fragment shares these references, and each call to
     * onCreateView overwrites them with the newly inflated views.
     */
    public static RecyclerView lvAttendeeListRecent, lvAttendeeListPeopleMet;

    /**
     * Fast-scroll lists for the A–Z and Z–A panels; each gets its own CustomLinearLayoutManager so
     * the touch handlers can switch its scrolling on and off.
     */
    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private RecyclerView lvAttendeePeopleView;
    private RecyclerView lvAttendeeConnection;
    /**
     * Only its clickable state and the search-filter branch of onQueryTextChange refer to this
     * list; none of the loaders in this class give it rows.
     */
    private ListView lvAttendeeList;
    /**
     * Static like the lists above: lvAttendeeFilter shows applied-filter results and
     * lvAttendeeSearch shows server search pages, and the search scroll listener reads
     * lvAttendeeSearch's adapter.
     */
    public static RecyclerView lvAttendeeFilter, lvAttendeeSearch;

    private TextView tvAttendeeMet, tvAllAttendee;
    /**
     * Static menu of five floating buttons that switch panels; its buttons get click listeners
     * only while the menu is open (setClickOn), and every scroll removes them again (setClickOff).
     */
    public static FloatingActionMenu float_menu_attendee;
    private FloatingActionButton fb_AZ;
    private FloatingActionButton fb_ZA;
    private FloatingActionButton fb_connection;
    private FloatingActionButton fb_people_viewed;
    private FloatingActionButton fb_recently;

    private DataBaseHelper dataBaseHelper;
    /**
     * Created in onCreateView, but no shown method calls it.
     */
    private EventDataiIO eventDetailio;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    /**
     * Full-screen filter dialog, rebuilt each time the filter menu item is chosen; applyFilter
     * dismisses it, so applyFilter only runs while it exists.
     */
    private Dialog dialogUpdate;
    /**
     * Bound to views inside dialogUpdate when the filter dialog opens; getAttendeeFilterInterface
     * later sets their adapters, so they must be bound before the filter task answers.
     */
    private RecyclerView recyclerViewFilter1, recyclerViewFilter2, recyclerViewFilter3, recyclerViewFilter4;

    /**
     * No-data panel; most branches show it when a list ends up empty, usually in place of the
     * panel they were about to show.
     */
    private LinearLayout linearNotData;

    /**
     * These three static fields are set to this fragment in onCreateView, so the fragment's
     * filterSelection is reachable through them for funding, industry and location selections.
     */
    public static CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterface;
    public static CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceIndustry;
    public static CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceLocation;

    private LinearLayout linearAttendeeList;
    /**
     * viewALlAttendee and viewAttendeeMet mark which of the two tabs is selected; viewNoConnection
     * replaces the lists when a needed download cannot start.
     */
    private View viewALlAttendee, viewNoConnection;

    /**
     * Foreground task for the main list; it is kept so the back key can cancel it.
     */
    private AttendeeListAsyncRecent asyncRecent;
    /**
     * Background refresh task for the main list; its RUNNING status decides whether a further page
     * is queued or a new task is started.
     */
    private AttendeeListAsyncRecentOffline asyncRecentOffline;

    /**
     * Foreground and background tasks for the people-viewed list, held for the same reason as the
     * pair above.
     */
    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;

    /**
     * Foreground and background tasks for the connection list; a running background task is
     * cancelled before a new one starts.
     */
    private AttendeeConnectionAsync asyncConnection;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;

    private LinearLayout linearFilter;
    private LinearLayout linearProgress;
    private LinearLayout linearSearch;

    /**
     * Row holding the two tabs; it is hidden while filter or search results are shown and restored
     * when they are cleared.
     */
    private TableRow tableAttendeeSection;

    private TextView tvClearFilter;
    private TextView tvClearSearch;
    private SearchView searchView;

    /**
     * Current server search task; each query change cancels it and replaces it, so at most one
     * search request is expected to be running.
     */
    private AttendeeListAsyncSearch attendeeListAsyncSearch;

    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;// for People Viewed : Recycler View : Adapter
    /**
     * Created in onCreateView; the search list uses layoutManager4 instead.
     */
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBarLoading;

    /**
     * Static page counters mirroring the last server page requested per list; onQueryTextChange
     * writes them back into the stored page values, and each floating-button switch resets them to
     * 0.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;

    /**
     * Not read or written by any shown method.
     */
    private ArrayList<AttendeeInfo> attendeeInfosRecentAll = new ArrayList<>();
    /**
     * Page number of the newest background request; it starts at -1 after a reset, takes the
     * stored page when a background task starts, and is incremented each time a page is queued
     * while that task is still running.
     */
    int lastPageBackground = -1;
    /**
     * Once a task reaches the server's last page this turns true, and the recent, A–Z and Z–A
     * scroll listeners stop paging until a floating button or Clear Filter resets it to false.
     */
    private boolean isLastPage = false;
    private boolean isFirst = true;
    /**
     * Set true or false by every task when it decides whether another server page exists.
     */
    private boolean showLoadingForNextPage = true;
    /**
     * Last non-empty query; the search scroll listener sends it again when it asks for the next
     * search page.
     */
    private String searchedString = "";
    /**
     * None of the shown methods use attendeeInfo or attendeeInformation.
     */
    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private AttendeeInformation attendeeInformation = new AttendeeInformation();
    /**
     * Reassigned by several tasks and the people-viewed loader, and filled by parceAttendeeData.
     */
    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    /**
     * AttendeeListAsyncRecent shows its indicator only while this is true; it is true during the
     * initial load and every scroll event sets it to false, so later page loads run without a
     * blocking indicator.
     */
    private boolean showLoader = true;
    /**
     * Assigned the horizontal scroll delta on every scroll event.
     */
    int mLastFirstVisibleItem = 0;
    /**
     * 1-based row offset of the next local database read, shared by all panels; after each read it
     * becomes item count + 1, so after a first page of 200 rows it is 201.
     */
    int startID = 1;
    /**
     * Expanded state of the four filter-dialog sections; these are fields, not reset when the
     * dialog is rebuilt, so the next tap toggles from the last stored state.
     */
    boolean header1 = false;
    boolean header2 = false;
    boolean header3 = false;
    boolean header4 = false;
    private CustomAdapterAttendeeList adapterAttendeeList;
    /**
     * Not read or written by any shown method.
     */
    private List<AttendeeInfo> attendeeInfosPeopleIMet;
    /**
     * Overwritten on every scroll with the layout manager's saved state.
     */
    private Parcelable recyclerViewState;

    private RelativeLayout relFloat;
    /**
     * FIFO queue of server page numbers as strings, created in onCreateView before any task can
     * use it; scroll handlers add to it while a background task runs, and each finished background
     * task takes its first entry.
     */
    private ArrayList<String> pendingPageRequests;
    private LinearLayout linearAttendeeConnection;
    private View viewAttendeeMet;
    /**
     * Not read or written by any shown method.
     */
    public static boolean isMenuOpen = false;
    private LinearLayout linearAttendeeListPeopleMet;
    private RelativeLayout relAttendee;
    /**
     * Static guard for search paging: set before a further search page is scheduled, and cleared
     * when a result is merged, when a new query replaces the task, or when there is no connection.
     */
    public static boolean loadingSerch = false;
    /**
     * Static guard for main-list network paging: set before a deferred AttendeeListAsyncRecent is
     * posted, and cleared when that task finishes or when the deferred run finds no connection.
     */
    public static boolean isWSRunning = false;
    /**
     * Rows last read for a panel switch or Clear Filter; the field is reassigned on each read.
     */
    private List<AttendeeInfo> attendeeInfos;
    /**
     * Written by the search task: true when a search page came back with other than 100 rows,
     * which tells the scroll listener that no more pages exist.
     */
    private boolean stopSearchAPICall;
    private LinearLayout linearAttendeePeople;
    private LinearLayout linearAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    /**
     * Adapter for the people-met list; it is created each time the met list arrives.
     */
    private CustomRecyclerViewAdapterAttendeeListRecent2 adapterAttendeeListRecent2;
    /**
     * Adapter for server search results; it is set to null when a new query starts, so the next
     * result builds a fresh adapter over attendeeInfosSearch.
     */
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private RelativeLayout linearAttendeeZA;
    private RelativeLayout linearAttendeeAZ;
    /**
     * Number of rows taken from the local database per paging step; with 450 cached rows, reads
     * start at 1, 201 and 401.
     */
    public static final int PER_PAGE_TOTAL_ATTENDEES = 200;
    /**
     * Static flag that is true while the query text is non-empty; the recent, A–Z, Z–A, people and
     * connection scroll listeners do not page while it is true.
     */
    public static boolean isSearchOn = false;
    /**
     * A second login-preference instance, used by the people and connection buttons, while
     * usaerLoginPrefrence serves the filter dialog and request builders.
     */
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    /**
     * Ids chosen in the filter dialog, in selection order; applyFilter joins them, and the filter
     * callback empties the list once results arrive.
     */
    private ArrayList<String> arrayFilterIdCollection = new ArrayList<>();
    /**
     * Search rows accumulated across search pages; it is replaced by a new empty list when a new
     * query starts or when the first page is short.
     */
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    /**
     * Listener for the result of applying the attendee filter
     */
    private ApplyFilterAsync.ApplyFilterInterface applyFilterInterface = new ApplyFilterAsync.ApplyFilterInterface() {
        @Override
        public void getResponseFilter(List<AttendeeInfo> attendeeInfo) {
            if (dialogUpdate != null) {
            }

            // A non-empty filter result replaces adapterAttendeeListRecent with an adapter over
            // the filtered rows, and onQueryTextChange then narrows that same adapter while the
            // filter panel is visible.
            if (!attendeeInfo.isEmpty()) {
                // The selected ids are emptied after every filter response, so the next Apply
                // needs fresh selections.
                arrayFilterIdCollection.clear();
                arrayFilterIdCollection = new ArrayList<>();

                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                // The filter panel and its list become the only visible content; the tab row is
                // hidden, as it is for search results.
                linearFilter.setVisibility(View.VISIBLE);
                lvAttendeeFilter.setVisibility(View.VISIBLE);
                lvAttendeeSearch.setVisibility(View.GONE);
                tableAttendeeSection.setVisibility(View.GONE);

                adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfo);
                lvAttendeeFilter.setAdapter(adapterAttendeeListRecent);
                //show message to end user if there is no data
            } else {
                // An empty result shows the no-data panel together with the filter panel, with the
                // tab row still hidden.
                arrayFilterIdCollection.clear();
                arrayFilterIdCollection = new ArrayList<>();
                lvAttendeeFilter.setVisibility(View.VISIBLE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.VISIBLE);
                lvAttendeeSearch.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.VISIBLE);
                tableAttendeeSection.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Nothing beyond the superclass; all setup is done in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * PeopleMet Interface Listener for getting Attendee list
     */
    private AttendeePeopleMetAsync.AttendeePeopleMetInterface attendeePeopleMetInterface = new AttendeePeopleMetAsync.AttendeePeopleMetInterface() {
        // Called with the id found by AttendeePeopleMetAsync: a non-empty id starts
        // AttendeeListOfPeopleMetAsync, whose rows come back through
        // attendeeListOfPeopleMetInterface.
        @Override
        public void attendeePeopleMet(String userId, ArrayList<String> infoTag) {
            if (!userId.equalsIgnoreCase("")) {
                new AttendeeListOfPeopleMetAsync(getContext(), userId, infoTag, attendeeListOfPeopleMetInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // An empty id means there is nothing to list, so every panel is hidden except the
                // no-data panel.
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);

                linearAttendeeListPeopleMet.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Global variable For getting Attendee Filter Listener
     */
    private CustomAttendeeFilterAsync.GetAttendeeFilterInterface getAttendeeFilterInterface = new CustomAttendeeFilterAsync.GetAttendeeFilterInterface() {
        // Receives the four option lists for the filter dialog; each non-empty list gets an
        // adapter on its recycler, and an empty list leaves that recycler without one.
        @Override
        public void getAttendeeListData(List<AttendeeFilterBeen> filterStageFunding, List<AttendeeFilterBeen> filterStageIndustry, List<AttendeeFilterBeen> filterStageLoaction, List<AttendeeFilterBeen> filterStageInvestor) {
            System.out.println("Something with Funding size -- " + filterStageFunding.size());

            System.out.println("Something with Industry size -- " + filterStageIndustry.size());

            System.out.println("Something with Location size -- " + filterStageLoaction.size());

            if (!filterStageFunding.isEmpty()) {
                recyclerViewFilter1.setAdapter(new CustomAdapterForAttendeeFilterFunding(getActivity(), filterStageFunding));
            }

            if (!filterStageIndustry.isEmpty()) {
                recyclerViewFilter2.setAdapter(new CustomAdapterForAttendeeFilterIndustry(getActivity(), filterStageIndustry));
            }

            if (!filterStageLoaction.isEmpty()) {
                recyclerViewFilter3.setAdapter(new CustomAdapterForAttendeeFilterLocation(getActivity(), filterStageLoaction));
            }

            if (!filterStageInvestor.isEmpty()) {
                // The fourth list is shown with the location adapter type, so its selections come
                // through the same filterSelection callback as the location options.
                recyclerViewFilter4.setAdapter(new CustomAdapterForAttendeeFilterLocation(getActivity(), filterStageInvestor));
            }
        }
    };

    /**
     * Listener that receives the list of People Met and shows it
     */
    private AttendeeListOfPeopleMetAsync.AttendeeListOfPeopleMetInterface attendeeListOfPeopleMetInterface = new AttendeeListOfPeopleMetAsync.AttendeeListOfPeopleMetInterface() {
        // Receives the people-met rows and the tag list that is passed on to the adapter.
        @Override
        public void getAttendeeListFilter(final List<AttendeeInfo> attendeeInfo, final ArrayList<String> arrayListInfo) {
            // Nothing is done once the fragment is detached; otherwise the work is posted to the
            // UI thread, so the views are touched there whatever thread calls back.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rows present: a new adapter is set on the met list; no rows: only the
                        // no-data panel stays visible.
                        if (!attendeeInfo.isEmpty()) {
                            adapterAttendeeListRecent2 = new CustomRecyclerViewAdapterAttendeeListRecent2(getActivity(), attendeeInfo, arrayListInfo);
                            lvAttendeeListPeopleMet.setAdapter(adapterAttendeeListRecent2);
                        } else {
                            linearAttendeeList.setVisibility(View.GONE);
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearAttendeeAZ.setVisibility(View.GONE);
                            linearAttendeeZA.setVisibility(View.GONE);
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            linearFilter.setVisibility(View.GONE);

                            linearAttendeeListPeopleMet.setVisibility(View.GONE);
                        }
                    }
                });
        }
    };


    /**
     * Inflates the screen, binds every view, attaches scroll and touch handlers, and schedules the
     * first data load 200 ms later; it returns the view even when setup throws part way.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_attendee, container, false);
        // Requests an options menu, which leads to onCreateOptionsMenu, the only place searchView
        // is assigned.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // Any exception during setup, such as a bad "event_color" value rejected by
        // Color.parseColor, is printed here, and the partly wired view is still returned.
        try {
            context = getActivity();
            generalHelper = new GeneralHelper(context);
            eventDetailio = new EventDataiIO(context);
            dataBaseHelper = new DataBaseHelper(context);
            usearLoginPrefrenceUtil = new UsaerLoginPreferenceUtil(context);

            // Registers this fragment in the three static callback fields for filter selections.
            filterFundingSelectionArrayInterface = this;
            filterFundingSelectionArrayInterfaceIndustry = this;
            filterFundingSelectionArrayInterfaceLocation = this;
            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
            usaerLoginPrefrence = new UsaerLoginPreferenceUtil(context);
            lvAttendeeList = (ListView) view.findViewById(R.id.lvAttendeeList);
            lvAttendeeListRecent = (RecyclerView) view.findViewById(R.id.lvAttendeeListRecent);
            lvAttendeeFilter = (RecyclerView) view.findViewById(R.id.lvAttendeeFilter);
            lvAttendeeListPeopleMet = (RecyclerView) view.findViewById(R.id.lvAttendeeListPeopleMet);
            // The recent, A–Z, Z–A, connection and people lists all get the same settings: fixed
            // size, a 20-item view cache and high-quality drawing cache.
            lvAttendeeListRecent.setHasFixedSize(true);
            lvAttendeeListRecent.setItemViewCacheSize(20);
            lvAttendeeListRecent.setDrawingCacheEnabled(true);
            lvAttendeeListRecent.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
            // Each list needs its own layout manager instance; layoutManager4 is also captured by
            // the search scroll listener, which reads item counts from it.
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
            // Tints the indeterminate spinner with the event colour using MULTIPLY blending.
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
            lvAttendeeSearch.setLayoutManager(layoutManager4);
            tvClearSearch = (TextView) view.findViewById(R.id.tvClearSearch);
            // Starts with the All Attendees tab marked as selected.
            viewALlAttendee.setVisibility(View.VISIBLE);
            viewAttendeeMet.setVisibility(View.GONE);
            float_menu_attendee = (FloatingActionMenu) view.findViewById(R.id.float_menu_attendee);
            fb_connection = (FloatingActionButton) view.findViewById(R.id.fb_connection);
            fb_people_viewed = (FloatingActionButton) view.findViewById(R.id.fb_people_viewed);
            fb_ZA = (FloatingActionButton) view.findViewById(R.id.fb_ZA);
            fb_AZ = (FloatingActionButton) view.findViewById(R.id.fb_AZ);
            fb_recently = (FloatingActionButton) view.findViewById(R.id.fb_recently_added);
            // Gives the main menu button the event colour in both its normal and pressed states.
            float_menu_attendee.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
            float_menu_attendee.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setFABColor();
            // Touching outside closes the menu; opening it attaches the button click listeners
            // through setClickOn, so the five buttons only respond while the menu is open.
            float_menu_attendee.setClosedOnTouchOutside(true);
            float_menu_attendee.setOnMenuToggleListener(opened -> { if (opened) setClickOn(); });
            // Pages server search results; it runs on every scroll state change, not only when
            // scrolling stops.
            lvAttendeeSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The return value of this call is not used.
                    layoutManager4.findLastCompletelyVisibleItemPosition();
                    int totalItemCountSearch = layoutManager4.getItemCount();
                    int lastVisibleItemSearch = layoutManager4.findLastVisibleItemPosition();
                    // Does nothing until a search has stored a page number under
                    // "attendee_curent_search_pages".
                    if (!generalHelper.loadPreferences("attendee_curent_search_pages").equalsIgnoreCase("")) {
                        // When the last search page was short, no further request is made; the
                        // footer is still added and isSearchOn is held true, which keeps the other
                        // lists from paging.
                        if (stopSearchAPICall) {
                            isSearchOn = true;
                            if (lvAttendeeSearch.getAdapter() != null)
                                ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();

                        } else {
                            if (!loadingSerch) {
                                // Loads once the last visible item is within 5 of the end: with
                                // 100 items and item 96 visible, 100 <= 101, so the next page is
                                // requested.
                                int visibleThreshold = 5;
                                if (totalItemCountSearch <= (lastVisibleItemSearch + visibleThreshold)) {
                                    isSearchOn = false;
                                    if (lvAttendeeSearch.getAdapter() != null)
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).addLoadingFooteSearch();
                                    // This is set before the 1 s post, so scroll state changes
                                    // during the delay do not schedule a duplicate request.
                                    // It is reset if the delayed run finds no connection.
                                    loadingSerch = true;
                                    // The Handler is created in a UI callback, so the delayed run
                                    // executes on the main thread one second later, and
                                    // connectivity is checked only when it runs.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (InternetReachability.hasConnection(context)) {
                                                // Requests the page stored under
                                                // "attendee_curent_search_pages", which the search
                                                // task's onPostExecute increments after each
                                                // non-empty result, so successive calls ask for
                                                // pages 1, 2 and so on.
                                                new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(searchedString))
                                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                // Without a connection the footer is removed, an
                                                // error is shown and the guard is released, so a
                                                // later scroll can try again.
                                                if (lvAttendeeSearch.getAdapter() != null)
                                                    ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
                                                InternetReachability.showConnectionErrorMessage(context);
                                                loadingSerch = false;
                                            }
                                        }
                                    }, 1000);

                                }
                            }
                        }
                    }

                }
            });
            // Pages the recent list: local rows first, and the network only when the cache has no
            // rows left.
            lvAttendeeListRecent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, the menu button is shown again without animation.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        float_menu_attendee.showMenu(false);
                        setFABColor();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Every scroll detaches the button click listeners, so a button tapped during
                    // a scroll does nothing until the menu is opened again.
                    setClickOff();
                    setFABColor();

                    // Hides the whole menu view while scrolling, even though showMenu(false) is
                    // also called on the next line for downward scrolls.
                    float_menu_attendee.setVisibility(View.GONE);
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.showMenu(false);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;


                    // Paging is skipped during a search and after the server's last page has been
                    // recorded.
                    if (lvAttendeeListRecent.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeListRecent.getAdapter().getItemCount();
                        // "attendee_last_page" is written as "0" by the delayed initial load, so
                        // it parses from then on.
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        // Adds the loading footer when the last fully visible item is two or three
                        // from the end; with 200 items that is position 197 or 198. The class-wide
                        // isLoadingAdded flag keeps a second footer from being added.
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
                        // AttendeeListAsyncRecent. It is cleared again if the delayed run finds no connection.
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {
                            // Reads the next block of cached rows: with startID 201 this asks for
                            // up to 200 rows starting at row 201.
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);
                            if (attendeeInfos.size() == 0) {
                                // An empty read means the cache is exhausted, so the foreground
                                // task downloads the stored page and appends the new rows in its
                                // onPostExecute.
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);
                            } else {
                                // Cached rows are appended after 500 ms; startID then moves past
                                // them, for example from 201 to 401 after 200 more rows, and the
                                // shared footer flag is cleared.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(attendeeInfos);
                                        startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListRecent cl = ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter());
                                        CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded = false;
                                    }
                                }, 500);
                                // While cached rows are shown, the next server page is downloaded
                                // in the background. If a background task is still running, the
                                // next page number is queued instead: with lastPageBackground at
                                // 3, "4" is queued.
                                if (InternetReachability.hasConnection(getActivity())) {
                                    if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                        lastPageBackground = lastPageBackground + 1;
                                        pendingPageRequests.add(String.valueOf(lastPageBackground));
                                    } else {
                                        // Starting a fresh background task resets
                                        // lastPageBackground to the stored page, which becomes the
                                        // base for any pages queued while it runs.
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
            // Same paging as the recent list, but for the A–Z panel: the menu hides with
            // animation, and rows come from the same recent-table query and are appended to the
            // A–Z adapter.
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
                    if (dy > 0 || (dy < 0 && float_menu_attendee.isShown())) {
                        float_menu_attendee.hideMenu(true);
                    }
                    mLastFirstVisibleItem = dx;
                    showLoader = false;

                    // Same guards as the recent list: no paging during a search or after the
                    // server's last page.
                    if (lvAttendeeAZ.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeAZ.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
                        int totalPages = getTotalPages();
                        // Footer rule as in the recent list: two or three items from the end, at
                        // most one footer through the A–Z class flag.
                        if ((pos == numItems - 2 || pos == numItems - 3) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListAZ cl = ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListAZ.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListAZ) lvAttendeeAZ.getAdapter()).addLoadingFooter();
                            }
                        }
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {

                            // Shares startID with every other panel; it was reset to 1 when this
                            // panel was opened and then moved past the rows loaded.
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);
                            if (attendeeInfos.size() == 0) {
                                // Sets the shared network guard before the 500 ms post, so
                                // repeated scroll events do not start a second foreground task.
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);
                            } else {
                                // Appends the cached rows to the A–Z adapter after 500 ms and
                                // moves startID past them.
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

                                // Prefetches the next server page exactly as the recent list does,
                                // sharing asyncRecentOffline and pendingPageRequests with it.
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
            // Z–A counterpart of the A–Z listener, with the same thresholds, guards and shared
            // cursor.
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

                    // Same guards as the recent list: no paging during a search or after the
                    // server's last page.
                    if (lvAttendeeZA.getAdapter() != null && !isSearchOn && !isLastPage) {
                        CustomLinearLayoutManager bookmarkLayoutManager = (CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager();
                        recyclerViewState = bookmarkLayoutManager.onSaveInstanceState(); // save recycleview state
                        final int pos = bookmarkLayoutManager.findLastCompletelyVisibleItemPosition();
                        final int numItems = lvAttendeeZA.getAdapter().getItemCount();
                        int currentPage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));

                        int totalPages = getTotalPages();
                        // Footer rule as in the recent list: two or three items from the end, at
                        // most one footer through the Z–A class flag.
                        if ((pos == numItems - 2 || pos == numItems - 3) && currentPage < totalPages) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListZA cl = ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListZA.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).addLoadingFooter();
                            }
                        }
                        if (pos == numItems - 1 && !isWSRunning && currentPage < totalPages) {
                            // An empty read leads to a network fetch; otherwise the cached rows
                            // are appended and a background prefetch runs.
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);
                            if (attendeeInfos.size() == 0) {
                                isWSRunning = true;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            asyncRecent = new AttendeeListAsyncRecent(getActivity(), getAttendeeRequest());
                                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            isWSRunning = false;
                                        }
                                    }
                                }, 500);
                            } else {
                                Handler handler = new Handler();
                                // Appends the cached rows to the Z–A adapter after 500 ms and
                                // moves startID past them.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter()).updateResults(attendeeInfos);
                                        startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
                                        CustomRecyclerViewAdapterAttendeeListZA cl = ((CustomRecyclerViewAdapterAttendeeListZA) lvAttendeeZA.getAdapter());
                                        CustomRecyclerViewAdapterAttendeeListZA.isLoadingAdded = false;
                                    }
                                }, 500);
                                // Prefetches the next server page exactly as the recent list does,
                                // sharing asyncRecentOffline and pendingPageRequests with it.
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

            // Pages the people-viewed list purely from the local database; the limit is the cached
            // row count rather than server pages, and isLastPage is not consulted.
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
                        // The cached total is re-queried on every scroll event.
                        final int totalAttendees = dataBaseHelper.getAttendeePeopleCount();


                        // The footer appears only while a connection exists and startID is below
                        // the cached total.
                        if ((pos == numItems - 2 || pos == numItems - 3) && startID < totalAttendees) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerViewAdapterAttendeeListPeople cl = ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter());
                                if (!CustomRecyclerViewAdapterAttendeeListPeople.isLoadingAdded)
                                    ((CustomRecyclerViewAdapterAttendeeListPeople) lvAttendeePeopleView.getAdapter()).addLoadingFooter();
                            }
                        }
                        // With 450 cached rows, startID 401 loads the rest; afterwards startID is
                        // 451 and the condition stays false.
                        if (pos == numItems - 1 && startID < totalAttendees) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, PER_PAGE_TOTAL_ATTENDEES);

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

            // Connection-list counterpart of the people listener, bounded by the cached connection
            // count.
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
                        // The cached connection total is re-queried on every scroll event.
                        final int totalAttendees = dataBaseHelper.getAttendeeConnectionCount();


                        if ((pos == numItems - 2 || pos == numItems - 3) && startID < totalAttendees) {
                            if (InternetReachability.hasConnection(context)) {
                                CustomRecyclerAdapterAttendeeListConnection cl = ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter());
                                if (!CustomRecyclerAdapterAttendeeListConnection.isLoadingAdded)
                                    ((CustomRecyclerAdapterAttendeeListConnection) lvAttendeeConnection.getAdapter()).addLoadingFooter();
                            }
                        }
                        // With 450 cached connections, startID 401 loads the rest; afterwards
                        // startID is 451 and the condition stays false.
                        if (pos == numItems - 1 && startID < totalAttendees) {
                            final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, PER_PAGE_TOTAL_ATTENDEES);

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


            // Starting state with the menu closed: restores the action bar colour and full
            // opacity, unlocks the drawer and makes the lists clickable.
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

            // If the menu is already open, the home button is disabled.
            if (float_menu_attendee.isOpened()) {
                ((HomeActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
                setFABColor();
            }
            // Sets the five menu button icons.
            fb_connection.setImageDrawable(getResources().getDrawable(R.drawable.connections_icon));
            fb_people_viewed.setImageDrawable(getResources().getDrawable(R.drawable.people_viewed_me_icon));
            fb_ZA.setImageDrawable(getResources().getDrawable(R.drawable.z_a_icon));
            fb_AZ.setImageDrawable(getResources().getDrawable(R.drawable.a_z_icon));
            fb_recently.setImageDrawable(getResources().getDrawable(R.drawable.recently_added_icon));

            // The root view must be focusable and focused for the key listener below to receive
            // the back key.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Acts only on ACTION_UP, so one back press is handled once; the event is
                    // consumed in both branches.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // An open menu is closed first, and the screen stays on this fragment.
                        if (float_menu_attendee.isOpened()) {
                            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                            relAttendee.setAlpha(1);
                            float_menu_attendee.close(true);
                            searchView.setVisibility(View.VISIBLE);
                            HomeActivity.drawer.setDrawerLockMode(HomeActivity.drawer.LOCK_MODE_UNLOCKED);
                            return true;
                        } else {
                            // With the menu closed, running main-list tasks are cancelled before
                            // the activity switches to drawer item 0.
                            if (asyncRecent != null)
                                asyncRecent.cancel(true);

                            if (asyncRecentOffline != null)
                                asyncRecentOffline.cancel(true);
                            NavigationDrawerAdapter.selected_item = 0;
                            ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                            // Refreshes the drawer list so it shows the new selection.
                            if (FragmentDrawer.recyclerView.getAdapter() != null)
                                FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                            return true;
                        }

                    } else
                        return false;

                }
            });

            // A touch on the menu while it is open closes it and consumes the event; otherwise the
            // buttons are made unclickable and the event passes on.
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

            // Touches on the menu's container: when the menu is open they close it and switch off
            // vertical scrolling in all five custom-managed lists; when it is closed scrolling is
            // switched back on and the event passes on.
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

            // Touches on the main content: an open menu is closed and the lists are made clickable
            // again; either way the five buttons are made unclickable.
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
            // Same handling for touches on the connection list; the event passes on only when the
            // menu is closed.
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
            // Same handling for touches on the people-viewed list.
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
            // The five menu buttons are not registered here; setClickOn registers them each time
            // the menu opens.
            float_menu_attendee.setOnClickListener(this);
            tvClearFilter.setOnClickListener(this);
            tvClearSearch.setOnClickListener(this);
            tvAllAttendee.setOnClickListener(this);
            tvAttendeeMet.setOnClickListener(this);
            // The indicator covers the 200 ms wait and is dismissed in every branch of the delayed
            // load.
            final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
            showLoader = true;
            activityIndicator.show();
            float_menu_attendee.setVisibility(View.GONE);
            // The queue must exist before any scroll handler or task can add to it or take from
            // it.
            pendingPageRequests = new ArrayList<String>();
            Handler handler = new Handler();
            // Deferred 200 ms after the view is built, on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    linearAttendeePeople.setVisibility(View.GONE);
                    linearAttendeeConnection.setVisibility(View.GONE);
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearAttendeeListRecent.setVisibility(View.VISIBLE);
                    linearNotData.setVisibility(View.GONE);
                    // Resets the shared cursor and page counters; storing "0" as the last page
                    // makes the first background response clear the cache before inserting, as the
                    // background task requires.
                    startID = 1;
                    LAST_PAGE_RECENT_CALLED = 0;
                    LAST_PAGE_CONN_CALLED = 0;
                    LAST_PAGE_PEOPLE_CALLED = 0;
                    generalHelper.savePreferences("attendee_last_page", "0");
                    // Decides between the cache and the network: with no cached rows the
                    // foreground task fetches page 0; otherwise the cached rows are shown at once
                    // and refreshed in the background.
                    final List<AttendeeInfo> attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);

                    if (attendeeInfos.size() == 0) {
                        if (InternetReachability.hasConnection(getActivity())) {
                            // showLoader is still true here, so the foreground task shows its own
                            // indicator; the startup indicator is dismissed right after it is
                            // started.
                            asyncRecent = new AttendeeListAsyncRecent(context, getAttendeeRequest());
                            asyncRecent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            activityIndicator.dismiss();
                        } else {
                            // No cache and no connection: only the no-connection view remains, and
                            // the drawer is unlocked.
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
                        // Skips the action bar colour when the fragment is no longer attached.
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
                        adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(),
                                attendeeInfos);
                        lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                        activityIndicator.dismiss();
                        // With 200 cached rows shown, the next local read starts at row 201.
                        startID = adapterAttendeeListRecent.getItemCount() + 1;
                        if (InternetReachability.hasConnection(getActivity())) {
                            // The background refresh downloads page 0, which clears the cached
                            // rows and stores fresh ones, while the list already shows the old
                            // rows.
                            asyncRecentOffline = new AttendeeListAsyncRecentOffline(context, getAttendeeRequest());
                            asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
            }, 200);

            // Marks the All Attendees tab with the event colour and the People Met tab in black.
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
         * Vertical scrolling is allowed only while this is true and the parent manager allows it
         * too.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * Called by the container touch handler and the panel switches to freeze or release
         * scrolling.
         */
        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // A false flag blocks vertical scrolling; a true flag defers to LinearLayoutManager.
            return isScrollEnabled && super.canScrollVertically();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Rebuilds the menu from attendee_menu and wires the search view; searchView is assigned here,
     * and the touch and click handlers depend on it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the host so only this fragment's items are shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.attendee_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // Looks up the search text field inside the search view by its resource id.
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
        try {
            // Replace the search field's cursor drawable via reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
        }
        searchView.setOnQueryTextListener(this);

        // On close, each visible list adapter resets its local search; the filter, search and
        // no-data panels fall back to the recent list with the tabs shown.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (linearAttendeeListRecent.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
                    adapterAttendeeListRecent.resetSearch();
                }
                if (linearAttendeeAZ.getVisibility() == View.VISIBLE && adapterAttendeeListAZ != null) {
                    adapterAttendeeListAZ.resetSearch();
                }
                if (linearAttendeeZA.getVisibility() == View.VISIBLE && adapterAttendeeListZA != null) {
                    adapterAttendeeListZA.resetSearch();
                }
                if (linearAttendeePeople.getVisibility() == View.VISIBLE && adapterAttendeeListPeople != null) {
                    adapterAttendeeListPeople.resetSearch();
                }
                if (linearAttendeeConnection.getVisibility() == View.VISIBLE && adapterAttendeeListConn != null) {
                    adapterAttendeeListConn.resetSearch();
                }
                // Leaving the filter panel brings back the recent list and the tabs and marks All
                // Attendees as selected.
                if (linearFilter.getVisibility() == View.VISIBLE) {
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
                    tableAttendeeSection.setVisibility(View.VISIBLE);

                    searchView.clearFocus();
                    lvAttendeeListRecent.setVisibility(View.VISIBLE);
                    viewALlAttendee.setVisibility(View.VISIBLE);
                    viewAttendeeMet.setVisibility(View.GONE);
                }
                if (linearSearch.getVisibility() == View.VISIBLE) {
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
                }
                if (linearNotData.getVisibility() == View.VISIBLE) {
                    tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                    tvAttendeeMet.setTextColor(Color.BLACK);
                    linearAttendeeListPeopleMet.setVisibility(View.GONE);
                    linearAttendeeListRecent.setVisibility(View.VISIBLE);
                    lvAttendeeListRecent.setVisibility(View.VISIBLE);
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
                }

                // Clearing isSearchOn lets the scroll listeners page again; returning false keeps
                // SearchView's default close behaviour.
                isSearchOn = false;
                return false;
            }
        });
    }


    /**
     * While the menu is open, any menu item only closes it and disables the search view; otherwise
     * the item is handled, and the superclass is called in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);
            searchView.clearFocus();
            relAttendee.setAlpha(1.0f);
            searchView.setClickable(false);
            searchView.setEnabled(false);
            searchView.setFocusable(false);
        } else {
            switch (item.getItemId()) {
                // Home item: installs a click listener that consumes later clicks on that item.
                case android.R.id.home:
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem arg0) {
                            return true;
                        }
                    });
                    break;

                // The filter dialog needs a connection and a completed registration; otherwise a
                // connection error or a login toast is shown.
                case R.id.attendee_filter: {
                    if (InternetReachability.hasConnection(getContext())) {
                        if (usaerLoginPrefrence.isRegisterCompleately()) {
                            // A full-screen, untitled dialog with a white background and the
                            // dialogFilter animation.
                            dialogUpdate = new Dialog(context);
                            dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            dialogUpdate.getWindow().getAttributes().windowAnimations = R.style.dialogFilter;
                            dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogUpdate.setContentView(R.layout.layout_filter_dialog);

                            dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                            // On JELLY_BEAN and later this also changes the activity window to
                            // draw system bar backgrounds and lay out full screen, and on LOLLIPOP
                            // and later makes the status bar transparent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                Window window = getActivity().getWindow();
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    window.setStatusBarColor(Color.TRANSPARENT);
                                }
                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            }

                            Toolbar toolbar_filter = (Toolbar) dialogUpdate.findViewById(R.id.toolbar_filter);
                            toolbar_filter.setTitle("Filter");

                            ImageView ivToolbarCancel = (ImageView) dialogUpdate.findViewById(R.id.ivToolbarCancel);

                            TextView tvFilterHeader1 = (TextView) dialogUpdate.findViewById(R.id.tvFilterHeader1);
                            TextView tvFilterHeader2 = (TextView) dialogUpdate.findViewById(R.id.tvFilterHeader2);
                            TextView tvFilterHeader3 = (TextView) dialogUpdate.findViewById(R.id.tvFilterHeader3);

                            TextView tvApplyFilter = (TextView) dialogUpdate.findViewById(R.id.tvApplyFilter);

                            final ImageView ivFilterHeader1 = (ImageView) dialogUpdate.findViewById(R.id.ivFilterHeader1);
                            final ImageView ivFilterHeader2 = (ImageView) dialogUpdate.findViewById(R.id.ivFilterHeader2);
                            final ImageView ivFilterHeader3 = (ImageView) dialogUpdate.findViewById(R.id.ivFilterHeader3);
                            final ImageView ivFilterHeader4 = (ImageView) dialogUpdate.findViewById(R.id.ivFilterHeader4);

                            recyclerViewFilter1 = (RecyclerView) dialogUpdate.findViewById(R.id.recyclerViewFilter1);
                            recyclerViewFilter2 = (RecyclerView) dialogUpdate.findViewById(R.id.recyclerViewFilter2);
                            recyclerViewFilter3 = (RecyclerView) dialogUpdate.findViewById(R.id.recyclerViewFilter3);
                            recyclerViewFilter4 = (RecyclerView) dialogUpdate.findViewById(R.id.recyclerViewFilter4);

                            // Every section starts collapsed with a vertical list layout.
                            recyclerViewFilter1.setVisibility(View.GONE);
                            recyclerViewFilter2.setVisibility(View.GONE);
                            recyclerViewFilter3.setVisibility(View.GONE);
                            recyclerViewFilter4.setVisibility(View.GONE);

                            recyclerViewFilter1.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter2.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter3.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter4.setLayoutManager(new LinearLayoutManager(context));

                            TableRow tableFilter1 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter1);
                            TableRow tableFilter2 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter2);
                            TableRow tableFilter3 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter3);
                            TableRow tableFilter4 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter4);

                            // Fetches the filter options; getAttendeeFilterInterface fills the
                            // recyclers bound just above.
                            new CustomAttendeeFilterAsync(getActivity(), getRequestFilter(), getAttendeeFilterInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                            // Tapping a header toggles its section: collapsed sections expand and
                            // rotate the arrow by 90 degrees, expanded ones collapse and reset it
                            // to 0.
                            tableFilter1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (header1) {
                                        header1 = false;
                                        recyclerViewFilter1.setVisibility(View.GONE);
                                        ivFilterHeader1.setRotation(0);
                                    }
                                    else {
                                        header1 = true;
                                        recyclerViewFilter1.setVisibility(View.VISIBLE);
                                        ivFilterHeader1.setRotation(90);
                                    }
                                }
                            });
                            tableFilter2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (header2) {
                                        header2 = false;
                                        ivFilterHeader2.setRotation(0);
                                        recyclerViewFilter2.setVisibility(View.GONE);
                                    }
                                    else {
                                        header2 = true;
                                        recyclerViewFilter2.setVisibility(View.VISIBLE);
                                        ivFilterHeader2.setRotation(90);
                                    }
                                }
                            });
                            tableFilter3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (header3) {
                                        header3 = false;
                                        recyclerViewFilter3.setVisibility(View.GONE);
                                        ivFilterHeader3.setRotation(0);
                                    }
                                    else {
                                        header3 = true;
                                        recyclerViewFilter3.setVisibility(View.VISIBLE);
                                        ivFilterHeader3.setRotation(90);
                                    }
                                }
                            });
                            tableFilter4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (header4) {
                                        header4 = false;
                                        recyclerViewFilter4.setVisibility(View.GONE);
                                        ivFilterHeader4.setRotation(0);
                                    }
                                    else {
                                        header4 = true;
                                        recyclerViewFilter4.setVisibility(View.VISIBLE);
                                        ivFilterHeader4.setRotation(90);
                                    }
                                }
                            });
                            // Closing the dialog keeps the ids selected so far in
                            // arrayFilterIdCollection.
                            ivToolbarCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUpdate.dismiss();
                                }
                            });
                            // applyFilter checks the selection, dismisses the dialog and sends the
                            // request.
                            tvApplyFilter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyFilter();
                                }
                            });
                            dialogUpdate.show();
                        } else {
                            // Users without completed registration get a toast instead of the
                            // dialog.
                            Toast.makeText(context, "Please login first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        InternetReachability.showConnectionErrorMessage(getContext());
                    }
                }
                break;

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the main-list page request: a JSON body with event_id, user_id, an empty filter and
     * the page stored under "attendee_last_page", URL-encoded and appended to the pagination URL.
     * The page is read when this method is called, so callers store the page first.
     */
    private String getAttendeeRequest() {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("filter", "");
            jsonObject.put("page", generalHelper.loadPreferences("attendee_last_page"));
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_PAGINATION + GeneralHelper.uriEncoding(result);
    }


    /**
     * Same shape as the main request, plus the query under "value" and the page stored under
     * "attendee_curent_search_pages", sent to the search pagination URL.
     */
    private String getAttendeeRequestSearch(String value) {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("filter", "");
            jsonObject.put("page", generalHelper.loadPreferences("attendee_curent_search_pages"));
            jsonObject.put("value", value);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION + GeneralHelper.uriEncoding(result);
    }


    /**
     * Filter options request: only the event id under the key "event".
     */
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


    /**
     * Connection page request: filter "2" and the page stored under
     * "attendee_last_page_connection", sent to the same pagination URL as the main list; users
     * without completed registration send an empty user_id.
     */
    private String getAttendeeConnRequest() {

        String result = "";
        try {
            final JSONObject jsonObject = new JSONObject();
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


    /**
     * People-viewed page request: filter "1" and the page stored under
     * "attendee_last_page_people"; users without completed registration send an empty user_id.
     */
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



    /**
     * Called for each tick in the filter dialog: "ADD", in any case, appends the id and any other
     * action removes its first occurrence, so adding "5" twice and removing it once leaves one
     * "5".
     */
    @Override
    public void filterSelection(String id, String AddRemove) {
        System.out.println("Something with id and --- " + id + "  " + AddRemove);
        if (AddRemove.equalsIgnoreCase("ADD")) {
            arrayFilterIdCollection.add(id);
        } else {
            arrayFilterIdCollection.remove(id);
        }
        System.out.println("Something with id and array --- " + arrayFilterIdCollection);
    }


    /**
     * Joins the selected ids from ArrayList.toString with the brackets removed, so ["3", "7"]
     * becomes "3, 7"; an empty selection gives "" and only a toast.
     */
    private void applyFilter() {
        String result;
        ArrayList<NameValuePair> nameValuePairs;
        nameValuePairs = new ArrayList<NameValuePair>();

        result = arrayFilterIdCollection.toString().replace("[", "").replace("]", "");
        if (result.equalsIgnoreCase("")) {
            Toast.makeText(context, "You have not selected any filter", Toast.LENGTH_LONG).show();
        } else {
            // Dismisses the dialog before posting user_id, event_id and the joined filter to
            // URL_FOR_APPLY_FILTER; the result arrives in applyFilterInterface.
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
     * Maps the keys present in one JSON row onto a new AttendeeInfo and appends it to
     * attendeeList. A missing key leaves its setter uncalled; a JSONException returns the partly
     * filled object without appending it.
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
            // "0", in any case, means not bookmarked; every other value counts as bookmarked, and
            // the raw string is kept as well.
            if (jsonData.has("is_bookmark")) {
                if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(false);
                } else {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(true);
                }
            }
            attendeeList.add(attendeeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendeeInfo;
    }


    /**
     * Routes every text change to whichever panel is visible; the panels are checked one after
     * another, not as alternatives, so a branch that hides panels changes what later branches see.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            isSearchOn = true;
        } else {
            isSearchOn = false;
        }
        // The stored page values for the three lists are overwritten from the static counters on
        // every keystroke.
        generalHelper.savePreferences("attendee_last_page", String.valueOf(LAST_PAGE_RECENT_CALLED));
        generalHelper.savePreferences("attendee_last_page_people", String.valueOf(LAST_PAGE_PEOPLE_CALLED));
        generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(LAST_PAGE_CONN_CALLED));

        if (linearAttendeeList.getVisibility() == View.VISIBLE) {
            adapterAttendeeList.getFilter().filter(newText);
        }
        // Panels whose rows are all held locally search inside their adapters; an empty query
        // restores their full lists.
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
        // On the recent panel, an empty query restores the tab layout; any other text starts a
        // server search from page 0.
        if (linearAttendeeListRecent.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
            if (newText.length() == 0) {
                // Restoring the recent panel here also hides the search and no-data panels, so the
                // later branches for those panels are skipped on this call.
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
                // Resets the search page so the request asks for the first page, and the result
                // handler can replace old rows when that page is short.
                generalHelper.savePreferences("attendee_curent_search_pages", "0");
                // The first query starts a task. Later queries cancel the running one, drop the
                // rows and adapter collected so far and clear loadingSerch, so stale pages are not
                // merged with the new query's rows.
                if (attendeeListAsyncSearch == null) {
                    attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                    attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // drop the running search and its results before starting a new one
                    attendeeListAsyncSearch.cancel(true);
                    attendeeInfosSearch = new ArrayList<>();
                    adapterAttendeeListRecent3 = null;
                    loadingSerch = false;
                    // A replacement task is started only when the old one reports being cancelled.
                    if (attendeeListAsyncSearch.isCancelled()) {
                        attendeeListAsyncSearch = new AttendeeListAsyncSearch(context, getAttendeeRequestSearch(newText));
                        attendeeListAsyncSearch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        // Same handling when search results are already shown: an empty query returns to the
        // recent list, any other text restarts the server search.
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
        // Same handling from the no-data panel, so a search that found nothing can be refined.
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
        // The filter panel's rows are searched locally in adapterAttendeeListRecent, which holds
        // the filter results after a filter is applied.
        if (linearFilter.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
            if (newText.length() == 0) {
                adapterAttendeeListRecent.resetSearch();
            } else {
                adapterAttendeeListRecent.search(newText);
            }
        }
        // Returning true marks the text change as handled here.
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false and leaves submission to the SearchView; results come from
        // onQueryTextChange.
        return false;
    }


    /**
     * Handles taps on the clear links, the two tabs and the five menu buttons; the buttons reach
     * here only while setClickOn has registered them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvClearFilter: {
                // The reset runs one second later while the "Updating list" indicator is shown.
                final ActivityIndicator activityIndicatorDialogue = new ActivityIndicator(getActivity());
                activityIndicatorDialogue.show();
                activityIndicatorDialogue.setMessageOnProgress("Updating list");
                // Reset to the recent list after a short delay while the progress indicator is shown
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears and collapses the search view and resets the cursor, page
                        // counters and last-page flag before the recent list is rebuilt.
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
                        tableAttendeeSection.setVisibility(View.VISIBLE);

                        tvAllAttendee.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        tvAttendeeMet.setTextColor(Color.parseColor("#000000"));

                        linearAttendeeListPeopleMet.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        tvClearSearch.setVisibility(View.GONE);
                        linearSearch.setVisibility(View.GONE);
                        viewALlAttendee.setVisibility(View.VISIBLE);
                        viewAttendeeMet.setVisibility(View.GONE);

                        // The rows come from the cache from row 1; an empty cache shows only the
                        // no-data panel.
                        attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);

                        if (attendeeInfos.size() == 0) {
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearAttendeeListPeopleMet.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                        } else {
                            viewNoConnection.setVisibility(View.GONE);
                            adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfos);
                            lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                            // isLoadingAdded is accessed through the instance but cleared for the
                            // whole class, which re-enables the footer for any recent-list
                            // adapter.
                            adapterAttendeeListRecent.isLoadingAdded = false;
                            startID = adapterAttendeeListRecent.getItemCount() + 1;
                            if (InternetReachability.hasConnection(getActivity())) {
                                // Cancels a running background refresh, then stores page "0" and
                                // starts a new one, which clears and refills the cache from the
                                // first page.
                                if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncRecentOffline.cancel(true);
                                }
                                generalHelper.savePreferences("attendee_last_page", "0");

                                asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                                asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                        // Empties the page queue and marks that no background page has been
                        // counted yet.
                        pendingPageRequests = new ArrayList<String>();
                        lastPageBackground = -1;
                        // Detaches the button listeners because the menu was just closed, and
                        // switches scrolling back on in every list.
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

            // Changes only visibility and tab colours, back to the recent list; the collected
            // search rows and their adapter are kept.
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
            // Switches to the All Attendees tab by visibility alone; the recent adapter keeps its
            // rows.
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

            // The People Met tab loads through a chain: AttendeePeopleMetAsync reports an id to
            // attendeePeopleMetInterface, which starts AttendeeListOfPeopleMetAsync, whose rows
            // reach attendeeListOfPeopleMetInterface.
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
                // Without a connection, the no-connection view replaces the met list.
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
                    viewNoConnection.setVisibility(View.VISIBLE);
                    linearFilter.setVisibility(View.GONE);

                    linearAttendeeListPeopleMet.setVisibility(View.GONE);

                }
                break;

            // Switches to the A–Z panel: clears the search, resets the paging state and rebuilds
            // the panel from cached row 1.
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
                searchView.setVisibility(View.VISIBLE);


                // Reads the same cached rows as the recent list; the A–Z adapter receives them
                // together with its layout manager.
                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);
                if (attendeeInfos.size() == 0) {
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                } else {
                    viewNoConnection.setVisibility(View.GONE);
                    adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeInfos, lvAttendeeAZ.getLayoutManager());
                    lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                    adapterAttendeeListAZ.isLoadingAdded = false;
                    startID = adapterAttendeeListAZ.getItemCount() + 1;
                    // Restarts the background refresh from page "0", cancelling any running one
                    // first, as Clear Filter does.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                // Empties the page queue, resets the background counter, detaches the button
                // listeners and switches scrolling back on in every list.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
            // Z–A counterpart of the A–Z switch, with the same reset and refresh.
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

                // Reads the same cached rows; an empty cache shows only the no-data panel.
                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);
                if (attendeeInfos.size() == 0) {
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                } else {
                    viewNoConnection.setVisibility(View.GONE);
                    adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeInfos, lvAttendeeZA.getLayoutManager());
                    lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                    adapterAttendeeListZA.isLoadingAdded = false;
                    startID = adapterAttendeeListZA.getItemCount() + 1;
                    // Restarts the background refresh from page "0", cancelling any running one
                    // first.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                // Empties the page queue, resets the background counter, detaches the button
                // listeners and switches scrolling back on in every list.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);


                break;
            // Recent-list switch; its steps are the same as Clear Filter's, but run at once
            // without an indicator.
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

                // Reads the cached rows from row 1; an empty cache shows only the no-data panel.
                attendeeInfos = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);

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
                    // Restarts the background refresh from page "0", cancelling any running one
                    // first.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING) {
                            asyncRecentOffline.cancel(true);
                        }
                        generalHelper.savePreferences("attendee_last_page", "0");

                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                // Empties the page queue, resets the background counter, detaches the button
                // listeners and switches scrolling back on in every list.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
            // People-viewed switch: cached rows are shown first and refreshed in the background;
            // with an empty cache a foreground download fills the list.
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
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // Reads the cached people rows from row 1; the stored people page is reset to "0"
                // before any request is built, because the request builder reads it.
                attendeeInfos = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID, PER_PAGE_TOTAL_ATTENDEES);
                generalHelper.savePreferences("attendee_last_page_people", "0");

                if (attendeeInfos.size() > 0) {
                    // Rows are shown only for users with completed registration whose
                    // "user_community_exist" value is "1"; anyone else gets the no-data panel and
                    // a toast.
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeInfos);
                            lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                            adapterAttendeeListPeople.isLoadingAdded = false;
                            startID = adapterAttendeeListPeople.getItemCount() + 1;
                            if (InternetReachability.hasConnection(context)) {
                                // Cancels a running background refresh of this list before
                                // starting a new one from page 0.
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
                    // Empty cache: the foreground task downloads page 0 and builds the adapter in
                    // its onPostExecute, under the same login and community checks.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(getActivity())) {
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
                // Detaches the button listeners and switches scrolling back on in every list.
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            // Connection switch, built like the people-viewed switch but against the connection
            // table and the connection page value.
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

                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // Reads the cached connection rows from row 1; the stored connection page is reset
                // to "0" before any request is built.
                attendeeInfos = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, PER_PAGE_TOTAL_ATTENDEES);
                generalHelper.savePreferences("attendee_last_page_connection", "0");
                // Cached rows are shown only for users with completed registration whose
                // "user_community_exist" value is "1"; others get the no-data panel and a toast.
                if (attendeeInfos.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfos);
                            lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
                            adapterAttendeeListConn.isLoadingAdded = false;
                            startID = adapterAttendeeListConn.getItemCount() + 1;
                            viewNoConnection.setVisibility(View.GONE);
                            if (InternetReachability.hasConnection(context)) {
                                // Cancels a running background refresh of this list before
                                // starting a new one from page 0.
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
                    // Empty cache: the foreground task downloads page 0 and builds the adapter in
                    // its onPostExecute.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(getActivity())) {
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

                // Detaches the button listeners and switches scrolling back on in every list.
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;
        }
    }


    /**
     * Returns the server page count stored under "attendee_total_pages", or 0 when the stored
     * value is empty; with 0, the check currentPage < totalPages fails from page 0, so the scroll
     * listeners request nothing more.
     */
    public int getTotalPages(){
        int pages=0;
        if(!generalHelper.loadPreferences("attendee_total_pages").equalsIgnoreCase("") && generalHelper.loadPreferences("attendee_total_pages")!=null){
            pages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
        }
        return pages;
    }





    /**
     * Registers this fragment as the click listener of all five menu buttons and makes them
     * clickable; it is called when the menu opens.
     */
    public void setClickOn(){

        fb_AZ.setOnClickListener(this);
        fb_recently.setOnClickListener(this);
        fb_connection.setOnClickListener(this);
        fb_ZA.setOnClickListener(this);
        fb_people_viewed.setOnClickListener(this);

        fb_AZ.setClickable(true);
        fb_recently.setClickable(true);
        fb_connection.setClickable(true);
        fb_ZA.setClickable(true);
        fb_people_viewed.setClickable(true);

    }


    /**
     * Detaches all five click listeners and makes the buttons unclickable; scroll events and panel
     * switches call it, so buttons act only after the menu is reopened.
     */
    public void setClickOff(){

        fb_AZ.setOnClickListener(null);
        fb_recently.setOnClickListener(null);
        fb_connection.setOnClickListener(null);
        fb_ZA.setOnClickListener(null);
        fb_people_viewed.setOnClickListener(null);

        fb_AZ.setClickable(false);
        fb_recently.setClickable(false);
        fb_connection.setClickable(false);
        fb_ZA.setClickable(false);
        fb_people_viewed.setClickable(false);

    }


    /**
     * Gives every menu button the event colour in its normal, pressed and ripple states; the
     * preference is read and parsed again for each call.
     */
    public void setFABColor(){

        fb_AZ.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));


        fb_AZ.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));


        fb_AZ.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));

    }


    /**
     * Background download of one people-viewed page: rows go into the people table, the stored
     * page value advances, and after it finishes the first queued page is started. It does not
     * change the screen.
     */
    public class AttendeePeopleViewedOfflineAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;


        public AttendeePeopleViewedOfflineAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            // The logged page is the one stored when the task is built, which is also the page in
            // its request.
            Log.e("AttendeeAsyncPeople","Background Calling Page No "+(generalHelper.loadPreferences("attendee_last_page_people"))+" !");


        }

        @Override
        protected String doInBackground(Void... params) {

            String result=null;

            // A task cancelled before it starts returns null without calling the server.
            if (!isCancelled()) {

                result = GeneralHelper.callWS(requestBody);
                if (!result.isEmpty()) {

                    new AttendeeInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                // Stores the server's page count and total for this list, which
                                // the page check below reads back.
                                if (jsonObject.has("pages")) {
                                    generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(jsonObject.getInt("pages")));
                                }

                                if (jsonObject.has("total")) {
                                    generalHelper.savePreferences("attendee_total_people", String.valueOf(jsonObject.getInt("total")));
                                }


                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    attendeeList = new ArrayList<>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);

                                        // Each row goes straight into the people table; the list
                                        // re-reads it from there when scrolled.
                                        dataBaseHelper.insertAttendeeInfoPeopleData(jsonData);
                                    }
                                }


                                int currentPage=0,totalPages=0;

                                // The stored values are expected to hold integers by now; the
                                // current page comes from the request builder's key and the total
                                // was saved just above when the response had "pages".
                                currentPage=Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                totalPages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));

                                //Remove the page that has just been loaded from the pending requests
                                if(pendingPageRequests.contains(String.valueOf(currentPage))){
                                    pendingPageRequests.remove(String.valueOf(currentPage));
                                }

                                // Advances the stored page: with 4 pages, page 2 moves to 3 and
                                // page 3 to 4; at page 4 isLastPage is set. The check equals
                                // currentPage < totalPages.
                                if(currentPage<=(totalPages-1)){

                                    showLoadingForNextPage=true;

                                    currentPage=currentPage+1;
                                    generalHelper.savePreferences("attendee_last_page_people",String.valueOf(currentPage));
                                    LAST_PAGE_PEOPLE_CALLED=currentPage;
                                    Log.e("AttendeeAsyncPeople","foreground Page No updated ! new Page "+currentPage);

                                }
                                else{
                                    // Sets the same isLastPage flag the recent, A–Z and Z–A scroll
                                    // listeners check.
                                    isLastPage=true;
                                    showLoadingForNextPage=false;
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();


                    }
                }

            } else {
                result=null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Chains queued pages one at a time: takes the oldest, stores it as the current page
            // and only then builds the request, because the request builder reads the stored page.
            if(pendingPageRequests.size()>0){

                if(!isCancelled()){
                    String pageCalled=pendingPageRequests.remove(0);

                    // Load the next pending page in the background
                    generalHelper.savePreferences("attendee_last_page_people",pageCalled);
                    String oldRequest = getAttendeePeopleRequest();
                    asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(getActivity(), oldRequest);
                    asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }



            }




        }
    }


    /**
     * Foreground people-viewed load: shows an indicator, downloads the stored page into the people
     * table, then builds the list from the cache at startID.
     */
    public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;


        public AttendeePeopleViewedAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            // The indicator is shown in the constructor, so the task is built on the UI thread.
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

            Log.e("AttendeeAsyncPeople","Foreground Calling Page No "+(generalHelper.loadPreferences("attendee_last_page_people"))+" !");


        }

        @Override
        protected String doInBackground(Void... params) {

            // Called from doInBackground; the response is parsed and stored here, off the UI
            // thread.
            String result = GeneralHelper.callWS(requestBody);
            if (!result.isEmpty()) {

                new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                            if (jsonObject.has("pages")) {
                                generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(jsonObject.getInt("pages")));
                            }

                            if (jsonObject.has("total")) {
                                generalHelper.savePreferences("attendee_total_people", String.valueOf(jsonObject.getInt("total")));
                            }


                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                attendeeList = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);

                                    dataBaseHelper.insertAttendeeInfoPeopleData(jsonData);
                                }
                            }



                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
            else {
                // An empty response becomes null, so onPostExecute skips straight to dismissing
                // the indicator.
                result=null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute parses the response again only to read its status before touching
            // views.
            if(result != null && !result.isEmpty()) {

                new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                            linearAttendeePeople.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);

                            // Reads cached rows from startID, which the people button set to 1, so
                            // the first 200 people rows are shown.
                            attendeeList = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID,PER_PAGE_TOTAL_ATTENDEES);

                            if(attendeeList.size()>0){
                                adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeList);
                                lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                                // Moves the cursor past the rows now shown, so the scroll listener
                                // continues from there.
                                startID=adapterAttendeeListPeople.getItemCount()+1;

                                int currentPage=0,totalPages=0;

                                currentPage=Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                totalPages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));

                                // Advances the stored page exactly as the background people task
                                // does.
                                if(currentPage<=(totalPages-1)){

                                    showLoadingForNextPage=true;

                                    currentPage=currentPage+1;
                                    generalHelper.savePreferences("attendee_last_page_people",String.valueOf(currentPage));
                                    LAST_PAGE_PEOPLE_CALLED=currentPage;
                                    Log.e("AttendeeAsync","foreground Page No updated ! new Page "+currentPage);

                                }
                                else{
                                    isLastPage=true;
                                    showLoadingForNextPage=false;
                                }
                            }
                            else{
                                // A successful response with nothing cached shows the no-data
                                // panel.
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                        else {

                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {

                        linearAttendeePeople.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
            // The indicator is dismissed whatever the response was.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }


    /*
     * AsyncTask class for call connection web service
     */
	public class AttendeeConnectionAsyncOffline extends AsyncTask<Void, Void, String> {
		/**
		 * Background download of one connection page into the connection table; its onPostExecute
		 * only adjusts visibility and chains queued pages.
		 */
		private ActivityIndicator activityIndicator;
		private Context context;
		private String requestBody;

		public AttendeeConnectionAsyncOffline(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			// The logged page is the one stored when the task is built, which is also the page in
			// its request.
			Log.e("AttendeeAsyncConnection","Background Calling Page No "+generalHelper.loadPreferences("attendee_last_page_connection")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			// A task cancelled before it starts returns null without calling the server.
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);
				if(!result.isEmpty()) {
					AttendeeInfo attendeeInfo = new AttendeeInfo();
					JSONObject jsonObject = null;
					JSONObject jsonData = null;
					JSONArray jsonArray = null;
					try {
						jsonObject = new JSONObject(result);
						// Only a "Success" status leads to storing rows and advancing the page.
						if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")){


							if(jsonObject.has("pages")){
								generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));
							}

							if(jsonObject.has("total")){
								generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));
							}

							// Each row goes straight into the connection table; the list re-reads
							// it from there when scrolled.
							if(jsonObject.has("communitylist")){
								jsonArray = jsonObject.getJSONArray("communitylist");
								for(int i = 0; i < jsonArray.length(); i++){
									jsonData = jsonArray.getJSONObject(i);
									dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
								}
							}

							// The current page is parsed from "attendee_last_page_connection", the
							// key the request builder reads.
							int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));

							int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));

							// Drops the page just loaded from the queue so it is not requested
							// again.
							if(pendingPageRequests.contains(String.valueOf(ePage))){
								pendingPageRequests.remove(String.valueOf(ePage));
							}

							// Same rule as the people task: with 3 pages, page 2 advances to 3,
							// and at page 3 isLastPage is set.
							if(ePage <=(tPages-1)){
								showLoadingForNextPage = true;

								ePage = ePage+1;
								generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(ePage));

								LAST_PAGE_CONN_CALLED = ePage;
								Log.e("AttendeeAsyncConnection","foreground Page No updated ! new Page "+ePage);
							}else{
								isLastPage = true;
								showLoadingForNextPage = false;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// The adapter is not rebuilt here; the panel stays visible only if an adapter already
			// holds rows, otherwise the no-data panel is shown.
			if(result !=null && !result.isEmpty()) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					if(jsonObject.has("status")){
						
						if(jsonObject.getString("status").equalsIgnoreCase("Success")){
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						} else{
							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Starts the oldest queued page after storing it as the current connection page,
			// because the request builder reads that value.
			if(pendingPageRequests.size()>0 && !isCancelled()){
				String ePage =  pendingPageRequests.remove(0);
				generalHelper.savePreferences("attendee_last_page_connection", ePage);
				asyncConnectionOffline = new AttendeeConnectionAsyncOffline(getActivity(), getAttendeeConnRequest());
				asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}


	/**
	 * Foreground connection load: shows an indicator, downloads the stored page into the
	 * connection table, then builds the list from the cache at startID.
	 */
	public class AttendeeConnectionAsync extends AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;

		public AttendeeConnectionAsync(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			// The indicator is shown in the constructor, so the task is built on the UI thread.
			activityIndicator = new ActivityIndicator(this.context);
			activityIndicator.show();
			Log.e("AttendeeAsyncConnection","Foreground Calling Page No "+generalHelper.loadPreferences("attendee_last_page_connection")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String result = GeneralHelper.callWS(requestBody);
			if(!result.isEmpty()) {
				AttendeeInfo attendeeInfo = new AttendeeInfo();
				JSONObject jsonObject = null;
				JSONObject jsonData = null;
				JSONArray jsonArray = null;
				try {
					jsonObject = new JSONObject(result);
					// Only a "Success" status leads to storing rows and advancing the page.
					if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")){

						if(jsonObject.has("pages")){
							generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));
						}

						if(jsonObject.has("total")){
							generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));
						}

						if(jsonObject.has("communitylist")){
							jsonArray = jsonObject.getJSONArray("communitylist");

							attendeeList = new ArrayList<AttendeeInfo>();
							for(int i = 0; i < jsonArray.length(); i++){
								jsonData = jsonArray.getJSONObject(i);

								dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
							}
						}

						// Advances the stored connection page as the background task does, without
						// touching the queue.
						int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));

						int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));

						if(ePage <=(tPages-1)){
							showLoadingForNextPage = true;

							ePage = ePage+1;
							generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(ePage));

							LAST_PAGE_CONN_CALLED = ePage;
							Log.e("AttendeeAsync","foreground Page No updated ! new Page "+ePage);

						}else{
							isLastPage = true;
							showLoadingForNextPage = false;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// An empty response becomes null, so onPostExecute skips straight to dismissing
				// the indicator.
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result !=null && !result.isEmpty()) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					if(jsonObject.has("status")){

						if(jsonObject.getString("status").equalsIgnoreCase("Success")){
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							// Reads cached connections from startID, which the connection button
							// set to 1.
							List<AttendeeInfo>  tempListAttendeeInfoConnn =dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, PER_PAGE_TOTAL_ATTENDEES);

							if(tempListAttendeeInfoConnn.size() > 0) {
								adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), tempListAttendeeInfoConnn);
								lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
								// Moves the cursor past the rows now shown, so the scroll listener
								// continues from there.
								startID = adapterAttendeeListConn.getItemCount() + 1;
							} else {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}


						}else{
							// A failed status only shows the no-data panel when no adapter holds
							// rows.
							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}

					} else {
						linearAttendeeConnection.setVisibility(View.GONE);
						linearNotData.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The indicator is dismissed whatever the response was.
			if(activityIndicator.isShowing()){
			activityIndicator.dismiss();
			}
		}
	}



	/*
	 * AsyncTask class for call web service
	 */
	public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String> {
		/**
		 * Background download of one main-list page into the AttendeeInfo table, used both for
		 * refreshes from page 0 and for prefetching while cached rows are shown.
		 */
		private Context context;
		private String requestBody;

		public AttendeeListAsyncRecentOffline(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			// The logged page is the one stored when the task is built, which is also the page in
			// its request.
			Log.e("AttendeeAsync","Background Calling Page No "+generalHelper.loadPreferences("attendee_last_page")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String result = null;
			// A task cancelled before it starts returns null without calling the server.
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);
				if(!result.isEmpty()) {
					AttendeeInfo attendeeInfo = new AttendeeInfo();
					JSONObject jsonObject = null;
					JSONObject jsonData = null;
					JSONArray jsonArray = null;
					try {
						jsonObject = new JSONObject(result);
						if(jsonObject.has("status")){

							// The cache is cleared only before page 0 is stored again, so the
							// later pages of a refresh add to it.
							if (generalHelper.loadPreferences("attendee_last_page").equals("0"))
								dataBaseHelper.deleteAttendee();

							// Only a "Success" status leads to storing rows and advancing the
							// page.
							if(jsonObject.getString("status").equalsIgnoreCase("Success")){


								// getTotalPages and the scroll listeners read the page count
								// stored here.
								if(jsonObject.has("pages")){
									generalHelper.savePreferences("attendee_total_pages", String.valueOf(jsonObject.getInt("pages")));
								}

								if(jsonObject.has("total")){
									generalHelper.savePreferences("attendee_total", String.valueOf(jsonObject.getInt("total")));
								}

								if(jsonObject.has("communitylist")){
									jsonArray = jsonObject.getJSONArray("communitylist");

									attendeeList = new ArrayList<AttendeeInfo>();
									Log.e("Attendee Foregraound", "Inserting");
									System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
									// Builds a single multi-row INSERT for the whole page, so each
									// page needs one insertAttendeeDataNew call.
									String insertQuery = "INSERT INTO 'AttendeeInfo' ('user_id', 'user_mongo_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','color','is_bookmark') VALUES ";
									System.out.println("Something with attendee data size - " + jsonArray.length());
									System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
									for (int i = 0; i < jsonArray.length(); i++) {
										jsonData = jsonArray.getJSONObject(i);

										try {
											// Plain text values are quote-escaped, the rest is Base64 encoded
											String dataToAppend =  "('" + Integer.parseInt(jsonData.getString("user_id"))+"','"+jsonData.getString("user_mongo_id").replace("'", "''") + "','" +Base64.encodeToString(jsonData.getString("firstname").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("lastname").getBytes("UTF-8"),Base64.NO_WRAP)+"','" +Base64.encodeToString(jsonData.getString("profile_img").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("aboutme").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+Base64.encodeToString(jsonData.getString("designation").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("organization").getBytes("UTF-8"),Base64.NO_WRAP) +"','"+Base64.encodeToString(jsonData.getString("linkedin_public_url").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+jsonData.getString("fb_id").replace("'", "''") +"','"+
													Base64.encodeToString(jsonData.getString("twitter_public_url").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+jsonData.getString("create_time_mili").replace("'", "''")+"','"+jsonData.getString("color").replace("'", "''")+"','"+jsonData.getString("is_bookmark").replace("'", "''")+"')";
											// Separates the tuples with commas except after the
											// last, so three rows give "(…),(…),(…)" and a
											// semicolon is added at the call.
											if (i != jsonArray.length() - 1) {
												dataToAppend = dataToAppend + ",";
											}
											insertQuery = insertQuery + dataToAppend;
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
									}
									dataBaseHelper.insertAttendeeDataNew(insertQuery + ";");
									Log.e("Attendee Foregraound", "Inserted");
								}

								// Reads the page just loaded and the total stored above.
								int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));

								int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

								// The loaded page is removed from the queue on the main thread,
								// where the scroll handlers and onPostExecute also use the queue.
								final String loadedPage = String.valueOf(ePage);
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										if(pendingPageRequests.contains(loadedPage)){
											pendingPageRequests.remove(loadedPage);
										}
									}
								});

								// Advances the stored page while it is below the total: with 3
								// pages, page 0 moves to 1 and page 2 to 3; at page 3 isLastPage
								// is set.
								if(ePage < tPages){
									showLoadingForNextPage = true;

									ePage = ePage+1;
									generalHelper.savePreferences("attendee_last_page", String.valueOf(ePage));

									LAST_PAGE_RECENT_CALLED = ePage;
									Log.e("AttendeeAsync","Page No updated ! new Page "+ePage);

								}else{
									isLastPage = true;
									showLoadingForNextPage = false;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Chains the oldest queued page by storing it as the current page before building the
			// request, unless this task was cancelled.
			if(pendingPageRequests.size()>0 && !isCancelled()){
				String ePage =  pendingPageRequests.remove(0);
				generalHelper.savePreferences("attendee_last_page", ePage);
				asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
				asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}
		}
	}


	/* Attendee list async call.... */
	public class AttendeeListAsyncRecent extends AsyncTask<Void, Void, String> {

		/**
		 * Foreground main-list load: downloads the stored page into the cache, then appends cached
		 * rows from startID to whichever of the recent, A–Z or Z–A panels is visible, and releases
		 * isWSRunning.
		 */
		private String requestBody;
		private Context context;

		private ActivityIndicator activityIndicator;

		public AttendeeListAsyncRecent(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;

			activityIndicator = new ActivityIndicator(context);
			// The indicator appears only for the initial load; scroll-triggered loads run after
			// showLoader has been set false.
			if (showLoader) {
				if (!isCancelled())
					activityIndicator.show();


			}
			// The logged page is the one stored when the task is built, which is also the page in
			// its request.
			Log.e("AttendeeAsync","Calling 1st Time Page No "+generalHelper.loadPreferences("attendee_last_page")+" !");


		}

		@Override
		protected String doInBackground(Void... param) {
			String result = null;
			// A task cancelled before it starts returns null without calling the server.
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);

				if (!result.isEmpty()) {
					new AttendeeInfo();
					try {
						JSONObject object = new JSONObject(result);

						if (object.has("status")) {
							// Unlike the background task, this one never clears the cache, so its
							// rows are added to what is stored.
							if (object.getString("status").equalsIgnoreCase("Success")) {
								// Stores the server's page count and total, which getTotalPages
								// and the scroll listeners read back.
								if (object.has("pages")) {
									generalHelper.savePreferences("attendee_total_pages", String.valueOf(object.getInt("pages")));
								}
								if (object.has("total")) {
									generalHelper.savePreferences("attendee_total", String.valueOf(object.getInt("total")));
								}
								// Builds the same single multi-row INSERT as the background task,
								// one statement per page.
								if (object.has("communitylist")) {
									JSONArray array = object.getJSONArray("communitylist");
									attendeeList = new ArrayList<AttendeeInfo>();
									Log.e("Attendee Foregraound", "Inserting");
									System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
									String queryC = "INSERT INTO 'AttendeeInfo' ('user_id', 'user_mongo_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','color','is_bookmark') VALUES ";
									System.out.println("Something with attendee data size - " + array.length());
									System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
									for (int i = 0; i < array.length(); i++) {

										JSONObject jsonObject = array.getJSONObject(i);

										try {
											// plain-text values are quote-escaped so they cannot break out of the SQL literal
											queryC = queryC + "('" + Integer.parseInt(jsonObject.getString("user_id")) + "','" + 
													jsonObject.getString("user_mongo_id").replace("'", "''") + "','" + 
													Base64.encodeToString(jsonObject.getString("firstname").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("lastname").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("profile_img").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("aboutme").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("designation").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("organization").getBytes("UTF-8"), Base64.NO_WRAP) + "','" +  
													Base64.encodeToString(jsonObject.getString("linkedin_public_url").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													jsonObject.getString("fb_id").replace("'", "''") + "','" + 
													Base64.encodeToString(jsonObject.getString("twitter_public_url").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													jsonObject.getString("create_time_mili").replace("'", "''") + "','"
													+ jsonObject.getString("color").replace("'", "''") + "','" + jsonObject.getString("is_bookmark").replace("'", "''")
													+ (i == array.length() - 1 ? "')" : "'),");

										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}

									}

									// The closing tuple has no trailing comma, so only the
									// semicolon is added here.
									dataBaseHelper.insertAttendeeDataNew(queryC+";");

									Log.e("Attendee Foregraound", "Inserted");
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// A null result, from a cancelled task, skips to the cleanup below.
			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					if (object.has("status")) {
						if (object.getString("status").equalsIgnoreCase("Success")) {

							 // Reads up to 200 cached rows from startID; after the initial load
							 // startID is 1, after one full page it is 201.
							 ArrayList<AttendeeInfo> attendeeList = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, PER_PAGE_TOTAL_ATTENDEES);

							// Only the first visible of the recent, A–Z and Z–A panels receives
							// the rows.
							if(linearAttendeeListRecent.getVisibility()==View.VISIBLE){
								/*========================================== Recent List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeListRecent.setVisibility(View.VISIBLE);

									// A missing adapter is created on the first result; later
									// pages are appended with updateResults.
									if (adapterAttendeeListRecent == null) {

										adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeList);

										
										lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
									} else {
										((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(attendeeList);

									}
									// Moves the cursor past everything now in the adapter and
									// clears the footer flag so the next footer can be added.
									startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListRecent != null) {

									// No new rows but an existing adapter: the no-data panel
									// appears only if the adapter is empty.
									if (adapterAttendeeListRecent.getItemCount() == 0) {
										linearAttendeeListRecent.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeListRecent.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}


							}
							 else if(linearAttendeeAZ.getVisibility()==View.VISIBLE) {
								/*========================================== A-Z List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeAZ.setVisibility(View.VISIBLE);
									if (adapterAttendeeListAZ == null) {
										adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeList, lvAttendeeAZ.getLayoutManager());

										lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
									} else {

										((CustomRecyclerViewAdapterAttendeeListAZ)  lvAttendeeAZ.getAdapter()).updateResults(attendeeList);

									}
									startID = lvAttendeeAZ.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListAZ)  lvAttendeeAZ.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListAZ != null) {

									if (adapterAttendeeListAZ.getItemCount() == 0) {
										linearAttendeeAZ.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeAZ.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}

							}

							else if(linearAttendeeZA.getVisibility()==View.VISIBLE) {
								/*========================================== Z-A List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeZA.setVisibility(View.VISIBLE);
									if (adapterAttendeeListZA == null) {
										adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeList, lvAttendeeZA.getLayoutManager());
										lvAttendeeZA.setAdapter(adapterAttendeeListZA);
									} else {
										((CustomRecyclerViewAdapterAttendeeListZA)  lvAttendeeZA.getAdapter()).updateResults(attendeeList);

									}
									startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListZA)  lvAttendeeZA.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListZA != null) {

									if (adapterAttendeeListZA.getItemCount() == 0) {
										linearAttendeeZA.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeZA.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}

							}

							// Advances the stored page while it is below the total: with 5 pages,
							// "0" becomes "1"; at "5" isLastPage is set.
							int last_page = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
							int total_pages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
							if (last_page < total_pages) {
								showLoadingForNextPage = true;
								last_page = last_page + 1;
								generalHelper.savePreferences("attendee_last_page", String.valueOf(last_page));

								LAST_PAGE_RECENT_CALLED=last_page;

								Log.e("AttendeeAsync","foreground Page No updated ! new Page "+last_page);
							} else {
								isLastPage = true;
								showLoadingForNextPage = false;

							}

						} else {
							// A failed or status-less response hides the list panels only on the
							// first page, so a failure during later paging keeps the rows already
							// shown.
							if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
								linearAttendeeAZ.setVisibility(View.GONE);
								linearAttendeeListRecent.setVisibility(View.GONE);
								linearAttendeeZA.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}
					} else {
						if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
							linearAttendeeAZ.setVisibility(View.GONE);
							linearAttendeeListRecent.setVisibility(View.GONE);
							linearAttendeeZA.setVisibility(View.GONE);
							linearNotData.setVisibility(View.VISIBLE);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Cleanup runs on every path: the indicator and inline progress are hidden.
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
			if (linearProgress.getVisibility() == View.VISIBLE) {
				linearProgress.setVisibility(View.GONE);
			}

			System.out.println("Something with attendee insert end -- " + System.currentTimeMillis());

			// Releases the network guard set by the scroll listeners, so the next end-of-list
			// scroll can fetch again.
			isWSRunning=false;

			// Hides the floating menu once the load finishes.
			float_menu_attendee.setVisibility(View.GONE);

		}
	}


    /**
     * Downloads one search page; its rows are collected locally in doInBackground and merged into
     * attendeeInfosSearch on the UI thread.
     */
    public class AttendeeListAsyncSearch extends AsyncTask<Void, Void, String> {
        private String requestBody;
        private Context context;
        private ActivityIndicator activityIndicator;

        /**
         * Each task has its own page list, so doInBackground never touches the shared result list.
         */
        private final ArrayList<AttendeeInfo> pageResults = new ArrayList<>();
        /**
         * True when the first page came back short; the merge then starts a new result list
         * instead of adding to the old one.
         */
        private boolean resetSearchList = false;

        public AttendeeListAsyncSearch(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            Log.e("AttendeeAsync", "Calling 1st Time Page No " + generalHelper.loadPreferences("attendee_last_page") + " !");
        }

        /**
         * Returns the raw response, or null when cancelled before starting or when any exception
         * is thrown.
         */
        protected String doInBackground(Void... arg0) {
            if (!isCancelled()) {
                try {
                    String result;
                    result = GeneralHelper.callWS(requestBody);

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
                                            // Example: 37 rows on page 0 stops paging and replaces
                                            // the earlier results; 37 rows on a later page only
                                            // stops paging.
                                            if (Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages")) == 0)
                                                resetSearchList = true;
                                            stopSearchAPICall = true;
                                        }
                                        // An empty page also stops search paging.
                                        if (jsonArray.length() > 0) {
                                            Log.e("Attendee Foregraound", "Inserting");
                                            System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                jsonData = jsonArray.getJSONObject(i);

                                                // Builds each row directly from the JSON; keys that
                                                // are missing leave their setters uncalled, except
                                                // the id and colour, which default to "".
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

                                                if (jsonData.has("user_mongo_id"))
                                                    attendeeInfo.set_id(jsonData.getString("user_mongo_id"));
                                                else
                                                    attendeeInfo.set_id("");

                                                // "0", in any case, means not bookmarked; every
                                                // other value counts as bookmarked, and the raw
                                                // string is kept as well.
                                                if (jsonData.has("is_bookmark")) {
                                                    if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
                                                        attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                                                        attendeeInfo.setBookmarked(false);
                                                    } else {
                                                        attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                                                        attendeeInfo.setBookmarked(true);
                                                    }
                                                }
                                                if (jsonData.has("color"))
                                                    attendeeInfo.setColor(jsonData.getString("color"));
                                                else attendeeInfo.setColor("");

                                                // Rows are only collected here and merged later in
                                                // onPostExecute.
                                                pageResults.add(attendeeInfo);

                                            }
                                            Log.e("Attendee Foregraound", "Inserted");
                                        } else
                                            stopSearchAPICall = true;
                                    }
                                }
                            }

                            return result;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return result;
                    } else
                        return result;
                } catch (final Exception e) {
                    // Any exception, including network failures in callWS, is printed and the
                    // method falls through to return null.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A task cancelled through cancel does not reach this method, because AsyncTask calls
            // onCancelled instead, so a replaced query never merges stale rows.
            super.onPostExecute(result);
            // A short first page replaces the result list before this page's rows are added.
            if (resetSearchList)
                attendeeInfosSearch = new ArrayList<AttendeeInfo>();
            attendeeInfosSearch.addAll(pageResults);
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // With rows to show, only the search panel is visible and the stored search page is
            // advanced.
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
                // Moves the stored search page on, for example from "0" to "1", which the scroll
                // listener's next request asks for.
                int searchPage = Integer.parseInt(generalHelper.loadPreferences("attendee_curent_search_pages"));
                searchPage++;
                generalHelper.savePreferences("attendee_curent_search_pages", String.valueOf(searchPage));
                // The first page creates the adapter over attendeeInfosSearch; later pages are
                // added to that list and the adapter is notified, and its loading footer is
                // removed.
                if (adapterAttendeeListRecent3 == null) {
                    adapterAttendeeListRecent3 = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfosSearch);
                    lvAttendeeSearch.setAdapter(adapterAttendeeListRecent3);
                } else {
                    // Releases the search paging guard so the scroll listener can request the next
                    // page.
                    loadingSerch = false;
                    adapterAttendeeListRecent3.notifyDataSetChanged();
                    if (lvAttendeeSearch.getAdapter() != null)
                        ((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeSearch.getAdapter()).removeLoadingFooter();
                }
            } else {
                // With no rows at all, only the no-data panel remains, and the tabs stay hidden.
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
