/*
 * Stand-in answers for the event itself: event details (with the asking user's own settings),
 * the side bar (drawer) settings, login and logout. Seed: stubs/server/seed/event.json — the event,
 * its side bar, the registered users and the open sessions. Login opens a session with a new
 * access token for a stored user whose email and password match; logout closes the user's sessions.
 * Links stored as paths are answered on this server's own address.
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

public class EventRoutes {

    private static final String AREA = "event";
    private static final String DIR = "/eventApp/ws/customAppEngine/";
    /** The user's own fields that come with the event details. */
    private static final String[] USER_SETTINGS = {"mac_id", "hotel", "industry", "group_chat_addition",
            "group_chat_noty", "personal_chat_noty", "mobile_noty", "email_noty"};
    /** The user's fields a login answers with. */
    private static final String[] USER_PROFILE = {"user_id", "emailid", "firstname", "lastname", "profile_img",
            "designation", "organization", "user_community_exist"};

    static void register(final StandInServer s) {
        s.route(DIR + "eventDetails.php", request -> {
            JSONObject data = s.data(AREA);
            JSONObject asked = request.json("Eventalldetails_Request");
            JSONObject event = data.getJSONObject("event");
            if (!event.getString("event_id").equals(asked.optString("event_id"))) {
                return fail("No such event");
            }
            JSONObject answer = links(event);
            JSONObject user = user(data, asked.optString("user_id"));
            if (user != null) {
                for (String key : USER_SETTINGS) {
                    answer.put(key, user.getString(key));
                }
            }
            return success(answer);
        });

        s.route(DIR + "sideBar.php", request -> {
            JSONObject data = s.data(AREA);
            if (!data.getJSONObject("event").getString("event_id").equals(request.json("SideBar_Request").optString("event_id"))) {
                return fail("No such event");
            }
            return success(links(data.getJSONObject("sidebar")));
        });

        s.route(DIR + "login.php", request -> {
            JSONObject data = s.data(AREA);
            JSONObject asked = request.json("Login_Request");
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("emailid").equalsIgnoreCase(asked.optString("email"))
                        && user.getString("password").equals(asked.optString("password"))) {
                    String token = UUID.randomUUID().toString();
                    data.getJSONArray("sessions").put(new JSONObject().put("user_id", user.getString("user_id"))
                            .put("access_token", token));
                    JSONObject answer = new JSONObject().put("access_token", token);
                    for (String key : USER_PROFILE) {
                        answer.put(key, user.getString(key));
                    }
                    return success(answer);
                }
            }
            return fail("Invalid email or password");
        });

        s.route(DIR + "logout.php", request -> {
            JSONArray sessions = s.data(AREA).getJSONArray("sessions");
            String userId = request.json("Logout_Request").optString("user_id");
            boolean closed = false;
            for (int i = sessions.length() - 1; i >= 0; i--) {
                if (sessions.getJSONObject(i).getString("user_id").equals(userId)) {
                    sessions.remove(i);
                    closed = true;
                }
            }
            return closed ? new JSONObject().put("status", "Success") : fail("Not logged in");
        });
    }

    /** The user id of an open session's access token, or null (for other areas' routes). */
    static String sessionUser(StandInServer s, String accessToken) throws Exception {
        JSONArray sessions = s.data(AREA).getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).getString("access_token").equals(accessToken)) {
                return sessions.getJSONObject(i).getString("user_id");
            }
        }
        return null;
    }

    private static JSONObject user(JSONObject data, String userId) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** A copy in which every value stored as a path is a link on this server. */
    private static JSONObject links(JSONObject stored) throws Exception {
        JSONObject copy = new JSONObject(stored.toString());
        for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = stored.get(key);
            if (value instanceof String && ((String) value).startsWith("/")) {
                copy.put(key, System.getProperty("app.host") + value);
            }
        }
        return copy;
    }

    private static JSONObject success(JSONObject data) throws Exception {
        return new JSONObject().put("status", "Success").put("data", data);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "Fail").put("msg", message);
    }
}
