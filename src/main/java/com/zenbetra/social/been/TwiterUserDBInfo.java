/*
 * Holds one cached friend as nine strings filled by setters: database id, remote id, name, screen
 * name, description, language, image references and status. Each defaults to "" and is stored
 * exactly as given.
 */
package com.zenbetra.social.been;

/** One cached Twitter friend. */
public class TwiterUserDBInfo {

    private String dbId = "";
    private String twiterId = "";
    private String name = "";
    private String description = "";
    private String language = "";
    /**
     * The image path and background name are stored as given; nothing here checks that they point
     * to an existing file.
     */
    private String profileImagePath = "";
    private String backImageName = "";
    /**
     * screenName is separate from name and set on its own, so the two can differ.
     */
    private String screenName = "";
    private String status = "";

    public TwiterUserDBInfo() {
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setTwiterId(String twiterId) {
        this.twiterId = twiterId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public void setBackImageName(String backImageName) {
        this.backImageName = backImageName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
