/*
 * Fills in the hooks of BoardPostFormActivity for a new hotel meetup post: the form title, the
 * button text, the create-feed URL and two extra fields. The extra fields are the event id and the
 * hotel code, sent as feedType. After the save, onSaved maps the same hotel code to that hotel
 * fragment's static append listener and hands it the new post. The post is therefore appended only
 * to the board it was written for.
 */
package com.zenbetra.hotelmeetups;

import com.daldara.social.R;
import com.zenbetra.activityStream.BoardPostFormActivity;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Creates a meetup post on one hotel board (extra hotel_from = the board's code, e.g. "HYATT",
 * sent as the feedType). Once saved, the post is added at the top of that hotel's board.
 */
public class CreateHotelMeetupBoard extends BoardPostFormActivity {

    @Override
    protected String formTitle() {
        // Returned to the base form as its heading.
        return getString(R.string.board_new_meetup);
    }

    @Override
    protected String buttonText() {
        return getString(R.string.board_post);
    }

    @Override
    protected String url() {
        // The create endpoint, used for new posts; editing uses a separate one.
        return UtilityEventApp.URL_CREATE_FEED;
    }

    @Override
    protected void addFields(ArrayList<NameValuePair> nameValuePairs) {
        nameValuePairs.add(new BasicNameValuePair("event_id", UtilityEventApp.EVENT_ID));
        // The same extra later chooses the board in onSaved, so the code sent here and the board
        // appended to always agree.
        nameValuePairs.add(new BasicNameValuePair("feedType", getIntent().getStringExtra("hotel_from")));
    }

    @Override
    protected void onSaved(PhotoNewsFeed photoNewsFeed, User user) {
        HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry board = null;
        // Each code maps to one hotel fragment's static listener; for example, "IBIS" picks
        // HotelIBISFragment's listener. Codes must match exactly, including case, and a code not
        // listed leaves board null.
        switch (getIntent().getStringExtra("hotel_from")) {
            case "AVASA":
                board = HotelAvasaFragment.postAppendInterfaceMessageBoardHotelAvasa;
                break;
            case "DECCAN":
                board = HotelDeccanFragment.postAppendInterfaceMessageBoardHotelDeccan;
                break;
            case "ELLAA":
                board = HotelEllaSuiteFragment.postAppendInterfaceMessageBoardHotelElla;
                break;
            case "FORMULA":
                board = HotelFormulaFragment.postAppendInterfaceMessageBoardHotelFormula;
                break;
            case "HYATT":
                board = HotelHayttFragment.postAppendInterfaceMessageBoardHotelHaytt;
                break;
            case "HOLIDAY":
                board = HotelHolidayFragment.postAppendInterfaceMessageBoardHotelHoliday;
                break;
            case "IBIS":
                board = HotelIBISFragment.postAppendInterfaceMessageBoardHotelIBIS;
                break;
            case "LEMON_GACHI":
                board = HotelLemonGachiFragment.postAppendInterfaceMessageBoardHotelLemonGachi;
                break;
            case "LEMON_HITEC":
                board = HotelLemonHitecFragment.postAppendInterfaceMessageBoardHotelLemonHitec;
                break;
            case "NOVOTEL":
                board = HotelNovotelFragment.postAppendInterfaceMessageBoardHotelLemonNovotel;
                break;
            case "OAKWOOD":
                board = HotelOakwoodFragment.postAppendInterfaceMessageBoardHotelOakwood;
                break;
            case "RADISSON":
                board = HotelRadissonFragment.postAppendInterfaceMessageBoardHotelLemonRadisson;
                break;
            case "SHERATON":
                board = HotelSheratonFragment.postAppendInterfaceMessageBoardHotelLemonSheraton;
                break;
        }
        // A code not listed, or a listener that is still null, appends nothing. Otherwise only the
        // photo post and the user are passed, with every other feed kind null.
        if (board != null) {
            board.postAppend(null, photoNewsFeed, null, null, null, null, null, user);
        }
    }
}
