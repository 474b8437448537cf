/*
 * Shows the image posts of one industry message board in a RecyclerView and can add a spinner row
 * after the last post while the next page loads. Binding first resets each recycled card, then
 * fills it from the post's PhotoNewsFeed and User, and then wires taps to profiles, the likers
 * list, the options sheet and the like toggle. A like changes the post in memory at once, and an
 * OkHttp form post on an AsyncTask then reports it. The reply either undoes the change or passes
 * the post to the board fragments whose static listeners existed when the adapter was built. Link
 * previews are fetched with Volley and parsed with Jsoup, and the results are written both into
 * the card and back into the post's MetaData. When Volley fails, a shared pair of flags alternates
 * between a direct Jsoup fetch and an https retry. Poll votes follow the same pattern: a blocking
 * form post in a background task, then a local count change when the reply arrives.
 */
package com.zenbetra.Industry;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daldara.social.AttendeeProfile;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.activityStream.ActivityStreamDetails;
import com.zenbetra.activityStream.BottomSheetOptionsMenuFragment;
import com.zenbetra.activityStream.CircularImageView;
import com.zenbetra.activityStream.LikeActivity;
import com.zenbetra.activityStream.RecyclerViewOptionsMenuAdapter;
import com.zenbetra.activityStream.StartStream;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The adapter takes on the comment-count, like-update and sheet-removal callbacks, so detail
 * screens and the options sheet can call back into it. The constructor publishes the instance
 * through two of the static fields below, which means they reach the most recently built adapter.
 * No copy of the list is made: posts is the caller's list, and removals, replacements and preview
 * writes change that list directly.
 */
public class MediaIndustryAdapter extends RecyclerView.Adapter<MediaIndustryAdapter.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate, EditIndustryBoard.RemoveBottomSheetInterface {

    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";

    /**
     * This must be an Activity because the code calls runOnUiThread and overridePendingTransition
     * on it. The options-sheet listener also casts it to HomeActivity.
     */
    private Activity context;
    /**
     * This list is shared with the caller. The adapter removes posts from it on delete and writes
     * preview data back into it, so the caller sees those changes. Any change the caller makes
     * must be followed by the matching notify call.
     */
    private ArrayList<Post> posts;
    private LinearLayoutManager layoutManager;
    /**
     * These are like listeners for the other post kinds. PostLikeStatusFeed calls them after a
     * like reply for a DF, introduction, link or poll post, and updateNewsFeedLike calls
     * updateLikeCountAll for image posts.
     */
    private UpdateLikeCount updateLikeCountIntro, updateLikeCountLink, updateLikeCountPoll, updateLikeCountAll;
    /**
     * These are the delete listeners of the four industry boards, copied from the fragments'
     * static fields in the constructor. After a confirmed delete, each listener that is not null
     * receives the removed post and its position.
     */
    protected DeleteIndustryBoard deleteIndustryBoardMedia, deleteIndustryBoardHealth, deleteIndustryBoardEnergy, deleteIndustryBoardFintech;

    /**
     * These are the image-post like listeners of the four boards, copied in the constructor in the
     * same way. A like reply for an image post goes to each listener that is not null, so every
     * open board sees the new like state.
     */
    protected UpdateLikeCount updateLikeCountImageMedia, updateLikeCountImageEnergy, updateLikeCountImageHealth, updateLikeCountImageFintech;

    /**
     * What differs between the boards that share this adapter (HotelMessageBoardAdapter sets the
     * hotel values): the board type the options sheet gets, and the preference naming the user's
     * own board, the only one whose posts they may like.
     */
    protected String messageBoardType = "message_board_industry";
    protected String ownBoardPreference = "logged_in_user_industry";

    /**
     * These are the poll listeners called by the vote tasks once the server reply has been applied
     * to the Poll object.
     */
    private UpdateVotePollCheckbox updateVotePollCheckbox, updateVotePollCheckboxAll;
    private UpdateVotePollRadio updateVotePollRadio;

    /**
     * Reads the stored preferences this adapter depends on: the signed-in user id, that user's
     * picture name, the user's own board, the community flag and the event colour.
     */
    private GeneralHelper generalHelper;
    /**
     * A single OkHttp client serves every blocking form post in the like and vote helpers.
     */
    private OkHttpClient client;
    /**
     * Millisecond units used only by getTimeAgo to bucket ages.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * This is the board this adapter shows. A like is allowed only when the preference named by
     * ownBoardPreference holds this same value, compared ignoring case.
     */
    private String industryName;
    /**
     * Loads author avatars with a fallback drawable, separately from the Picasso loads used for
     * previews and the signed-in user's picture.
     */
    private ImageLoader imageLoader;

    /**
     * Every post's preview failure in callThroughVolley shares this flag. When true, the next
     * failure starts a direct Jsoup fetch. When false, the next failure retries Volley over https
     * and sets the flag back to true.
     */
    private boolean flagCallJsoup = true;

    /**
     * Holds the MetaDataAsync started most recently. Each Jsoup fallback replaces it with a new
     * task.
     */
    private MetaDataAsync async;

    /**
     * These are the view types returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;


    private boolean isRunning = false;

    public static EditIndustryBoard.RemoveBottomSheetInterface removeBottomSheetInterface;
    /**
     * The constructor stores the new instance here and in updateCommentCount. Code that reaches
     * the adapter through these fields therefore talks to the last one built, and building another
     * adapter redirects them.
     */
    public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;
    public static ActivityStreamDetails.updateCommentCount updateCommentCount;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Whether the spinner row follows the posts.
     */
    public boolean isLoadingAdded = false;
    private int perviouslyRadio;

    /**
     * This field is static, so all instances share it. The constructor sets it from the layout
     * manager, which answers RecyclerView.NO_POSITION (-1) when nothing has been laid out yet.
     */
    private static int firstVisibleInListview;


    /**
     * Holds one slot per post, sized from posts when the adapter is built. It is not resized when
     * later pages are appended to posts.
     */
    private boolean[] showReadMore;

    /**
     * Holds per-position flags for link previews. markPreviewFetched pads the list with true up to
     * a position and then sets that slot to false.
     */
    private ArrayList<Boolean> isFirst;

    /**
     * The Volley queue is created on first use in callThroughVolley from the application context,
     * so it does not hold on to the Activity.
     */
    private RequestQueue queue;

    /**
     * Guards the https retry in callThroughVolley. It is set to 1 just before the nested call and
     * reset to 0 right after it, so it is 1 only while that nested call runs.
     */
    private int count = 0;
    private int lastPosition = -1;
    private int MAX_OPTIONS = 5;
    private int totalSizeForRatio = 0;

    private PostAppendInterfaceMessageBoardIndustry PostAppendInterfaceMessageBoardIndustry;


    /**
     * The constructor copies the board fragments' delete and like listeners from their static
     * fields as they are right now. A fragment that registers its listener later is not seen by
     * this adapter. posts must not be null, because its size sizes showReadMore, and layoutManager
     * must not be null.
     */
    public MediaIndustryAdapter(Activity context, ArrayList<Post> posts, LinearLayoutManager layoutManager, String industryName) {
        this.context = context;
        this.posts = posts;
        this.layoutManager = layoutManager;
        client = new OkHttpClient();
        // newBuilder makes a client with a 30-second connect timeout. Read and write timeouts keep
        // the library defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        this.industryName = industryName;

        // The instance is published before any detail screen can call back, so like and comment
        // updates made elsewhere reach this adapter.
        newsFeedLikeUpdate = this;
        updateCommentCount = this;

        deleteIndustryBoardMedia = MediaIndustryFragment.deleteIndustryBoard;
        deleteIndustryBoardEnergy = EnergyIndustryFragment.deleteFeedPhotoEnergy;
        deleteIndustryBoardHealth = HealthIndustryFragment.deleteFeedPhotoHealth;
        deleteIndustryBoardFintech = FintechIndustryFragment.deleteFeedPhotoFintech;

        updateLikeCountImageMedia = MediaIndustryFragment.updateLikeCountPhoto;
        updateLikeCountImageEnergy = EnergyIndustryFragment.updateLikeCountPhoto;
        updateLikeCountImageFintech = FintechIndustryFragment.updateLikeCountPhoto;
        updateLikeCountImageHealth = HealthIndustryFragment.updateLikeCountPhoto;

        showReadMore = new boolean[posts.size()];

        generalHelper = new GeneralHelper(context);

        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        imageLoader = new ImageLoader(context);

        System.out.println("Initial View -> " + firstVisibleInListview);

        isFirst = new ArrayList<>();

    }

    /**
     * Turns a creation time into a short age label. For example, a post made 3 hours ago gives
     * diff = 10,800,000 ms. That falls in the under-24-hours branch and yields 10,800,000 /
     * HOUR_MILLIS = "3h". In the same way, 45 minutes gives "45m" and 75 minutes gives "1h".
     */
    private String getTimeAgo(long time) {
        // timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms. Any value of 10^12
            // or more is taken as milliseconds already and used as is.
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // A time in the future, or one that is zero or negative after conversion, returns null,
        // and the caller sets the label from that null.
        if (time > now || time <= 0) {
            return null;
        }


        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            // From 90 minutes up to 24 hours the hour count is truncated, so 23 h 59 min gives
            // "23h". From 24 up to 48 hours the label is always "1d".
            return diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "1d";
        } else if (diff < 2592030000L) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / 2592000000L == 1) {
            return diff / 2592000000L + "mo";
        } else {
            return diff / 2592000000L + "mo";
        }
    }

    /**
     * ITEM inflates the post card and LOADING the spinner row. Any error during inflation or
     * holder setup is rethrown with its cause.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING. getItemViewType never produces
        // another value.
        ViewHolder viewHolder = null;
        View view;
        try {
            switch (viewType) {
                case ITEM:
                    view = LayoutInflater.from(context).inflate(R.layout.message_board_item, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case LOADING:
                    view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final ViewHolder holder) {

        super.onViewDetachedFromWindow(holder);
    }

    /**
     * While isLoadingAdded is set, the spinner row is drawn after the last post.
     */
    @Override
    public int getItemViewType(int position) {
        // For example, with 20 posts and the footer on, positions 0 to 19 are ITEM and position 20
        // is LOADING. With the footer off, position 20 is never requested.
        return (position == posts.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        try {
            switch (getItemViewType(position)) {
                case ITEM: {

                    // pos is the holder's adapter position and indexes posts directly, so it must
                    // be below posts.size(). The spinner row, at index posts.size(), is handled by
                    // the LOADING case and never reaches this code.
                    holder.position = holder.getAdapterPosition();
                    final int pos = holder.getAdapterPosition();

                    // Clears any image, background or preview colour left over from the post this
                    // recycled holder showed before.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                    final Post post = posts.get(pos);

                    // Both branches give a 10 dp top margin and hide the write-post row, so the
                    // first card is laid out the same as every other card.
                    if (pos == 0) {
                        LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        cardViewLayoutParams.topMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(cardViewLayoutParams);
                        holder.linearWritePost.setVisibility(View.GONE);
                    } else {

                        LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        cardViewLayoutParams.topMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(cardViewLayoutParams);

                        holder.linearWritePost.setVisibility(View.GONE);
                    }

                    // The signed-in user's picture loads only when a picture name is stored. If
                    // the download fails, Picasso shows default_profile_pic.
                    if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                        String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                        Picasso.with(context).load(urlPath).error(R.drawable.default_profile_pic).into(holder.ivProfilePost);
                    }


                    // The row is hidden above. If it is ever shown, a tap opens the composer only
                    // when the user_community_exist preference is "1", and otherwise does nothing.
                    holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(context, StartStream.class);
                                context.startActivity(i);
                            }
                        }
                    });

                    // Only the last post gets a 10 dp bottom margin. The else branch must reset
                    // the margin to 0, because a recycled holder may have been the last card
                    // earlier.
                    if (pos == posts.size() - 1) {
                        LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        cardViewLayoutParams.bottomMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(cardViewLayoutParams);
                    } else {

                        LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        cardViewLayoutParams.bottomMargin = dpToPx(0);
                        holder.cardView.setLayoutParams(cardViewLayoutParams);
                    }


                    // The options menu, and with it the delete action, appears only on posts whose
                    // author id equals the signed-in user id, compared ignoring case.
                    if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(post.getUser().getUser_id())) {
                        holder.ivOptionsMenu.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivOptionsMenu.setVisibility(View.GONE);
                    }

                    // A fresh map on each bind keeps poll controls registered for an earlier post
                    // from being reused by this card.
                    holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                    holder.progressBar.setVisibility(View.GONE);


                    // Puts every section of the shared layout into the state an image post needs.
                    // The image block, caption, counters and author avatar are shown, and the
                    // introduction, link and poll sections are hidden.
                    holder.relLikeComment.setVisibility(View.VISIBLE);
                    holder.linearImg.setVisibility(View.VISIBLE);
                    holder.ivImage.setVisibility(View.GONE);
                    holder.ivProfileImage.setVisibility(View.VISIBLE);
                    holder.linearCaption.setVisibility(View.VISIBLE);
                    holder.tvCaption.setVisibility(View.VISIBLE);
                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                    holder.tvComment.setVisibility(View.VISIBLE);

                    holder.linearBorderIntro.setVisibility(View.GONE);
                    holder.tvLinkIntroduction.setVisibility(View.GONE);
                    holder.linearBorderIntro.setVisibility(View.GONE);
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.linearIntroduction.setVisibility(View.GONE);
                    holder.tvLookingFor.setVisibility(View.GONE);


                    // The liked state is stored as the string "1". Any other value, including "",
                    // shows the icon without the theme tint.
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        holder.ivLike.setColorFilter(context.getResources().getColor(R.color.theme_color));
                    } else {
                        holder.ivLike.setColorFilter(null);
                    }

                    // The time message is shown trimmed when present. When empty, the view is
                    // hidden so no blank gap remains.
                    if (!post.getPhotoNewsFeed().getTime().equalsIgnoreCase("")) {
                        holder.tvTimeMesage.setVisibility(View.VISIBLE);
                        holder.tvTimeMesage.setText(post.getPhotoNewsFeed().getTime().trim());
                    } else {
                        holder.tvTimeMesage.setVisibility(View.GONE);
                    }

                    holder.tvTitle.setText(post.getPhotoNewsFeed().getTitle());
                    holder.tvDescriptionLink.setText(post.getPhotoNewsFeed().getDescription());


                    // Works as a toggle. If the description allows more than two lines, it
                    // collapses back to two and is re-rendered as HTML. Otherwise the full HTML
                    // description opens in a dialog, so the first tap on a two-line card shows the
                    // dialog.
                    holder.tvDescriptionLinkReadMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.tvDescriptionLink.getMaxLines() > 2) {
                                holder.tvDescriptionLink.setMaxLines(2);
                                holder.tvDescriptionLink.setText(Html.fromHtml(post.getPhotoNewsFeed().getDescription()));

                            } else {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                builder.setTitle("");
                                builder.setMessage(Html.fromHtml(post.getPhotoNewsFeed().getDescription()));
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                    });


                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.ivLocationMessageBoard.setColorFilter(Color.WHITE);
                    holder.ivClockMessageBoard.setColorFilter(Color.WHITE);
                    holder.linearPoll.setVisibility(View.GONE);

                    holder.linearLinkImg.setVisibility(View.GONE);
                    holder.linearBordorLink.setVisibility(View.GONE);
                    holder.tvDescription.setVisibility(View.GONE);
                    holder.linearTitle.setVisibility(View.GONE);
                    holder.ivSponsorImage.setVisibility(View.GONE);
                    holder.linearTitle.setVisibility(View.GONE);

                    // An empty count string leaves the counter exactly as the holder had it, and a
                    // count of zero hides it. Integer.valueOf throws on any other non-numeric
                    // text, and the outer catch then ends this bind early.
                    if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                        if (likes == 0) {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                            } else {
                                holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                            }
                        }
                    }

                    // The comment label uses the singular for 1 and the plural above that. For
                    // example, "1" shows "1 Comment", "3" shows "3 Comments", and "0" hides the
                    // label.
                    if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        int commentCount = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                        if (commentCount == 0) {
                            holder.tvComment.setVisibility(View.GONE);
                        } else {
                            holder.tvComment.setVisibility(View.VISIBLE);
                            if (commentCount <= 1) {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                            } else {
                                holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    }


                    // createdAt must be a decimal number, in seconds or in milliseconds.
                    // getTimeAgo tells them apart by size. Text that is not a number throws and
                    // ends the bind.
                    if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                    }

                    // The caption view was made visible above, so the empty-info case has to hide
                    // it again explicitly.
                    if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                        holder.tvCaption.setVisibility(View.GONE);
                    } else {
                        holder.tvCaption.setText(post.getPhotoNewsFeed().getInfo());
                    }

                    holder.tvName.setText(post.getUser().getName());

                    // The subtitle reads "designation, organization" when both are present and
                    // shows either one alone when only that one is present. It is hidden when both
                    // are empty.
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setVisibility(View.VISIBLE);
                            holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            holder.tvDesignation.setVisibility(View.VISIBLE);
                            holder.tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        holder.tvDesignation.setText(post.getUser().getOrganization());
                        holder.tvDesignation.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDesignation.setVisibility(View.GONE);
                    }

                    final String imageUrl = UtilityEventApp.host("http://media.eventapp.example/user/") + post.getPhotoNewsFeed().getThumb();

                    LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    holder.linearImg.setLayoutParams(paramsImg);

                    final String imageUrl12 = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();


                    // The author avatar goes through ImageLoader, which uses default_profile_pic
                    // when the picture cannot be shown.
                    imageLoader.DisplayImage(imageUrl12, holder.ivProfileImage, false, new ProgressBar(context), false, R.drawable.default_profile_pic);

                    // Opens LikeActivity for this post with the title "Interested" and a slide
                    // transition. The post itself goes into the intent, so Post must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent i = new Intent(context, LikeActivity.class);
                            i.putExtra("post", post);
                            i.putExtra("feedId", post.getPhotoNewsFeed().get_id());
                            i.putExtra("title", "Interested");
                            context.startActivity(i);
                            context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                        }
                    });

                    // Four listeners, on the picture in the write-post row, the author avatar, the
                    // name and the subtitle, each build the same AttendeeInfo from the post's
                    // author and open AttendeeProfile. In each one, the create-time and bookmark
                    // fields are cleared.
                    holder.ivProfilePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                            attendeeInfo.set_id(post.getUser().getUser_mongo_id());
                            attendeeInfo.setUser_id(post.getUser().getUser_id());
                            attendeeInfo.setFirstname(post.getUser().getFirstname());
                            attendeeInfo.setLastname(post.getUser().getLastname());
                            attendeeInfo.setAboutme(post.getUser().getAboutme());
                            attendeeInfo.setDesignation(post.getUser().getDesignation());
                            attendeeInfo.setOrganization(post.getUser().getOrganization());
                            attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                            attendeeInfo.setFb_id(post.getUser().getFb_id());
                            attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                            attendeeInfo.setCreate_time_mili("");
                            attendeeInfo.setIs_bookmark("");
                            attendeeInfo.setBookmarked(false);
                            attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());
                            Intent intent = new Intent(context, AttendeeProfile.class);
                            // The cast selects the Parcelable overload of putExtra, so
                            // AttendeeInfo has to implement Parcelable.
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                            intent.putExtra("IntentFrom", "Recent");
                            context.startActivity(intent);

                        }
                    });

                    holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                            attendeeInfo.set_id(post.getUser().getUser_mongo_id());
                            attendeeInfo.setUser_id(post.getUser().getUser_id());
                            attendeeInfo.setFirstname(post.getUser().getFirstname());
                            attendeeInfo.setLastname(post.getUser().getLastname());
                            attendeeInfo.setAboutme(post.getUser().getAboutme());
                            attendeeInfo.setDesignation(post.getUser().getDesignation());
                            attendeeInfo.setOrganization(post.getUser().getOrganization());
                            attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                            attendeeInfo.setFb_id(post.getUser().getFb_id());
                            attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                            attendeeInfo.setCreate_time_mili("");
                            attendeeInfo.setIs_bookmark("");
                            attendeeInfo.setBookmarked(false);
                            attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());
                            Intent intent = new Intent(context, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                            intent.putExtra("IntentFrom", "Recent");
                            context.startActivity(intent);
                        }
                    });

                    holder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                            attendeeInfo.set_id(post.getUser().getUser_mongo_id());
                            attendeeInfo.setUser_id(post.getUser().getUser_id());
                            attendeeInfo.setFirstname(post.getUser().getFirstname());
                            attendeeInfo.setLastname(post.getUser().getLastname());
                            attendeeInfo.setAboutme(post.getUser().getAboutme());
                            attendeeInfo.setDesignation(post.getUser().getDesignation());
                            attendeeInfo.setOrganization(post.getUser().getOrganization());
                            attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                            attendeeInfo.setFb_id(post.getUser().getFb_id());
                            attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                            attendeeInfo.setCreate_time_mili("");
                            attendeeInfo.setIs_bookmark("");
                            attendeeInfo.setBookmarked(false);
                            attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());
                            Intent intent = new Intent(context, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                            intent.putExtra("IntentFrom", "Recent");
                            context.startActivity(intent);
                        }
                    });

                    holder.tvDesignation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AttendeeInfo attendeeInfo = new AttendeeInfo();
                            attendeeInfo.set_id(post.getUser().getUser_mongo_id());
                            attendeeInfo.setUser_id(post.getUser().getUser_id());
                            attendeeInfo.setFirstname(post.getUser().getFirstname());
                            attendeeInfo.setLastname(post.getUser().getLastname());
                            attendeeInfo.setAboutme(post.getUser().getAboutme());
                            attendeeInfo.setDesignation(post.getUser().getDesignation());
                            attendeeInfo.setOrganization(post.getUser().getOrganization());
                            attendeeInfo.setLinkedin_public_url(post.getUser().getLinkedin_public_url());
                            attendeeInfo.setFb_id(post.getUser().getFb_id());
                            attendeeInfo.setTwitter_public_url(post.getUser().getTwitter_public_url());
                            attendeeInfo.setCreate_time_mili("");
                            attendeeInfo.setIs_bookmark("");
                            attendeeInfo.setBookmarked(false);
                            attendeeInfo.setProfile_img(post.getUser().getProfilePicUrl());
                            Intent intent = new Intent(context, AttendeeProfile.class);
                            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                            intent.putExtra("IntentFrom", "Recent");
                            context.startActivity(intent);
                        }
                    });


                    final ViewHolder holderFinal = holder;

                    // The icon's tag holds the row position. The listeners below use
                    // finalPosition, captured at bind time, rather than reading the tag.
                    holder.ivLike.setTag(pos);
                    final int finalPosition = pos;


                    // Toggles the like optimistically. The tint, the liked flag and the count
                    // change in memory first, and the server is told afterwards.
                    // PostLikeStatusFeed undoes the change when the reply is null or empty. Only
                    // image posts react, only when online, and only on the user's own board. For
                    // example, a post at 4 likes and not liked becomes 5 likes with flag "1"
                    // before the request leaves.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Remembers the last row whose like control was tapped.
                            postionLikeClick = finalPosition;

                            String user_id = generalHelper.loadPreferences("logged_in_user_id");

                            // The board check ignores case. For example, a stored value "Media"
                            // with industryName "media" passes, while any other board shows the
                            // not-allowed toast and changes nothing.
                            if (generalHelper.loadPreferences(ownBoardPreference).equalsIgnoreCase(MediaIndustryAdapter.this.industryName)) {

                                if (post.isHasImg()) {
                                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            // The stored count must be numeric here. This listener
                                            // runs outside the bind's try block, so a
                                            // NumberFormatException from Integer.valueOf is not
                                            // caught.
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));

                                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                                // Going from 1 like to 0 hides the counter. Any
                                                // other result keeps it visible with the new number.
                                                if (likes == 0) {
                                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                                } else {
                                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                    if (likes <= 1) {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    } else {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    }
                                                }
                                            }
                                            // The request is sent only after the local change is
                                            // made, so revertLike can undo exactly one step if the
                                            // reply is empty.
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }

                                    } else {

                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.theme_color));
                                            post.getPhotoNewsFeed().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));

                                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                                if (likes == 0) {
                                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                                } else {
                                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                    if (likes <= 1) {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    } else {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    }
                                                }
                                            }

                                            // Liking mirrors unliking. For example, 0 likes
                                            // becomes 1, the counter appears as "1 interested",
                                            // and the task is told "LIKE".
                                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();

                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }

                            } else {
                                Toast.makeText(context, "You are not allowed to like this", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // This listener repeats the icon listener step for step, so a tap on either
                    // the icon or its surrounding row toggles the like the same way.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;

                            String user_id = generalHelper.loadPreferences("logged_in_user_id");

                            if (generalHelper.loadPreferences(ownBoardPreference).equalsIgnoreCase(MediaIndustryAdapter.this.industryName)) {

                                if (post.isHasImg()) {
                                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(null);
                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));

                                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                                if (likes == 0) {
                                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                                } else {
                                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                    if (likes <= 1) {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    } else {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    }
                                                }
                                            }
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }

                                    } else {

                                        if (InternetReachability.hasConnection(context)) {
                                            holder.ivLike.setColorFilter(context.getResources().getColor(R.color.theme_color));
                                            post.getPhotoNewsFeed().setIsLikedBy("1");
                                            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));

                                            if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                                if (likes == 0) {
                                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                                } else {
                                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                    if (likes <= 1) {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    } else {
                                                        holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " interested");
                                                    }
                                                }
                                            }


                                            new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();

                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }

                            } else {
                                Toast.makeText(context, "You are not allowed to like this", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    final int finalPositionDelte = pos;
                    // Builds the options sheet from this post, its bind-time position, the board
                    // type and the card's current texts. The delete callback later receives that
                    // position back. The context must be a HomeActivity. Otherwise the cast throws
                    // here, outside the bind's try block.
                    holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, finalPositionDelte, messageBoardType, holder.tvTitle.getText().toString(), holder.tvCaption.getText().toString(), holder.tvDescriptionLink.getText().toString(), holder.tvTimeMesage.getText().toString(), industryName);
                            optionsMenuFragment.show(((HomeActivity) context).getSupportFragmentManager(), optionsMenuFragment.getTag());
                        }
                    });

                }
                break;

                case LOADING:
                    // The spinner row only needs its progress bar made visible. The holder
                    // constructor has already tinted it.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Animates each option's bar to that option's share of the total. options maps option text to
     * vote counts. The matching bar is found by comparing the text, ignoring case, with each radio
     * button's label, and an option with no matching button is skipped. For example, 3 of 7 votes
     * gives (int)(3 / 7 × 100) = 42, so that bar counts up from 0 to 42.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, final int total) {


        Iterator it = options.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry option = (Map.Entry) it.next();

            // Float division is followed by truncation, so 2 of 3 gives 66, not 67. With total 0
            // and value 0 the result is NaN, and casting NaN to int gives 0.
            final int value = (int) (((Integer) option.getValue()).floatValue() / total * 100.0F);

            Set<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            Iterator<HashMap.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            NumberProgressBar bnp = null;
            while (iterator.hasNext()) {
                Map.Entry<AppCompatRadioButton, NumberProgressBar> item = iterator.next();
                if (item.getKey().getText().toString().equalsIgnoreCase((String) option.getKey())) {
                    bnp = item.getValue();
                    break;
                }
            }

            final NumberProgressBar progressBar = bnp;
            if (progressBar != null) {
                // Each bar restarts at 0. After one second it gains 1 every 70 ms until it equals
                // its target, so a target of 42 takes about 2.9 s more. Each option has its own
                // Timer, which cancels itself once its bar reaches the target.
                progressBar.setProgress(0);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The Timer runs on its own background thread, so each progress step is
                        // posted to the UI thread before touching the view.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar.getProgress() != value) {
                                    progressBar.incrementProgressBy(1);
                                } else {
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 1000, 70);
            }
        }
    }

    /**
     * Converts dp to whole pixels for the margins above. For example, at density 2.0, 10 dp gives
     * 20 px, and at density 1.5 it gives 15 px, since Math.round rounds halves up.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the spinner while isLoadingAdded is set. This must stay in step with
        // getItemViewType, which places that row at index posts.size().
        return isLoadingAdded ? posts.size() + 1 : posts.size();
    }

    @Override
    public void updateCount(String commentCount) {

    }

    @Override
    public void updateNewsFeedLike(Post postDeta, int position) {
        if (postDeta.isHasImg()) {
            if (updateLikeCountImageMedia != null) {
                updateLikeCountImageMedia.updateBookmarkStatus(postDeta);
            }
            if (updateLikeCountAll != null) {
                updateLikeCountAll.updateBookmarkStatus(postDeta);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeSheetFunction(String code) {
        if (code.equalsIgnoreCase("200")) {
            if (optionsMenuFragment != null && optionsMenuFragment.isVisible()) {
                optionsMenuFragment.dismiss();
            }

        }
    }


    /**
     * This callback is handed to every options sheet. On "200" for an image post, it removes the
     * post at the given position from posts, passes the same post and position to each board's
     * delete listener that is not null, and redraws the list. The position is the one captured
     * when the sheet was opened, so it must still point at this post. The server message is
     * toasted whatever the code, and the sheet is closed either way.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String error_code, int position, Post postData, String message) {
            if (error_code.equalsIgnoreCase("200")) {
                if (postData.isHasImg()) {
                    posts.remove(position);
                    if(deleteIndustryBoardMedia!=null) {
                        deleteIndustryBoardMedia.deleteIndustryBoard(postData, position);
                    }
                    if(deleteIndustryBoardEnergy!=null) {
                        deleteIndustryBoardEnergy.deleteIndustryBoard(postData, position);
                    }
                    if(deleteIndustryBoardFintech!=null) {
                        deleteIndustryBoardFintech.deleteIndustryBoard(postData, position);
                    }
                    if(deleteIndustryBoardHealth!=null) {
                        deleteIndustryBoardHealth.deleteIndustryBoard(postData, position);
                    }
                    if (optionsMenuFragment != null) {
                        optionsMenuFragment.dismiss();
                    }
                    notifyDataSetChanged();
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            if (optionsMenuFragment != null) {
                optionsMenuFragment.dismiss();
            }
        }
    };

    /**
     * Holds the options sheet opened last. removeSheetFunction and the delete callback close it
     * through this field.
     */
    private BottomSheetOptionsMenuFragment optionsMenuFragment;

    public interface UpdateCommentCount {
        public void updateCommentCount(Post post);
    }

    public interface PostAppendInterfaceMessageBoardIndustry {
        void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    /**
     * Adds the spinner row after the last post, once.
     */
    public void addLoadingFooter() {
        // The guard keeps a second footer from being added. The new row sits at index
        // posts.size(), right after the last post.
        if (!isLoadingAdded) {
            isLoadingAdded = true;
            notifyItemInserted(posts.size());
        }
    }

    /**
     * Takes the spinner row away again.
     */
    public void removeLodinFooter() {
        // posts.size() is used as the footer's index, so call this before appending the next page
        // to posts. Otherwise the removed index no longer points at the spinner row.
        if (isLoadingAdded) {
            isLoadingAdded = false;
            notifyItemRemoved(posts.size());
        }
    }



    /**
     * The fallback preview loader, used after a Volley failure. It fetches the page with Jsoup on
     * a background thread and fills the card on the UI thread by the same rules as
     * getMetaDataFromDocument. The post and its URL are read from posts when the task is built, so
     * later URL changes do not affect it.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, Document> {

        Context context;
        ViewHolder viewHolder;
        Post post;
        String BASE_URL;
        int pos;

        public MetaDataAsync(Context context, ViewHolder viewholder, int position) {
            this.context = context;
            this.viewHolder = viewholder;
            this.post = posts.get(position);
            this.BASE_URL = post.getMetaData().getUrl();
            this.pos = position;
        }

        @Override
        protected Document doInBackground(Void... args) {

            Document doc = null;
            try {
                // Any IOException, such as a failed connection or an HTTP error status, leaves the
                // document null. onPostExecute then leaves the card and the post untouched.
                doc = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);

            if (document != null) {


                boolean flagImage = false;
                boolean flagDesc = false;

                Elements links = document.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = document.select("link[rel=\"icon\"]");
                Elements links_image = document.select("[src]");
                Elements meta = document.select("meta[name=description]");
                Elements metaDc = document.select("meta[name=dc.description]");
                Elements metaApple = document.select("meta[name=apple-itunes]");
                Elements meta_og = document.select("meta");
                String description = "";
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
                if (meta_og.size() > 0) {
                    for (Element metaElement : meta_og) {

                        if (metaElement.attr("property").contains("apple-itunes") || (metaElement.attr("name").contains("apple-itunes") && !flagImage)) {
                            String src = metaElement.attr("data-src");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        } else if (metaElement.attr("property").contains("image") || (metaElement.attr("name").contains("image") && !flagImage)) {
                            String src = metaElement.attr("content");
                            if (src.contains("http://") || src.contains("https://")) {
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        } else if (!flagImage) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }

                        // Any tag whose name contains "description" sets the description, and a
                        // later match overwrites an earlier one. Until the first match, every
                        // other tag clears it to null in the post.
                        if (metaElement.attr("name").contains("description")) {
                            description = metaElement.attr("content");
                            post.getMetaData().setDescription(description);
                            flagDesc = true;
                        } else if (!flagDesc) {
                            description = "";
                            post.getMetaData().setDescription(null);
                        }
                    }
                }

                if (!flagDesc) {
                    if (meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    } else if (metaDc.size() > 0) {
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }


                // The page title fills the title view and MetaData.title. An empty title hides the
                // view and leaves the stored title unchanged.
                if (document.title() != null && document.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(document.title());
                    post.getMetaData().setTitle(document.title());
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }

                // A non-empty description is stored again and shown. An empty one hides the view
                // and leaves whatever the loop stored.
                if (description.isEmpty()) {
                    viewHolder.tvDescription.setVisibility(View.GONE);
                } else {
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }

                // The whole title block is hidden only when both the title and the description are
                // hidden.
                if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }


                // When the scan found no image, the first apple-itunes tag's data-src is used. A
                // value containing "http" loads as is. Otherwise it is joined to the page URL with
                // exactly one slash; for example, a base without a trailing slash and "img/a.png"
                // give base + "/img/a.png". imageURL stores the raw data-src in both cases. Every
                // other case shows the grey placeholder and clears imageURL, whether or not the
                // page has icon links.
                if (!flagImage) {
                    if (metaApple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                        String url = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(url);
                        if (url.contains("http")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            String href;
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                                href = BASE_URL + "/" + url;
                            } else {
                                href = BASE_URL + url;
                            }
                            Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }

                    } else if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);

                    }
                }

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });


                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(i);
                        }
                    }
                });

                // Puts the updated post back at pos. This assumes the list still holds this post
                // at that index when the fetch finishes.
                posts.set(pos, post);

            }
        }
    }

    private String urlToLikeFeed = UtilityEventApp.host("http://feeds.eventapp.example/api/likes/create");

    /**
     * A blocking form post, so it is called only from PostLikeStatusFeed.doInBackground. The feed
     * id is chosen by post kind in the order DF, image, introduction, link, poll, and stays ""
     * when none applies. It returns the reply body, or "" when the call throws IOException, which
     * the task treats as a failure.
     */
    private String postLikeStatusFeed(String user_id, Post post, String isLike, int position) {
        String responseClient = "";
        String feedId = "";
        if (post.isDF()) {
            feedId = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            feedId = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            feedId = post.getIntroduction().getId();
        } else if (post.isLink()) {
            feedId = post.getMetaData().getId();
        } else if (post.isPoll()) {
            feedId = post.getPoll().get_id();
        }

        // The form carries three fields. For example, liking sends user_id, the post's feed id and
        // isLike=LIKE, and unliking sends isLike=UNLIKE.
        RequestBody body = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();

        Request request = new Request.Builder().post(body).url(UtilityEventApp.URL_POST_LIKE_FEED).build();

        try {
            // execute() blocks until the reply arrives, and body().string() reads the whole body
            // and closes it.
            responseClient = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseClient);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseClient;
    }

    public interface DeleteIndustryBoard {
        void deleteIndustryBoard(Post post, int position);
    }

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateVotePollCheckbox {
        void updateVotePollCheckbox(Poll poll, String optionId);
    }

    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String optionId);
    }

    private int[] poll_Colors = {R.color.colorPrimary, android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_red_light, android.R.color.holo_blue_light,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary
    };


    /**
     * Sends one like or unlike and settles the optimistic change made by the click. A null or
     * empty reply reverts the change. A reply with status 200 passes the post to the board
     * listeners and redraws. Any other reply, including one that is not JSON, keeps the local
     * change.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        private String user_id, isLike;
        private Post post;
        private ImageView ivLike;
        private int position;

        public PostLikeStatusFeed(String user_id, Post post, String isLike, ImageView ivLike, int position) {
            this.user_id = user_id;
            this.post = post;
            this.isLike = isLike;
            this.ivLike = ivLike;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            try {
                // Any exception from the call is logged and leaves response null, which
                // onPostExecute treats the same as an empty reply.
                response = postLikeStatusFeed(user_id, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return response;
        }

        /**
         * Undoes the click's optimistic step. For "LIKE" it clears the flag and subtracts one;
         * otherwise it sets the flag and adds one. For example, a like that took 4 to 5 returns to
         * 4 with flag "0". The stored count must still be numeric, and the whole list is redrawn
         * afterwards.
         */
        private void revertLike() {
            int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
            if (isLike.equalsIgnoreCase("LIKE")) {
                post.getPhotoNewsFeed().setIsLikedBy("0");
                post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));
            } else {
                post.getPhotoNewsFeed().setIsLikedBy("1");
                post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));
            }
            notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null response, from an exception in the background, or an empty one, from an IO
            // error, undoes the local like change.
            if (response == null || response.isEmpty()) {
                revertLike();
                return;
            }
            if (response != null) {
                System.out.println("Something is happening === " + response);
                try {
                    // A reply that is not JSON throws JSONException, which the catch below prints,
                    // and the local like change stays.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getInt("status") == 200) {
                            // The icon is made unclickable while the listeners run. It is made
                            // clickable again after any reply that carries a status, whether 200
                            // or not.
                            ivLike.setClickable(false);
                            if (jsonObject.has("message")) {
                                // Both branches notify the same listeners with the post, whose
                                // flag and count already hold the state set by the click.
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF()) {
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);

                                    } else if (post.isHasImg()) {
                                        // Each image board's listener is called only if that
                                        // fragment had registered one when this adapter was built.
                                        if (updateLikeCountImageMedia != null) {
                                            updateLikeCountImageMedia.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageHealth != null) {
                                            updateLikeCountImageHealth.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageFintech != null) {
                                            updateLikeCountImageFintech.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageEnergy != null) {
                                            updateLikeCountImageEnergy.updateBookmarkStatus(post);
                                        }

                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    if (post.isDF()) {
                                        updateLikeCountDF.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isHasImg()) {
                                        if (updateLikeCountImageMedia != null) {
                                            updateLikeCountImageMedia.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageHealth != null) {
                                            updateLikeCountImageHealth.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageFintech != null) {
                                            updateLikeCountImageFintech.updateBookmarkStatus(post);
                                        }

                                        if (updateLikeCountImageEnergy != null) {
                                            updateLikeCountImageEnergy.updateBookmarkStatus(post);
                                        }
                                    } else if (post.isIntroduction()) {
                                        updateLikeCountIntro.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isLink()) {
                                        updateLikeCountLink.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    } else if (post.isPoll()) {
                                        updateLikeCountPoll.updateBookmarkStatus(post);
                                        updateLikeCountAll.updateBookmarkStatus(post);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }

                        ivLike.setClickable(true);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String urlToView = "";

    /**
     * Both the post card and the spinner row use this holder, so any view missing from the
     * inflated layout leaves its field null. Only the fields the constructor itself touches are
     * null-checked.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CardView cardView;
        ImageView ivImage;
        CircularImageView ivProfileImage;
        TextView tvName;
        TextView tvTime;
        TextView tvTimeMesage;
        ImageView ivLinkImageBkg;
        TextView tvTitle;
        TextView tvDescription;
        TextView tvDesignation;
        TextView tvComment;
        TextView textSwitcherLikes;
        LinearLayout linearProfile;
        LinearLayout linearWritePost;
        CircularImageView ivProfilePost;
        ImageView ivLocationMessageBoard;
        ImageView ivClockMessageBoard;
        TextView tvDescriptionLink;
        TextView tvDescriptionLinkReadMore;
        ImageView ivImageCenter;
        ImageView ivLike;
        ImageView ivComment;
        ImageView ivSponsorImage;
        TableRow table2;
        boolean bolLike = true;
        boolean bolMsg = false;
        int position = 0;
        int total_likes = 2;
        int total_comments = 0;
        AppCompatRadioButton previousSelection = null;

        int selectedRadioButtonID = -1;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        TextView tvUrl;
        TextView tvLinkIntroduction;

        ImageView ivOptionsMenu;
        RelativeLayout linearBottom;
        LinearLayout linearMiddle, linearBorderIntro, linearImg;
        LinearLayout linearComment, linearLike;
        RelativeLayout relLikeComment;
        ProgressBar progressBar, progressBarFeed;

        /**
         * Poll option controls of this card, keyed by their button. onBindViewHolder replaces the
         * radio map on every bind.
         */
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        LinearLayout linearPoll;
        LinearLayout linearLinkImg;
        LinearLayout linearIntroduction;
        LinearLayout linearCaption;
        LinearLayout linearPollOptions;
        LinearLayout linearBordorLink;
        LinearLayout linearTitle;
        TextView tvCaption;
        TextView tvPollQuestion;
        TextView tvLookingFor;
        ProgressBar progressBarImage;

        public ViewHolder(View v) {
            super(v);
            view = v;
            // May be null, depending on which layout was inflated, which is why both progress bars
            // are checked before tinting.
            progressBarFeed = (ProgressBar) view.findViewById(R.id.progressBarFeed);
            cardView = (CardView) view.findViewById(R.id.cardview);

            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            if (progressBar != null) {
                // "event_color" must hold a value Color.parseColor accepts, such as "#RRGGBB".
                // Otherwise this constructor throws and onCreateViewHolder rethrows the error.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            }
            if (progressBarFeed != null) {
                // The spinner bar gets the same event colour tint as the card's bar, with the same
                // rule that the stored value must parse as a colour.
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            }
            tvDescription = (TextView) v.findViewById(R.id.tvDescription);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvTimeMesage = (TextView) v.findViewById(R.id.tvTimeMesage);
            tvDesignation = (TextView) v.findViewById(R.id.tvDesignation);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvLinkIntroduction = (TextView) v.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = (ImageView) v.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = (ImageView) v.findViewById(R.id.ivLinkImageBkg);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            linearIntroduction = (LinearLayout) v.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) v.findViewById(R.id.tvLookingFor);
            linearProfile = (LinearLayout) v.findViewById(R.id.linearProfile);
            linearWritePost = (LinearLayout) v.findViewById(R.id.linearWritePost);
            tvDescriptionLink = (TextView) v.findViewById(R.id.tvDescriptionLink);
            tvDescriptionLinkReadMore = (TextView) v.findViewById(R.id.tvDescriptionLinkReadMore);
            ivProfilePost = (CircularImageView) v.findViewById(R.id.ivProfilePost);
            ivLocationMessageBoard = (ImageView) v.findViewById(R.id.ivLocationMessageBoard);
            ivClockMessageBoard = (ImageView) v.findViewById(R.id.ivClockMessageBoard);
            tvComment = (TextView) v.findViewById(R.id.tvComment);
            tvUrl = (TextView) v.findViewById(R.id.tvUrl);
            linearCaption = (LinearLayout) v.findViewById(R.id.linearCaption);
            tvCaption = (TextView) v.findViewById(R.id.tvCaption);
            linearTitle = (LinearLayout) v.findViewById(R.id.linearTitle);
            linearComment = (LinearLayout) v.findViewById(R.id.linearComment);
            linearLike = (LinearLayout) v.findViewById(R.id.linearLike);
            tvPollQuestion = (TextView) v.findViewById(R.id.tvPollQuestion);
            textSwitcherLikes = (TextView) v.findViewById(R.id.tsLikesCounter);
            linearPollOptions = (LinearLayout) v.findViewById(R.id.linearPollOptions);
            relLikeComment = (RelativeLayout) v.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) v.findViewById(R.id.imageMain);
            ivLike = (ImageView) v.findViewById(R.id.imgLike);
            ivComment = (ImageView) v.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) v.findViewById(R.id.sponsorImage);
            table2 = (TableRow) v.findViewById(R.id.table2);

            ivProfileImage = (CircularImageView) v.findViewById(R.id.profileImage);
            progressBarImage = (ProgressBar) v.findViewById(R.id.progressBarImage);

            // Starts a 4-second decelerating animation of progressBarImage from 0 to 300 as soon
            // as the holder is built, before any post is bound.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000); //in milliseconds
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();


            // The author avatar starts hidden. onBindViewHolder makes it visible on every post
            // card.
            if (ivProfileImage != null) {
                ivProfileImage.setVisibility(View.GONE);
            }


            if (ivSponsorImage != null) {
                ivSponsorImage.setVisibility(View.VISIBLE);
            }

            ivImage = (ImageView) v.findViewById(R.id.image);
            linearBottom = (RelativeLayout) v.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) v.findViewById(R.id.linearMiddle);

            linearPoll = (LinearLayout) v.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) v.findViewById(R.id.linearLinkImg);
            linearBorderIntro = (LinearLayout) v.findViewById(R.id.linearBorderIntro);
            linearBordorLink = (LinearLayout) v.findViewById(R.id.linearBordorLink);
            linearImg = (LinearLayout) v.findViewById(R.id.linearImg);

        }
    }

    /**
     * Records the last row whose like control was tapped. Both like listeners set it.
     */
    private int postionLikeClick;
    private UpdateLikeCount updateLikeCountDF;

    /**
     * Records tag as the last chosen option and leaves the button checked only when tag equals
     * selectedId. For example, tag 2 with selectedId 2 stays checked, while tag 1 with selectedId
     * 2 ends up unchecked.
     */
    private void onRadioPollSelect(final AppCompatRadioButton radioButton, final Poll poll, int tag, boolean onCheckedChanged, int selectedId) {
        perviouslyRadio = tag;
        radioButton.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);
        if (tag == selectedId) {
            radioButton.setChecked(true);
        }

    }

    private String urlServerToCateVotePoll = UtilityEventApp.host("http://feeds.eventapp.example/api/polls/vote");

    /**
     * A blocking form post of a checkbox vote to the poll vote endpoint. The user id comes from
     * the logged_in_user_id preference. It returns the reply body, or "" after an IOException.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseClient = "";
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("vote", voted)
                .build();

        Request request = new Request.Builder().url(urlServerToCateVotePoll).post(body).build();
        try {
            responseClient = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseClient;
    }

    /**
     * Handles a radio change for one option. When checked, it unchecks the first answer-count
     * buttons and checks the chosen one. It then takes the first answer already marked voted as
     * the previous option, or "0" when none is, and posts the vote when online. The array must
     * have at least as many slots as the poll has answers, and position must be a valid answer
     * index. When unchecked, it only clears that button.
     */
    private void radioButtonSelection(final Poll poll, int position, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton) {
        String previousToSend = "";
        if (isChecked) {
            perviouslyRadio = position;
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (appCompatRadioButton[i] != null) {
                    appCompatRadioButton[i].setChecked(false);
                }
            }

            if (appCompatRadioButton[perviouslyRadio] != null) {
                appCompatRadioButton[perviouslyRadio].setChecked(true);
            }

            // The search stops at the first voted answer. For example, with answers voted "0",
            // "1", "0", the id of the second answer is sent as the previous option.
            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                    previousToSend = poll.getPollAnsArray().get(i).get_id().toString();
                    break;
                } else {
                    previousToSend = "0";
                }
            }
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", previousToSend, poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
            Toast.makeText(context, "Position -- " + previousToSend + " " + poll.getPollAnsArray().get(perviouslyRadio).getOption(), Toast.LENGTH_LONG).show();

        } else {
            if (appCompatRadioButton[position] != null) {
                appCompatRadioButton[position].setChecked(false);
            }
        }
    }

    /**
     * A blocking form post of a radio vote that names both the previously voted option and the
     * newly chosen one. It returns the reply body, or "" after an IOException.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseClient = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("responseType", responseType)
                .add("feedId", feedId)
                .add("vote", voted)
                .add("previousOptionId", previousOptionId)
                .add("currentOptionId", currentOptionId)
                .build();

        Request request = new Request.Builder().url(urlServerToCateVotePoll).post(body).build();
        try {
            responseClient = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseClient;


    }

    /**
     * Posts a radio vote off the main thread. When the reply's updating field is "VOTE", it adds
     * one to the chosen answer's count and marks it voted. For any reply that parses, it then
     * tells updateVotePollRadio and redraws the list.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private Poll poll;
        private String responseType, feedId, optionId, voted, previousOptionId, currentOptionId, isVoted;
        private int position;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String responseClient = null;
            try {

                // Any exception from the call leaves responseClient null without logging.
                responseClient = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {

            }
            return responseClient;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Response in radio == " + s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("updating")) {
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {
                        // The count is stored as text and must be numeric. For example, "7"
                        // becomes "8" and isVoted becomes "1".
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                    }
                }

                updateVotePollRadio.updateVotePollRadio(poll, poll.getPollAnsArray().get(position).get_id());
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts a checkbox vote. An updating value of "VOTE" adds one to the option's count and sets
     * isVoted to "1". Any other updating value subtracts one and sets "0". Both poll listeners are
     * then told and the list redraws. A reply without an updating field changes nothing.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private Poll poll;
        private String responseType, userId, feedId, optionId, voted;
        private int position;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            String responseClient = null;
            try {
                responseClient = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return responseClient;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Result ++ " + s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("updating")) {
                    if (jsonObject.getString("updating").equalsIgnoreCase("VOTE")) {

                        // For example, a count of "3" becomes "4" on VOTE, while the other branch
                        // turns "3" into "2".
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                        poll.getPollAnsArray().get(position).setIsVoted("1");
                        updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        notifyDataSetChanged();
                    } else {
                        poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                        poll.getPollAnsArray().get(position).setIsVoted("0");
                        updateVotePollCheckbox.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());
                        updateVotePollCheckboxAll.updateVotePollCheckbox(poll, poll.getPollAnsArray().get(position).get_id());

                        notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pads isFirst with true until index pos exists, then marks that slot false. For example, pos
     * 3 on an empty list gives [true, true, true, false].
     */
    private void markPreviewFetched(int pos) {
        while (isFirst.size() <= pos) {
            isFirst.add(true);
        }
        isFirst.set(pos, false);
    }

    /**
     * Loads a link preview for the post at pos. It fetches the page with Volley and, on success,
     * parses it with Jsoup and fills the holder through getMetaDataFromDocument. The queue is
     * created on first use, and both callbacks mark the entry at pos in isFirst as fetched,
     * growing the list as needed.
     */
    public void callThroughVolley(final ViewHolder viewHolder, final int pos) {

        final Post post = posts.get(pos);
        final String url = post.getMetaData().getUrl();

        // Volley delivers the response on the main thread, so the Jsoup parse and the card updates
        // run there directly.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Document d = Jsoup.parse(response);
                        getMetaDataFromDocument(viewHolder, pos, d);
                        // Marks this slot's preview as fetched.
                        markPreviewFetched(pos);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The slot counts as fetched even when the request fails.
                markPreviewFetched(pos);
                boolean flag = false;

                if (error != null) {
                    if (error.getMessage() != null) {
                        if (error.getMessage().toLowerCase().contains("server error")) {
                            if (flagCallJsoup) {
                                async = new MetaDataAsync(context, viewHolder, pos);
                                async.execute();
                                flagCallJsoup = false;
                            } else {
                                if (count == 0) {
                                    count = 1;
                                    flagCallJsoup = true;
                                    String BASE_URL = url.replace("http://", "https://");
                                    posts.get(pos).getMetaData().setUrl(BASE_URL);
                                    callThroughVolley(viewHolder, pos);
                                }
                                count = 0;
                            }
                            flag = true;
                        } else if (error.getMessage().toLowerCase().contains("no address associated with hostname")) {
                            flag = true;
                        }
                    }
                    error.printStackTrace();
                    if (!flag) {

                        if (flagCallJsoup) {
                            async = new MetaDataAsync(context, viewHolder, pos);
                            async.execute();
                            flagCallJsoup = false;
                        } else {
                            if (count == 0) {
                                count = 1;
                                flagCallJsoup = true;
                                String BASE_URL = url.replace("http://", "https://");
                                posts.get(pos).getMetaData().setUrl(BASE_URL);
                                callThroughVolley(viewHolder, pos);
                            }
                            count = 0;
                        }
                    }
                }

            }
        } ) {
            // These three overrides only return the parent's values. parseNetworkResponse is the
            // only one that changes behaviour.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // The parent's parsed result is discarded. The body is decoded as UTF-8 whatever
                // charset the headers name, and cache headers are still taken from the response.
                super.parseNetworkResponse(response);

                Log.e("Volley", "Status Code -> " + response.statusCode);
                for (Map.Entry<String, String> stringEntry : response.headers.entrySet()) {
                    Log.e("Volley", "Header : KEY -> " + stringEntry.getKey() + " VALUE -> " + stringEntry.getValue());
                }


                String parsed = "";
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        // The tag is the text from the first dot up to, but not including, the last dot. For
        // example, "a.b.c" gives ".b", and a URL with a single dot gives "". cancelAll drops an
        // earlier pending preview with the same tag. The URL must contain a dot, or substring
        // throws.
        String tag_str = url.substring(url.indexOf("."), url.lastIndexOf("."));
        stringRequest.setTag(tag_str);
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.cancelAll(tag_str);
        queue.add(stringRequest);
        queue.start();

        // Clears the background colour right away. The callbacks set the final image or
        // placeholder colour later.
        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Fills a card from a parsed page by the same rules as MetaDataAsync and stores the image,
     * title and description it finds in the post's MetaData. It runs on the main thread, and a
     * null document changes nothing. viewHolder must still be showing the post at pos, because the
     * two are updated together.
     */
    public void getMetaDataFromDocument(final ViewHolder viewHolder, int pos, Document document) {

        if (document != null) {


            boolean flagImage = false;
            boolean flagDesc = false;
            Post post = posts.get(pos);
            // Captured once, so both click listeners open the address the preview was built from,
            // even if the stored URL is rewritten later.
            final String BASE_URL = post.getMetaData().getUrl();
            Elements links = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            Elements links_image = document.select("[src]");
            Elements meta = document.select("meta[name=description]");
            Elements metaDc = document.select("meta[name=dc.description]");
            Elements metaApple = document.select("meta[name=apple-itunes]");
            Elements meta_og = document.select("meta");
            String description = "";
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            if (meta_og.size() > 0) {
                for (Element metaElement : meta_og) {

                    if (metaElement.attr("property").contains("apple-itunes") || (metaElement.attr("name").contains("apple-itunes") && !flagImage)) {
                        String src = metaElement.attr("data-src");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (metaElement.attr("property").contains("image") || (metaElement.attr("name").contains("image") && !flagImage)) {
                        String src = metaElement.attr("content");
                        if (src.contains("http://") || src.contains("https://")) {
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(src);
                            flagImage = true;
                        }
                    } else if (!flagImage) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }

                    if (metaElement.attr("name").contains("description")) {
                        description = metaElement.attr("content");
                        post.getMetaData().setDescription(description);
                        flagDesc = true;
                    } else if (!flagDesc) {
                        description = "";
                        post.getMetaData().setDescription(null);
                    }
                }
            }

            if (!flagDesc) {
                if (meta.size() > 0) {
                    description = meta.get(0).attr("content");
                } else if (metaDc.size() > 0) {
                    Log.e("Async", "metaDc's size is " + metaDc.size());
                    description = metaDc.get(0).attr("content");
                }
            }


            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }

            if (description.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {
                post.getMetaData().setDescription(description);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(description);
            }

            if (viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }


            // Uses the same fallback as the Jsoup task. A relative data-src is joined to BASE_URL
            // with exactly one slash, and any pending Picasso load on the view is cancelled before
            // the new one starts.
            if (!flagImage) {
                if (metaApple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);
                    String url = metaApple.get(0).attr("data-src");
                    post.getMetaData().setImageURL(url);
                    if (url.contains("http")) {
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        String href;
                        if (BASE_URL.charAt(BASE_URL.length() - 1) != '/') {
                            href = BASE_URL + "/" + url;
                        } else {
                            href = BASE_URL + url;
                        }
                        Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(context).load(href).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    }

                } else if (links.size() > 0) {
                    viewHolder.ivImageCenter.setImageDrawable(null);
                    viewHolder.ivImageCenter.setBackground(null);
                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);
                } else if (links_icon.size() > 0) {
                    viewHolder.ivImageCenter.setImageDrawable(null);
                    viewHolder.ivImageCenter.setBackground(null);
                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);
                } else {
                    viewHolder.ivImageCenter.setImageDrawable(null);
                    viewHolder.ivImageCenter.setBackground(null);
                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                    post.getMetaData().setImageURL(null);

                }
            }

            viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });


            viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL));
                    context.startActivity(i);
                }
            });

            // Puts the updated post back at pos. This assumes the list still holds this post at
            // that index when the response arrives.
            posts.set(pos, post);

        }
    }

}
