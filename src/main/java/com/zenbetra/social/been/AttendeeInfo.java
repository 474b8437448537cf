/*
 * Holds one attendee's profile as sixteen strings plus a bookmarked flag, and flattens it into a
 * Parcel so it can be passed between Android components. Every string starts as "", so a
 * default-constructed instance returns "" from its getters, not null. The Parcel constructor and
 * writeToParcel must handle the seventeen values in exactly the same order. CREATOR is the entry
 * point Android uses to rebuild single instances and arrays. Setters store values as given, with
 * no checks or conversion.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/** One attendee of the event (list rows, the offline cache, the profile screen). */
public class AttendeeInfo implements Parcelable {

    private String _id = "";
    private String user_id = "";
    private String firstname = "";
    private String lastname = "";
    private String profile_img = "";
    private String thumb = "";
    private String aboutme = "";
    private String designation = "";
    private String organization = "";
    private String linkedin_public_url = "";
    private String fb_id = "";
    private String twitter_public_url = "";
    /**
     * The creation time is kept as text, so any time arithmetic or sorting must parse it and cope
     * with "" or non-digit values.
     */
    private String create_time_mili = "";
    /**
     * is_bookmark (text) and bookmarked (boolean) are separate fields; setting one does not change
     * the other, so both must be kept in step by whoever sets them.
     */
    private String is_bookmark = "";
    private String color = "";
    private String status = "";
    private boolean bookmarked;

    public AttendeeInfo() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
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

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * Overwrites the "" defaults with whatever was written, so a null stored through a setter
     * comes back as null. Reads follow writeToParcel's order; adding or moving a field on only one
     * side shifts every later value into the wrong field.
     */
    protected AttendeeInfo(Parcel in) {
        _id = in.readString();
        user_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        thumb = in.readString();
        aboutme = in.readString();
        designation = in.readString();
        organization = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
        create_time_mili = in.readString();
        is_bookmark = in.readString();
        color = in.readString();
        status = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        bookmarked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(user_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(thumb);
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString(is_bookmark);
        dest.writeString(color);
        dest.writeString(status);
        dest.writeByte((byte) (bookmarked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<AttendeeInfo> CREATOR = new Creator<AttendeeInfo>() {
        @Override
        public AttendeeInfo createFromParcel(Parcel in) {
            return new AttendeeInfo(in);
        }

        @Override
        public AttendeeInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Android uses when
            // reading arrays of this type.
            return new AttendeeInfo[size];
        }
    };
}
