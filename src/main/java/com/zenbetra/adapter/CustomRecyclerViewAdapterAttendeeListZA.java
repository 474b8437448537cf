package com.zenbetra.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.Collections;
import java.util.List;

/**
 * Attendee rows sorted by name from Z to A (first name, then last name, any case); each new batch is sorted in.
 */
public class CustomRecyclerViewAdapterAttendeeListZA extends AttendeeRowAdapter {

    /** True while a loading footer is shown (set by addLoadingFooter, cleared when the next rows arrive). */
    public static boolean isLoadingAdded = false;

    /** The layout manager is the list's own (the rows need nothing from it). */
    public CustomRecyclerViewAdapterAttendeeListZA(Activity activity, List<AttendeeInfo> attendeeInfos, RecyclerView.LayoutManager layoutManager) {
        super(activity, attendeeInfos, "ZA");
        sortByName(true);
    }

    @Override
    void setLoadingAdded(boolean added) {
        isLoadingAdded = added;
    }

    @Override
    public void updateResults(List<AttendeeInfo> batch) {
        attendeeInfos.addAll(batch);
        sortByName(true);
        super.updateResults(Collections.<AttendeeInfo>emptyList());
    }
}
