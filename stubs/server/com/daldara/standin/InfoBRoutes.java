/*
 * Stand-in answers for the information screens B: FAQ, major highlights, event/festival
 * notifications, the user's notification list, exhibitors and the bookmark toggle (per user),
 * speakers, discussion forum topics and their comments. Seed: stubs/server/seed/infoB.json.
 * Rows belong to an event (and notifications to a user, or to everyone when user_id is "");
 * a bookmark toggle adds or removes one stored (user, event, type, entity) bookmark, and the
 * exhibitor list tells each user which exhibitors they bookmarked. Comment writers' names and
 * photos come from the users of the event data (seed event.json).
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class InfoBRoutes {

    private static final String AREA = "infoB";
    private static final String DIR = "/eventApp/ws/customAppEngine/";
    /** bookmark_entity_type of an exhibitor. */
    private static final String EXHIBITOR = "2";

    static void register(final StandInServer s) {
        s.route(DIR + "getFaq.php", request -> {
            JSONObject asked = request.json("Faq_request");
            JSONArray data = new JSONArray();
            for (JSONObject faq : ofEvent(s.data(AREA).getJSONArray("faq"), asked)) {
                if (faq.getString("type").equals(asked.optString("type"))) {
                    data.put(new JSONObject().put("question", faq.getString("question")).put("answer", faq.getString("answer")));
                }
            }
            return data.length() == 0 ? fail("No FAQ") : success(data);
        });

        s.route(DIR + "getMajorHighlights.php", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject highlight : ofEvent(s.data(AREA).getJSONArray("major_highlights"), request.json("request"))) {
                data.put(without(highlight, "event_id"));
            }
            return data.length() == 0 ? fail("No highlights") : success(data);
        });

        s.route("/eventApp/ws/notificationDetail.php", request ->
                notifications(s.data(AREA).getJSONArray("event_notifications"), request.json("notificationDetail_Request")));

        s.route(DIR + "notificationList.php", request ->
                notifications(s.data(AREA).getJSONArray("notifications"), request.json("request")));

        s.route(DIR + "exhibitorList.php", request -> {
            JSONObject asked = request.json("Exhibitorslist_Request");
            JSONObject data = s.data(AREA);
            JSONArray rows = new JSONArray();
            for (JSONObject exhibitor : ofEvent(data.getJSONArray("exhibitors"), asked)) {
                JSONObject row = without(exhibitor, "event_id");
                boolean marked = bookmark(data, asked.optString("user_id"), asked.getString("event_id"), EXHIBITOR,
                        exhibitor.getString("exhibitor_id")) >= 0;
                rows.put(row.put("is_bookmark", marked ? 1 : 0));
            }
            return rows.length() == 0 ? fail("No exhibitors") : success(rows);
        });

        s.route(DIR + "updateBookmark.php", request -> {
            JSONObject asked = request.json("request");
            JSONObject data = s.data(AREA);
            String user = asked.optString("user_id");
            String event = asked.optString("event_id");
            String type = asked.optString("bookmark_entity_type");
            String entity = asked.optString("bookmark_entity_id");
            if (user.isEmpty()) {
                return fail("Login required");
            }
            if (type.equals(EXHIBITOR) && !exists(data.getJSONArray("exhibitors"), event, "exhibitor_id", entity)) {
                return fail("No such exhibitor");
            }
            JSONArray bookmarks = data.getJSONArray("bookmarks");
            int index = bookmark(data, user, event, type, entity);
            if (index >= 0) {
                bookmarks.remove(index);
                return new JSONObject().put("status", "Success").put("add", "0");
            }
            bookmarks.put(new JSONObject().put("user_id", user).put("event_id", event)
                    .put("bookmark_entity_type", type).put("bookmark_entity_id", entity));
            return new JSONObject().put("status", "Success").put("add", "1");
        });

        s.route(DIR + "speakerList.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject speaker : ofEvent(s.data(AREA).getJSONArray("speakers"), request.json("Speakerlist_Request"))) {
                rows.put(without(speaker, "event_id").put("is_bookmark", 0));
            }
            return rows.length() == 0 ? fail("No speakers") : success(rows);
        });

        s.route(DIR + "discussionForum.php", request -> {
            JSONObject data = s.data(AREA);
            JSONArray rows = new JSONArray();
            for (JSONObject topic : ofEvent(data.getJSONArray("forum_topics"), request.json("DiscussionForumDataRequest"))) {
                rows.put(without(topic, "event_id").put("comment_count", comments(data, topic.getString("discussion_id")).size()));
            }
            return rows.length() == 0 ? fail("No topics") : success(rows);
        });

        s.route(DIR + "getDiscussionForumComments.php", request -> {
            JSONObject asked = request.json("GetDiscussionForumCommentsData");
            JSONObject data = s.data(AREA);
            if (!exists(data.getJSONArray("forum_topics"), asked.optString("event_id"), "discussion_id", asked.optString("discussion_id"))) {
                return fail("No such topic");
            }
            JSONArray users = s.data("event").getJSONArray("users");
            JSONArray rows = new JSONArray();
            for (JSONObject comment : comments(data, asked.getString("discussion_id"))) {
                JSONObject writer = null;
                for (int i = 0; i < users.length(); i++) {
                    if (users.getJSONObject(i).getString("user_id").equals(comment.getString("user_id"))) {
                        writer = users.getJSONObject(i);
                    }
                }
                rows.put(new JSONObject().put("user_id", comment.getString("user_id"))
                        .put("firstname", writer == null ? "" : writer.getString("firstname"))
                        .put("lastname", writer == null ? "" : writer.getString("lastname"))
                        .put("profile_img", writer == null ? "" : writer.getString("profile_img"))
                        .put("comment", comment.getString("comment"))
                        .put("create_time_mili", comment.getString("create_time_mili")));
            }
            return rows.length() == 0 ? fail("No comments") : success(rows);
        });
    }

    /** The rows of the asked user (and those for everyone) of the asked event, newest first. */
    private static JSONObject notifications(JSONArray all, JSONObject asked) throws Exception {
        String user = asked.optString("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ofEvent(all, asked)) {
            if (row.getString("user_id").isEmpty() || row.getString("user_id").equals(user)) {
                rows.add(new JSONObject().put("message", row.getString("message")).put("time", row.getString("time")));
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject row) -> Long.parseLong(row.optString("time"))).reversed());
        return rows.isEmpty() ? fail("No notifications") : success(new JSONArray(rows));
    }

    /** A topic's comments, oldest first (times in seconds or milliseconds). */
    private static List<JSONObject> comments(JSONObject data, String discussionId) throws Exception {
        JSONArray all = data.getJSONArray("forum_comments");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("discussion_id").equals(discussionId)) {
                rows.add(all.getJSONObject(i));
            }
        }
        rows.sort(Comparator.comparingLong(row -> millis(row.optString("create_time_mili"))));
        return rows;
    }

    private static long millis(String time) {
        long value = Long.parseLong(time);
        return value < 1000000000000L ? value * 1000 : value;
    }

    /** Index of the stored bookmark, or -1. */
    private static int bookmark(JSONObject data, String user, String event, String type, String entity) throws Exception {
        JSONArray bookmarks = data.getJSONArray("bookmarks");
        for (int i = 0; i < bookmarks.length(); i++) {
            JSONObject b = bookmarks.getJSONObject(i);
            if (b.getString("user_id").equals(user) && b.getString("event_id").equals(event)
                    && b.getString("bookmark_entity_type").equals(type) && b.getString("bookmark_entity_id").equals(entity)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean exists(JSONArray rows, String event, String idKey, String id) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString("event_id").equals(event) && row.getString(idKey).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> ofEvent(JSONArray rows, JSONObject asked) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("event_id").equals(asked.optString("event_id"))) {
                found.add(rows.getJSONObject(i));
            }
        }
        return found;
    }

    private static JSONObject without(JSONObject row, String key) throws Exception {
        JSONObject copy = new JSONObject(row.toString());
        copy.remove(key);
        return copy;
    }

    private static JSONObject success(JSONArray data) throws Exception {
        return new JSONObject().put("status", "Success").put("data", data);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "Fail").put("msg", message);
    }
}
