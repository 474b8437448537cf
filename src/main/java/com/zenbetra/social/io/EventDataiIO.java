package com.zenbetra.social.io;

import android.content.Context;

/**
 * Event data reader/writer of a screen's context (AttendeeFragment creates one; it reads and writes
 * nothing yet).
 */
public class EventDataiIO {

    private Context context;

    public EventDataiIO(Context context) {
        this.context = context;
    }
}
