package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A selfie post of the activity stream.
 */
public class SelfieNewsFeed implements Serializable {
    private String _id = "";


    public String get_id() {
        return _id;
    }
}
