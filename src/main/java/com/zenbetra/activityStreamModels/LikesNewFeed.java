/*
 * Holds one liker's profile fields as strings. LikeActivity fills one from each entry of the
 * likers reply and hands the list to RecyclerViewLikes. Every field starts as an empty string, and
 * the setters store whatever they are given.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One user who liked a post (an entry of the likers list).
 */
public class LikesNewFeed implements Serializable {
    private String user_id = "";
    private String firstname = "";
    /**
     * Spelled lastaname here and in its getter and setter; LikeActivity fills it from the reply's
     * "lastname" field.
     */
    private String lastaname = "";
    private String designation = "";
    private String organization = "";
    /**
     * Holds the profile_img value exactly as the reply gives it; nothing here turns it into a full
     * address.
     */
    private String profile_img = "";


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastaname() {
        return lastaname;
    }

    public void setLastaname(String lastaname) {
        this.lastaname = lastaname;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }
}
