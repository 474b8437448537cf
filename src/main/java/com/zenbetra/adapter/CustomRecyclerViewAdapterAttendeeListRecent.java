package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.List;

/**
 * Attendee rows in the order given (the recent list read from the local store), also used for the filter and server-search results; paged with a loading footer.
 */
public class CustomRecyclerViewAdapterAttendeeListRecent extends AttendeeRowAdapter {

    /** True while a loading footer is shown (set by addLoadingFooter, cleared when the next rows arrive). */
    public static boolean isLoadingAdded = false;

    public CustomRecyclerViewAdapterAttendeeListRecent(Activity activity, List<AttendeeInfo> attendeeInfos) {
        super(activity, attendeeInfos, "Recent");
    }

    /** The loading footer of the server-search results; it leaves the list paging flag alone. */
    public void addLoadingFooteSearch() {
        showFooter();
    }

    @Override
    void setLoadingAdded(boolean added) {
        isLoadingAdded = added;
    }
}
