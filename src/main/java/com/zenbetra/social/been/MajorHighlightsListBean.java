/*
 * Plain holder for one highlight's title, description and image string. All three default to ""
 * and setters store values unchecked, so an image never set reads back as "".
 */
package com.zenbetra.social.been;

/** One major highlight: title, description and image. */
public class MajorHighlightsListBean {

    private String title = "";
    private String description = "";
    private String image = "";

    public MajorHighlightsListBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
