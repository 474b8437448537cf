/*
 * Shows the people who liked a feed item as rows with a name, an optional designation and
 * organization, and a profile picture. The constructor keeps the caller's list of likes and builds
 * the helpers that rows share. onCreateViewHolder inflates each row, and onBindViewHolder fills it
 * from the entry at that position and attaches a tap handler. When a connection is present, a tap
 * starts a background fetch of that user's full info by user id. The shared listener then copies
 * the result into an AttendeeInfo and opens the attendee profile screen.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldara.social.AttendeeProfile;
import com.daldara.social.R;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.GetUserAllInfoAsync2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class RecyclerViewLikes extends RecyclerView.Adapter<RecyclerViewLikes.ViewHolder> {


    /**
     * Holds the views of one like row, looked up once per inflated view so binding does not search
     * the layout again. It reads generalHelper from the enclosing adapter, so holders can only be
     * built after the constructor has set that field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CircularImageView profileImg;
        TextView tvName, tvDesignation, tvOrganization;
        Typeface typeface1,typeface2;
        LinearLayout line,profileTopLinear;

        public ViewHolder(View v) {
            super(v);
            view = v;
            profileImg = (CircularImageView) v.findViewById(R.id.profileImage);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvDesignation= (TextView)v.findViewById(R.id.tvDesignation);
            tvOrganization= (TextView)v.findViewById(R.id.tvOrganization);
            line = (LinearLayout)v.findViewById(R.id.line);
            profileTopLinear = (LinearLayout)v.findViewById(R.id.profileTopLinear);
            typeface1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
            typeface2 =  generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        }
    }

    private Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show up on the next bind,
     * and getItemCount reads its size directly.
     */
    private ArrayList<LikesNewFeed> users;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private OkHttpClient client;

    public RecyclerViewLikes(Context context,ArrayList<LikesNewFeed> user) {
        this.context = context ;
        this.users = user;
        generalHelper = new GeneralHelper(context);
        imageLoader = new ImageLoader(context);
        client = new OkHttpClient();
        // newBuilder starts from the default client's settings, and the rebuilt client replaces
        // the first one with a 30-second connect timeout.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the custom Layout
        View view = LayoutInflater.from(context).inflate(R.layout.like_item, parent, false);
        // return a new ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // When the list is null, the row's texts and image are left as they were, but the click
        // listener below is still attached.
        if (users != null){
            // Hides the separator under the last row only. With 3 likes, positions 0 and 1 show it
            // and position 2 hides it. The VISIBLE branch is needed because a recycled holder may
            // still carry GONE from an earlier last row.
            if (position == users.size()-1){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
            if (users.get(position) != null){
                // The name is the first and last name joined by a single space.
                holder.tvName.setText(users.get(position).getFirstname() + " " + users.get(position).getLastaname());

                // An empty designation collapses the view with GONE, so the organization line
                // moves up instead of leaving a blank gap; organization gets the same handling
                // below.
                if (!users.get(position).getDesignation().equalsIgnoreCase("")){
                    holder.tvDesignation.setText(users.get(position).getDesignation());
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                }else{
                    holder.tvDesignation.setVisibility(View.GONE);
                }

                if (!users.get(position).getOrganization().equalsIgnoreCase("")){
                    holder.tvOrganization.setText(users.get(position).getOrganization());
                    holder.tvOrganization.setVisibility(View.VISIBLE);
                }else{
                    holder.tvOrganization.setVisibility(View.GONE);
                }

                // The profile image URL is the download base followed by the entry's image path.
                // DisplayImage is given a fresh ProgressBar on each bind and the default profile
                // drawable.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + users.get(position).getProfile_img();
                imageLoader.DisplayImage(imageUrlProfile, holder.profileImg, false, new ProgressBar(context), false, R.drawable.default_profile_pic);
            }
        }

        // listeners
        holder.profileTopLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection the tap does nothing, and no message is shown.
                if (InternetReachability.hasConnection(context)){

                    // position is the value captured when the row was bound, so the user id is
                    // read from that index at tap time. The request URL comes from
                    // getRequestBodyForGetUserAllInfo.
                    GetUserAllInfoAsync2 getUserAllInfoAsync = new GetUserAllInfoAsync2(context, getRequestBodyForGetUserAllInfo(users.get(position).getUser_id()) ,iGetUserAllInfoLisener);
                    // THREAD_POOL_EXECUTOR lets the fetch run alongside other AsyncTasks instead
                    // of queuing behind them on the default serial executor.
                    getUserAllInfoAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    // Listener for profile
    private GetUserAllInfoAsync2.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync2.IGetUserAllInfoLisener() {
        // One listener instance serves every row and receives only the UserInfo, so it has no
        // knowledge of which row was tapped. A null result opens nothing.
        @Override
        public void onGetUserALlInfoCompleted(UserInfo userInfo) {
            if (userInfo != null){
                // class is added for setting data in a class that is then required by other classes
                AttendeeInfo attendeeInfo = new AttendeeInfo();
                // Fields that UserInfo does not supply are set to empty strings, and bookmarked is
                // set to false, so the profile screen receives set values rather than unset ones.
                attendeeInfo.set_id("");
                attendeeInfo.setUser_id(userInfo.getUser_id()); attendeeInfo.setFirstname(userInfo.getFirstname());
                attendeeInfo.setLastname(userInfo.getLastname());
                attendeeInfo.setAboutme(userInfo.getAboutme());
                attendeeInfo.setDesignation(userInfo.getDesignation());
                attendeeInfo.setOrganization(userInfo.getOrganization());
                attendeeInfo.setLinkedin_public_url("");
                attendeeInfo.setFb_id("");
                attendeeInfo.setTwitter_public_url("");
                attendeeInfo.setCreate_time_mili("");
                attendeeInfo.setIs_bookmark("");
                attendeeInfo.setBookmarked(false);
                attendeeInfo.setProfile_img(userInfo.getProfile_img());

                // open the attendee profile with the collected info
                Intent intent = new Intent(context, AttendeeProfile.class);
                // The cast selects the Parcelable overload of putExtra. The attendee goes under
                // this key, and "Recent" is passed as IntentFrom.
                intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                intent.putExtra("IntentFrom", "Recent");
                context.startActivity(intent);
            }
        }
    };


    // GET ATTENDEE ALL INFO
    /**
     * This method returns the URL with the encoded requestBody for extracting all information about a user
     * @return requestBody
     */
    private String getRequestBodyForGetUserAllInfo(String user_id){
        // If building the JSON throws, the error is printed and requestBody stays as initialised,
        // so the method still returns a URL.
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",user_id);

            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }

        // For example, user id "42" gives the JSON {"user_id":"42"}, which is passed through
        // uriEncoding and appended to the user-info base URL.
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP+ GeneralHelper.uriEncoding(requestBody);
    }

}
