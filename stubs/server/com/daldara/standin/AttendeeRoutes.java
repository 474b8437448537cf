/*
 * Stand-in answers for the attendee screens: the attendee pages (recent order, people who viewed
 * the user, the user's connections), the server search, the filter options and their application,
 * the profiles of the people met, the blocked users (list, unblock), the privacy switches and the
 * profile edit. Seed: stubs/server/seed/attendee.json — the attendees (with the filter ids each
 * matches), the filter options, who viewed whom, the connections and the blocks per user id.
 * The people met come from the sightings the wristband uploaded (OrganisationRoutes); the privacy
 * switches and the profile fields are the registered user's own, kept with the event's users
 * (EventRoutes), which the event details and the login answer with.
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * register adds one handler per path to the given server. Each handler reads the data areas
 * through s.data on every call and edits them in place, so later requests see an unblock, a
 * privacy switch or a profile edit. The recent-order page and the search leave out the asking user
 * and that user's blocked users. The filter route leaves out only the asking user. Rows carry
 * every ROW_KEYS key, with missing ones as empty strings, and is_bookmark "0". The /ges routes
 * answer with numeric status codes and act for the user of the last session in the event data.
 */
public class AttendeeRoutes {

    private static final String AREA = "attendee";
    private static final String DIR = "/eventApp/ws/customAppEngine/";
    private static final String EVENT_ID = "1279";
    /** Every key of an attendee row the app reads. */
    private static final String[] ROW_KEYS = {"user_id", "user_mongo_id", "firstname", "lastname", "profile_img", "aboutme",
            "designation", "organization", "linkedin_public_url", "fb_id", "twitter_public_url", "create_time_mili", "color"};
    private static final List<String> PRIVACY_KEYS = Arrays.asList("group_chat_addition", "group_chat_noty",
            "personal_chat_noty", "mobile_noty", "email_noty");
    /** The profile fields the edit form sends. */
    private static final String[] PROFILE_KEYS = {"firstname", "lastname", "designation", "aboutme"};

    static void register(final StandInServer s) {
        // One page of attendees: filter "" all (recent order), "1" who viewed the user, "2" connections.
        s.route(DIR + "communityListPagination1.php", request -> {
            JSONObject data = s.data(AREA);
            JSONObject asked = request.json("Communitylist_Request");
            if (!EVENT_ID.equals(asked.optString("event_id"))) {
                return fail("No such event");
            }
            String userId = asked.optString("user_id");
            String filter = asked.optString("filter");
            List<JSONObject> list;
            if (filter.isEmpty()) {
                list = new ArrayList<>();
                for (JSONObject attendee : attendees(data)) {
                    if (!attendee.getString("user_id").equals(userId) && !blocked(data, userId).contains(attendee.getString("user_id"))) {
                        list.add(attendee);
                    }
                }
            } else if (filter.equals("1") || filter.equals("2")) {
                if (userId.isEmpty()) {
                    return fail("Login required");
                }
                list = byIds(data, ids(data.getJSONObject(filter.equals("1") ? "viewed" : "connections"), userId));
            } else {
                return fail("Unknown filter");
            }
            int size = data.getInt("pageSize");
            int page = parse(asked.optString("page"));
            int pages = (list.size() + size - 1) / size;
            if (page < 0 || (page >= pages && pages > 0)) {
                return fail("No such page");
            }
            JSONArray rows = new JSONArray();
            for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
                rows.put(row(list.get(i)));
            }
            return new JSONObject().put("status", "Success").put("pages", pages).put("total", list.size()).put("communitylist", rows);
        });

        // Server search: first name, last name or organisation holding the value (any case), 100 a page.
        s.route(DIR + "communityListPagination3.php", request -> {
            JSONObject data = s.data(AREA);
            JSONObject asked = request.json("Communitylist_Request");
            if (!EVENT_ID.equals(asked.optString("event_id"))) {
                return fail("No such event");
            }
            String value = asked.optString("value").toLowerCase();
            String userId = asked.optString("user_id");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject attendee : attendees(data)) {
                String text = (attendee.optString("firstname") + " " + attendee.optString("lastname") + " "
                        + attendee.optString("organization")).toLowerCase();
                if (!value.isEmpty() && text.contains(value) && !attendee.getString("user_id").equals(userId)
                        && !blocked(data, userId).contains(attendee.getString("user_id"))) {
                    found.add(attendee);
                }
            }
            int size = data.getInt("searchPageSize");
            int page = parse(asked.optString("page"));
            JSONArray rows = new JSONArray();
            for (int i = Math.max(0, page) * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                rows.put(row(found.get(i)));
            }
            return new JSONObject().put("status", "Success").put("communitylist", rows);
        });

        s.route(DIR + "getfilters_ges.php", request -> {
            if (!EVENT_ID.equals(request.json("GESfilter_Request").optString("event"))) {
                return fail("No such event");
            }
            return new JSONObject().put("status", "Success").put("data", s.data(AREA).getJSONArray("filters"));
        });

        // The attendees matching any of the chosen filter ids ("3, 12, 40").
        s.route(DIR + "applyfilters_ges.php", request -> {
            JSONObject data = s.data(AREA);
            if (!EVENT_ID.equals(request.param("event_id"))) {
                return fail("No such event");
            }
            List<String> chosen = new ArrayList<>();
            for (String id : request.param("filter").split(",")) {
                if (!id.trim().isEmpty()) {
                    chosen.add(id.trim());
                }
            }
            if (chosen.isEmpty()) {
                return fail("No filter chosen");
            }
            String userId = request.param("user_id");
            JSONArray rows = new JSONArray();
            for (JSONObject attendee : attendees(data)) {
                JSONArray filters = attendee.optJSONArray("filters");
                boolean match = false;
                for (int i = 0; filters != null && i < filters.length() && !match; i++) {
                    match = chosen.contains(filters.getString(i));
                }
                if (match && !attendee.getString("user_id").equals(userId)) {
                    rows.put(row(attendee));
                }
            }
            return new JSONObject().put("status", "Success").put("communitylist", rows);
        });

        // The profiles of the people met, in the order of the ids asked for ("2002, 2003").
        s.route(DIR + "getUserList.php", request -> {
            JSONObject asked = request.json("data");
            List<JSONObject> met = byIds(s.data(AREA), Arrays.asList(asked.optString("target_id").split(",\\s*")));
            JSONArray rows = new JSONArray();
            for (JSONObject attendee : met) {
                rows.put(row(attendee));
            }
            return new JSONObject().put("msg", met.isEmpty() ? "No users" : "Success").put("data", rows);
        });

        s.route("/ges/api/event/user/block/list", request -> {
            JSONObject data = s.data(AREA);
            String userId = sessionUser(s);
            if (userId == null) {
                return new JSONObject().put("status", 401).put("message", "Not logged in");
            }
            JSONArray blockedUsers = new JSONArray();
            for (JSONObject attendee : byIds(data, blocked(data, userId))) {
                blockedUsers.put(new JSONObject().put("_id", attendee.getString("user_mongo_id"))
                        .put("firstName", attendee.optString("firstname")).put("lastName", attendee.optString("lastname"))
                        .put("designation", attendee.optString("designation")).put("organisation", attendee.optString("organization"))
                        .put("profilePictures", new JSONObject().put("thumb", attendee.optString("profile_img"))));
            }
            return new JSONObject().put("status", 200).put("data", new JSONObject().put("blockedUsers", blockedUsers));
        });

        s.route("/ges/api/event/user/unblock", request -> {
            JSONObject data = s.data(AREA);
            String userId = sessionUser(s);
            if (userId == null) {
                return new JSONObject().put("status", 401).put("message", "Not logged in");
            }
            JSONArray blocks = data.getJSONObject("blocked").optJSONArray(userId);
            for (int i = 0; blocks != null && i < blocks.length(); i++) {
                JSONObject attendee = attendee(data, blocks.getString(i));
                if (attendee != null && attendee.getString("user_mongo_id").equals(request.param("target"))) {
                    blocks.remove(i);
                    return new JSONObject().put("status", 200).put("message", "Unblocked");
                }
            }
            return new JSONObject().put("status", 404).put("message", "This user is not blocked");
        });

        // One privacy switch: YES turns it on (stored "0"), NO turns it off (stored "1").
        s.route("/ges/api/event/user/privacy/update", request -> {
            JSONObject user = eventUser(s, sessionUser(s));
            if (user == null) {
                return new JSONObject().put("status", 401).put("message", "Not logged in");
            }
            for (String key : request.params.keySet()) {
                String value = request.param(key);
                if (!PRIVACY_KEYS.contains(key) || !(value.equals("YES") || value.equals("NO"))) {
                    return new JSONObject().put("status", 400).put("message", "Unknown setting");
                }
                user.put(key, value.equals("YES") ? "0" : "1");
            }
            return new JSONObject().put("status", 200).put("message", "Updated");
        });

        // The edit profile form: the user's fields are stored, and the whole profile comes back.
        s.route("/eventApp/ws/editprofile.php", request -> {
            String userId = request.param("user_id");
            JSONObject user = eventUser(s, userId);
            if (user == null) {
                return new JSONObject().put("status", "Failure").put("msg", "No such user");
            }
            if (request.param("firstname").trim().isEmpty()) {
                return new JSONObject().put("status", "Failure").put("msg", "First name is required");
            }
            JSONObject attendee = attendee(s.data(AREA), userId);
            for (String key : PROFILE_KEYS) {
                user.put(key, request.param(key));
                if (attendee != null) {
                    attendee.put(key, request.param(key));
                }
            }
            JSONObject answer = new JSONObject().put("status", "Success").put("msg", "Profile updated");
            for (String key : new String[]{"user_id", "emailid", "firstname", "lastname", "profile_img", "designation", "aboutme"}) {
                answer.put(key, user.optString(key));
            }
            return answer;
        });
    }

    private static List<JSONObject> attendees(JSONObject data) throws Exception {
        JSONArray all = data.getJSONArray("attendees");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            list.add(all.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject attendee(JSONObject data, String userId) throws Exception {
        for (JSONObject attendee : attendees(data)) {
            if (attendee.getString("user_id").equals(userId)) {
                return attendee;
            }
        }
        return null;
    }

    /** The attendees with these ids, in the ids' order (unknown ids left out). */
    private static List<JSONObject> byIds(JSONObject data, List<String> ids) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            JSONObject attendee = attendee(data, id.trim());
            if (attendee != null) {
                list.add(attendee);
            }
        }
        return list;
    }

    private static List<String> ids(JSONObject byUser, String userId) throws Exception {
        List<String> ids = new ArrayList<>();
        JSONArray array = byUser.optJSONArray(userId);
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.getString(i));
        }
        return ids;
    }

    private static List<String> blocked(JSONObject data, String userId) throws Exception {
        return ids(data.getJSONObject("blocked"), userId);
    }

    /** An attendee as the app reads it: every key present (no attendee bookmarks are kept here). */
    private static JSONObject row(JSONObject attendee) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : ROW_KEYS) {
            row.put(key, attendee.optString(key));
        }
        return row.put("is_bookmark", "0");
    }

    /**
     * The logged-in user of these header-only requests: the user of the latest session opened by a
     * login (EventRoutes), since the request's access_token header does not reach the routes.
     */
    private static String sessionUser(StandInServer s) throws Exception {
        JSONArray sessions = s.data("event").getJSONArray("sessions");
        return sessions.length() == 0 ? null : sessions.getJSONObject(sessions.length() - 1).getString("user_id");
    }

    private static JSONObject eventUser(StandInServer s, String userId) throws Exception {
        JSONArray users = s.data("event").getJSONArray("users");
        for (int i = 0; userId != null && i < users.length(); i++) {
            if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "Failure").put("msg", message);
    }
}
