/*
 * Wraps one feed entry: a set of kind flags, one payload object per kind, and the author. Only
 * hasImg, photoNewsFeed and user have setters. The other flags therefore stay false and their
 * payloads null for any entry built through this class.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One entry of a feed: the flag of its kind, that kind's object and its author. The message
 * boards hold image posts only (hasImg with a PhotoNewsFeed).
 */
public class Post implements Serializable {
    /**
     * The flags are independent booleans: nothing here stops two of them from being true, or a
     * flag from being set while its payload is still null.
     */
    private boolean hasImg;
    private boolean isDF;
    private boolean isIntroduction;
    private boolean isLink;
    private boolean isPoll;
    private boolean isSelfie;
    private boolean isVideo;

    /**
     * Null until setPhotoNewsFeed is called; setHasImg does not set it.
     */
    private PhotoNewsFeed photoNewsFeed;
    private DFNewsFeed dfNewsFeed;
    private Introduction introduction;
    private MetaData metaData;
    private Poll poll;
    private SelfieNewsFeed selfieNewsFeed;
    private VideoNewsFeed videoNewsFeed;
    /**
     * The entry's author, kept apart from the payload's own user_id string.
     */
    private User user;

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public boolean isDF() {
        return isDF;
    }

    public boolean isIntroduction() {
        return isIntroduction;
    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isPoll() {
        return isPoll;
    }

    public boolean isSelfie() {
        return isSelfie;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public PhotoNewsFeed getPhotoNewsFeed() {
        return photoNewsFeed;
    }

    public void setPhotoNewsFeed(PhotoNewsFeed photoNewsFeed) {
        this.photoNewsFeed = photoNewsFeed;
    }

    public DFNewsFeed getDfNewsFeed() {
        return dfNewsFeed;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public Poll getPoll() {
        return poll;
    }

    public SelfieNewsFeed getSelfieNewsFeed() {
        return selfieNewsFeed;
    }

    public VideoNewsFeed getVideoNewsFeed() {
        return videoNewsFeed;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
