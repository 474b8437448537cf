/*
 * Shows a paged board of photo posts of one feed type, fetched from a server with OkHttp inside an
 * AsyncTask and shown in a RecyclerView through HotelMessageBoardAdapter. onViewCreated loads the
 * first page. Scrolling near the end of the list loads the next page, and swipe-to-refresh resets
 * the page counter, the post list and the stored page totals before loading again. The fragment
 * also puts itself into static callback fields, so code holding those fields can push like,
 * comment, delete, append and edit changes back into postsArrayAll for a redraw. The static page
 * counter and loading flag, and the "hotel_radisson_total" preference written by each successful
 * page, are shared by the scroll listener, the refresh listener and the task.
 */
package com.zenbetra.hotelmeetups;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldara.social.ActivityIndicatorStream;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.activityStream.ActivityStreamItemAnimatior;
import com.zenbetra.activityStream.StartStream;
import com.zenbetra.activityStream.VolleyHandler;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements its own callbacks. Most of them find posts by the photo feed's _id (ignoring case),
 * change postsArrayAll in place, drop the adapter's loading footer and call notifyDataSetChanged.
 * This works because the adapter was built around the same list object.
 */
public class HotelRadissonFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {
    /**
     * Static callback slots are set to this instance in onCreateView. onDestroyView clears each
     * one only if it still points here, so tearing down an older instance does not wipe out a
     * newer instance's registration.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    /**
     * Number of the next page to request. It is reset to 0 by the first load and by refresh, and
     * onPostExecute adds one only after a page with status 200 was parsed. Being static, it is
     * shared by every instance of this fragment.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * Keeps the scroll listener from queuing a second page request while one is pending. It is set
     * before the delayed request and cleared by onPostExecute, by the detached check or when there
     * is no connection.
     */
    public static boolean loading = false;
    /**
     * Set to true when a scroll-triggered load starts or when the first adapter is created, and
     * set back to false by swipe-to-refresh.
     */
    public static boolean flagUpdateRecycler = false;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelLemonRadisson;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelRadisson;
    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;
    private View view;
    private VolleyHandler handler;
    /**
     * The adapter is handed this very list, so replacing it (refresh, first load) must go together
     * with nulling the adapter. The next successful page then builds a new adapter around the new
     * list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private RecyclerView recyclerViewAll;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager layoutManagerAll;
    private OkHttpClient client;
    /**
     * totalItemCount is read from the layout manager on every scroll state change and compared
     * with the last visible position.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Example: with 10 items and the last visible index at 8, 10 <= 2 + 8 holds and the next page
     * is requested; at index 7 it is not requested (10 > 9).
     */
    private int visibleThreshold = 2;
    private ImageView noConnectionStream, noStceam;
    private LinearLayout linearWritePost;
    private ProgressBar progressBarALL;
    private AVLoadingIndicatorView waitIndicator;
    private GeneralHelper generalHelper;

    private String TAG;
    private RelativeLayout relFeedAll;

    public HotelRadissonFragment() {
    }

    public HotelRadissonFragment(String TAG) {

        this.TAG = TAG;
    }

    public HotelRadissonFragment(String TAG, ArrayList<Post> category) {

        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below would not be
        // called for this fragment.
        setHasOptionsMenu(true);

        // From here on, any caller of these static fields reaches this instance. The fields stay
        // set until onDestroyView.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelLemonRadisson = this;
        postEditInterfaceMessageBoardHotelRadisson = this;
        client = new OkHttpClient();
        // Must exist before onViewCreated runs, which reads preferences and colours through it.
        // Android calls onCreateView first, so the order holds.
        generalHelper = new GeneralHelper(getActivity());
        // Replaces the client made two lines above with one built from it that has a 30-second
        // connect timeout. postGetAllFeed uses this client for every page request.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Comparing with this before clearing keeps a newer fragment's registration intact if it
        // was made before this view was destroyed.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelLemonRadisson == this) postAppendInterfaceMessageBoardHotelLemonRadisson = null;
        if (postEditInterfaceMessageBoardHotelRadisson == this) postEditInterfaceMessageBoardHotelRadisson = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The progress bar stays hidden. Waiting is shown through waitIndicator and the
            // swipe-refresh spinner, both tinted with the event colour.
            progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            waitIndicator.setIndicatorColor(generalHelper.eventColor());
            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);

            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens StartStream only when the stored "user_community_exist"
                    // preference is "1"; otherwise the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile picture is requested only when a file name is stored. Picasso shows the
            // default picture if that download fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());


            // Runs on scroll state changes (start, settle, stop), not on every scrolled pixel, so
            // the end-of-list check happens when a scroll begins or ends.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                    // No page is requested from here until a response has stored the total page
                    // count. The preference is empty before the first reply and right after a
                    // refresh.
                    if (!generalHelper.loadPreferences("hotel_radisson_total").equalsIgnoreCase("")) {
                        // The footer is added on every state change once the total is known. The
                        // branch below takes it away again when every page has been loaded, and
                        // onPostExecute and the callbacks remove it before redrawing.
                        if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }

                        // The counter counts loaded pages from 0. With a stored total of 3, three
                        // successful pages bring it to 3 and stop further requests.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_radisson_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);

                            if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }

                        } else {
                            if (!loading && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                // Set before the one-second delay so that scroll events arriving
                                // during the delay do not schedule more requests.
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);
                                // The listener runs on the main thread, so this Handler is bound
                                // to the main looper and run() executes there after 1000 ms.
                                android.os.Handler handler = new android.os.Handler();
                                handler.postDelayed(new Runnable() { // visibleThreshold is the minimum number of items remaining before the end to load more items.
                                    @Override
                                    public void run() {
                                        // The fragment may have been detached during the delay.
                                        // Clearing loading lets a later scroll try again.
                                        if (getActivity() == null || getView() == null) {
                                            loading = false;
                                            return;
                                        }
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            // The counter is read when the delay ends, not when
                                            // the request was scheduled. showLoader is false, so
                                            // the swipe spinner is not turned on for later pages.
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                        } else {
                                            // Clearing the flag when offline lets the next scroll
                                            // start a new attempt.
                                            loading = false;
                                            InternetReachability.showConnectionErrorMessage(getActivity());
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts over from page 0 with an empty list. Clearing the stored
                    // total blocks scroll loads until the first new page stores a fresh total.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    // With no adapter, onPostExecute treats the next page as a first page and
                    // builds a new adapter around the new list.
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_radisson_total", "");
                    generalHelper.savePreferences("hotel_radisson_current", "");

                    if (InternetReachability.hasConnection(getActivity())) {
                        // A task started before this refresh still holds the old list and throws
                        // away its posts in onPostExecute, so its results cannot mix with the new
                        // list.
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        // When offline, refresh ends at once: the spinners stop and the
                        // no-connection image replaces the feed.
                        waitIndicator.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });

            // The first load resets the counter, the list and the adapter like a refresh, but
            // keeps the stored page totals. It shows the swipe spinner and runs on the thread-pool
            // executor, not on the serial one that execute() uses.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // When there is no connection at start, only the no-connection image is shown.
                // Nothing retries until the user swipes to refresh.
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Menu items added earlier by the activity or by other fragments are removed, leaving only
        // this board's menu.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu12, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens HomeActivity with the "news_feed" extra set to true and finishes
        // the current activity.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board12) {
            // The create-post screen is opened with "hotel_from" set to the same feed type string
            // that postGetAllFeed sends.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "RADISSON"));
        }
        // Both handled cases still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts density-independent pixels to pixels with the display density, rounding to nearest.
     * Example: 5 dp at density 1.5 gives 7.5, which rounds to 8.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws every row of the current adapter. It does nothing before the list view and its
     * adapter exist.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Blocking POST that must run off the main thread, because OkHttp's execute() waits for the
     * reply and Android rejects network use on the main thread. The page number goes both into the
     * form and onto the end of the URL. On an IOException the result is an empty string, which the
     * task treats as a failure. The HTTP status code is not checked here, so any body is returned
     * and judged by its JSON "status" field.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "RADISSON")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    @Override
    public void updateCommentCount(Post post) {
        // Copies the new comment count onto every post whose photo id matches, ignoring case, so
        // duplicates of a post all stay in step.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Deletion applies only to posts flagged as having an image, which every post built in
        // this fragment is. Other posts leave the list as it was.
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping back keeps the index on the element that moved into the freed slot.
                    // Example: with ids [a, b, b, c], deleting b removes index 1, steps back to 0,
                    // then checks index 1 again and removes the second b.
                    i--;
                }
            }

            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post without a df feed is added. Any other combination of arguments leaves
        // the board unchanged.
        if (dfNewsFeed == null && photoNewsFeed != null) {

            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);

            // Inserted at index 0 so the new post appears at the top of the board.
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // If there is no adapter yet, because the board was empty or no page has arrived,
                // one is built around the list and the views hidden by the empty-board branch are
                // shown again.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Radisson Hitec City");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        // Copies the liked flag and the like count from the given post onto every post with the
        // same photo id.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only the first matching post is changed, because of the break. The edit supplies info,
        // description, title and the url stored in the time field; id, counts, dates, user id,
        // thumb and liked flag keep their current values.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())) {

                postsArrayAll.get(i).getPhotoNewsFeed().set_id(postsArrayAll.get(i).getPhotoNewsFeed().get_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setInfo(photoNewsFeed.getInfo());
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postsArrayAll.get(i).getPhotoNewsFeed().getCommentCount());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postsArrayAll.get(i).getPhotoNewsFeed().getLikes());
                postsArrayAll.get(i).getPhotoNewsFeed().setCreatedAt(postsArrayAll.get(i).getPhotoNewsFeed().getCreatedAt());
                postsArrayAll.get(i).getPhotoNewsFeed().setUser_id(postsArrayAll.get(i).getPhotoNewsFeed().getUser_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setDescription(photoNewsFeed.getDescription());
                postsArrayAll.get(i).getPhotoNewsFeed().setTitle(photoNewsFeed.getTitle());
                postsArrayAll.get(i).getPhotoNewsFeed().setThumb(postsArrayAll.get(i).getPhotoNewsFeed().getThumb());

                postsArrayAll.get(i).getPhotoNewsFeed().setTime(photoNewsFeed.getTime());
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postsArrayAll.get(i).getPhotoNewsFeed().getIsLikedBy());
                break;
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills a User from one feed entry. user_id comes from the inner "feeds" object and every
     * other field from the outer entry. Missing keys become empty strings. If a JSONException
     * occurs, filling stops at that field: earlier fields stay set and the rest are left
     * untouched.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {

            if (jsonFeedData.has("user_id")) {
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            } else {
                userAll.setUser_id("");
            }

            if (jsonFeed.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else {
                userAll.setUser_mongo_id("");
            }

            if (jsonFeed.has("firstname")) {
                userAll.setFirstname(jsonFeed.getString("firstname"));
            } else {
                userAll.setFirstname("");
            }

            if (jsonFeed.has("lastname")) {
                userAll.setLastname(jsonFeed.getString("lastname"));
            } else {
                userAll.setLastname("");
            }

            // The display name is set only when both parts are present, joined by one space.
            // Example: "Ana" and "Ray" give "Ana Ray"; with either part missing the name is empty.
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname")+ " "+jsonFeed.getString("lastname"));
            } else {
                userAll.setName("");
            }

            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }

            if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            } else {
                userAll.setDesignation("");
            }

            if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            } else {
                userAll.setOrganization("");
            }

            if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else {
                userAll.setLinkedin_public_url("");
            }

            if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else {
                userAll.setTwitter_public_url("");
            }

            if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            } else {
                userAll.setFb_id("");
            }

            if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            } else {
                userAll.setAboutme("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and parses one page in the background, then merges it into the board on the main
     * thread. Each instance is used for a single page and a single execute call.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * Holds the list that was current when the task was created. onPostExecute compares it
         * with postsArrayAll to detect a refresh that happened in between.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Filled on the background thread. postsArrayAll is changed only on the main thread, in
         * onPostExecute.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when a status-200 reply was parsed through to the end, which is what advances
         * the page counter.
         */
        private boolean pageLoaded;

        /**
         * Runs on the thread that creates the task, which is the main thread at every call site
         * shown, so the swipe spinner can be turned on here.
         */
        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... voids) {
            String result;
            try {
                // Blocks this background thread until the reply arrives or the request fails.
                String response = postGetAllFeed(pageToCall);
                // An empty response fails in the JSONObject constructor; that error is caught
                // below, and the task reports null with no new posts.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Any other status leaves pageLoaded false. The counter then stays put,
                        // and the next scroll asks for the same page again.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if (jsonData.has("totalPages")) {
                                // Stored as a string. The scroll listener parses it with
                                // Integer.parseInt to decide whether more pages remain.
                                generalHelper.savePreferences("hotel_radisson_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_radisson_total"));
                            }

                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("hotel_radisson_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_radisson_current"));
                            }

                            // A reply without "feedList" throws here. The error is caught below,
                            // so the page is not counted and no posts are kept.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");

                            System.out.println("jsonArray size ALL == " + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                Post postALL = new Post();
                                DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                Introduction introduction = new Introduction();
                                MetaData metaData = new MetaData();
                                User userAll = new User();
                                // An entry without "feeds" throws here and ends the loop. Posts
                                // parsed before it stay in pagePosts and are still added, but the
                                // counter does not advance.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Entries of any other feed type are skipped, yet they still fill
                                // part of the server's page, so a page can add fewer posts than it
                                // has entries.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("RADISSON")) {
                                    UserDetail(jsonFeed, userAll, jsonFeedData);
                                    // Every missing key becomes an empty string, so the adapter
                                    // and the id comparisons in the callbacks never see null for
                                    // these fields.
                                    if (jsonFeedData.has("_id")) {
                                        photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                    } else {
                                        photoNewsFeed.set_id("");
                                    }

                                    if (jsonFeedData.has("info")) {
                                        photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                    } else {
                                        photoNewsFeed.setInfo("");
                                    }

                                    if (jsonFeedData.has("commentCount")) {
                                        // Counts are kept as the strings the server sent; the
                                        // callbacks copy them without parsing them.
                                        photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                    } else {
                                        photoNewsFeed.setCommentCount("");
                                    }

                                    if (jsonFeedData.has("likes")) {
                                        photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                    } else {
                                        photoNewsFeed.setLikes("");
                                    }

                                    if (jsonFeedData.has("localCreatedAt")) {
                                        photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                    } else {
                                        photoNewsFeed.setCreatedAt("");
                                    }

                                    if (jsonFeedData.has("user_id")) {
                                        photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                    } else {
                                        photoNewsFeed.setUser_id("");
                                    }

                                    if (jsonFeedData.has("image")) {
                                        photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                    } else {
                                        photoNewsFeed.setImage("");
                                    }

                                    if (jsonFeedData.has("thumb")) {
                                        photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                    } else {
                                        photoNewsFeed.setThumb("");
                                    }

                                    // The liked flag comes from the outer entry. Unlike the other
                                    // fields, it is left unset when the key is missing.
                                    if (jsonFeed.has("isLiked")) {
                                        photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    }

                                    if (jsonFeedData.has("title")) {
                                        photoNewsFeed.setTitle(jsonFeedData.getString("title"));
                                    } else {
                                        photoNewsFeed.setTitle("");
                                    }

                                    if (jsonFeedData.has("description")) {
                                        photoNewsFeed.setDescription(jsonFeedData.getString("description"));
                                    } else {
                                        photoNewsFeed.setDescription("");
                                    }

                                    // The feed's "url" value is kept in the time field
                                    if (jsonFeedData.has("url")) {
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }

                                    // The image flag is required by deleteIndustryBoard, which
                                    // ignores posts without it.
                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);

                                    // Posts are collected here and appended to the list the
                                    // adapter holds in onPostExecute, on the main thread.
                                    pagePosts.add(postALL);
                                }
                            }

                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            // Marked once per successful page, however many entries matched;
                            // the counter is advanced in onPostExecute.
                            pageLoaded = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Success is reported even when the status was not 200 or JSON parsing failed;
                // null results from an empty response or other exceptions.
                result = response.isEmpty() ? null : "Success";

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A refresh or first load replaced the list after this task started. Its posts are
            // dropped and only the loading flag is cleared, so the new list receives only pages
            // requested after the reset.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            // A null result stops the spinner, clears the loading flag and the footer, and shows the
            // connection error.
            if (s != null && s.equalsIgnoreCase("Success")) {
                // The adapter, if one exists, holds this same list, so the added posts appear
                // after notifyDataSetChanged below.
                postsArrayAll.addAll(pagePosts);
                if (pageLoaded) {
                    // The page is counted only if its reply was parsed to the end. A partly parsed
                    // page adds its posts but is requested again later.
                    ++currentPageCallPhoto;
                }
                if (!flagUpdateRecycler) {

                }

                // No adapter means this is the first page after the first load or a refresh. With
                // posts, an adapter is built and the board is shown; without posts, the
                // empty-board image replaces the list and the write-post bar.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        // The adapter gets the list reference itself, not a copy made here, which
                        // is what lets the callbacks edit postsArrayAll and then simply notify.
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Radisson Hitec City");
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                } else {
                    // A later page: clearing the flag lets the scroll listener ask for the next
                    // page, and the footer added by that listener is removed before the redraw.
                    loading = false;

                    if (activityStreamRecyclerViewAdapter != null) {
                        ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }

                // The indicator was created in the constructor; it is dismissed only if something
                // showed it in the meantime.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                // The no-connection image is shown only while the board has no adapter. Otherwise
                // the posts already shown stay, and only the loading footer is removed.
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                }
                // Uses the activity captured when the task was created, not the fragment's current
                // one.
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }


}
