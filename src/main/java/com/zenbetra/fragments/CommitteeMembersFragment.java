/*
 * Shows committee members in a list and picks the data source by what is stored and by
 * connectivity. The stored committee answer is read first. If there is one, it is parsed and shown
 * at once, and when online a background refresh runs that is not given this fragment as a
 * callback. With nothing stored and a connection, the server loader delivers the list through
 * cheifGuestMethod. Offline with nothing stored, the no-connection view shows. The back key
 * returns to the first drawer entry.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.quabelix.social.async.CommiteeAsync;
import com.quabelix.social.async.CommiteeAsyncOffline;
import com.zenbetra.adapter.CommiteeAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The committee members; a row opens the member's details (CommiteeAdapter). The first visit loads
 * the list from the server with the loader (CommiteeAsync, which also stores it); later visits show
 * the stored list at once and refresh the store in the background (CommiteeAsyncOffline). Offline
 * the stored list shows, or the no-connection view when there is none.
 */
public class CommitteeMembersFragment extends Fragment implements CommiteeAsync.ChiefGuestInterface {

    private ListView listViewCommittee;
    private View linearNoData;
    private View viewNoConnection;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_committee_members, container, false);
        setHasOptionsMenu(true);
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        listViewCommittee = (ListView) view.findViewById(R.id.listViewCommittee);
        linearNoData = view.findViewById(R.id.linearNoData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // The store is checked before connectivity so that a saved list shows even offline.
        JSONObject stored = dataBaseHelper.getCommitteMemberJSON();
        boolean online = InternetReachability.hasConnection(getActivity());
        if (stored != null) {
            // The stored list goes through the same callback as the server load, so both paths
            // share the empty and non-empty handling.
            cheifGuestMethod(storedMembers(stored));
            // The refresh runs only online. It gets no callback, so the list shown here stays as
            // parsed from the store.
            if (online)
                new CommiteeAsyncOffline(getActivity()).execute();
        } else if (online) {
            // Passing this fragment as the callback lets the loader hand the parsed members to
            // cheifGuestMethod.
            new CommiteeAsync(getActivity(), this).execute();
        } else {
            // Offline with nothing stored, the list is hidden, the no-connection view is shown and
            // the connection error message is raised.
            listViewCommittee.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        // Back key returns to the first drawer item
        view.setFocusableInTouchMode(true);
        // The root view must hold focus to receive key events, so that the back key reaches the
        // listener below.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is handled, so one press switches screens once rather than on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Resetting the drawer's selected index and redrawing its list keeps the
                    // highlighted entry in step with the screen just opened. The null check skips
                    // the redraw when the drawer list has no adapter.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    // Returning true consumes the back press, so the activity does not handle it
                    // as well.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /** The members of the stored answer, read as CommiteeAsync reads the server's. */
    private ArrayList<CommiteeBeen> storedMembers(JSONObject stored) {
        ArrayList<CommiteeBeen> members = new ArrayList<>();
        // getString throws when a key is missing, which ends parsing at that entry. The members
        // read before it are returned and the rest are dropped. For example, if entry 3 of 5 lacks
        // "title", two members come back. A missing "data" array gives an empty list.
        try {
            JSONArray jsonArray = stored.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectList = jsonArray.getJSONObject(i);
                CommiteeBeen commiteeBeen = new CommiteeBeen();
                commiteeBeen.setCommittee_member_assigned_id(jsonObjectList.getString("committee_member_assigned_id"));
                commiteeBeen.setDescription(jsonObjectList.getString("description"));
                commiteeBeen.setTitle(jsonObjectList.getString("title"));
                commiteeBeen.setName(jsonObjectList.getString("name"));
                commiteeBeen.setLong_description(jsonObjectList.getString("long_description"));
                commiteeBeen.setCommittee_member_profile_img(jsonObjectList.getString("committee_member_profile_img"));
                commiteeBeen.setCategory_name(jsonObjectList.getString("category_name"));
                members.add(commiteeBeen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }

    @Override
    public void cheifGuestMethod(ArrayList<CommiteeBeen> arrayChiefGuestBeen) {
        // The load can finish after the fragment has left its activity; in that case there are no
        // views to update.
        if (getActivity() == null)
            return;
        // An empty list, including a stored answer that failed at its first entry, shows the
        // no-data view instead of an empty list.
        if (arrayChiefGuestBeen.isEmpty()) {
            listViewCommittee.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        } else {
            linearNoData.setVisibility(View.GONE);
            listViewCommittee.setVisibility(View.VISIBLE);
            // A new adapter is set on each call and replaces any previous one.
            listViewCommittee.setAdapter(new CommiteeAdapter(getActivity(), arrayChiefGuestBeen));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes the activity's action items while this screen shows.
        menu.clear();
    }
}
