package com.zenbetra.hotelmeetups;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.zenbetra.Industry.MediaIndustryAdapter;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The hotel boards' list: the industry boards' adapter (cards, like, likers, profile, options
 * sheet, loading footer) with the hotel values. Its callback interfaces are the industry
 * adapter's, named again here so the hotel boards can use them by their short names. The board type is "message_board_hotel", so the sheet's Edit opens
 * EditHotelMeetupBoard; liking is allowed on the user's own hotel (preference
 * logged_in_user_hotel); likes and deletes reach the hotel fragments instead of the industry ones.
 */
public class HotelMessageBoardAdapter extends MediaIndustryAdapter {

    public interface UpdateLikeCount extends MediaIndustryAdapter.UpdateLikeCount {
    }

    public interface UpdateCommentCount extends MediaIndustryAdapter.UpdateCommentCount {
    }

    public interface DeleteIndustryBoard extends MediaIndustryAdapter.DeleteIndustryBoard {
    }

    public interface PostAppendInterfaceMessageBoardIndustry extends MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry {
    }

    public HotelMessageBoardAdapter(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager, String hotelName) {
        super(context, posts, layoutManager, hotelName);
        messageBoardType = "message_board_hotel";
        ownBoardPreference = "logged_in_user_hotel";

        // Like the industry adapter, the listeners are read once, here. Each hotel board acts
        // only on its own copy of the post (matched by _id).
        final UpdateLikeCount[] likeListeners = {HotelAvasaFragment.updateLikeCountPhoto, HotelDeccanFragment.updateLikeCountPhoto,
                HotelEllaSuiteFragment.updateLikeCountPhoto, HotelFormulaFragment.updateLikeCountPhoto, HotelHayttFragment.updateLikeCountPhoto,
                HotelHolidayFragment.updateLikeCountPhoto, HotelIBISFragment.updateLikeCountPhoto, HotelLemonGachiFragment.updateLikeCountPhoto,
                HotelLemonHitecFragment.updateLikeCountPhoto, HotelNovotelFragment.updateLikeCountPhoto, HotelOakwoodFragment.updateLikeCountPhoto,
                HotelRadissonFragment.updateLikeCountPhoto, HotelSheratonFragment.updateLikeCountPhoto};
        final DeleteIndustryBoard[] deleteListeners = {HotelAvasaFragment.deleteIndustryBoard, HotelDeccanFragment.deleteIndustryBoard,
                HotelEllaSuiteFragment.deleteIndustryBoard, HotelFormulaFragment.deleteIndustryBoard, HotelHayttFragment.deleteIndustryBoard,
                HotelHolidayFragment.deleteIndustryBoard, HotelIBISFragment.deleteIndustryBoard, HotelLemonGachiFragment.deleteIndustryBoard,
                HotelLemonHitecFragment.deleteIndustryBoard, HotelNovotelFragment.deleteIndustryBoard, HotelOakwoodFragment.deleteIndustryBoard,
                HotelRadissonFragment.deleteIndustryBoard, HotelSheratonFragment.deleteIndustryBoard};

        updateLikeCountImageMedia = new UpdateLikeCount() {
            @Override
            public void updateBookmarkStatus(Post post) {
                for (UpdateLikeCount listener : likeListeners) {
                    if (listener != null) {
                        listener.updateBookmarkStatus(post);
                    }
                }
            }
        };
        deleteIndustryBoardMedia = new DeleteIndustryBoard() {
            @Override
            public void deleteIndustryBoard(Post post, int position) {
                for (DeleteIndustryBoard listener : deleteListeners) {
                    if (listener != null) {
                        listener.deleteIndustryBoard(post, position);
                    }
                }
            }
        };
        updateLikeCountImageHealth = null;
        updateLikeCountImageEnergy = null;
        updateLikeCountImageFintech = null;
        deleteIndustryBoardHealth = null;
        deleteIndustryBoardEnergy = null;
        deleteIndustryBoardFintech = null;
    }
}
