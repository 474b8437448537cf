/*
 * Turns one event JSON object from a web-service response into an EventInfo bean, and writes
 * several user-level settings from the same object to preferences through a GeneralHelper. The
 * public constants name the JSON keys that are read. parceAndGetEventInfo checks each key in turn,
 * turns blank or "null" text into an empty string, and hands the value to the matching EventInfo
 * setter. After the bean is filled, a fixed set of preference entries is overwritten on every
 * successful pass. Any failure is logged and rethrown, so callers must handle both JSONException
 * and Exception.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is itself a GeneralHelper built from the caller's Context, but sends its preference writes
 * through the separate instance held in generalHelper.
 */
public class EventDetailHelper extends GeneralHelper {


    /**
     * JSON key for the unread message count. The count is kept as text and is never converted to a
     * number here.
     */
    public static final String MESG_COUNT = "msg_count";

    public static final String NOTIFI_COUNT = "noti_count";

    /**
     * The attendee count is copied into EventInfo as a string, with the same blank and "null"
     * filtering as the plain text fields.
     */
    public static final String EVENT_ATTENDEE_COUNT = "event_attendee_count";

    public static final String EVENT_NAME = "event_name";
    public static final String EVENT_DESCRIPITION = "event_description";
    public static final String EVENT_DATE = "event_date";
    public static final String EVENT_DATE_END = "event_end_date";
    public static final String EVENT_START_TIME = "event_start_time";
    /**
     * Millisecond form of the start time. It is the only text field whose value must also parse as
     * a positive long before it is stored.
     */
    public static final String EVENT_START_TIME_MILLI = "event_start_time_mili";
    public static final String EVENT_END_TIME = "event_end_time";
    /**
     * Millisecond form of the end time. Unlike the start value, it gets only the text checks, so a
     * non-numeric value is stored as it is.
     */
    public static final String EVENT_END_TIME_MILLI = "event_end_time_mili";
    public static final String EVENT_VENUE_MAP = "event_venue_map";
    public static final String EVENT_WEBSITE = "event_website";
    public static final String EVENT_REGISTRATION_WEBSITE = "event_registration_website";
    public static final String EVENT_FB = "event_fb";
    public static final String EVENT_TWITTER = "event_twitter";
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_INFO_CLASS_PREF = "event_info_class_pref";
    public static final String FESTIVAL_EVENT_ARRAY_POS_PREF = "festival_event_array_pos_pref";

    public static final String EVENT_ORGANAIZER_ID = "event_organizer_id";

    public static final String STATUS = "status";
    public static final String SUCCESS = "Success";

    public static final String FAIL = "Fail";

    /**
     * The contact and location keys carry no event_ prefix in the JSON. Email and phone fill
     * EventInfo's enquiry fields.
     */
    public static final String EVENT_EMAIL = "email";
    public static final String EVENT_PHONE = "phone";
    public static final String EVENT_LOGO = "event_logo_img";
    public static final String EVENT_COVER_IMG = "event_cover_img";

    public static final String EVENT_ADDRESS = "address";
    public static final String EVENT_STATE = "state";
    public static final String EVENT_CITY = "city";
    public static final String EVENT_COUNTRY = "country";

    /**
     * Coordinate keys, parsed as doubles. Unreadable text falls back to 0.0 instead of failing the
     * parse.
     */
    public static final String EVENT_LAT = "lat";
    public static final String EVENT_LNG = "lng";
    /**
     * Has the same text as EVENT_VENUE_MAP, so both constants point at one JSON field.
     */
    public static final String VENUE_MAP = "event_venue_map";

    /**
     * Unlike the other text keys, its value is copied without filtering, so the text "null"
     * reaches EventInfo unchanged.
     */
    public static final String IS_CONTACT = "isContact";

    /**
     * These keys are camel-cased in the JSON, unlike the snake-case event_ keys above.
     */
    public static final String EVENT_BUTTON_NAME = "buttonName";
    public static final String COLOR = "color";
    public static final String TICKETING = "ticketing";
    public static final String COMMUNITY_ACCESS_CODE = "CommunityAccessCode";
    public static final String USER_COMMUNITY_EXIST = "userCommunityExist";
    public static final String TRANSACT_ONCE = "transactOnce";
    private static final String NULL_ = "null";
    /**
     * Second helper used only by parceAndGetEventInfo to write preference entries. It is set in
     * the constructor, so it exists before any parse.
     */
    private GeneralHelper generalHelper;


    /**
     * The superclass and the generalHelper field are both built from the same context.
     */
    public EventDetailHelper(Context context) {
        super(context);
        generalHelper = new GeneralHelper(context);
    }


    /**
     * Builds a fresh EventInfo from the given object and also rewrites the user preference entries
     * listed at the end. Keys that are absent leave the matching bean field untouched. A null
     * argument fails at the first has call and surfaces as a plain Exception.
     */
    public EventInfo parceAndGetEventInfo(JSONObject jsonEventInfoObj)
            throws JSONException, Exception {

        // One try block covers every step, so a failure at any key stops the whole parse and no
        // partly filled EventInfo is returned.
        try {

            EventInfo eventInfo = new EventInfo();

            // The pattern repeated for each text field below works like this. An absent key skips
            // the setter. A present key is stored unless it is empty or reads null in any letter
            // case. For example, "NULL" and "" both store "", while "42" stores "42".
            if (jsonEventInfoObj.has(EVENT_ID)) {
                // JSONObject.getString turns a numeric value into its text, so an id sent as the
                // number 42 arrives here as "42".
                String eventId = jsonEventInfoObj.getString(EVENT_ID);
                if (eventId != null && !eventId.isEmpty() && !eventId.equalsIgnoreCase("null"))
                    eventInfo.setEventId(eventId);
                else
                    eventInfo.setEventId("");
            }

            if (jsonEventInfoObj.has(EVENT_NAME)) {
                String eventName = jsonEventInfoObj.getString(EVENT_NAME);
                if (eventName != null && !eventName.isEmpty() && !eventName.equalsIgnoreCase("null"))
                    eventInfo.setEventName(eventName);
                else
                    eventInfo.setEventName("");
            }

            if (jsonEventInfoObj.has(EVENT_DESCRIPITION)) {
                String eventDescription = jsonEventInfoObj
                        .getString(EVENT_DESCRIPITION);
                if (eventDescription != null && !eventDescription.isEmpty() && !eventDescription.equalsIgnoreCase("null"))
                    eventInfo.setEventDescription(eventDescription);
                else
                    eventInfo.setEventDescription("");
            }

            // The local variable here holds the cover image value, which goes to setCover_img.
            if (jsonEventInfoObj.has(EVENT_COVER_IMG)) {
                String eventDate = jsonEventInfoObj.getString(EVENT_COVER_IMG);
                if (eventDate != null && !eventDate.isEmpty() && !eventDate.equalsIgnoreCase("null"))
                    eventInfo.setCover_img(eventDate);
                else
                    eventInfo.setCover_img("");
            }

            if (jsonEventInfoObj.has(EVENT_LOGO)) {
                String eventLogo = jsonEventInfoObj.getString(EVENT_LOGO);
                if (eventLogo != null && !eventLogo.isEmpty() && !eventLogo.equalsIgnoreCase("null"))
                    eventInfo.setLogoImage(eventLogo);
                else
                    eventInfo.setLogoImage("");
            }

            if (jsonEventInfoObj.has(EVENT_DATE)) {
                String eventDate = jsonEventInfoObj.getString(EVENT_DATE);
                if (eventDate != null && !eventDate.isEmpty() && !eventDate.equalsIgnoreCase("null"))
                    eventInfo.setEventDate(eventDate);
                else
                    eventInfo.setEventDate("");
            }

            if (jsonEventInfoObj.has(EVENT_DATE_END)) {
                String eventDateEnd = jsonEventInfoObj.getString(EVENT_DATE_END);
                if (eventDateEnd != null && !eventDateEnd.isEmpty() && !eventDateEnd.equalsIgnoreCase("null"))
                    eventInfo.setEventEndDate(eventDateEnd);
                else
                    eventInfo.setEventEndDate("");
            }

            if (jsonEventInfoObj.has(EVENT_START_TIME)) {
                String eventStart = jsonEventInfoObj
                        .getString(EVENT_START_TIME);
                if (eventStart != null && !eventStart.isEmpty() && !eventStart.equalsIgnoreCase("null"))
                    eventInfo.setStartDateTime(eventStart);
                else
                    eventInfo.setStartDateTime("");
            }

            // The numeric check runs only after the text checks pass, because && short-circuits.
            // "5000" is stored. "0" and "-1" store "". "12a" throws NumberFormatException, which
            // escapes to the outer Exception catch and aborts the whole parse.
            if (jsonEventInfoObj.has(EVENT_START_TIME_MILLI)) {
                String startTimeMillis = jsonEventInfoObj.getString(EVENT_START_TIME_MILLI);
                if (startTimeMillis != null && !startTimeMillis.isEmpty() && !startTimeMillis.equalsIgnoreCase("null")
                        && Long.parseLong(startTimeMillis) > 0)
                    eventInfo.setStart_time_mili(startTimeMillis);
                else
                    eventInfo.setStart_time_mili("");
            }

            if (jsonEventInfoObj.has(EVENT_END_TIME)) {
                String endTime = jsonEventInfoObj.getString(EVENT_END_TIME);
                if (endTime != null && !endTime.isEmpty() && !endTime.equalsIgnoreCase("null"))
                    eventInfo.setEndDateTime(endTime);
                else
                    eventInfo.setEndDateTime("");
            }

            // There is no numeric check here, so "0" or "abc" is stored as given.
            if (jsonEventInfoObj.has(EVENT_END_TIME_MILLI)) {
                String endTimeMillis = jsonEventInfoObj.getString(EVENT_END_TIME_MILLI);
                if (endTimeMillis != null && !endTimeMillis.isEmpty() && !endTimeMillis.equalsIgnoreCase("null"))
                    eventInfo.setEnd_time_mili(endTimeMillis);
                else
                    eventInfo.setEnd_time_mili("");
            }

            // First write of the venue map. The VENUE_MAP block further down reads the same key
            // again.
            if (jsonEventInfoObj.has(EVENT_VENUE_MAP)) {
                String vanueMap = jsonEventInfoObj
                        .getString(EVENT_VENUE_MAP);
                if (vanueMap != null && !vanueMap.isEmpty() && !vanueMap.equalsIgnoreCase("null"))
                    eventInfo.setVenue_map(vanueMap);
                else
                    eventInfo.setVenue_map("");
            }

            if (jsonEventInfoObj.has(EVENT_WEBSITE)) {
                String webSite = jsonEventInfoObj.getString(EVENT_WEBSITE);
                if (webSite != null && !webSite.isEmpty() && !webSite.equalsIgnoreCase("null"))
                    eventInfo.setWebsite(webSite);
                else
                    eventInfo.setWebsite("");
            }

            if (jsonEventInfoObj.has(EVENT_REGISTRATION_WEBSITE)) {
                String regWebSite = jsonEventInfoObj
                        .getString(EVENT_REGISTRATION_WEBSITE);
                if (regWebSite != null && !regWebSite.isEmpty() && !regWebSite.equalsIgnoreCase("null"))
                    eventInfo.setRegWeSite(regWebSite);
                else
                    eventInfo.setRegWeSite("");
            }

            if (jsonEventInfoObj.has(EVENT_FB)) {
                String facebookURL = jsonEventInfoObj.getString(EVENT_FB);
                if (facebookURL != null && !facebookURL.isEmpty() && !facebookURL.equalsIgnoreCase("null"))
                    eventInfo.setEventFb(facebookURL);
                else
                    eventInfo.setEventFb("");
            }

            if (jsonEventInfoObj.has(EVENT_TWITTER)) {
                String twiterID = jsonEventInfoObj.getString(EVENT_TWITTER);
                if (twiterID != null && !twiterID.isEmpty() && !twiterID.equalsIgnoreCase("null"))
                    eventInfo.setEventTwiterPublicUrl(twiterID);
                else
                    eventInfo.setEventTwiterPublicUrl("");
            }

            // The organizer id goes to setOrgId, filtered like the other text fields.
            if (jsonEventInfoObj.has(EVENT_ORGANAIZER_ID)) {
                String organizerId = jsonEventInfoObj
                        .getString(EVENT_ORGANAIZER_ID);
                if (organizerId != null && !organizerId.isEmpty() && !organizerId.equalsIgnoreCase("null"))
                    eventInfo.setOrgId(organizerId);
                else
                    eventInfo.setOrgId("");
            }

            if (jsonEventInfoObj.has(EVENT_ATTENDEE_COUNT)) {
                String attendeeCount = jsonEventInfoObj
                        .getString(EVENT_ATTENDEE_COUNT);
                if (attendeeCount != null && !attendeeCount.isEmpty() && !attendeeCount.equalsIgnoreCase("null"))
                    eventInfo.setAttendee_count(attendeeCount);
                else
                    eventInfo.setAttendee_count("");
            }

            // The address parts (address, city, state, country) are each filtered and stored
            // independently, so a response can supply any subset.
            if (jsonEventInfoObj.has(EVENT_ADDRESS)) {
                String address = jsonEventInfoObj.getString(EVENT_ADDRESS);
                if (address != null && !address.isEmpty() && !address.equalsIgnoreCase("null"))
                    eventInfo.setAddress(address);
                else
                    eventInfo.setAddress("");
            }

            if (jsonEventInfoObj.has(EVENT_CITY)) {
                String city = jsonEventInfoObj.getString(EVENT_CITY);
                if (city != null && !city.isEmpty() && !city.equalsIgnoreCase("null"))
                    eventInfo.setCity(city);
                else
                    eventInfo.setCity("");
            }

            if (jsonEventInfoObj.has(EVENT_STATE)) {
                String state = jsonEventInfoObj.getString(EVENT_STATE);
                if (state != null && !state.isEmpty() && !state.equalsIgnoreCase("null"))
                    eventInfo.setState(state);
                else
                    eventInfo.setState("");
            }

            if (jsonEventInfoObj.has(EVENT_COUNTRY)) {
                String country = jsonEventInfoObj.getString(EVENT_COUNTRY);
                if (country != null && !country.isEmpty() && !country.equalsIgnoreCase("null"))
                    eventInfo.setCountry(country);
                else
                    eventInfo.setCountry("");
            }

            // Concatenating with "" makes the argument a String for parseDouble. "12.5" gives
            // 12.5, while "", "null" or "abc" throw and give 0.0. The local catch keeps a bad
            // coordinate away from the outer handlers.
            if (jsonEventInfoObj.has(EVENT_LAT)) {
                try {
                    eventInfo.setLat(Double.parseDouble(""
                            + jsonEventInfoObj.getString(EVENT_LAT)));
                } catch (Exception e) {
                    eventInfo.setLat(0.0);
                }
            }

            // Same fallback as lat: any parse failure stores 0.0 and parsing continues.
            if (jsonEventInfoObj.has(EVENT_LNG)) {
                try {
                    eventInfo.setLng(Double.parseDouble(""
                            + jsonEventInfoObj.getString(EVENT_LNG)));
                } catch (Exception e) {
                    eventInfo.setLng(0.0);
                }
            }

            // Because VENUE_MAP and EVENT_VENUE_MAP are the same key, this block runs whenever the
            // earlier one did and stores the same value again.
            if (jsonEventInfoObj.has(VENUE_MAP)) {
                String venue_map = jsonEventInfoObj.getString(VENUE_MAP);
                if (venue_map != null && !venue_map.isEmpty() && !venue_map.equalsIgnoreCase("null"))
                    eventInfo.setVenue_map(venue_map);
                else
                    eventInfo.setVenue_map("");
            }

            // The email and phone keys fill the enquiry fields with the usual blank and "null"
            // filtering.
            if (jsonEventInfoObj.has(EVENT_EMAIL)) {
                String email = jsonEventInfoObj.getString(EVENT_EMAIL);
                if (email != null && !email.isEmpty() && !email.equalsIgnoreCase("null"))
                    eventInfo.setEmailEnquiry(email);
                else
                    eventInfo.setEmailEnquiry("");
            }

            if (jsonEventInfoObj.has(EVENT_PHONE)) {
                String phone = jsonEventInfoObj.getString(EVENT_PHONE);
                if (phone != null && !phone.isEmpty() && !phone.equalsIgnoreCase("null"))
                    eventInfo.setPhoneEnquiry(phone);
                else
                    eventInfo.setPhoneEnquiry("");
            }

            // The button name, color and ticketing values are display and feature values kept as
            // plain strings, with no format checks.
            if (jsonEventInfoObj.has(EVENT_BUTTON_NAME)) {
                String buttonName = jsonEventInfoObj.getString(EVENT_BUTTON_NAME);
                if (buttonName != null && !buttonName.isEmpty() && !buttonName.equalsIgnoreCase("null"))
                    eventInfo.setButtonName(buttonName);
                else
                    eventInfo.setButtonName("");
            }

            if (jsonEventInfoObj.has(COLOR)) {
                String color = jsonEventInfoObj.getString(COLOR);
                if (color != null && !color.isEmpty() && !color.equalsIgnoreCase("null"))
                    eventInfo.setColor(color);
                else
                    eventInfo.setColor("");
            }


            if (jsonEventInfoObj.has(TICKETING)) {
                String ticketing = jsonEventInfoObj.getString(TICKETING);
                if (ticketing != null && !ticketing.isEmpty() && !ticketing.equalsIgnoreCase("null"))
                    eventInfo.setTicketing(ticketing);
                else
                    eventInfo.setTicketing("");
            }


            if (jsonEventInfoObj.has(COMMUNITY_ACCESS_CODE)) {
                String community_access = jsonEventInfoObj.getString(COMMUNITY_ACCESS_CODE);
                if (community_access != null && !community_access.isEmpty() && !community_access.equalsIgnoreCase("null"))
                    eventInfo.setCommunityAccessCode(community_access);
                else
                    eventInfo.setCommunityAccessCode("");
            }


            // The local variable named community_access here carries the userCommunityExist value,
            // not the access code.
            if (jsonEventInfoObj.has(USER_COMMUNITY_EXIST)) {
                String community_access = jsonEventInfoObj.getString(USER_COMMUNITY_EXIST);
                if (community_access != null && !community_access.isEmpty() && !community_access.equalsIgnoreCase("null"))
                    eventInfo.setUserCommunityExist(community_access);
                else
                    eventInfo.setUserCommunityExist("");
            }

            // transactOnce is kept as text, so a JSON boolean arrives as "true" or "false".
            if (jsonEventInfoObj.has(TRANSACT_ONCE)) {
                String transact_once = jsonEventInfoObj.getString(TRANSACT_ONCE);
                if (transact_once != null && !transact_once.isEmpty() && !transact_once.equalsIgnoreCase("null"))
                    eventInfo.setTransactOnce(transact_once);
                else
                    eventInfo.setTransactOnce("");
            }


            if (jsonEventInfoObj.has(MESG_COUNT)) {
                String meg_count = jsonEventInfoObj.getString(MESG_COUNT);
                if (meg_count != null && !meg_count.isEmpty() && !meg_count.equalsIgnoreCase("null"))
                    eventInfo.setMsg_count(meg_count);
                else
                    eventInfo.setMsg_count("");
            }

            // No emptiness or "null" check is made here, so an empty or "null" value is stored
            // exactly as received.
            if (jsonEventInfoObj.has(IS_CONTACT)) {
                eventInfo.setIsContact(jsonEventInfoObj.getString(IS_CONTACT));
            }

            if (jsonEventInfoObj.has(NOTIFI_COUNT)) {
                String notiCount = jsonEventInfoObj.getString(NOTIFI_COUNT);
                if (notiCount != null && !notiCount.isEmpty() && !notiCount.equalsIgnoreCase("null"))
                    eventInfo.setNoti_count(notiCount);
                else
                    eventInfo.setNoti_count("");
            }


            // From here on, values go to preferences rather than eventInfo. Each block writes its
            // entry on every call: the JSON value if the key is present, otherwise "". A response
            // without the key therefore clears whatever an earlier response stored.
            if (jsonEventInfoObj.has("mac_id")) {

                // Preference values are not filtered the way bean fields are, so the text "null"
                // is saved as is.
                generalHelper.savePreferences("user_mac_address", jsonEventInfoObj.getString("mac_id"));

            } else {
                generalHelper.savePreferences("user_mac_address", "");
            }

            if (jsonEventInfoObj.has("hotel")) {

                // The JSON key hotel is stored under the preference key logged_in_user_hotel, so
                // readers must use the preference name, not the JSON name.
                generalHelper.savePreferences("logged_in_user_hotel",
                        jsonEventInfoObj.getString("hotel"));

            } else {
                generalHelper.savePreferences("logged_in_user_hotel", "");
            }


            if (jsonEventInfoObj.has("industry")) {

                // Same renaming as hotel: the JSON key industry becomes logged_in_user_industry.
                generalHelper.savePreferences("logged_in_user_industry",
                        jsonEventInfoObj.getString("industry"));

            } else {
                generalHelper.savePreferences("logged_in_user_industry", "");
            }

            if (jsonEventInfoObj.has("group_chat_addition")) {

                // This entry and the four notification entries below keep the JSON key as the
                // preference key.
                generalHelper.savePreferences("group_chat_addition",
                        jsonEventInfoObj.getString("group_chat_addition"));

            } else {
                generalHelper.savePreferences("group_chat_addition", "");
            }


            if (jsonEventInfoObj.has("group_chat_noty")) {

                // The notification entries (group chat, personal chat, mobile and email) are each
                // written independently, so one missing key clears only its own entry.
                generalHelper.savePreferences("group_chat_noty",
                        jsonEventInfoObj.getString("group_chat_noty"));

            } else {
                generalHelper.savePreferences("group_chat_noty", "");
            }

            if (jsonEventInfoObj.has("personal_chat_noty")) {

                generalHelper.savePreferences("personal_chat_noty",
                        jsonEventInfoObj.getString("personal_chat_noty"));

            } else {
                generalHelper.savePreferences("personal_chat_noty", "");
            }


            if (jsonEventInfoObj.has("mobile_noty")) {

                generalHelper.savePreferences("mobile_noty",
                        jsonEventInfoObj.getString("mobile_noty"));

            } else {
                generalHelper.savePreferences("mobile_noty", "");
            }


            if (jsonEventInfoObj.has("email_noty")) {

                generalHelper.savePreferences("email_noty",
                        jsonEventInfoObj.getString("email_noty"));

            } else {
                generalHelper.savePreferences("email_noty", "");
            }
            // The bean is returned only after every preference write. If a later step threw,
            // entries written before it would stay written while the caller gets an exception
            // instead of a bean.
            return eventInfo;
        } catch (JSONException e) {
            // The stack trace is printed before logging because the rethrown exception is built
            // from message text only and does not carry the original as its cause.
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Event Json parshing===> "
                    + e.toString());
            // The new exception's message is e.toString(), so it starts with the exception class
            // name followed by the original message.
            throw new JSONException(e.toString());

        } catch (Exception e) {
            // This branch catches everything that is not a JSONException, such as the
            // NumberFormatException from the start-millisecond check or a NullPointerException
            // from a null argument. It rethrows it as a plain Exception carrying only its text.
            e.printStackTrace();
            AppUtill.showErrorLog("Other Error in Event parsing===> "
                    + e.toString());
            throw new Exception(e.toString());
        }
    }
}
