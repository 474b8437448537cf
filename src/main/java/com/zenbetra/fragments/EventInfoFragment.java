/*
 * Shows the event's name, date range, venue and description from a single server request. When
 * EventDetailAsync reports the event, eventDetailInterface fills the text views and recolors the
 * action bar from the stored event color. It then starts SideBarDataAsync. The side bar is loaded
 * only after a successful event load, never on failure or offline. Its callback only redraws the
 * drawer rows.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.quabelix.social.async.EventDetailAsync;
import com.quabelix.social.async.SideBarDataAsync;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

/**
 * Event Details, the first screen (drawer item 0): loads the event from the server and shows its
 * name, dates, venue and description. The load stores the event preferences; the side bar settings
 * are loaded after it and the drawer is redrawn with them.
 */
public class EventInfoFragment extends Fragment {

    private TextView tvEventName, tvEventDate, tvEventVenue, tvEventDescription;
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_info, container, false);
        generalHelper = new GeneralHelper(getActivity());
        tvEventName = (TextView) view.findViewById(R.id.tvEventName);
        tvEventDate = (TextView) view.findViewById(R.id.tvEventDate);
        tvEventVenue = (TextView) view.findViewById(R.id.tvEventVenue);
        tvEventDescription = (TextView) view.findViewById(R.id.tvEventDescription);

        // Offline, the text views keep their layout defaults and the side bar load is never
        // started.
        if (InternetReachability.hasConnection(getActivity())) {
            new EventDetailAsync(getActivity(), eventDetailInterface).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        return view;
    }

    private EventDetailAsync.EventDetailInterface eventDetailInterface = new EventDetailAsync.EventDetailInterface() {
        @Override
        public void onGetEventDetail(EventInfo eventInfo) {
            // The callback can arrive after the fragment is detached, when getActivity would be
            // null.
            if (!isAdded()) {
                return;
            }
            tvEventName.setText(eventInfo.getEventName());
            // Two dates become one range; for example, a start and end date become "start - end".
            tvEventDate.setText(eventInfo.getEventDate() + " - " + eventInfo.getEventEndDate());
            tvEventVenue.setText(eventInfo.getAddress() + ", " + eventInfo.getCity());
            tvEventDescription.setText(eventInfo.getEventDescription());
            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
            // Started here so it runs only after the event details have arrived.
            new SideBarDataAsync(getActivity(), sideBarData).execute();
        }

        // A failed load leaves the screen as laid out and starts no side bar load.
        @Override
        public void onFailRequested() {
        }
    };

    private SideBarDataAsync.SideBarData sideBarData = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
            // Redraws the drawer so its rows reflect the new side bar settings. The null check
            // covers a drawer without an adapter yet.
            if (FragmentDrawer.recyclerView.getAdapter() != null) {
                FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    };
}
