/*
 * Supplies the hooks of BoardPostFormActivity for a new post: the form title, the button text, the
 * create endpoint and extra fields, and what happens to the saved post. The user's industry
 * preference is matched to an index in INDUSTRY_NAMES. That index picks the feedType sent and the
 * industry fragment whose static append hook receives the saved post.
 */
package com.zenbetra.activityStream;

import com.daldara.social.R;
import com.zenbetra.Industry.EnergyIndustryFragment;
import com.zenbetra.Industry.FintechIndustryFragment;
import com.zenbetra.Industry.HealthIndustryFragment;
import com.zenbetra.Industry.MediaIndustryAdapter;
import com.zenbetra.Industry.MediaIndustryFragment;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The post composer the boards' "write a post" bar opens (no extras). The post goes to the
 * signed-in user's own industry board (preference logged_in_user_industry, one of the industry
 * tab names), the only board whose menu is enabled for them, and is added at the top of that
 * board.
 */
public class StartStream extends BoardPostFormActivity {

    /**
     * The two arrays are parallel: index i names the same board in both, and the same index picks
     * the fragment in onSaved, so reordering one means reordering the switch and the other array
     * too.
     */
    private static final String[] INDUSTRY_NAMES = {"Media and Entertainment", "Health", "Energy", "Fintech"};
    private static final String[] FEED_TYPES = {"MEDIA", "HEALTH", "ENERGY", "FINTECH"};

    /**
     * Returns the index of the stored industry name, compared ignoring case, or -1 when it matches
     * none. The preference is read again on each call, so addFields and onSaved each look it up
     * separately.
     */
    private int industry() {
        String own = generalHelper.loadPreferences("logged_in_user_industry");
        for (int i = 0; i < INDUSTRY_NAMES.length; i++) {
            if (INDUSTRY_NAMES[i].equalsIgnoreCase(own)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected String formTitle() {
        return getString(R.string.board_new_post);
    }

    @Override
    protected String buttonText() {
        return getString(R.string.board_post);
    }

    @Override
    protected String url() {
        return UtilityEventApp.URL_CREATE_FEED;
    }

    @Override
    protected void addFields(ArrayList<NameValuePair> nameValuePairs) {
        int industry = industry();
        nameValuePairs.add(new BasicNameValuePair("event_id", UtilityEventApp.EVENT_ID));
        // An unmatched industry sends an empty feedType. For example, a stored "health" matches
        // index 1 and sends "HEALTH".
        nameValuePairs.add(new BasicNameValuePair("feedType", industry < 0 ? "" : FEED_TYPES[industry]));
    }

    @Override
    protected void onSaved(PhotoNewsFeed photoNewsFeed, User user) {
        MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry board = null;
        // -1 matches no case, leaving board null so nothing is appended.
        switch (industry()) {
            case 0:
                board = MediaIndustryFragment.postAppendInterfaceMessageBoardIndustryMedia;
                break;
            case 1:
                board = HealthIndustryFragment.postAppendInterfacePhotoHealth;
                break;
            case 2:
                board = EnergyIndustryFragment.postAppendInterfacePhotoEnergy;
                break;
            case 3:
                board = FintechIndustryFragment.postAppendInterfacePhotoFintech;
                break;
        }
        // Skipped when the fragment's static hook is null; the post is then saved but not added to
        // any board.
        if (board != null) {
            // Only the post and its author are passed; every other slot is null for this image
            // post.
            board.postAppend(null, photoNewsFeed, null, null, null, null, null, user);
        }
    }
}
