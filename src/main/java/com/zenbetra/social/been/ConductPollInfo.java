/*
 * Holds the status and message text returned for a poll answer; both start as "" and setters store
 * values unchecked.
 */
package com.zenbetra.social.been;

/** The reply to a poll answer. */
public class ConductPollInfo {

    private String status = "";
    private String message = "";

    public ConductPollInfo() {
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

}
