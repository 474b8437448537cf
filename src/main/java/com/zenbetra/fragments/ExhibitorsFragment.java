/*
 * Shows the exhibitor list with live search, always read back from the local database. When
 * connected, ExhibitorListAsync fetches the list, replaces the stored rows with it and then shows
 * the stored rows. Offline, the stored rows are shown directly. The search box filters the current
 * adapter on each text change. BACK leaves for drawer position 0 and moves the drawer highlight
 * there.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.CustomAdapterForExhibitorList;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exhibitor list with a search box. The list comes from the server and is kept in the local
 * database (ExhibitorInfo table); offline the stored list is shown.
 */
public class ExhibitorsFragment extends Fragment {

    private ListView lvExhibitors;
    private TextView tvNoExhibitors;
    private EditText etSearchExhibitor;
    /**
     * Null until a non-empty list has been shown. Until then, typing in the search box does
     * nothing.
     */
    private CustomAdapterForExhibitorList adapter;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitors, container, false);
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        lvExhibitors = (ListView) view.findViewById(R.id.lvExhibitors);
        tvNoExhibitors = (TextView) view.findViewById(R.id.tvNoExhibitors);
        etSearchExhibitor = (EditText) view.findViewById(R.id.etSearchExhibitor);
        etSearchExhibitor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filters on every keystroke, using the full current text.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focus in touch mode is needed for the root view's OnKeyListener to receive BACK.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is handled, so one press switches screens once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Moves the drawer highlight to row 0 to match the screen just shown.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        if (InternetReachability.hasConnection(getActivity())) {
            new ExhibitorListAsync(getActivity()).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            // Offline, the error is shown and the last stored list, possibly empty, is used.
            showList(dataBaseHelper.getExhibitorInfoDataJSON());
        }
        return view;
    }

    private void showList(ArrayList<ExhibitorInfo> exhibitorInfos) {
        // An empty list hides the list view and leaves the current adapter in place.
        if (exhibitorInfos.size() == 0) {
            lvExhibitors.setVisibility(View.GONE);
            tvNoExhibitors.setVisibility(View.VISIBLE);
        } else {
            // A new adapter over the freshly read rows, so the search filters the current data.
            adapter = new CustomAdapterForExhibitorList(getActivity(), exhibitorInfos);
            lvExhibitors.setAdapter(adapter);
            lvExhibitors.setVisibility(View.VISIBLE);
            tvNoExhibitors.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the exhibitors ({"status":"Success","data":[{exhibitor_id, exhibitor_name, …,
     * is_bookmark}]}, the bookmark flag for the logged-in user), replaces the stored list with them
     * and shows it. Without a valid answer the stored list is shown.
     */
    private class ExhibitorListAsync extends AsyncTask<Void, Void, String> {
        private ActivityIndicator activityIndicator;
        private String url;

        /**
         * Runs on the calling UI thread: it shows the indicator and builds the URL from event_id
         * and user_id before the task starts.
         */
        ExhibitorListAsync(Activity activity) {
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = UtilityEventApp.URL_FOR_EXHIBITOR_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the UI thread; the raw reply goes to onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the detach check so it never outlives the fragment.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // Detached: the database and screen are not touched.
            if (getActivity() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Deleting before inserting makes the table match the reply. For example, a
                    // reply with 3 exhibitors leaves exactly 3 rows.
                    dataBaseHelper.deleteExhibitorInfo();
                    for (int i = 0; i < data.length(); i++) {
                        dataBaseHelper.insertExhibitorInfoData(data.getJSONObject(i));
                    }
                } else {
                    // A non-Success status also empties the table, so the empty text follows.
                    dataBaseHelper.deleteExhibitorInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every outcome ends by showing the stored rows, so the screen always matches the
            // database.
            showList(dataBaseHelper.getExhibitorInfoDataJSON());
        }
    }
}
