/*
 * Holds the status and add values returned for an exhibitor bookmark toggle, both strings
 * defaulting to "" and stored unchecked.
 */
package com.zenbetra.social.been;

/** The reply to an exhibitor bookmark toggle. */
public class UserExhibitorFavouriteInfo {

    private String status = "";
    private String add = "";

    public UserExhibitorFavouriteInfo() {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdd(String add) {
        this.add = add;
    }

}
