package com.galridex.models;

/**
 * One sighting of another band as stored locally: the remote band's mac, when the meeting
 * started, its total time and the signal strength.
 */
public class Conference {

    private String remoteMacId;
    private String startTime;
    private String duration;
    private String signalStrength;

    public String getRemoteMacId() {
        return remoteMacId;
    }

    public void setRemoteMacId(String remoteMacId) {
        this.remoteMacId = remoteMacId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }
}
