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

/**
 * This class is a fragment of attendee list
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener, CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {

    private Context context;

    /**
     * Static views are shared by every instance and reachable from other classes; they keep
     * pointing at the last view assigned to them.
     */
    public static RecyclerView lvAttendeeListRecent, lvAttendeeListPeopleMet;

    private FastScrollRecyclerView lvAttendeeAZ, lvAttendeeZA;
    private RecyclerView lvAttendeePeopleView;
    private RecyclerView lvAttendeeConnection;
    private ListView lvAttendeeList;
    public static RecyclerView lvAttendeeFilter, lvAttendeeSearch;

    private TextView tvAttendeeMet, tvAllAttendee;
    public static FloatingActionMenu float_menu_attendee;
    private FloatingActionButton fb_AZ;
    private FloatingActionButton fb_ZA;
    private FloatingActionButton fb_connection;
    private FloatingActionButton fb_people_viewed;
    private FloatingActionButton fb_recently;

    private DataBaseHelper dataBaseHelper;
    private EventDataiIO eventDetailio;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    private Dialog dialogUpdate;
    private RecyclerView recyclerViewFilter1, recyclerViewFilter2, recyclerViewFilter3, recyclerViewFilter4;

    private LinearLayout linearNotData;

    /**
     * Static, so the last value assigned is the one other classes reach, whichever instance
     * assigned it.
     */
    public static CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterface;
    public static CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceIndustry;
    public static CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterfaceLocation;

    private LinearLayout linearAttendeeList;
    private View viewALlAttendee, viewNoConnection;

    private AttendeeListAsyncRecent asyncRecent;
    private AttendeeListAsyncRecentOffline asyncRecentOffline;

    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;

    private AttendeeConnectionAsync asyncConnection;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;

    private LinearLayout linearFilter;
    private LinearLayout linearProgress;
    private LinearLayout linearSearch;

    private TableRow tableAttendeeSection;

    private TextView tvClearFilter;
    private TextView tvClearSearch;
    private SearchView searchView;

    private AttendeeListAsyncSearch attendeeListAsyncSearch;

    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;// for People Viewed : Recycler View : Adapter
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBarLoading;

    /**
     * Static, so these page counters are shared by every instance and keep their values when the
     * fragment is recreated in the same process.
     */
    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;

    private ArrayList<AttendeeInfo> attendeeInfosRecentAll = new ArrayList<>();
    int lastPageBackground = -1;
    private boolean isLastPage = false;
    private boolean isFirst = true;
    private boolean showLoadingForNextPage = true;
    private String searchedString = "";
    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private AttendeeInformation attendeeInformation = new AttendeeInformation();
    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    private boolean showLoader = true;
    int mLastFirstVisibleItem = 0;
    int startID = 1;
    boolean header1 = false;
    boolean header2 = false;
    boolean header3 = false;
    boolean header4 = false;
    private CustomAdapterAttendeeList adapterAttendeeList;
    private List<AttendeeInfo> attendeeInfosPeopleIMet;
    private Parcelable recyclerViewState;

    private RelativeLayout relFloat;
    private ArrayList<String> pendingPageRequests;
    private LinearLayout linearAttendeeConnection;
    private View viewAttendeeMet;
    /**
     * These flags are static, so their state is shared across instances and with other classes.
     */
    public static boolean isMenuOpen = false;
    private LinearLayout linearAttendeeListPeopleMet;
    private RelativeLayout relAttendee;
    public static boolean loadingSerch = false;
    public static boolean isWSRunning = false;
    private List<AttendeeInfo> attendeeInfos;
    private boolean stopSearchAPICall;
    private LinearLayout linearAttendeePeople;
    private LinearLayout linearAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListRecent2 adapterAttendeeListRecent2;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent3;
    private RelativeLayout linearAttendeeZA;
    private RelativeLayout linearAttendeeAZ;
    public static final int PER_PAGE_TOTAL_ATTENDEES = 200;
    public static boolean isSearchOn = false;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    private ArrayList<String> arrayFilterIdCollection = new ArrayList<>();
    private ArrayList<AttendeeInfo> attendeeInfosSearch = new ArrayList<>();
    /**
     * Listener for the result of applying the attendee filter
     */
    private ApplyFilterAsync.ApplyFilterInterface applyFilterInterface = new ApplyFilterAsync.ApplyFilterInterface() {
        @Override
        public void getResponseFilter(List<AttendeeInfo> attendeeInfo) {
            if (dialogUpdate != null) {
            }

            // Either way the filter panel and filter list are shown and the section tabs and
            // search list hidden; the no-data panel is shown only for an empty result, and only a
            // non-empty result sets a new adapter.
            if (!attendeeInfo.isEmpty()) {
                // Clearing first empties the old list for anything else still holding it; the new
                // instance then keeps later additions away from those holders.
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
                linearFilter.setVisibility(View.VISIBLE);
                lvAttendeeFilter.setVisibility(View.VISIBLE);
                lvAttendeeSearch.setVisibility(View.GONE);
                tableAttendeeSection.setVisibility(View.GONE);

                // The recent-list adapter field is reassigned to the filter results, so after this
                // it no longer holds the adapter of the recent list.
                adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfo);
                lvAttendeeFilter.setAdapter(adapterAttendeeListRecent);
                //show message to end user if there is no data
            } else {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * PeopleMet Interface Listener for getting Attendee list
     */
    private AttendeePeopleMetAsync.AttendeePeopleMetInterface attendeePeopleMetInterface = new AttendeePeopleMetAsync.AttendeePeopleMetInterface() {
        @Override
        public void attendeePeopleMet(String userId, ArrayList<String> infoTag) {
            // userId must not be null, since equalsIgnoreCase is called on it. An empty id skips
            // the lookup and shows the no-data state instead.
            if (!userId.equalsIgnoreCase("")) {
                // The thread-pool executor lets this lookup run alongside other AsyncTasks instead
                // of queueing behind them on the default serial executor.
                new AttendeeListOfPeopleMetAsync(getContext(), userId, infoTag, attendeeListOfPeopleMetInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // These view changes run on the calling thread, so this listener must be invoked
                // on the main thread; the People Met list listener below posts to it instead.
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);

                // Of the panels set here, only the no-data panel stays visible, and the People Met
                // list is hidden as well.
                linearAttendeeListPeopleMet.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Global variable For getting Attendee Filter Listener
     */
    private CustomAttendeeFilterAsync.GetAttendeeFilterInterface getAttendeeFilterInterface = new CustomAttendeeFilterAsync.GetAttendeeFilterInterface() {
        @Override
        public void getAttendeeListData(List<AttendeeFilterBeen> filterStageFunding, List<AttendeeFilterBeen> filterStageIndustry, List<AttendeeFilterBeen> filterStageLoaction, List<AttendeeFilterBeen> filterStageInvestor) {
            // All four lists must be non-null; these size calls and the isEmpty checks below would
            // otherwise throw.
            System.out.println("Something with Funding size -- " + filterStageFunding.size());

            System.out.println("Something with Industry size -- " + filterStageIndustry.size());

            System.out.println("Something with Location size -- " + filterStageLoaction.size());

            // An empty category leaves that filter RecyclerView with whatever adapter it already
            // had.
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
                // Investor stages reuse the location adapter type, so they are shown with the same
                // rows as location stages.
                recyclerViewFilter4.setAdapter(new CustomAdapterForAttendeeFilterLocation(getActivity(), filterStageInvestor));
            }
        }
    };

    /**
     * Listener that receives the list of People Met and shows it
     */
    private AttendeeListOfPeopleMetAsync.AttendeeListOfPeopleMetInterface attendeeListOfPeopleMetInterface = new AttendeeListOfPeopleMetAsync.AttendeeListOfPeopleMetInterface() {
        @Override
        public void getAttendeeListFilter(final List<AttendeeInfo> attendeeInfo, final ArrayList<String> arrayListInfo) {
            // getActivity() is null once the fragment is detached, and the result is then dropped.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list shows the no-data panel and hides the People Met section;
                        // a non-empty one only swaps the adapter and leaves visibility as it was.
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
}
