package com.zenbetra.activityStreamModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A poll post of the activity stream with its options.
 */
public class Poll implements Serializable {
    private String _id = "";
    private ArrayList<PollAnswerNewsFeed> pollAnsArray = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public ArrayList<PollAnswerNewsFeed> getPollAnsArray() {
        return pollAnsArray;
    }
}
