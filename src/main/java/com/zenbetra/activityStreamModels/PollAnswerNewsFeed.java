/*
 * Holds one poll option's id, text, vote count and the signed-in user's vote flag, all as strings
 * that start empty.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One option of a poll post and its votes.
 */
public class PollAnswerNewsFeed implements Serializable {
    private String _id = "";
    private String option = "";
    private String count = "";
    private String isVoted = "";


    public String get_id() {
        return _id;
    }

    public String getOption() {
        return option;
    }

    public String getCount() {
        return count;
    }

    /**
     * Only count and isVoted have setters, so a vote can change these two in place while _id and
     * option cannot be set here.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }
}
