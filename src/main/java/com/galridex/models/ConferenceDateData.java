package com.galridex.models;

/**
 * Conference settings the band is programmed with: the conference days ("yyyy-MM-dd"), the scan
 * and pause times in seconds, the minutes that count as a meeting and the RSSI threshold. The
 * numbers are kept as text, as they are stored in the preferences.
 */
public class ConferenceDateData {

    private String startDate;
    private String endDate;
    private String scanTimeInSeconds;
    private String scanStopTimeInSeconds;
    private String conferenceTimeInMinutes;
    private String rssi;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getScanTimeInSeconds() {
        return scanTimeInSeconds;
    }

    public String getscanStopTimeInSeconds() {
        return scanStopTimeInSeconds;
    }

    public String getConferenceTimeInMinutes() {
        return conferenceTimeInMinutes;
    }

    public String getRssi() {
        return rssi;
    }
}
