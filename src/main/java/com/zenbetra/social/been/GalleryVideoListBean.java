/*
 * Holds one video group's name, thumbnail string and URL string, each defaulting to "". Nothing
 * here checks that the thumbnail and URL entries line up one to one.
 */
package com.zenbetra.social.been;

/** One gallery video group: its name, its thumbnails and its video URLs (comma lists). */
public class GalleryVideoListBean {

    private String groupName = "";
    private String videoImg = "";
    private String videoUrl = "";

    public GalleryVideoListBean() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
