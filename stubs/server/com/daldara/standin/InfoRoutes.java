/*
 * Stand-in answers for the information screens A: contact list, committee members, gallery image
 * and video groups, polls and their answers, and the web pages the page screens load. Seed:
 * stubs/server/seed/info.json. A poll answer is recorded (one per user and poll: answering again
 * replaces it) and the answer's message gives the chosen option's share of the recorded answers.
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InfoRoutes {

    private static final String AREA = "info";
    private static final String DIR = "/eventApp/ws/customAppEngine/";

    static void register(final StandInServer s) throws Exception {
        s.route(DIR + "getContactDetails.php", request -> {
            JSONArray contacts = ofEvent(s.data(AREA).getJSONArray("contacts"), request.json("request"));
            // Same purposes together, in the order each purpose first appears.
            Map<String, List<JSONObject>> byPurpose = new LinkedHashMap<>();
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject contact = contacts.getJSONObject(i);
                String purpose = contact.optString("purpose").trim().toLowerCase();
                byPurpose.computeIfAbsent(purpose, k -> new ArrayList<>()).add(contact);
            }
            JSONArray data = new JSONArray();
            for (List<JSONObject> group : byPurpose.values()) {
                for (JSONObject contact : group) {
                    JSONObject row = new JSONObject(contact.toString());
                    row.remove("event_id");
                    data.put(row);
                }
            }
            return new JSONObject().put("status", data.length() > 0 ? "Success" : "Fail").put("data", data);
        });

        s.route(DIR + "getCommitteeList.php", request -> {
            JSONArray members = ofEvent(s.data(AREA).getJSONArray("committee"), request.json("request"));
            if (members.length() == 0) {
                return fail("No committee members");
            }
            JSONArray data = new JSONArray();
            for (int i = 0; i < members.length(); i++) {
                JSONObject row = new JSONObject(members.getJSONObject(i).toString());
                row.remove("event_id");
                data.put(row);
            }
            return new JSONObject().put("status", "Success").put("data", data);
        });

        s.route(DIR + "getGallery.php", request -> {
            JSONArray groups = ofEvent(s.data(AREA).getJSONArray("image_groups"), request.json("Gallery_Group"));
            if (groups.length() == 0) {
                return fail("No images");
            }
            JSONArray data = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                data.put(new JSONObject().put("group_name", group.getString("group_name"))
                        .put("gallery_picture", joined(group.getJSONArray("pictures"), null)));
            }
            return new JSONObject().put("status", "Success").put("data", data);
        });

        s.route(DIR + "getVideo.php", request -> {
            JSONArray groups = ofEvent(s.data(AREA).getJSONArray("video_groups"), request.json("Video_Group"));
            if (groups.length() == 0) {
                return fail("No videos");
            }
            JSONArray data = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                data.put(new JSONObject().put("group_name", group.getString("group_name"))
                        .put("video_img", joined(group.getJSONArray("videos"), "thumb"))
                        .put("video_url", joined(group.getJSONArray("videos"), "url")));
            }
            return new JSONObject().put("status", "Success").put("data", data);
        });

        s.route(DIR + "getPolls.php", request -> {
            JSONArray polls = ofEvent(s.data(AREA).getJSONArray("polls"), request.json("GetPollsData"));
            if (polls.length() == 0) {
                return fail("No polls");
            }
            JSONArray data = new JSONArray();
            for (int i = 0; i < polls.length(); i++) {
                JSONObject row = new JSONObject(polls.getJSONObject(i).toString());
                row.remove("event_id");
                data.put(row);
            }
            return new JSONObject().put("status", "Success").put("data", data);
        });

        s.route(DIR + "conductPoll.php", request -> {
            JSONObject data = s.data(AREA);
            JSONObject poll = null;
            JSONArray polls = data.getJSONArray("polls");
            for (int i = 0; i < polls.length(); i++) {
                JSONObject p = polls.getJSONObject(i);
                if (p.getString("poll_id").equals(request.param("poll_id"))
                        && p.getString("event_id").equals(request.param("event_id"))) {
                    poll = p;
                }
            }
            if (poll == null) {
                return fail("No such poll");
            }
            String option = null;
            JSONArray options = poll.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                if (options.getJSONObject(i).getString("option_id").equals(request.param("option_id"))) {
                    option = options.getJSONObject(i).getString("option_text");
                }
            }
            if (option == null) {
                return fail("No such answer");
            }
            String pollId = request.param("poll_id");
            String userId = request.param("user_id");
            JSONArray answers = data.getJSONArray("poll_answers");
            for (int i = answers.length() - 1; i >= 0; i--) {
                JSONObject answer = answers.getJSONObject(i);
                if (!userId.isEmpty() && answer.getString("poll_id").equals(pollId)
                        && answer.getString("user_id").equals(userId)) {
                    answers.remove(i);
                }
            }
            answers.put(new JSONObject().put("poll_id", pollId).put("option_id", request.param("option_id"))
                    .put("user_id", userId));
            int total = 0;
            int chosen = 0;
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                if (answer.getString("poll_id").equals(pollId)) {
                    total++;
                    if (answer.getString("option_id").equals(request.param("option_id"))) {
                        chosen++;
                    }
                }
            }
            return new JSONObject().put("status", "Success").put("msg", "Thank you for voting. \"" + option + "\": "
                    + chosen + " of " + total + " votes (" + Math.round(100.0 * chosen / total) + "%)");
        });

        for (Iterator<String> paths = s.data(AREA).getJSONObject("pages").keys(); paths.hasNext(); ) {
            String path = paths.next();
            s.route(path, request -> {
                JSONObject page = s.data(AREA).getJSONObject("pages").getJSONObject(path);
                StringBuilder html = new StringBuilder("<html><head><title>").append(page.getString("title"))
                        .append("</title></head><body><h1>").append(page.getString("title")).append("</h1>");
                JSONArray paragraphs = page.getJSONArray("paragraphs");
                for (int i = 0; i < paragraphs.length(); i++) {
                    html.append("<p>").append(paragraphs.getString(i)).append("</p>");
                }
                return html.append("</body></html>").toString();
            });
        }
    }

    /** The stored rows of the event the request names. */
    private static JSONArray ofEvent(JSONArray rows, JSONObject asked) throws Exception {
        JSONArray matching = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("event_id").equals(asked.optString("event_id"))) {
                matching.put(rows.getJSONObject(i));
            }
        }
        return matching;
    }

    /** The values (or each object's field) joined with commas, as the app splits them. */
    private static String joined(JSONArray values, String field) throws Exception {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            if (i > 0) {
                joined.append(',');
            }
            joined.append(field == null ? values.getString(i) : values.getJSONObject(i).getString(field));
        }
        return joined.toString();
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "Fail").put("msg", message);
    }
}
