/*
 * Holds one discussion comment: author names, avatar image, comment text and creation time as
 * text, and flattens them into a Parcel. Getters and setters are plain field access. The Parcel
 * constructor must read the five strings in the same order writeToParcel writes them. CREATOR
 * rebuilds single instances and arrays from a Parcel.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/** One comment of a discussion forum topic. */
public class DiscussionCommentInfo implements Parcelable {

    /**
     * The creation time is stored as text, so sorting or formatting it needs parsing and handling
     * of "" or non-numeric values.
     */
    private String create_time_mili = "";
    private String firstname = "";
    private String lastname = "";
    private String commentDiscussion = "";
    private String profile_img = "";

    public DiscussionCommentInfo() {
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCommentDiscussion() {
        return commentDiscussion;
    }

    public String getProfile_img() {
        return profile_img;
    }

    /**
     * Replaces the "" defaults with whatever was written, including null. The read order matches
     * writeToParcel; changing one side alone shifts every later field.
     */
    protected DiscussionCommentInfo(Parcel in) {
        create_time_mili = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        commentDiscussion = in.readString();
        profile_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(create_time_mili);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(commentDiscussion);
        dest.writeString(profile_img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<DiscussionCommentInfo> CREATOR = new Creator<DiscussionCommentInfo>() {
        @Override
        public DiscussionCommentInfo createFromParcel(Parcel in) {
            return new DiscussionCommentInfo(in);
        }

        @Override
        public DiscussionCommentInfo[] newArray(int size) {
            return new DiscussionCommentInfo[size];
        }
    };

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setCommentDiscussion(String commentDiscussion) {
        this.commentDiscussion = commentDiscussion;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }
}
