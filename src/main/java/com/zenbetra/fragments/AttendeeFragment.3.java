package com.zenbetra.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.daldara.social.R;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.CustomAttendeeFilterAsync;
import java.lang.reflect.Field;

/**
 * Fragment showing the attendee lists, with a search view in the options menu and a filter dialog.
 * It receives filter selections from the funding, industry and location filter adapters.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener,
        CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
        CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface
{

    private Context context;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    /**
     * The static fields are shared by every instance of this fragment and outlive any single view.
     */
    public static FloatingActionMenu float_menu_attendee;

    public static RecyclerView lvAttendeeListRecent;

    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;

    private RelativeLayout linearAttendeeAZ;
    private LinearLayout linearAttendeeConnection;
    private LinearLayout linearAttendeeListPeopleMet;
    private LinearLayout linearAttendeeListRecent;
    private LinearLayout linearAttendeePeople;
    private RelativeLayout linearAttendeeZA;
    private LinearLayout linearFilter;
    private LinearLayout linearNotData;
    private LinearLayout linearSearch;
    private RelativeLayout relAttendee;
    private TableRow tableAttendeeSection;
    private TextView tvAllAttendee;
    private TextView tvAttendeeMet;
    private View viewALlAttendee;
    private View viewAttendeeMet;
    private View viewNoConnection;

    private Dialog dialogUpdate;
    boolean header1 = false;
    boolean header2 = false;
    boolean header3 = false;
    boolean header4 = false;

    private RecyclerView recyclerViewFilter1, recyclerViewFilter2, recyclerViewFilter3, recyclerViewFilter4;

    /**
     * isSearchOn is cleared whenever the search view closes.
     */
    public static boolean isSearchOn = false;
    private SearchView searchView;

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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before inflating so only the attendee menu items appear.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.attendee_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // The view id is taken from com.facebook.R, and the cast requires the found view to be an
        // AutoCompleteTextView.
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
        // Any failure to find or write the field is swallowed and the default cursor stays; if the
        // view lookup returned null, set throws on the null target and lands here too.
        try {
            // Replace the search field's cursor drawable via reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
        }
        searchView.setOnQueryTextListener(this);

        // On close, only the list whose container is visible gets its search reset; the null
        // checks cover adapters that have not been created yet.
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
                // When the filter, search-results or no-data panel is showing, the screen returns
                // to the default "all attendees" tab: recent list shown, the other lists and
                // panels hidden, the tab text in the event colour and the underline under "all".
                if (linearFilter.getVisibility() == View.VISIBLE) {
                    // The stored "event_color" preference must be a string Color.parseColor
                    // accepts, such as "#1E88E5"; any other value makes parseColor throw
                    // IllegalArgumentException inside the close listener.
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
                // The three restore blocks run in order, and each one hides linearFilter,
                // linearSearch and linearNotData, so once one block matches, the later conditions
                // are false and the default view is applied only once.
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

                isSearchOn = false;
                // Returning false lets SearchView also run its default close handling after this
                // cleanup.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the floating menu is open, any options item only closes the menu and disables the
        // search view; the tapped item's own action is skipped until the next tap.
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);
            searchView.clearFocus();
            relAttendee.setAlpha(1.0f);
            searchView.setClickable(false);
            searchView.setEnabled(false);
            searchView.setFocusable(false);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem arg0) {
                            return true;
                        }
                    });
                    break;

                case R.id.attendee_filter: {
                    // The filter opens only with a connection and a completed registration;
                    // otherwise the user gets a connection error or a login toast and no dialog.
                    if (InternetReachability.hasConnection(getContext())) {
                        if (usaerLoginPrefrence.isRegisterCompleately()) {
                            // A new dialog is built on every filter tap; dialogUpdate always
                            // refers to the latest one, which is the one the cancel button
                            // dismisses.
                            dialogUpdate = new Dialog(context);
                            dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            dialogUpdate.getWindow().getAttributes().windowAnimations = R.style.dialogFilter;
                            // requestWindowFeature must run before setContentView on the next
                            // line; Android rejects a window feature request once content has been
                            // set, so these two calls cannot be swapped.
                            dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogUpdate.setContentView(R.layout.layout_filter_dialog);

                            // Sizing is applied after setContentView so the dialog fills the
                            // screen instead of wrapping its content.
                            dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                            // These calls change the activity's window, not the dialog's: system
                            // bar backgrounds are drawn by the app, the status bar is transparent
                            // from Lollipop on, and content is laid out under it.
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

                            // All four option lists start collapsed; the tableFilter rows below
                            // expand them on tap.
                            recyclerViewFilter1.setVisibility(View.GONE);
                            recyclerViewFilter2.setVisibility(View.GONE);
                            recyclerViewFilter3.setVisibility(View.GONE);
                            recyclerViewFilter4.setVisibility(View.GONE);

                            // Each RecyclerView needs a layout manager before it can lay out any
                            // items the filter task later supplies.
                            recyclerViewFilter1.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter2.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter3.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewFilter4.setLayoutManager(new LinearLayoutManager(context));

                            TableRow tableFilter1 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter1);
                            TableRow tableFilter2 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter2);
                            TableRow tableFilter3 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter3);
                            TableRow tableFilter4 = (TableRow) dialogUpdate.findViewById(R.id.tableFilter4);

                            // The filter options load in the background while the dialog is wired
                            // up and shown; THREAD_POOL_EXECUTOR lets this task run alongside
                            // other AsyncTasks instead of waiting in the serial default queue. The
                            // empty String array means no task parameters.
                            new CustomAttendeeFilterAsync(getActivity(), getRequestFilter(), getAttendeeFilterInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                            // Each header row toggles its own list. headerN records whether that
                            // list is expanded, and the arrow sits at 90 degrees when open and 0
                            // when closed.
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
                            ivToolbarCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUpdate.dismiss();
                                }
                            });
                            tvApplyFilter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyFilter();
                                }
                            });
                            dialogUpdate.show();
                        } else {
                            Toast.makeText(context, "Please login first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        InternetReachability.showConnectionErrorMessage(getContext());
                    }
                }
                break;

            }
        }
        // super is called on every path, including when the tap only closed the floating menu.
        return super.onOptionsItemSelected(item);
    }
}
