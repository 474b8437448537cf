/*
 * Lists the text options for one feed post in a bottom sheet and acts on a tap by comparing the
 * tapped label. "Delete" starts ActivityStreamDeleteFeedAsync with the post's id, and the result
 * is forwarded through DeleteInterfaceActivityStream along with the feed position and post given
 * to the constructor. "Edit" opens the hotel or the industry board editor, chosen by
 * messageBoardType, passes along the post's title, description, location, date-time, id and hotel
 * name, and dismisses the sheet. Each bind works out the feed id from the post's type and stores
 * it in a field that the click listeners read at tap time.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.Industry.EditIndustryBoard;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.hotelmeetups.EditHotelMeetupBoard;

import java.util.ArrayList;

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    /**
     * Each created holder loads the typeface from assets through the enclosing adapter's context
     * and applies it to the option text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        Typeface typeface;
        TextView tvOptionText;

        public ViewHolder(View v) {
            super(v);
            view = v;
            typeface = Typeface.createFromAsset(context.getAssets() , Utils.TYPEFACE);
            tvOptionText = (TextView)v.findViewById(R.id.tvOptionText);
            tvOptionText.setTypeface(typeface);
        }
    }

    private Context context;
    /**
     * All rows share this value. Every bind recomputes it from the same post, so once any row is
     * bound it holds that post's id.
     */
    private String feed_id = "";
    private ArrayList<String> options;
    private Post post;
    /**
     * This is the post's position in the feed, not an option row's index. onBindViewHolder's
     * parameter of the same name shadows it, and only deleteInterface reads this field.
     */
    private int position;
    private DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    private String title,location,description,dateTime;



    /**
     * The caller implements this to learn the delete outcome. Status and message come straight
     * from the async task's response.
     */
    public interface DeleteInterfaceActivityStream {
        void onDeleteFeed(String status, int position, Post post, String message);
    }

    private BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment;
    private String messageBoardType;

    private String hotelName;

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, Post post, DeleteInterfaceActivityStream deleteInterfaceActivityStream, int positio, String title, String location, String description, String dateTime, String messageBoardType, String hotelName,
                                          BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment) {

        this.context = context ;
        this.options = options;
        this.post = post;
        this.position = positio;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.title = title;
        this.description = description;
        this.location = location;
        this.dateTime = dateTime;
        this.hotelName = hotelName;
        this.messageBoardType = messageBoardType;
        this.bottomSheetOptionsMenuFragment = bottomSheetOptionsMenuFragment;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the custom Layout
        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        // return a new ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Padding is in dp (left, top, right, bottom): the first row gets 15/15/15/10, the last
        // row 15/5/15/15, and the others 15/5/15/10, which adds space at the list's outer edges.
        // With a single option, position 0 takes the first branch, so the last-row padding is
        // never applied.
        if (position == 0){
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(15,context),Utils.dpToPx(15,context),Utils.dpToPx(10,context));
        }else if (position == options.size()-1){
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(5,context),Utils.dpToPx(15,context),Utils.dpToPx(15,context));
        }else{
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(5,context),Utils.dpToPx(15,context),Utils.dpToPx(10,context));
        }

        holder.tvOptionText.setText(options.get(position));

        holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        holder.tvOptionText.setClickable(true);

        // The post's type flags are checked in a fixed order and the first true one wins. If none
        // is true, feed_id keeps its earlier value.
        if (post.isDF()){
            feed_id = post.getDfNewsFeed().getId();
        }else if (post.isSelfie()){
            feed_id = post.getSelfieNewsFeed().get_id();
        }else if (post.isHasImg()){
            feed_id = post.getPhotoNewsFeed().get_id();
        }else if (post.isPoll()){
            feed_id = post.getPoll().get_id();
        }else if (post.isLink()){
            feed_id = post.getMetaData().getId();
        }else if (post.isVideo()){
            feed_id = post.getVideoNewsFeed().get_id();
        }else if (post.isIntroduction()){
            feed_id = post.getIntroduction().getId();
        }

        holder.tvOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The action is chosen from the displayed label, ignoring case, and any other
                // label does nothing. Renaming an option string therefore changes what tapping it
                // does.
                if (((TextView)view).getText().toString().equalsIgnoreCase("Delete")){
                    ActivityStreamDeleteFeedAsync activityStreamDeleteFeedAsync = new ActivityStreamDeleteFeedAsync(context, feed_id, deleteInterface);
                    // execute() runs on the default serial executor, and the response arrives in
                    // deleteInterface below.
                    activityStreamDeleteFeedAsync.execute();
                }else if (((TextView)view).getText().toString().equalsIgnoreCase("Edit")){

                    // Only "message_board_hotel" opens the hotel editor, and every other board
                    // type opens the industry editor. Both editors receive the same extras,
                    // including hotel_from.
                    if (messageBoardType.equalsIgnoreCase("message_board_hotel")){
                        System.out.println("Came here for hotel");
                        context.startActivity(new Intent(context, EditHotelMeetupBoard.class)
                                .putExtra("title",title)
                                .putExtra("description",description)
                                .putExtra("location",location)
                                .putExtra("dateTime",dateTime)
                                .putExtra("feedId",feed_id)
                                .putExtra("hotel_from",hotelName));
                        // The sheet is dismissed only after Edit, not after Delete. The null check
                        // lets the adapter work without a sheet.
                        if (bottomSheetOptionsMenuFragment != null){
                            bottomSheetOptionsMenuFragment.dismiss();
                        }
                    }else{
                        System.out.println("Came here for Industry");
                        context.startActivity(new Intent(context, EditIndustryBoard.class)
                                .putExtra("title",title)
                                .putExtra("description",description)
                                .putExtra("location",location)
                                .putExtra("dateTime",dateTime)
                                .putExtra("feedId",feed_id)
                                .putExtra("hotel_from",hotelName));
                        if (bottomSheetOptionsMenuFragment != null){
                            bottomSheetOptionsMenuFragment.dismiss();
                        }
                    }
                }

            }
        });
    }

    // Delete Activity stream
    private ActivityStreamDeleteFeedAsync.DeleteInterface deleteInterface = new ActivityStreamDeleteFeedAsync.DeleteInterface() {
        @Override
        public void getDeleteResponseData(String responseData, String message) {
            // Adds the stored feed position and post, so the caller can tell which feed item the
            // response refers to.
            deleteInterfaceActivityStream.onDeleteFeed(responseData, position, post, message);
        }
    };

    @Override
    public int getItemCount() {
        return options.size();
    }
}
