package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * Photo list of the activity stream. The boards use only its like callback.
 */
public class ActivityStreamRecyclerViewAdapterPhoto {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }
}
