package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.List;

/**
 * Attendee rows of the user's connections, paged from the local store with a loading footer.
 */
public class CustomRecyclerAdapterAttendeeListConnection extends AttendeeRowAdapter {

    /** True while a loading footer is shown (set by addLoadingFooter, cleared when the next rows arrive). */
    public static boolean isLoadingAdded = false;

    public CustomRecyclerAdapterAttendeeListConnection(Activity activity, List<AttendeeInfo> attendeeInfos) {
        super(activity, attendeeInfos, "Connection");
    }

    @Override
    void setLoadingAdded(boolean added) {
        isLoadingAdded = added;
    }
}
