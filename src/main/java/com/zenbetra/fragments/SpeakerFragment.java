/*
 * Shows the event's speakers, always drawing the list from the local database. With a connection,
 * SpeakerListAsync fetches the list, replaces the stored rows and then shows them. Offline, an
 * error message appears and the stored rows are listed at once. showList switches between the list
 * and the no-speakers text, and the back key returns to the first drawer item.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.CustomAdapterForAgendaInfoSpeaker;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's speakers (photo, name, title, description). The list comes from the server and is
 * kept in the local database (SpeakerInfo table); offline the stored list is shown.
 */
public class SpeakerFragment extends Fragment {

    private ListView lvSpeakers;
    private TextView tvNoSpeakers;
    private GeneralHelper generalHelper;
    /**
     * The shared store: the async task writes into it and showList always reads from it, so the
     * screen shows the same rows whether online or offline.
     */
    private DataBaseHelper dataBaseHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaker, container, false);
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        lvSpeakers = (ListView) view.findViewById(R.id.lvSpeakers);
        tvNoSpeakers = (TextView) view.findViewById(R.id.tvNoSpeakers);

        // Focus lets the root view's key listener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release acts, once per press; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The static selection and the list refresh keep the drawer highlight in step
                    // with the screen opened.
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
            new SpeakerListAsync(getActivity()).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            // Offline, whatever rows are stored are shown; if there are none, showList shows the
            // no-speakers text.
            showList(dataBaseHelper.getSpeakerInfoDataJSON());
        }
        return view;
    }

    private void showList(ArrayList<SpeakerInfo> speakerInfos) {
        // An empty list hides the list view; a non-empty one gets a fresh adapter with the Roboto
        // typeface, so each call replaces the rows shown before.
        if (speakerInfos.size() == 0) {
            lvSpeakers.setVisibility(View.GONE);
            tvNoSpeakers.setVisibility(View.VISIBLE);
        } else {
            lvSpeakers.setAdapter(new CustomAdapterForAgendaInfoSpeaker(getActivity(),
                    generalHelper.fontTypeFace(UtilityEventApp.Roboto), speakerInfos));
            lvSpeakers.setVisibility(View.VISIBLE);
            tvNoSpeakers.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the speakers ({"status":"Success","data":[{speaker_id, speaker_name, speaker_title,
     * speaker_profile_img, speaker_description, …}]}), replaces the stored list with them and shows
     * it. Without a valid answer the stored list is shown.
     */
    private class SpeakerListAsync extends AsyncTask<Void, Void, String> {
        private ActivityIndicator activityIndicator;
        private String url;

        /**
         * Runs on the main thread before execute: the progress indicator is shown here, and the
         * request URL is fixed now.
         */
        SpeakerListAsync(Activity activity) {
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                // If putting a value fails, the exception is printed and the URL is built from
                // whatever the object already holds.
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text with the event and user ids is URL-encoded and appended to the speaker
            // list URL, so both ids travel in the request address.
            url = UtilityEventApp.URL_FOR_SPEAKER_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread; the raw response text from callWS goes to onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The indicator is closed before the detach check, so it is dismissed even when the
            // fragment has gone.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // After detach there is no activity for the adapter, so nothing is stored or shown.
            if (getActivity() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // On "Success" in any letter case, the stored speakers are cleared and each entry
                // of data is inserted in order, so the table then holds exactly the answer's list.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    dataBaseHelper.deleteSpeakerInfo();
                    for (int i = 0; i < data.length(); i++) {
                        dataBaseHelper.insertSpeakerInfoData(data.getJSONObject(i));
                    }
                } else {
                    // Any other status also empties the table, so the screen then shows the
                    // no-speakers text.
                    dataBaseHelper.deleteSpeakerInfo();
                }
            } catch (JSONException e) {
                // A result that is not JSON, or has no status, leaves the table unchanged; a
                // failure partway through data keeps the entries already inserted.
                e.printStackTrace();
            }
            // The list is always shown from the database, so a failed request still shows what is
            // stored.
            showList(dataBaseHelper.getSpeakerInfoDataJSON());
        }
    }
}
