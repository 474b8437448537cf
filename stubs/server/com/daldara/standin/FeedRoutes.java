/*
 * Stand-in answers for the feed server behind the message boards (hotel meetups and industry
 * boards): a board's feed page, create, edit and delete of one's own posts, like and unlike, the
 * likers of a post, and one user's details (a liker's profile, see registerUserDetails).
 * Seed: stubs/server/seed/feed.json — the page size, the stored posts (each on one board, its
 * feedType), likes and comments. Authors and likers are joined from the event's registered users
 * (seed event.json). Every answer is computed from what is stored: pages are newest first; likes,
 * commentCount and isLiked are counted from the stored likes and comments.
 */
package com.daldara.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedRoutes {

    private static final String AREA = "feed";
    private static final String DIR = "/asp/";
    /** The boards: 13 hotel meetup boards and 4 industry boards. */
    private static final List<String> BOARDS = Arrays.asList("AVASA", "DECCAN", "ELLAA", "FORMULA", "HYATT", "HOLIDAY",
            "IBIS", "LEMON_GACHI", "LEMON_HITEC", "NOVOTEL", "OAKWOOD", "RADISSON", "SHERATON",
            "MEDIA", "HEALTH", "ENERGY", "FINTECH");
    /** The author fields a feed item carries beside the post. */
    private static final String[] AUTHOR = {"firstname", "lastname", "profile_img", "designation", "organization"};
    /** The pages the app may ask for (the page is the last part of the path). */
    private static final int MAX_PAGES = 100;

    static void register(final StandInServer s) {
        registerUserDetails(s);
        for (int page = 0; page < MAX_PAGES; page++) {
            final int asked = page;
            s.route(DIR + "feeds/paginate/" + page, request -> page(s, request, asked));
        }

        s.route(DIR + "feeds/create", request -> {
            JSONObject data = s.data(AREA);
            String feedType = request.param("feedType").toUpperCase();
            if (!BOARDS.contains(feedType)) {
                return fail("Unknown board");
            }
            if (user(s, request.param("user_id")) == null) {
                return fail("Unknown user");
            }
            int next = data.getInt("nextId");
            data.put("nextId", next + 1);
            JSONObject post = new JSONObject()
                    .put("_id", "f" + next)
                    .put("event_id", request.param("event_id"))
                    .put("feedType", feedType)
                    .put("user_id", request.param("user_id"))
                    .put("localCreatedAt", System.currentTimeMillis())
                    .put("image", "")
                    .put("thumb", "");
            copyFields(request, post);
            data.getJSONArray("posts").put(post);
            return new JSONObject().put("status", 200).put("message", "Post created")
                    .put("data", item(s, post, request.param("user_id")));
        });

        s.route(DIR + "feeds/edit", request -> {
            JSONObject post = post(s, request.param("feedId"));
            if (post == null) {
                return fail("No such post");
            }
            if (!post.getString("user_id").equals(request.param("user_id"))) {
                return fail("You can only edit your own posts");
            }
            copyFields(request, post);
            return new JSONObject().put("status", 200).put("message", "Post updated")
                    .put("data", item(s, post, request.param("user_id")));
        });

        s.route(DIR + "feeds/delete", request -> {
            JSONObject data = s.data(AREA);
            JSONObject post = post(s, request.param("feedId"));
            if (post == null) {
                return fail("No such post");
            }
            if (!post.getString("user_id").equals(request.param("user_id"))) {
                return fail("You can only delete your own posts");
            }
            String id = post.getString("_id");
            remove(data.getJSONArray("posts"), "_id", id);
            remove(data.getJSONArray("likes"), "feedId", id);
            remove(data.getJSONArray("comments"), "feedId", id);
            return new JSONObject().put("status", 200).put("message", "Post deleted");
        });

        s.route(DIR + "likes/create", request -> {
            JSONObject data = s.data(AREA);
            String feedId = request.param("feedId");
            String userId = request.param("user_id");
            if (post(s, feedId) == null) {
                return fail("No such post");
            }
            if (user(s, userId) == null) {
                return fail("Unknown user");
            }
            boolean like = request.param("isLike").equalsIgnoreCase("LIKE");
            if (!like && !request.param("isLike").equalsIgnoreCase("UNLIKE")) {
                return fail("isLike must be LIKE or UNLIKE");
            }
            JSONArray likes = data.getJSONArray("likes");
            boolean has = likedBy(likes, feedId, userId);
            if (like && !has) {
                likes.put(new JSONObject().put("feedId", feedId).put("user_id", userId));
            } else if (!like && has) {
                for (int i = likes.length() - 1; i >= 0; i--) {
                    JSONObject stored = likes.getJSONObject(i);
                    if (stored.getString("feedId").equals(feedId) && stored.getString("user_id").equals(userId)) {
                        likes.remove(i);
                    }
                }
            }
            return new JSONObject().put("status", 200).put("message", like ? "LIKE" : "UNLIKE");
        });

        s.route(DIR + "likes/getlist", request -> {
            String feedId = request.param("feedId");
            if (post(s, feedId) == null) {
                return fail("No such post");
            }
            JSONArray likers = new JSONArray();
            JSONArray likes = s.data(AREA).getJSONArray("likes");
            for (int i = 0; i < likes.length(); i++) {
                JSONObject like = likes.getJSONObject(i);
                if (like.getString("feedId").equals(feedId)) {
                    JSONObject liker = new JSONObject().put("user_id", like.getString("user_id"));
                    author(s, like.getString("user_id"), liker);
                    likers.put(liker);
                }
            }
            return new JSONObject().put("status", 200).put("data", likers);
        });
    }

    /**
     * One user's details for a liker's profile. Registered first, so the attendee area's own
     * answer for this path, if it adds one, takes its place.
     */
    static void registerUserDetails(final StandInServer s) {
        s.route("/eventApp/ws/customAppEngine/useralldetails.php", request -> {
            JSONObject user = user(s, request.json("Useralldetails_Request").optString("user_id"));
            if (user == null) {
                return new JSONObject().put("status", 400).put("msg", "No such user");
            }
            JSONObject answer = new JSONObject().put("status", 200).put("msg", "Success");
            for (String key : new String[]{"user_id", "firstname", "lastname", "profile_img", "designation", "organization"}) {
                answer.put(key, user.optString(key));
            }
            return answer.put("aboutme", user.optString("aboutme"));
        });
    }

    /** One page of a board, newest first. */
    private static JSONObject page(StandInServer s, StandInServer.Request request, int page) throws Exception {
        String feedType = request.param("feedType");
        if (!BOARDS.contains(feedType.toUpperCase())) {
            return fail("Unknown board");
        }
        JSONObject data = s.data(AREA);
        int size = data.getInt("pageSize");
        List<JSONObject> board = new ArrayList<>();
        JSONArray posts = data.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (post.getString("feedType").equalsIgnoreCase(feedType)
                    && post.getString("event_id").equals(request.param("event_id"))) {
                board.add(post);
            }
        }
        board.sort((a, b) -> Long.compare(b.optLong("localCreatedAt"), a.optLong("localCreatedAt")));
        JSONArray feedList = new JSONArray();
        for (int i = page * size; i < Math.min(board.size(), (page + 1) * size); i++) {
            feedList.put(item(s, board.get(i), request.param("user_id")));
        }
        int totalPages = (board.size() + size - 1) / size;
        return new JSONObject().put("status", 200).put("data", new JSONObject()
                .put("totalPages", totalPages).put("page", String.valueOf(page)).put("feedList", feedList));
    }

    /** A post as a feed item: the post with its counts in "feeds", its author and isLiked beside it. */
    private static JSONObject item(StandInServer s, JSONObject post, String askingUser) throws Exception {
        JSONObject data = s.data(AREA);
        String id = post.getString("_id");
        JSONObject feeds = new JSONObject(post.toString());
        feeds.remove("event_id");
        feeds.put("likes", count(data.getJSONArray("likes"), id));
        feeds.put("commentCount", count(data.getJSONArray("comments"), id));
        JSONObject item = new JSONObject().put("feeds", feeds)
                .put("isLiked", likedBy(data.getJSONArray("likes"), id, askingUser) ? "1" : "0")
                .put("user_mongo_id", "m" + post.getString("user_id"))
                .put("linkedin_public_url", "").put("twitter_public_url", "").put("fb_id", "").put("aboutme", "");
        author(s, post.getString("user_id"), item);
        return item;
    }

    /** The author fields of one registered user ("" when unknown). */
    private static void author(StandInServer s, String userId, JSONObject into) throws Exception {
        JSONObject user = user(s, userId);
        for (String key : AUTHOR) {
            into.put(key, user == null ? "" : user.optString(key));
        }
    }

    private static JSONObject user(StandInServer s, String userId) throws Exception {
        JSONArray users = s.data("event").getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject post(StandInServer s, String feedId) throws Exception {
        JSONArray posts = s.data(AREA).getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("_id").equals(feedId)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The fields a post form sends: title, info (location), description, url (date and time text). */
    private static void copyFields(StandInServer.Request request, JSONObject post) throws Exception {
        for (String key : new String[]{"title", "info", "description", "url"}) {
            post.put(key, request.param(key));
        }
    }

    private static int count(JSONArray entries, String feedId) throws Exception {
        int n = 0;
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("feedId").equals(feedId)) {
                n++;
            }
        }
        return n;
    }

    private static boolean likedBy(JSONArray likes, String feedId, String userId) throws Exception {
        for (int i = 0; i < likes.length(); i++) {
            JSONObject like = likes.getJSONObject(i);
            if (like.getString("feedId").equals(feedId) && like.getString("user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JSONArray entries, String key, String value) throws Exception {
        for (int i = entries.length() - 1; i >= 0; i--) {
            if (entries.getJSONObject(i).getString(key).equals(value)) {
                entries.remove(i);
            }
        }
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", 400).put("message", message);
    }
}
