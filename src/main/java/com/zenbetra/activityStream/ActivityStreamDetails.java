package com.zenbetra.activityStream;

import android.support.v7.app.AppCompatActivity;

import com.zenbetra.activityStreamModels.Post;

/**
 * Detail screen of an activity stream post. Nothing opens it here; the boards' adapter implements
 * its callbacks (comment count and like changes made on the detail screen).
 */
public class ActivityStreamDetails extends AppCompatActivity {

    public interface updateCommentCount {
        void updateCount(String commentCount);
    }

    public interface NewsFeedLikeUpdate {
        void updateNewsFeedLike(Post post, int position);
    }
}
