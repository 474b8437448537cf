/*
 * Holds one agenda entry as strings plus the list of its speakers, and can travel either as a
 * Parcelable or through Java serialization. writeToParcel and the Parcel constructor move fourteen
 * strings and then the speaker list in one fixed order, so the two must change together. status
 * and liked are not in the parcel and come back as null and false after a parcel trip, while
 * serialization keeps them. Speakers are either appended one at a time or replaced as a whole
 * list.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class EventAgendaInfo implements Parcelable, Serializable {

    private String eventId;
    private String agendaName;
    private String agendaID;
    private String date;
    private String startTime;
    private String endTime;
    /**
     * Independent of the string isLike: setting one never changes the other, and only isLike
     * survives a parcel trip.
     */
    private boolean liked;
    private String status;
    private String parallel;
    private String agendaLocation;
    private String start_time_mili;
    private String end_time_mili;
    private String desription;
    private String isLike;
    private String agendaLikes;
    private String agenda_color;
    /**
     * Starts empty so setSpeakerInfo can append at once. The Parcel constructor replaces it with
     * whatever readArrayList returns.
     */
    private ArrayList<SpeakerInfo> speakerInfosArray = new ArrayList<>();

    public EventAgendaInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field read out of step silently receives
     * another field's value.
     */
    public EventAgendaInfo(Parcel in) {
        this.agendaName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.desription = in.readString();
        this.eventId = in.readString();
        this.agendaID = in.readString();
        this.date = in.readString();
        this.start_time_mili = in.readString();
        this.end_time_mili = in.readString();
        this.agendaLikes = in.readString();
        this.agendaLocation = in.readString();
        this.isLike = in.readString();
        this.parallel = in.readString();
        this.agenda_color = in.readString();
        // writeList stores each element together with its class name, so SpeakerInfo's class
        // loader is needed to find its CREATOR. A list written as null reads back as null.
        this.speakerInfosArray = in.readArrayList(SpeakerInfo.class.getClassLoader());
    }


    public ArrayList<SpeakerInfo> getSpeakerInfosArray() {
        // Returns the live list, so changes a caller makes to it show up in this object.
        return speakerInfosArray;
    }

    public void setSpeakerInfosArray(ArrayList<SpeakerInfo> speakerInfosArray) {
        this.speakerInfosArray = speakerInfosArray;
    }

    /**
     * Appends to the current list rather than replacing it, so adding the same speaker twice
     * stores it twice.
     */
    public void setSpeakerInfo(SpeakerInfo speakerInfos) {
        speakerInfosArray.add(speakerInfos);
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agendaName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.desription);
        dest.writeString(this.eventId);
        dest.writeString(this.agendaID);
        dest.writeString(this.date);
        dest.writeString(this.start_time_mili);
        dest.writeString(this.end_time_mili);
        dest.writeString(this.agendaLikes);
        dest.writeString(this.agendaLocation);
        dest.writeString(this.isLike);
        dest.writeString(this.parallel);
        dest.writeString(this.agenda_color);
        // Speakers go last, after all fourteen strings, matching the read order in the Parcel
        // constructor.
        dest.writeList(this.speakerInfosArray);
    }

    /**
     * The platform looks up this field by name to rebuild instances from a parcel and to allocate
     * typed arrays.
     */
    public static final Creator<EventAgendaInfo> CREATOR
            = new Creator<EventAgendaInfo>() {
        public EventAgendaInfo createFromParcel(Parcel in) {
            return new EventAgendaInfo(in);
        }

        public EventAgendaInfo[] newArray(int size) {
            return new EventAgendaInfo[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAgendaID() {
        return agendaID;
    }

    public void setAgendaID(String agendaID) {
        this.agendaID = agendaID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStart_time_mili() {
        return start_time_mili;
    }

    public void setStart_time_mili(String start_time_mili) {
        this.start_time_mili = start_time_mili;
    }

    public String getEnd_time_mili() {
        return end_time_mili;
    }

    public void setEnd_time_mili(String end_time_mili) {
        this.end_time_mili = end_time_mili;
    }

    public String getAgendaName() {
        return agendaName;
    }

    public void setAgendaName(String eventName) {
        this.agendaName = eventName;
    }

    public String getAgendaLikes() {
        return agendaLikes;
    }

    public void setAgendaLikes(String agendaLikes) {
        this.agendaLikes = agendaLikes;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getParallel() {
        return parallel;
    }

    public void setParallel(String parallel) {
        this.parallel = parallel;
    }


    public String getAgendaLocation() {
        return agendaLocation;
    }

    public void setAgendaLocation(String agendaLocation) {
        this.agendaLocation = agendaLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String eventTime) {
        this.startTime = eventTime;
    }

    public String getDesription() {
        return desription;
    }

    public void setDesription(String eventDesription) {
        this.desription = eventDesription;
    }

    /**
     * True only for a non-null, non-empty description, so a value of a single space counts as
     * available. The catch returns false if anything throws.
     */
    public boolean isDescriptionAvailable() {
        try {
            if (getDesription() != null && !getDesription().isEmpty())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stored exactly as given, with no check that it is a valid colour.
     */
    public String getAgenda_color() {
        return agenda_color;
    }

    public void setAgenda_color(String agenda_color) {
        this.agenda_color = agenda_color;
    }


}
