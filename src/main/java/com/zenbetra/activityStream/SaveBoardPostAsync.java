/*
 * Posts a form the caller built to a URL the caller chose. It turns the reply into a PhotoNewsFeed
 * and its author User, which go to the listener from onPostExecute on the UI thread. The indicator
 * appears as soon as the task is constructed and is dismissed before the reply is parsed. The
 * listener gets both objects set or both null, and a message in either case.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a board post to the feed server (create or edit: the form fields are the caller's) and
 * hands back the saved post. The reply's "data" is one feed item in the shape of a feed page
 * entry: the post in "feeds", its author and isLiked beside it.
 */
public class SaveBoardPostAsync extends AsyncTask<Void, Void, String> {

    /**
     * Called once from onPostExecute. message is the reply's "message" when present, otherwise the
     * default text, and it is passed on success as well.
     */
    public interface SaveBoardPostListener {
        /**
         * photoNewsFeed and user are null when the post was not saved; message says why.
         */
        void onBoardPostSaved(PhotoNewsFeed photoNewsFeed, User user, String message);
    }

    private String url;
    private ArrayList<NameValuePair> nameValuePairs;
    private SaveBoardPostListener listener;
    private ActivityIndicator activityIndicator;

    /**
     * The context is used only for the indicator, which shows at once, so construct the task on
     * the UI thread. url and nameValuePairs are sent unchanged from doInBackground.
     */
    public SaveBoardPostAsync(Context context, String url, ArrayList<NameValuePair> nameValuePairs, SaveBoardPostListener listener) {
        this.url = url;
        this.nameValuePairs = nameValuePairs;
        this.listener = listener;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callPostWS(url, nameValuePairs);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        PhotoNewsFeed photoNewsFeed = null;
        User user = null;
        // The default text is kept when the reply has no message or cannot be parsed at all.
        String message = "Post could not be saved";
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Read before the status check, so a failure reply's own message reaches the listener.
            message = jsonObject.optString("message", message);
            // A non-200 status leaves both objects null and is reported only through message.
            if (jsonObject.getInt("status") == 200) {
                JSONObject item = jsonObject.getJSONObject("data");
                JSONObject feeds = item.getJSONObject("feeds");
                photoNewsFeed = new PhotoNewsFeed();
                photoNewsFeed.set_id(feeds.optString("_id"));
                photoNewsFeed.setInfo(feeds.optString("info"));
                // likes and commentCount default to "0" when absent, so these whole-number fields
                // stay numeric text even when the server leaves them out.
                photoNewsFeed.setCommentCount(feeds.optString("commentCount", "0"));
                photoNewsFeed.setLikes(feeds.optString("likes", "0"));
                // The created time comes from the server's localCreatedAt field.
                photoNewsFeed.setCreatedAt(feeds.optString("localCreatedAt"));
                photoNewsFeed.setUser_id(feeds.optString("user_id"));
                photoNewsFeed.setImage(feeds.optString("image"));
                photoNewsFeed.setThumb(feeds.optString("thumb"));
                // isLiked sits on the outer item beside "feeds", not inside it.
                photoNewsFeed.setIsLikedBy(item.optString("isLiked", "0"));
                photoNewsFeed.setTitle(feeds.optString("title"));
                photoNewsFeed.setDescription(feeds.optString("description"));
                photoNewsFeed.setTime(feeds.optString("url"));

                user = new User();
                // The author id is taken from the post; every other author field comes from the
                // outer item.
                user.setUser_id(feeds.optString("user_id"));
                user.setUser_mongo_id(item.optString("user_mongo_id"));
                user.setFirstname(item.optString("firstname"));
                user.setLastname(item.optString("lastname"));
                // The two parts are joined with one space, so a missing last name leaves a
                // trailing space, e.g. "Ann ".
                user.setName(item.optString("firstname") + " " + item.optString("lastname"));
                user.setProfilePicUrl(item.optString("profile_img"));
                user.setDesignation(item.optString("designation"));
                user.setOrganization(item.optString("organization"));
                user.setLinkedin_public_url(item.optString("linkedin_public_url"));
                user.setTwitter_public_url(item.optString("twitter_public_url"));
                user.setFb_id(item.optString("fb_id"));
                user.setAboutme(item.optString("aboutme"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both are cleared so that, after any exception, the listener never receives one
            // object without the other.
            photoNewsFeed = null;
            user = null;
        }
        listener.onBoardPostSaved(photoNewsFeed, user, message);
    }
}
