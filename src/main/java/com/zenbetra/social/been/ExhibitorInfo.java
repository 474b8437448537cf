/*
 * Holds one exhibitor as twelve strings (identity, contact details, links, logo, brochure,
 * position and bookmark state) and flattens them into a Parcel for transfer between Android
 * components. Every field starts as "", so a default-constructed instance returns "" from its
 * getters. The Parcel constructor reads the strings in the exact order writeToParcel writes them.
 * CREATOR is how Android rebuilds single instances and arrays.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/** One exhibitor. */
public class ExhibitorInfo implements Parcelable {

    private String id = "";
    private String exhibitorName = "";
    private String exhibitorBrochure = "";
    private String exhibitorDetail = "";
    private String exhibitorEmail = "";
    private String exhibitorFB = "";
    private String exhibitorLogo = "";
    /**
     * The number is text, so formatting characters and leading zeros are kept as given.
     */
    private String exhibitorNumber = "";
    private String exhibitorTwitter = "";
    private String exhibitorWebsite = "";
    private String exhibitorPosition = "";
    /**
     * Bookmark state is kept as text rather than a boolean, so its meaning depends on the string
     * stored; "" is its value before any set.
     */
    private String is_bookmark = "";

    public ExhibitorInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public void setExhibitorBrochure(String exhibitorBrochure) {
        this.exhibitorBrochure = exhibitorBrochure;
    }

    public void setExhibitorDetail(String exhibitorDetail) {
        this.exhibitorDetail = exhibitorDetail;
    }

    public String getExhibitorEmail() {
        return exhibitorEmail;
    }

    public void setExhibitorEmail(String exhibitorEmail) {
        this.exhibitorEmail = exhibitorEmail;
    }

    public void setExhibitorFB(String exhibitorFB) {
        this.exhibitorFB = exhibitorFB;
    }

    public String getExhibitorLogo() {
        return exhibitorLogo;
    }

    public void setExhibitorLogo(String exhibitorLogo) {
        this.exhibitorLogo = exhibitorLogo;
    }

    public void setExhibitorNumber(String exhibitorNumber) {
        this.exhibitorNumber = exhibitorNumber;
    }

    public void setExhibitorTwitter(String exhibitorTwitter) {
        this.exhibitorTwitter = exhibitorTwitter;
    }

    public void setExhibitorWebsite(String exhibitorWebsite) {
        this.exhibitorWebsite = exhibitorWebsite;
    }

    public void setExhibitorPosition(String exhibitorPosition) {
        this.exhibitorPosition = exhibitorPosition;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    /**
     * Reads the twelve strings back in writeToParcel's order. A field added or moved on only one
     * side shifts all later values into the wrong fields. Nulls that were written come back as
     * null, replacing the "" defaults.
     */
    protected ExhibitorInfo(Parcel in) {
        id = in.readString();
        exhibitorName = in.readString();
        exhibitorBrochure = in.readString();
        exhibitorDetail = in.readString();
        exhibitorEmail = in.readString();
        exhibitorFB = in.readString();
        exhibitorLogo = in.readString();
        exhibitorNumber = in.readString();
        exhibitorTwitter = in.readString();
        exhibitorWebsite = in.readString();
        exhibitorPosition = in.readString();
        is_bookmark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(exhibitorName);
        dest.writeString(exhibitorBrochure);
        dest.writeString(exhibitorDetail);
        dest.writeString(exhibitorEmail);
        dest.writeString(exhibitorFB);
        dest.writeString(exhibitorLogo);
        dest.writeString(exhibitorNumber);
        dest.writeString(exhibitorTwitter);
        dest.writeString(exhibitorWebsite);
        dest.writeString(exhibitorPosition);
        dest.writeString(is_bookmark);
    }

    @Override
    public int describeContents() {
        // Zero means the content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public static final
     * CREATOR.
     */
    public static final Creator<ExhibitorInfo> CREATOR = new Creator<ExhibitorInfo>() {
        @Override
        public ExhibitorInfo createFromParcel(Parcel in) {
            return new ExhibitorInfo(in);
        }

        @Override
        public ExhibitorInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when reading arrays
            // of this type.
            return new ExhibitorInfo[size];
        }
    };

    public String getExhibitorDetail() {
        return exhibitorDetail;
    }

    public String getExhibitorNumber() {
        return exhibitorNumber;
    }

    public String getExhibitorWebsite() {
        return exhibitorWebsite;
    }
}
