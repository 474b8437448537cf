/*
 * Loads the event's contacts from the server each time the screen opens and shows them in a list,
 * or the no-data view when none come back. Offline it shows the no-connection view and message and
 * loads nothing. The loader hands the parsed list to contactListData, which checks that the
 * fragment is still attached before touching views. The back key returns to the first drawer
 * entry.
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
import com.quabelix.social.async.ContactListAsync;
import com.zenbetra.adapter.ContactListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.util.ArrayList;

/**
 * The event's contact list from the server, grouped under purpose headers; a phone number calls,
 * an address starts an e-mail (ContactListAdapter).
 */
public class ContactListFragment extends Fragment implements ContactListAsync.ContactListInterface {

    private ListView lvContacts;
    private View linearNotDataContact;
    private View viewNoConnection;
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_layout, container, false);
        setHasOptionsMenu(true);
        // The helper must exist before the action bar lines below, which read the event colour
        // preference through it.
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        lvContacts = (ListView) view.findViewById(R.id.listViewContact);
        linearNotDataContact = view.findViewById(R.id.linearNotDataContact);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // Contacts are only fetched from the server here and no stored copy is read, so offline
        // the screen has only the no-connection state.
        if (InternetReachability.hasConnection(getActivity())) {
            // This fragment is the callback that receives the parsed contacts.
            new ContactListAsync(getActivity(), this, true).execute();
        } else {
            lvContacts.setVisibility(View.GONE);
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
                // Only key-up is handled, so one press switches screens once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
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

    @Override
    public void contactListData(ArrayList<ContactListBeen> contactList) {
        // The load can finish after the fragment has left its activity; in that case there are no
        // views to update.
        if (getActivity() == null)
            return;
        // An empty result shows the no-data view instead of an empty list.
        if (contactList.isEmpty()) {
            lvContacts.setVisibility(View.GONE);
            linearNotDataContact.setVisibility(View.VISIBLE);
        } else {
            linearNotDataContact.setVisibility(View.GONE);
            lvContacts.setVisibility(View.VISIBLE);
            // A new adapter is set on each call and replaces any previous one.
            lvContacts.setAdapter(new ContactListAdapter(getActivity(), contactList));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes the activity's action items while this screen shows.
        menu.clear();
    }
}
