package com.zenbetra.social.been;

/**
 * One event/festival notification of the notification list. Sorting puts the newest first
 * (time is the notification time in milliseconds, as text).
 */
public class ResuiltInfoItem implements Comparable<ResuiltInfoItem> {

    private String message = "";
    private String time = "";

    public ResuiltInfoItem() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int compareTo(ResuiltInfoItem other) {
        return Long.compare(millis(other.time), millis(time));
    }

    private static long millis(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
