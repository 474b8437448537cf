package com.zenbetra.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.Collections;
import java.util.List;

/**
 * Attendee rows sorted by name from A to Z (first name, then last name, any case); each new batch is sorted in.
 */
public class CustomRecyclerViewAdapterAttendeeListAZ extends AttendeeRowAdapter {

    /** True while a loading footer is shown (set by addLoadingFooter, cleared when the next rows arrive). */
    public static boolean isLoadingAdded = false;

    /** The layout manager is the list's own (the rows need nothing from it). */
    public CustomRecyclerViewAdapterAttendeeListAZ(Activity activity, List<AttendeeInfo> attendeeInfos, RecyclerView.LayoutManager layoutManager) {
        super(activity, attendeeInfos, "AZ");
        sortByName(false);
    }

    @Override
    void setLoadingAdded(boolean added) {
        isLoadingAdded = added;
    }

    @Override
    public void updateResults(List<AttendeeInfo> batch) {
        attendeeInfos.addAll(batch);
        sortByName(false);
        super.updateResults(Collections.<AttendeeInfo>emptyList());
    }
}
