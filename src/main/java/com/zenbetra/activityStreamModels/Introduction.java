package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * An introduction post of the activity stream.
 */
public class Introduction implements Serializable {
    private String id = "";


    public String getId() {
        return id;
    }
}
