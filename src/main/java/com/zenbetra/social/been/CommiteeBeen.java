/*
 * Carries one committee member as eight strings and flattens them into a Parcel for passing
 * between Android components. All fields default to "", so getters on a fresh instance return ""
 * rather than null. The Parcel constructor reads the strings in the order writeToParcel writes
 * them, and CREATOR rebuilds single instances and arrays. Setters store values unchecked.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/** One committee member. */
public class CommiteeBeen implements Parcelable {

    private String status = "";
    private String committee_member_assigned_id = "";
    private String description = "";
    private String title = "";
    private String name = "";
    private String long_description = "";
    private String committee_member_profile_img = "";
    private String category_name = "";

    public CommiteeBeen() {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCommittee_member_assigned_id(String committee_member_assigned_id) {
        this.committee_member_assigned_id = committee_member_assigned_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLong_description() {
        return long_description;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public String getCommittee_member_profile_img() {
        return committee_member_profile_img;
    }

    public void setCommittee_member_profile_img(String committee_member_profile_img) {
        this.committee_member_profile_img = committee_member_profile_img;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Reads status, assigned id, description, title, name, long description, profile image and
     * category name, matching writeToParcel's order. A change to one side must be mirrored on the
     * other, or values land in the wrong fields. Nulls that were written come back as null,
     * replacing the "" defaults.
     */
    protected CommiteeBeen(Parcel in) {
        status = in.readString();
        committee_member_assigned_id = in.readString();
        description = in.readString();
        title = in.readString();
        name = in.readString();
        long_description = in.readString();
        committee_member_profile_img = in.readString();
        category_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(committee_member_assigned_id);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(long_description);
        dest.writeString(committee_member_profile_img);
        dest.writeString(category_name);
    }

    @Override
    public int describeContents() {
        // Zero means the content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparceling, so its name and
     * modifiers must not change.
     */
    public static final Creator<CommiteeBeen> CREATOR = new Creator<CommiteeBeen>() {
        @Override
        public CommiteeBeen createFromParcel(Parcel in) {
            return new CommiteeBeen(in);
        }

        @Override
        public CommiteeBeen[] newArray(int size) {
            return new CommiteeBeen[size];
        }
    };
}
