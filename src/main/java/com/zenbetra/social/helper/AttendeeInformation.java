package com.zenbetra.social.helper;

/**
 * Holder for attendee information of the attendee screen (AttendeeFragment keeps one; it holds nothing
 * yet).
 */
public class AttendeeInformation {

    public AttendeeInformation() {
    }
}
