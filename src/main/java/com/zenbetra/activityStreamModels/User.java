/*
 * Holds a post author's profile as strings. SaveBoardPostAsync fills it from the outer fields of
 * the save reply, taking user_id from the post itself. Every field starts empty. name is stored on
 * its own rather than derived, so changing firstname or lastname leaves name as it was.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * The author of a post, from the outer fields of a feed page item.
 */
public class User implements Serializable {
    /**
     * user_id and user_mongo_id come from different places in the reply, and neither is derived
     * from the other.
     */
    private String user_id = "";
    private String user_mongo_id = "";
    private String firstname = "";
    private String lastname = "";
    /**
     * The display name. SaveBoardPostAsync joins the first and last names with one space, so "Ann"
     * and "Lee" give "Ann Lee".
     */
    private String name = "";
    /**
     * Filled from the reply's profile_img exactly as received.
     */
    private String profilePicUrl = "";
    private String designation = "";
    private String organization = "";
    /**
     * The social fields and fb_id stay empty strings when the reply lacks them, because optString
     * returns "" for missing keys.
     */
    private String linkedin_public_url = "";
    private String twitter_public_url = "";
    private String fb_id = "";
    /**
     * Filled from the reply's aboutme text as received; no length or format is enforced here.
     */
    private String aboutme = "";


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_mongo_id() {
        return user_mongo_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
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

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }
}
