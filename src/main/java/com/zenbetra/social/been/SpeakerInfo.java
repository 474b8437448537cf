/*
 * Carries one speaker's profile and links as plain strings, and can travel as a Parcelable or
 * through Java serialization. It is the element type of an agenda entry's speaker list.
 * writeToParcel and the Parcel constructor handle the twenty-two strings of the grouped
 * declaration in the same order. status sits outside that group, so a parcel trip drops it while
 * serialization keeps it. The is...Available methods each return true only when their field is
 * non-null and non-empty.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SpeakerInfo implements Serializable, Parcelable {
    /**
     * Not written to the parcel, so it is null on the receiving side after a parcel round trip.
     */
    private String status;
    /**
     * Every one of these strings is parceled in declaration order. A new field must be added at
     * the same position in both writeToParcel and the Parcel constructor.
     */
    private String id,
            name,
            emailId,
            profileImage,
            description,
            facebookURL,
            twiterPublicProfile,
            linkedinPublicProfile,
            rolId,
            orgId,
            festivalId,
            eventId,
            agendaId,
            speaker_description,
            speaker_long_description,
            speaker_title,
            speaker_position,
            speaker_rating,
            speaker_category,
            speaker_user_rating,
            isBookmark,
            color;

    /**
     * Used when an instance is filled field by field through the setters. Deserialization does not
     * call it, because the first non-serializable superclass is Object.
     */
    public SpeakerInfo() {
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the twenty-two strings in the order writeToParcel writes them. A missing or extra read
     * shifts every later field without raising any error.
     */
    public SpeakerInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.emailId = in.readString();
        this.profileImage = in.readString();
        this.description = in.readString();
        this.facebookURL = in.readString();
        this.twiterPublicProfile = in.readString();
        this.linkedinPublicProfile = in.readString();
        this.rolId = in.readString();
        this.orgId = in.readString();
        this.festivalId = in.readString();
        this.eventId = in.readString();
        this.agendaId = in.readString();
        this.speaker_description = in.readString();
        this.speaker_long_description = in.readString();
        this.speaker_title = in.readString();
        this.speaker_position = in.readString();
        this.speaker_rating = in.readString();
        this.speaker_category = in.readString();
        this.speaker_user_rating = in.readString();
        this.isBookmark = in.readString();
        this.color= in.readString();
    }

    /**
     * writeString records null and readString returns it, so a null field stays null after the
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.emailId);
        dest.writeString(this.profileImage);
        dest.writeString(this.description);
        dest.writeString(this.facebookURL);
        dest.writeString(this.twiterPublicProfile);
        dest.writeString(this.linkedinPublicProfile);
        dest.writeString(this.rolId);
        dest.writeString(this.orgId);
        dest.writeString(this.festivalId);
        dest.writeString(this.eventId);
        dest.writeString(this.agendaId);
        dest.writeString(this.speaker_description);
        dest.writeString(this.speaker_long_description);
        dest.writeString(this.speaker_title);
        dest.writeString(this.speaker_position);
        dest.writeString(this.speaker_rating);
        dest.writeString(this.speaker_category);
        dest.writeString(this.speaker_user_rating);
        dest.writeString(this.isBookmark);
        dest.writeString(this.color);
    }

    /**
     * The platform finds this by name. EventAgendaInfo depends on it when its speaker list is read
     * back from a parcel.
     */
    public static final Creator<SpeakerInfo> CREATOR
            = new Creator<SpeakerInfo>() {
        public SpeakerInfo createFromParcel(Parcel in) {
            return new SpeakerInfo(in);
        }

        public SpeakerInfo[] newArray(int size) {
            return new SpeakerInfo[size];
        }
    };


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only null and length zero are rejected, so an address made of spaces counts as available.
     * Any exception yields false.
     */
    public boolean isEmailIdAvailable() {
        try {
            if (getEmailId() != null && !getEmailId().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returned as stored, with no format check.
     */
    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String eamilId) {
        this.emailId = eamilId;
    }


    /**
     * Tests only that the stored string has text, not that an image exists at it.
     */
    public boolean isProfileImageAvailable() {
        try {
            if (getProfileImage() != null && !getProfileImage().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }



    /**
     * Tests speaker_description, not the description field that getDescription returns; the two
     * are stored separately.
     */
    public boolean isDescriptionAvailable() {
        try {
            if (getSpeaker_description() != null && !getSpeaker_description().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * The same presence test applied to the long description, independently of the short one.
     */
    public boolean isLongDescriptionAvailable() {
        try {
            if (getSpeaker_long_description() != null && !getSpeaker_long_description().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }


    /**
     * Only the presence of the stored string is tested, not its form.
     */
    public boolean isTwitterPublicProfileAvailable() {
        try {
            if (getTwiterPublicProfile() != null && !getTwiterPublicProfile().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getTwiterPublicProfile() {
        return twiterPublicProfile;
    }

    public void setTwiterPublicProfile(String twitterPublicProfile) {
        this.twiterPublicProfile = twitterPublicProfile;
    }
    /**
     * The same presence test applied to speaker_title.
     */
    public boolean isSpeakerTitleAvailable() {
        try {
            if (getSpeaker_title() != null && !getSpeaker_title().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The same test for linkedinPublicProfile. facebookURL has no such check and must be tested by
     * the caller.
     */
    public boolean isLinkedinPublicProfileAvailable() {
        try {
            if (getLinkedinPublicProfile() != null && !getLinkedinPublicProfile().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getLinkedinPublicProfile() {
        return linkedinPublicProfile;
    }

    public void setLinkedinPublicProfile(String linkedinPublicProfile) {
        this.linkedinPublicProfile = linkedinPublicProfile;
    }

    public String getRolId() {
        return rolId;
    }

    public void setRolId(String rolId) {
        this.rolId = rolId;
    }

    public String getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(String festivalId) {
        this.festivalId = festivalId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(String agendaId) {
        this.agendaId = agendaId;
    }

    public String getSpeaker_description() {
        return speaker_description;
    }

    public void setSpeaker_description(String speaker_description) {
        this.speaker_description = speaker_description;
    }


    public String getSpeaker_long_description() {
        return speaker_long_description;
    }

    public void setSpeaker_long_description(String speaker_long_description) {
        this.speaker_long_description = speaker_long_description;
    }

    public String getSpeaker_title() {
        return speaker_title;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public String getSpeaker_position() {
        return speaker_position;
    }

    public void setSpeaker_position(String speaker_position) {
        this.speaker_position = speaker_position;
    }

    /**
     * Ratings are kept as strings, and no parsing or range check happens here.
     */
    public String getSpeaker_rating() {
        return speaker_rating;
    }

    public void setSpeaker_rating(String speaker_rating) {
        this.speaker_rating = speaker_rating;
    }

    public String getSpeaker_category() {
        return speaker_category;
    }

    public void setSpeaker_category(String speaker_category) {
        this.speaker_category = speaker_category;
    }

    /**
     * Separate from speaker_rating; both are returned exactly as they were set.
     */
    public String getSpeaker_user_rating() {
        return speaker_user_rating;
    }

    public void setSpeaker_user_rating(String speaker_user_rating) {
        this.speaker_user_rating = speaker_user_rating;
    }

    /**
     * Held as a string rather than a boolean, so whatever value was set is returned unchanged.
     */
    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }

    /**
     * Stored unvalidated, so parsing it into a colour, and handling a bad value, is left to the
     * caller.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
