/*
 * Pre-fills the shared board post form with the post's current values from the intent extras. It
 * then posts the edit to the message board edit endpoint, adding feedId to the form's common
 * fields. After a successful save, the base class calls onSaved, which pushes the updated post to
 * the listeners that the four industry fragments keep in static fields. Any listener field that is
 * null is skipped.
 */
package com.zenbetra.Industry;

import android.os.Bundle;

import com.daldara.social.R;
import com.zenbetra.activityStream.BoardPostFormActivity;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Edits one of the user's industry board posts (extras title, description, location, dateTime,
 * feedId, hotel_from = the board's name). Once saved, every industry board is handed the new
 * values; each applies them to its copy of the post (matched by _id).
 */
public class EditIndustryBoard extends BoardPostFormActivity {

    /**
     * A board receives an edited post through this callback. This screen fills only photoNewsFeed
     * and user and passes every other slot as null.
     */
    public interface PostEditInterfaceMessageBoardIndustry {
        void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    public interface RemoveBottomSheetInterface {
        void removeSheetFunction(String code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which inflates the layout and assigns the EditText
        // fields. A missing extra gives null, which the EditText shows as empty.
        etTitle.setText(getIntent().getStringExtra("title"));
        etLocation.setText(getIntent().getStringExtra("location"));
        // dateTime goes into etDateTime, which the base form sends under the "url" key, while
        // location is sent as "info".
        etDateTime.setText(getIntent().getStringExtra("dateTime"));
        etDescription.setText(getIntent().getStringExtra("description"));
    }

    @Override
    protected String formTitle() {
        return getString(R.string.board_edit_post);
    }

    @Override
    protected String buttonText() {
        return getString(R.string.board_save);
    }

    @Override
    protected String url() {
        return UtilityEventApp.URL_EDIT_MESSAGE_BOARD_FEED;
    }

    @Override
    protected void addFields(ArrayList<NameValuePair> nameValuePairs) {
        // feedId is the only field this screen adds beyond the form's common ones. It tells the
        // server which post to update.
        nameValuePairs.add(new BasicNameValuePair("feedId", getIntent().getStringExtra("feedId")));
    }

    @Override
    protected void onSaved(PhotoNewsFeed photoNewsFeed, User user) {
        // The listener fields are read at save time, so the array reflects whatever each fragment
        // has set or cleared since this screen opened.
        PostEditInterfaceMessageBoardIndustry[] boards = {MediaIndustryFragment.postEditInterfaceMessageBoardIndustryMedia,
                HealthIndustryFragment.postEditInterfaceMessageBoardIndustryHealth, EnergyIndustryFragment.postEditInterfaceMessageBoardIndustryEdit,
                FintechIndustryFragment.postEditInterfaceMessageBoardIndustryFintech};
        for (PostEditInterfaceMessageBoardIndustry board : boards) {
            // No board is singled out. Every non-null listener receives the same post and user.
            if (board != null) {
                board.postEdit(null, photoNewsFeed, null, null, null, null, null, user);
            }
        }
    }
}
