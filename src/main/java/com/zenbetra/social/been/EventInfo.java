/*
 * Holds the data of one event, filled by setters and read back through a few getters: names, dates
 * and times, links, location, enquiry contacts, flags and counters. Text fields start as "", so an
 * unset text getter returns "" rather than null, while lat and lng start at 0.0. Setters store
 * values exactly as given, with no validation or conversion, so date and number formats are
 * whatever the supplier used. It is not Parcelable, so it cannot travel in an Intent or Bundle as
 * a Parcelable object.
 */
package com.zenbetra.social.been;

/** The event as EventDetailHelper parses it from the event service. */
public class EventInfo {

    private String eventId = "";
    private String eventName = "";
    private String eventDescription = "";
    private String cover_img = "";
    private String logoImage = "";
    /**
     * eventDate and eventEndDate are independent of startDateTime, endDateTime and the millisecond
     * fields; setting one does not update the others, so they can disagree.
     */
    private String eventDate = "";
    private String eventEndDate = "";
    private String startDateTime = "";
    /**
     * Millisecond times are text; comparing them needs parsing, and Long.parseLong throws on "" or
     * non-digit input.
     */
    private String start_time_mili = "";
    private String endDateTime = "";
    private String end_time_mili = "";
    private String venue_map = "";
    private String website = "";
    private String regWeSite = "";
    private String eventFb = "";
    private String eventTwiterPublicUrl = "";
    private String orgId = "";
    /**
     * The attendee count is text, so an empty value must be handled before any numeric use.
     */
    private String attendee_count = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String emailEnquiry = "";
    private String phoneEnquiry = "";
    private String buttonName = "";
    private String color = "";
    private String ticketing = "";
    private String communityAccessCode = "";
    private String userCommunityExist = "";
    private String transactOnce = "";
    /**
     * msg_count and noti_count are stored as text; turning them into numbers needs parsing, and ""
     * is their value until set.
     */
    private String msg_count = "";
    private String isContact = "";
    private String noti_count = "";
    /**
     * lat and lng default to 0.0, which is itself a real coordinate, so an event whose location
     * was never set looks the same as one placed at 0,0.
     */
    private double lat;
    private double lng;

    public EventInfo() {
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStart_time_mili(String start_time_mili) {
        this.start_time_mili = start_time_mili;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEnd_time_mili(String end_time_mili) {
        this.end_time_mili = end_time_mili;
    }

    public void setVenue_map(String venue_map) {
        this.venue_map = venue_map;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setRegWeSite(String regWeSite) {
        this.regWeSite = regWeSite;
    }

    public void setEventFb(String eventFb) {
        this.eventFb = eventFb;
    }

    public void setEventTwiterPublicUrl(String eventTwiterPublicUrl) {
        this.eventTwiterPublicUrl = eventTwiterPublicUrl;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setAttendee_count(String attendee_count) {
        this.attendee_count = attendee_count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmailEnquiry(String emailEnquiry) {
        this.emailEnquiry = emailEnquiry;
    }

    public void setPhoneEnquiry(String phoneEnquiry) {
        this.phoneEnquiry = phoneEnquiry;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTicketing(String ticketing) {
        this.ticketing = ticketing;
    }

    public void setCommunityAccessCode(String communityAccessCode) {
        this.communityAccessCode = communityAccessCode;
    }

    public void setUserCommunityExist(String userCommunityExist) {
        this.userCommunityExist = userCommunityExist;
    }

    public void setTransactOnce(String transactOnce) {
        this.transactOnce = transactOnce;
    }

    public void setMsg_count(String msg_count) {
        this.msg_count = msg_count;
    }

    public void setIsContact(String isContact) {
        this.isContact = isContact;
    }

    public void setNoti_count(String noti_count) {
        this.noti_count = noti_count;
    }

    /**
     * No range check: latitudes outside -90..90 and longitudes outside -180..180 are stored
     * unchanged.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
