/*
 * Shows the users who liked one post. onCreate binds an adapter to the shared likes list. If a
 * connection is available, it then starts GetLikeListAsync with the feedId extra. That task posts
 * feedId to the server in the background and, back on the UI thread, refills the same list and
 * tells the adapter. Without a connection only an error message appears and the list stays empty.
 */
package com.zenbetra.activityStream;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.R;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Who liked a post (extras feedId, title; post): the likers list from the feed server
 * (URL_GET_LIKE_LIST_FEED), shown through RecyclerViewLikes; a row opens that user's profile.
 */
public class LikeActivity extends AppCompatActivity {

    /**
     * Owned by the activity and handed to the adapter once. The task fills this same instance, so
     * swapping in a new list instead of clearing it would leave the adapter showing the old one.
     */
    private ArrayList<LikesNewFeed> likes = new ArrayList<>();
    private RecyclerView recyclerViewLikes;
    private TextView tvNoLikes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);
        ((TextView) findViewById(R.id.tvLikeTitle)).setText(getIntent().getStringExtra("title"));
        tvNoLikes = (TextView) findViewById(R.id.tvNoLikes);
        recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerViewLikes);
        recyclerViewLikes.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while the list is still empty; rows appear only after
        // notifyDataSetChanged in onPostExecute.
        recyclerViewLikes.setAdapter(new RecyclerViewLikes(this, likes));
        if (InternetReachability.hasConnection(this)) {
            new GetLikeListAsync(getIntent().getStringExtra("feedId")).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(this);
        }
    }

    /**
     * Loads the likers of one post: {"status":200,"data":[{user_id, firstname, lastname,
     * designation, organization, profile_img}]}.
     */
    private class GetLikeListAsync extends AsyncTask<Void, Void, String> {

        private String feedId;
        private ActivityIndicator activityIndicator;

        /**
         * The indicator is shown here, on the thread that builds the task, before execute starts
         * the background work.
         */
        GetLikeListAsync(String feedId) {
            this.feedId = feedId;
            activityIndicator = new ActivityIndicator(LikeActivity.this);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("feedId", feedId));
            // Runs off the UI thread; the raw reply text goes to onPostExecute unparsed.
            return GeneralHelper.callPostWS(UtilityEventApp.URL_GET_LIKE_LIST_FEED, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing so it closes even when the reply cannot be read.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // Cleared first so a repeated load replaces the rows instead of appending to them.
            likes.clear();
            boolean failed = false;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than 200 leaves the list empty without counting as a failure,
                // so the no-likes text then shows.
                if (jsonObject.getInt("status") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        LikesNewFeed like = new LikesNewFeed();
                        // optString gives an empty string for a missing field, so an entry lacking
                        // a field still becomes a row.
                        like.setUser_id(item.optString("user_id"));
                        like.setFirstname(item.optString("firstname"));
                        like.setLastaname(item.optString("lastname"));
                        like.setDesignation(item.optString("designation"));
                        like.setOrganization(item.optString("organization"));
                        like.setProfile_img(item.optString("profile_img"));
                        likes.add(like);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that is not a JSON object, or that lacks status or a data array, ends
                // here. Rows added before an error part-way through the array stay in the list.
                failed = true;
                InternetReachability.showConnectionErrorMessage(LikeActivity.this);
            }
            // The no-likes text shows only when nothing failed and no rows came back, for example
            // status 200 with an empty data array. After a parse error the connection message
            // shows instead and this text stays hidden.
            tvNoLikes.setVisibility(likes.isEmpty() && !failed ? View.VISIBLE : View.GONE);
            recyclerViewLikes.getAdapter().notifyDataSetChanged();
        }
    }
}
