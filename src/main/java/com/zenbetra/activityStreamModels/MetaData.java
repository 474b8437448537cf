package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A link post of the activity stream and the preview read from the linked page.
 */
public class MetaData implements Serializable {
    private String id = "";
    private String url = "";
    private String title = "";
    private String description = "";
    private String imageURL = "";


    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
