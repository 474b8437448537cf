/*
 * Holds one notification's status, message and time as strings defaulting to "". The time is kept
 * as text with no parsing, so ordering or formatting it needs conversion first.
 */
package com.zenbetra.social.been;

/** One notification of the server notification list. */
public class NotificationListInfo {

    private String status = "";
    private String message = "";
    private String time = "";

    public NotificationListInfo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

}
