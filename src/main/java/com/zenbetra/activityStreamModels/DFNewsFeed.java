package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A text post of the activity stream.
 */
public class DFNewsFeed implements Serializable {
    private String id = "";


    public String getId() {
        return id;
    }
}
