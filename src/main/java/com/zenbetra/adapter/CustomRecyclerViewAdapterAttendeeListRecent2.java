package com.zenbetra.adapter;

import android.app.Activity;

import com.zenbetra.social.been.AttendeeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendee rows of the people the user met (wristband sightings), each with the note the
 * organisation API gave for that meeting under the name. The notes are in the order of the rows.
 */
public class CustomRecyclerViewAdapterAttendeeListRecent2 extends AttendeeRowAdapter {

    private final ArrayList<String> infoTags;

    public CustomRecyclerViewAdapterAttendeeListRecent2(Activity activity, List<AttendeeInfo> attendeeInfos, ArrayList<String> infoTags) {
        super(activity, attendeeInfos, "PeopleMet");
        this.infoTags = infoTags;
    }

    @Override
    void setLoadingAdded(boolean added) {
    }

    @Override
    protected String infoText(int position) {
        return infoTags != null && position < infoTags.size() ? text(infoTags.get(position)) : "";
    }
}
