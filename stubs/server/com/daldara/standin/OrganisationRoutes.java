/*
 * Stand-in for the wristband organisation API (Utils.SERVER_URL, the people-met host of
 * AttendeePeopleMetAsync) and its leaderboard page. Seed: stubs/server/seed/organisation.json —
 * the organisation's keys, the conference settings, the registered bands (user id, name, band
 * mac), the steps per user and day and the sightings uploaded so far. Steps and sightings the app
 * uploads are stored there; the people-met list and the leaderboard are computed from them.
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrganisationRoutes {

    private static final String AREA = "organisation";

    static void register(final StandInServer s) {
        s.route("/organization/ges_conference_date", request -> {
            JSONObject data = s.data(AREA);
            if (!authorised(data, request)) {
                return refused();
            }
            return ok(data.getJSONObject("conference"));
        });

        s.route("/organization/add_update_ges_user", request -> {
            JSONObject data = s.data(AREA);
            if (!authorised(data, request)) {
                return refused();
            }
            String userId = request.param("gesHId");
            String logDate = request.param("logDate");
            if (userId.isEmpty() || logDate.isEmpty()) {
                return new JSONObject().put("code", 400).put("message", "gesHId and logDate are required");
            }
            JSONObject user = user(data, userId);
            if (user == null) {
                user = new JSONObject().put("gesHId", userId);
                data.getJSONArray("users").put(user);
            }
            user.put("firstName", request.param("firstName"));
            user.put("lastName", request.param("lastName"));
            user.put("macId", request.param("macId"));
            // The band reports the whole day's count, so a later upload for the day replaces it.
            JSONArray steps = data.getJSONArray("steps");
            JSONObject day = null;
            for (int i = 0; i < steps.length(); i++) {
                JSONObject row = steps.getJSONObject(i);
                if (row.getString("gesHId").equals(userId) && row.getString("logDate").equals(logDate)) {
                    day = row;
                }
            }
            if (day == null) {
                day = new JSONObject().put("gesHId", userId).put("logDate", logDate);
                steps.put(day);
            }
            day.put("score", request.param("score"));
            return ok(new JSONObject().put("gesHId", userId).put("logDate", logDate)
                    .put("score", request.param("score")).put("totalScore", totalSteps(data, userId)));
        });

        s.route("/organization/add_ges_conference_data", request -> {
            JSONObject data = s.data(AREA);
            if (!authorised(data, request)) {
                return refused();
            }
            JSONArray rows;
            try {
                rows = new JSONArray(request.param("data"));
            } catch (Exception e) {
                return new JSONObject().put("code", 400).put("message", "data must be a JSON array");
            }
            JSONArray sightings = data.getJSONArray("sightings");
            for (int i = 0; i < rows.length(); i++) {
                sightings.put(rows.getJSONObject(i));
            }
            return ok(new JSONObject().put("stored", rows.length()));
        });

        s.route("/organization/fetch_conference_data", request -> {
            JSONObject data = s.data(AREA);
            if (!authorised(data, request)) {
                return refused();
            }
            String localMac = request.param("localMacAddress");
            // Total minutes and first meeting per remote band seen by this band.
            Map<String, int[]> minutes = new LinkedHashMap<>();
            Map<String, String> first = new LinkedHashMap<>();
            JSONArray sightings = data.getJSONArray("sightings");
            for (int i = 0; i < sightings.length(); i++) {
                JSONObject row = sightings.getJSONObject(i);
                if (!row.optString("localMacId").equalsIgnoreCase(localMac)) {
                    continue;
                }
                String remote = row.optString("remoteMacId").toUpperCase();
                String start = row.optString("startTime");
                if (!minutes.containsKey(remote)) {
                    minutes.put(remote, new int[1]);
                    first.put(remote, start);
                } else if (start.compareTo(first.get(remote)) < 0) {
                    first.put(remote, start);
                }
                minutes.get(remote)[0] += Integer.parseInt(row.optString("duration", "0"));
            }
            JSONArray remoteAddresses = new JSONArray();
            JSONArray users = data.getJSONArray("users");
            for (String remote : minutes.keySet()) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    if (user.optString("macId").equalsIgnoreCase(remote)) {
                        String since = first.get(remote);
                        remoteAddresses.put(new JSONObject().put("torritraId", user.getString("gesHId"))
                                .put("info", "Met " + since.substring(0, Math.min(10, since.length()))
                                        + ", " + minutes.get(remote)[0] + " min"));
                    }
                }
            }
            return ok(new JSONObject().put("remoteAddresses", remoteAddresses));
        });

        s.route("/ges/leaderboard", request -> leaderboard(s.data(AREA), request.param("id")));
    }

    /** The leaderboard page: every band user ranked by all the steps stored for them. */
    private static String leaderboard(JSONObject data, String id) throws Exception {
        JSONArray users = data.getJSONArray("users");
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            ranked.add(users.getJSONObject(i));
        }
        final Map<String, Long> totals = new LinkedHashMap<>();
        for (JSONObject user : ranked) {
            totals.put(user.getString("gesHId"), totalSteps(data, user.getString("gesHId")));
        }
        ranked.sort((a, b) -> Long.compare(totals.get(b.optString("gesHId")), totals.get(a.optString("gesHId"))));
        StringBuilder html = new StringBuilder("<html><head><title>Leaderboard</title></head><body>");
        html.append("<h1>").append(escape(data.optString("title", "Leaderboard"))).append("</h1>");
        String mine = "";
        html.append("<table><tr><th>Rank</th><th>Name</th><th>Steps</th></tr>");
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject user = ranked.get(i);
            String name = escape(user.optString("firstName") + " " + user.optString("lastName"));
            long total = totals.get(user.getString("gesHId"));
            boolean me = user.getString("gesHId").equals(id);
            html.append(me ? "<tr class=\"me\">" : "<tr>").append("<td>").append(i + 1).append("</td><td>")
                    .append(name).append("</td><td>").append(total).append("</td></tr>");
            if (me) {
                mine = "<p>Your rank: " + (i + 1) + " of " + ranked.size() + ", " + total + " steps</p>";
            }
        }
        html.append("</table>").append(mine).append("</body></html>");
        return html.toString();
    }

    private static long totalSteps(JSONObject data, String userId) throws Exception {
        long total = 0;
        JSONArray steps = data.getJSONArray("steps");
        for (int i = 0; i < steps.length(); i++) {
            JSONObject row = steps.getJSONObject(i);
            if (row.getString("gesHId").equals(userId)) {
                total += Long.parseLong(row.optString("score", "0").isEmpty() ? "0" : row.optString("score"));
            }
        }
        return total;
    }

    private static JSONObject user(JSONObject data, String userId) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("gesHId").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean authorised(JSONObject data, StandInServer.Request request) {
        return data.optString("organizationId").equals(request.param("organizationId"))
                && data.optString("organizationApiKey").equals(request.param("organizationApiKey"));
    }

    private static JSONObject ok(Object payload) throws Exception {
        return new JSONObject().put("code", 200).put("data", payload);
    }

    private static JSONObject refused() throws Exception {
        return new JSONObject().put("code", 401).put("message", "unknown organisation or key");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
