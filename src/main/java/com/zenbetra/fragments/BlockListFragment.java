/*
 * Lists the users blocked for the logged-in user in the current event and lets the list be
 * filtered from a search field in the action bar. With a connection, onCreateView starts
 * BlockedUserAsync, which shows a progress indicator, posts to the block-list endpoint through
 * blocketUserData on a pool thread, parses the JSON into AttendeeInfo entries and, back on the
 * main thread, shows either the list with a new CustomAdapterForBlockedUser or the no-data panel.
 * Without a connection the no-connection view and a message are shown instead. Search text reaches
 * the adapter's filter once an adapter exists, and the back key asks before finishing the host
 * activity.
 */
package com.zenbetra.fragments;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.CustomAdapterForBlockedUser;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockListFragment extends Fragment implements
        SearchView.OnQueryTextListener {

    private GeneralHelper generalHelper;
    private OkHttpClient client;
    private LinearLayout linearNotDataBlocked;
    private RecyclerView recyclerViewBlocked;
    /**
     * Set on the main thread in onPostExecute to the list that task filled on its background
     * thread, so each fetch replaces the previous entries.
     */
    private List<AttendeeInfo> attendeeInfos = new ArrayList<>();
    private SearchView searchView;
    private CustomAdapterForBlockedUser customAdapterForBlockedUser;
    private View viewNoConnection;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_block_list, container,false);
        setHasOptionsMenu(true);
        client = new OkHttpClient();
        // Rebuilds the client so a connection attempt waits up to 60 seconds before the blocking
        // call in blocketUserData fails with an IOException.
        client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity())
                .getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // The root view must be focusable and focused to receive the key events handled below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the back key's release and consumes it so the fragment is not
                // popped; confirming finishes the whole host activity, and every other key falls
                // through with false.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity(),R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");

                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    getActivity().finish();
                                }
                            });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return true;
                }
                return false;
            }
        });

        recyclerViewBlocked = (RecyclerView) view.findViewById(R.id.recyclerViewBlocked);
        linearNotDataBlocked = (LinearLayout) view.findViewById(R.id.linearNotDataBlocked);
        viewNoConnection=view.findViewById(R.id.viewNoConnection);
        // The layout manager must be set before onPostExecute attaches the adapter, since a
        // RecyclerView without one lays out no rows.
        recyclerViewBlocked.setLayoutManager(new LinearLayoutManager(getContext()));

        if(InternetReachability.hasConnection(getContext())) {
            // THREAD_POOL_EXECUTOR runs this fetch in parallel with other AsyncTasks instead of
            // queuing it behind them on the default serial executor.
            new BlockedUserAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            recyclerViewBlocked.setVisibility(View.GONE);
            linearNotDataBlocked.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getContext());
        }

        return view;

    }

    @Override
    public void onResume() {
        // Shows the action bar on every resume, not only when the view is first created.
        super.onResume();
        ((HomeActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items left by the activity before inflating this screen's menu, so only this
        // screen's items appear.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.speaker_menu,
                menu);
        SearchManager manager = (SearchManager) getActivity()
                .getSystemService(getActivity().SEARCH_SERVICE);
        // The SearchView is the df_search item's action view, and its searchable configuration
        // comes from the host activity's component.
        MenuItem item = menu.findItem(R.id.df_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setSearchableInfo(manager
                .getSearchableInfo(getActivity().getComponentName()));
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView
                .findViewById(com.facebook.R.id.search_src_text);
        // Use the custom cursor drawable for the search field
        try {
            // Reflection on TextView's private mCursorDrawableRes field swaps the caret drawable;
            // any failure, such as the field being absent on a platform version or the lookup
            // above returning null, is caught and the default caret remains.
            Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
        }
        // Routes text changes to onQueryTextChange below.
        searchView.setOnQueryTextListener(BlockListFragment.this);
    }

    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.df_search == item.getItemId()) {
            // The field is set up this way only when the list is hidden, that is after an empty
            // result or without a connection; the item selection is consumed in both cases.
            if (recyclerViewBlocked.getVisibility() != View.VISIBLE) {
                setupSearchView();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is created only after a fetch returns at least one user, so typing before
        // then, or after an empty result, filters nothing.
        if(customAdapterForBlockedUser != null) {
            customAdapterForBlockedUser.getFilter().filter(newText);
        }
        return true;
    }

    private class BlockedUserAsync extends AsyncTask<String, String, String> {
        private ActivityIndicator activityIndicator;
        /**
         * Filled on the background thread and handed to the fragment only in onPostExecute, so
         * doInBackground never touches the fragment's list.
         */
        private final List<AttendeeInfo> blockedUsers = new ArrayList<>();

        /**
         * The constructor runs on the thread that creates the task, the main thread in
         * onCreateView, so the indicator is visible before the request starts.
         */
        public BlockedUserAsync() {
            activityIndicator = new ActivityIndicator(getActivity());
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // An empty string here means the request failed with an IOException, and parsing is
            // skipped.
            String strBlocketUser = blocketUserData();
            System.out.println("Something with blocked user -- " + strBlocketUser);
            if (!strBlocketUser.isEmpty()) {
                try {
                    JSONObject jsonObjct = new JSONObject(strBlocketUser);
                    // getString coerces a numeric status, so both 200 and "200" pass; any other
                    // status, or a missing data or blockedUsers key, leaves the list empty.
                    if (jsonObjct.has("status")
                            && jsonObjct.getString("status")
                            .equalsIgnoreCase("200")) {
                        if (jsonObjct.has("data")) {
                            JSONObject jsonData = jsonObjct
                                    .getJSONObject("data");
                            if (jsonData.has("blockedUsers")) {
                                JSONArray jsonArray = jsonData
                                        .getJSONArray("blockedUsers");

                                // Each missing text field becomes an empty string; for example
                                // {"_id":"a1","firstName":"Ann"} yields id a1, first name Ann and
                                // an empty last name, designation and organisation.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonBlock = jsonArray.getJSONObject(i);
                                    AttendeeInfo attendeeInfo = new AttendeeInfo();
                                    if (jsonBlock.has("_id")) {
                                        attendeeInfo.set_id(jsonBlock.getString("_id"));
                                    } else {
                                        attendeeInfo.set_id("");
                                    }

                                    if (jsonBlock.has("lastName")) {
                                        attendeeInfo.setLastname(jsonBlock.getString("lastName"));
                                    } else {
                                        attendeeInfo.setLastname("");
                                    }

                                    if (jsonBlock.has("firstName")) {
                                        attendeeInfo.setFirstname(jsonBlock.getString("firstName"));
                                    } else {
                                        attendeeInfo.setFirstname("");
                                    }
                                    if (jsonBlock.has("designation")) {
                                        attendeeInfo.setDesignation(jsonBlock.getString("designation"));
                                    } else {
                                        attendeeInfo.setDesignation("");
                                    }
                                    if (jsonBlock.has("organisation")) {
                                        attendeeInfo.setOrganization(jsonBlock.getString("organisation"));
                                    } else {
                                        attendeeInfo.setOrganization("");
                                    }

                                    // The thumb is set only when profilePictures is present,
                                    // otherwise the AttendeeInfo keeps its default; a
                                    // profilePictures value that is not an object throws
                                    // JSONException.
                                    if (jsonBlock.has("profilePictures")) {
                                        JSONObject jsonPro = jsonBlock
                                                .getJSONObject("profilePictures");
                                        if (jsonPro.has("thumb")) {
                                            attendeeInfo.setThumb(jsonPro.getString("thumb"));
                                        } else {
                                            attendeeInfo.setThumb("");
                                        }
                                    }

                                    blockedUsers.add(attendeeInfo);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException ends parsing at the bad entry; users added before it stay in
                    // the list and are shown.
                    e.printStackTrace();
                }
            }
            // The result is the same on every path, and onPostExecute decides what to show from
            // the list alone, so a failed request, a non-200 status and a real empty list all end
            // in the no-data panel.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Replaces the previous list reference rather than merging into it, and the adapter
            // below is built on this same list.
            attendeeInfos = blockedUsers;
            if (!attendeeInfos.isEmpty()) {
                recyclerViewBlocked.setVisibility(View.VISIBLE);
                linearNotDataBlocked.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                customAdapterForBlockedUser = new CustomAdapterForBlockedUser(
                        getActivity(), attendeeInfos);

                recyclerViewBlocked.setAdapter(customAdapterForBlockedUser);
            } else {
                viewNoConnection.setVisibility(View.GONE);
                recyclerViewBlocked.setVisibility(View.GONE);
                linearNotDataBlocked.setVisibility(View.VISIBLE);
            }

            // Dismissed after the views are updated; the check skips an indicator that is no
            // longer showing.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    private String blocketUserData() {
        // An empty form body makes this a POST with no parameters; the event, organiser, token,
        // device type and app version travel in headers.
        RequestBody formBuilder = new FormBody.Builder().build();
        String strBlockedUserResponse = "";
        Request request = new Request.Builder()
                .addHeader("event_id",
                        UtilityEventApp.EVENT_ID_STATIC.trim())
                .addHeader("access_token",
                        generalHelper.loadPreferences("logged_in_user_access_token".trim()))
                .addHeader("organiser_id",
                        UtilityEventApp.ORGANIZER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader(
                        "app_version",
                        generalHelper
                                .loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_TO_GET_BLOCK_ATTENDEE_LIST)
                .post(formBuilder).build();

        try {
            // execute() blocks until the response arrives, so this method must run off the main
            // thread, as it does from doInBackground; an IOException leaves the result as the
            // empty string.
            strBlockedUserResponse = client.newCall(request).execute().body()
                    .string();

            // Logs the whole response body at error level.
            Log.e("Response Body", strBlockedUserResponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strBlockedUserResponse;
    }
}
