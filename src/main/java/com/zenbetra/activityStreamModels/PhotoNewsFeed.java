/*
 * Carries one board post as plain strings, built by SaveBoardPostAsync from the "feeds" object of
 * the save reply and stored in a Post. Every field starts empty and no setter checks or converts
 * its value, so numbers and times stay as text until a reader parses them. Being Serializable, a
 * whole post can be written out or passed as one object.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A board post (hotel meetup or industry board): the "feeds" object of a feed page item. info is the location text, time the date/time text (the server's "url"), createdAt epoch seconds or milliseconds, likes and commentCount whole numbers, isLikedBy "1" when the signed-in user likes it.
 */
public class PhotoNewsFeed implements Serializable {
    private String _id = "";
    private String info = "";
    /**
     * Kept as text. SaveBoardPostAsync sets "0" when the server leaves it out, but a post built
     * any other way may keep the empty default.
     */
    private String commentCount = "";
    private String likes = "";
    /**
     * SaveBoardPostAsync sets this from the server's localCreatedAt.
     */
    private String createdAt = "";
    private String user_id = "";
    /**
     * image has a setter but no getter, so readers of this class can reach only thumb.
     */
    private String image = "";
    private String thumb = "";
    /**
     * SaveBoardPostAsync fills this from the outer item's isLiked, not from "feeds", and uses "0"
     * when it is missing.
     */
    private String isLikedBy = "";
    private String title = "";
    private String description = "";
    private String time = "";


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
