package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A video post of the activity stream.
 */
public class VideoNewsFeed implements Serializable {
    private String _id = "";


    public String get_id() {
        return _id;
    }
}
