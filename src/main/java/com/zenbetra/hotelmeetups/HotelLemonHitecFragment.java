/*
 * Shows a paged, pull-to-refresh feed of posts whose feedType is LEMON_HITEC, and keeps it in step
 * with likes, comments, edits, deletions and new posts reported from elsewhere. onViewCreated
 * wires the views and starts GetPhotoFeedAsync for page 0. That task POSTs through postGetAllFeed
 * on a background thread and parses the JSON into Post objects, and onPostExecute appends them to
 * postsArrayAll, creates the HotelMessageBoardAdapter on the first non-empty result and advances
 * the static page counter. Scrolling near the end fetches the next page while the stored total
 * page count exceeds the counter, and a pull to refresh resets the counter, list and stored totals
 * before reloading. The static callback fields point at the most recently created view from
 * onCreateView until onDestroyView, so other classes can reach the callback methods, which match
 * posts by photo feed id or insert new ones and then redraw.
 */
package com.zenbetra.hotelmeetups;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each callback method changes postsArrayAll in place and then calls notifyDataSetChanged on the
 * current adapter. The list holds only posts built with a PhotoNewsFeed, because both the parser
 * and postAppend set one, so the callbacks call getPhotoNewsFeed without a null check.
 */
public class HotelLemonHitecFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,HotelMessageBoardAdapter.UpdateCommentCount,
        HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry,
        EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {

    private RecyclerView recyclerViewAll;
    private ProgressBar progressBarALL;
    /**
     * loading keeps the scroll listener from scheduling a second page request while one is
     * pending. It is set just before the delayed fetch and cleared when there is no connection,
     * when a page lands in an existing adapter, on failure, and when a stale result is dropped.
     */
    public static boolean loading = false, flagUpdateRecycler = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private VolleyHandler handler;
    private GeneralHelper generalHelper;
    private View view;
    private String TAG;
    /**
     * Built in onCreateView with a 30 second connect timeout; postGetAllFeed uses it from the
     * background thread.
     */
    private OkHttpClient client;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * The list handed to the adapter when the adapter is created. Refresh and the initial load
     * replace it with a new list, which is how GetPhotoFeedAsync.onPostExecute tells that a result
     * belongs to an older list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    /**
     * The next page is requested when totalItemCount <= lastVisibleItem + 2. For example, with 20
     * items and the last visible at index 18, 20 <= 20, so a fetch starts.
     */
    private int visibleThreshold = 2;
    private LinearLayoutManager layoutManagerAll;
    private ImageView noConnectionStream, noStceam;
    private SwipeRefreshLayout swipeRefreshLayout;
    static final int ALL = 0;
    static final int POLL = 4;
    static final int PHOTO = 3;
    /**
     * The page index is static and shared across instances. The initial load and refresh reset it
     * to 0, and onPostExecute increments it.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * These five static fields are set to this in onCreateView and cleared in onDestroyView, so
     * other classes can call into the fragment that currently has a view without holding a
     * reference to it.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelLemonHitec;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelLemonHitec;
    private AVLoadingIndicatorView waitIndicator;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;

    /**
     * The framework recreates fragments through the no-argument constructor, in which case TAG
     * stays null.
     */
    public HotelLemonHitecFragment(){

    }

    public HotelLemonHitecFragment(String TAG){
        this.TAG = TAG;
    }

    public HotelLemonHitecFragment(String TAG, ArrayList<Post> postsArrayAll){
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the callbacks are registered and generalHelper and client are built
        // here, before onViewCreated, the scroll listener and postGetAllFeed use them.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelLemonHitec = this;
        postEditInterfaceMessageBoardHotelLemonHitec = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // newBuilder derives a second client with the 30 second connect timeout, and only that one
        // is kept in client.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only if it still points here, so a newer fragment that registered
        // itself since then keeps its registration.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelLemonHitec == this) postAppendInterfaceMessageBoardHotelLemonHitec = null;
        if (postEditInterfaceMessageBoardHotelLemonHitec == this) postEditInterfaceMessageBoardHotelLemonHitec = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception anywhere in this setup ends it at that step, and the catch at the end does
        // nothing with the exception.
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // If the stored event colour cannot be parsed, parseColor throws and a fixed colour
            // is used.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());
            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);
            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the write-post row opens StartStream only when the stored
                    // user_community_exist value equals "1", ignoring case. Otherwise the tap does
                    // nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile picture is loaded only when a profile image value is stored. Picasso
            // shows default_profile_pic if the load fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            // This runs on scroll state changes, not on every scrolled pixel. Nothing happens
            // until a response has stored hotel_LEMON_HITEC_total, because an empty value skips
            // the whole block. Refresh also empties it.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    final int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    if (!generalHelper.loadPreferences("hotel_LEMON_HITEC_total").equalsIgnoreCase("")) {
                        // The loading footer is added first and removed again right away in the
                        // branch below when no pages are left.
                        if (recyclerViewAll.getAdapter() != null) ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        // When every page has been fetched, the indicators stop and the footer
                        // goes away. For example, with a stored total of "3" and the counter at 3,
                        // no further request is made. The stored value is written with
                        // String.valueOf(int), so parseInt gets digits.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_LEMON_HITEC_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (recyclerViewAll.getAdapter() != null) ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        } else {
                            // Load the next page once the end of the list is near
                            if (!loading && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                // loading is set before the one-second delay, so scroll events
                                // during the delay cannot queue a second request for the same
                                // page.
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);
                                // The Handler is created on the main thread where scroll callbacks
                                // run, so the runnable runs there too. It reads
                                // currentPageCallPhoto when it runs, not when it is scheduled.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                        } else {
                                            // Clearing loading here lets a later scroll retry once
                                            // the connection is back.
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
                    // Refresh resets the counter, swaps in a new list and drops the adapter
                    // reference, so the next result builds a fresh adapter. A task still running
                    // from before finds its targetList no longer matches and drops its result.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    // Emptying the stored totals makes the scroll listener do nothing until the
                    // first page of the reload has been parsed.
                    generalHelper.savePreferences("hotel_LEMON_HITEC_total", "");
                    generalHelper.savePreferences("hotel_LEMON_HITEC_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        // showLoader is false because the swipe gesture already shows its spinner.
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                // The initial load starts from an empty list at page 0. showLoader true makes the
                // task's constructor turn the refresh spinner on.
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // Runs on the shared thread pool. Later page and refresh loads use execute(),
                // which AsyncTask runs on its serial executor.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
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
        // Clearing first removes items other menus have already added, so only this fragment's
        // menu shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu9, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back to HomeActivity with news_feed set to true and finishes the host
        // activity. The board item opens CreateHotelMeetupBoard tagged with hotel_from
        // LEMON_HITEC. Both cases still return the superclass result.
        if( id == android.R.id.home ){
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        }else
        if (id == R.id.menu_message_board9){
            startActivity(new Intent(getActivity(),CreateHotelMeetupBoard.class)
                    .putExtra("hotel_from","LEMON_HITEC"));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scales by the screen density and rounds; for example, 8 dp at density 2.75 gives 22 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Does nothing before onViewCreated has set recyclerViewAll or before an adapter is attached.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * This call blocks on the network, so it is only called from doInBackground. The page is sent
     * both as a URL suffix and as the currentPage form field. It returns null on
     * IOException.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        // The user id comes from preferences and the event id from UtilityEventApp. feedType
        // limits the server's feed to LEMON_HITEC.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "LEMON_HITEC")
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();

        try {
            // execute blocks until the response arrives, and string() reads the whole body. OkHttp
            // does not throw for HTTP error statuses, so such bodies are returned too and judged
            // by the JSON status field in doInBackground.
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }
        return responseBody;
    }

    /**
     * Copies the new comment count into every post with the same photo feed id, compared ignoring
     * case.
     */
    @Override
    public void updateCommentCount(Post postALL) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postALL.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postALL.getPhotoNewsFeed().getCommentCount());
            }
        }
        // The null check is on the field, but the footer is removed through the adapter the
        // RecyclerView holds. The footer is removed before the redraw so it does not stay at the
        // end of the list.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post postALL, int position) {
        // Only posts flagged as having an image are handled, and every post the parser builds
        // carries that flag.
        if (postALL.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (postALL.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping i back after a removal revisits the element that shifted into index
                    // i, so consecutive matches are all removed.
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
        // Only a photo feed is appended, and only when no DF feed is given. It is inserted at
        // index 0, so the new post shows at the top.
        if (dfNewsFeed == null) {
            if (photoNewsFeed != null) {
                System.out.println("Came here bro ----- Interface photo");
                Post postALL = new Post();
                postALL.setHasImg(true);
                postALL.setPhotoNewsFeed(photoNewsFeed);
                postALL.setUser(user);
                postsArrayAll.add(0, postALL);
                if (activityStreamRecyclerViewAdapter != null) {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Lemon Tree Hotel Hitec");
                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                    recyclerViewAll.setVisibility(View.VISIBLE);
                    noStceam.setVisibility(View.GONE);
                    relFeedAll.setVisibility(View.VISIBLE);
                    linearWritePost.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Copies the like state and like count, not a bookmark field, into every post with the same
     * photo feed id.
     */
    @Override
    public void updateBookmarkStatus(Post postALL) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postALL.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postALL.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postALL.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Stops at the first post whose id matches. Info, description, title and time come from
        // the edited feed. The other setters write back the post's own current values, so those
        // fields stay unchanged.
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
     * user_id comes from the "feeds" object (jsonObject), and every other field from the outer
     * feed entry (firstChildObject). A missing key yields "". The display name is set only when
     * both names exist: firstname "A" and lastname "B" give "A B", and a missing lastname gives
     * "".
     */
    private void UserDetail(JSONObject firstChildObject, User user, JSONObject jsonObject) {
        try {
            if (jsonObject.has("user_id")) {
                user.setUser_id(jsonObject.getString("user_id"));
            } else {
                user.setUser_id("");
            }
            if (firstChildObject.has("user_mongo_id")) {
                user.setUser_mongo_id(firstChildObject.getString("user_mongo_id"));
            } else {
                user.setUser_mongo_id("");
            }
            if (firstChildObject.has("firstname")) {
                user.setFirstname(firstChildObject.getString("firstname"));
            } else {
                user.setFirstname("");
            }
            if (firstChildObject.has("lastname")) {
                user.setLastname(firstChildObject.getString("lastname"));
            } else {
                user.setLastname("");
            }
            if (firstChildObject.has("firstname") && firstChildObject.has("lastname")) {
                user.setName(firstChildObject.getString("firstname") + " " + firstChildObject.getString("lastname"));
            } else {
                user.setName("");
            }
            if (firstChildObject.has("profile_img")) {
                user.setProfilePicUrl(firstChildObject.getString("profile_img"));
            } else {
                user.setProfilePicUrl("");
            }
            if (firstChildObject.has("designation")) {
                user.setDesignation(firstChildObject.getString("designation"));
            } else {
                user.setDesignation("");
            }
            if (firstChildObject.has("organization")) {
                user.setOrganization(firstChildObject.getString("organization"));
            } else {
                user.setOrganization("");
            }
            if (firstChildObject.has("linkedin_public_url")) {
                user.setLinkedin_public_url(firstChildObject.getString("linkedin_public_url"));
            } else {
                user.setLinkedin_public_url("");
            }
            if (firstChildObject.has("twitter_public_url")) {
                user.setTwitter_public_url(firstChildObject.getString("twitter_public_url"));
            } else {
                user.setTwitter_public_url("");
            }
            if (firstChildObject.has("fb_id")) {
                user.setFb_id(firstChildObject.getString("fb_id"));
            } else {
                user.setFb_id("");
            }
            if (firstChildObject.has("aboutme")) {
                user.setAboutme(firstChildObject.getString("aboutme"));
            } else {
                user.setAboutme("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and parses one page of the feed. doInBackground works only on its own fetchedPosts,
     * and onPostExecute merges them on the main thread, so the list the adapter reads is changed
     * only on that thread.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private boolean showLoader;
        private Activity activity;
        private ActivityIndicatorStream activityIndicator;
        /**
         * Captures the list that was current when the task was created, so onPostExecute can tell
         * whether a refresh has replaced it since.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        private ArrayList<Post> fetchedPosts = new ArrayList<>();
        /**
         * Set only when the status is 200 and the whole feedList loop finished without a
         * JSONException. Only then does onPostExecute advance the page counter.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            // The constructor runs on the main thread, so it can turn the swipe spinner on
            // directly.
            if (showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String s = "";
            String response = null;

            try {
                JSONObject jsonObject, jsonData, firstChildObject;
                JSONArray jsonArray;
                response = postGetAllFeed(pageToCall);
                if (response != null) {
                    try {
                        jsonObject = new JSONObject(response);
                        // A missing status or any status other than 200 adds no posts and leaves
                        // pageParsed false.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {
                                // A missing "data" object throws JSONException, which the inner
                                // catch logs, and no posts are added.
                                jsonData = jsonObject.getJSONObject("data");
                                if (jsonData.has("totalPages")){
                                    // totalPages is stored as a decimal string for the scroll
                                    // listener's end-of-feed check.
                                    generalHelper.savePreferences("hotel_LEMON_HITEC_total", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_LEMON_HITEC_total"));
                                }

                                if (jsonData.has("page")){
                                    generalHelper.savePreferences("hotel_LEMON_HITEC_current", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_LEMON_HITEC_current"));
                                }

                                jsonArray = jsonData.getJSONArray("feedList");

                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    Post postALL = new Post();
                                    DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                    Introduction introduction = new Introduction();
                                    MetaData metaData = new MetaData();
                                    User userAll = new User();
                                    // jsonData is reused to hold each entry's "feeds" object, so
                                    // after the first entry it no longer refers to the page's data
                                    // object.
                                    jsonData = jsonFeed.getJSONObject("feeds");
                                    // Entries with another or missing feedType are skipped, so a
                                    // page can add fewer posts than feedList holds.
                                    if (jsonData.has("feedType") && jsonData.getString("feedType").equalsIgnoreCase("LEMON_HITEC")) {
                                        firstChildObject = jsonFeed;
                                        UserDetail(firstChildObject, userAll, jsonData);
                                        if (jsonData.has("_id")) {
                                            photoNewsFeed.set_id(jsonData.getString("_id"));
                                        } else {
                                            photoNewsFeed.set_id("");
                                        }
                                        if (jsonData.has("info")) {
                                            photoNewsFeed.setInfo(jsonData.getString("info"));
                                        } else {
                                            photoNewsFeed.setInfo("");
                                        }
                                        if (jsonData.has("commentCount")) {
                                            photoNewsFeed.setCommentCount(jsonData.getString("commentCount"));
                                        } else {
                                            photoNewsFeed.setCommentCount("");
                                        }
                                        if (jsonData.has("likes")) {
                                            photoNewsFeed.setLikes(jsonData.getString("likes"));
                                        } else {
                                            photoNewsFeed.setLikes("");
                                        }
                                        if (jsonData.has("localCreatedAt")) {
                                            photoNewsFeed.setCreatedAt(jsonData.getString("localCreatedAt"));
                                        } else {
                                            photoNewsFeed.setCreatedAt("");
                                        }
                                        if (jsonData.has("user_id")) {
                                            photoNewsFeed.setUser_id(jsonData.getString("user_id"));
                                        } else {
                                            photoNewsFeed.setUser_id("");
                                        }
                                        if (jsonData.has("image")) {
                                            photoNewsFeed.setImage(jsonData.getString("image"));
                                        } else {
                                            photoNewsFeed.setImage("");
                                        }
                                        if (jsonData.has("thumb")) {
                                            photoNewsFeed.setThumb(jsonData.getString("thumb"));
                                        } else {
                                            photoNewsFeed.setThumb("");
                                        }
                                        // isLiked is read from the outer entry, not from "feeds",
                                        // and is left unset when absent instead of defaulting to
                                        // "".
                                        if (jsonFeed.has("isLiked")) {
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }
                                        if (jsonData.has("title")) {
                                            photoNewsFeed.setTitle(jsonData.getString("title"));
                                        } else {
                                            photoNewsFeed.setTitle("");
                                        }

                                        if (jsonData.has("url")) {
                                            photoNewsFeed.setTime(jsonData.getString("url"));
                                        } else {
                                            photoNewsFeed.setTime("");
                                        }
                                        if (jsonData.has("description")) {
                                            photoNewsFeed.setDescription(jsonData.getString("description"));
                                        } else {
                                            photoNewsFeed.setDescription("");
                                        }

                                        // Every parsed post is flagged as having an image, which
                                        // deleteIndustryBoard requires before it removes a post.
                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);
                                        // If a JSONException stops the loop, the posts already
                                        // collected here are still appended by onPostExecute, but
                                        // pageParsed stays false and the counter does not move.
                                        fetchedPosts.add(postALL);
                                    }
                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                pageParsed = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // "Success" is also returned when the body is empty or unparseable or the status
                // is not 200. In those cases nothing is added and the page counter stays the same.
                // A failed request and exceptions outside the inner catch give null, and
                // onPostExecute then ends the loading state and shows the connection error.
                s = response != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                s = null;
            }
            return s;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // After a refresh has swapped the list, this result belongs to the old feed, so only
            // the loading flag is cleared and the posts are dropped.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (s != null) {
                if (s.equalsIgnoreCase("Success")) {
                    // For example, after page 0 parses, the counter goes to 1, and the next
                    // scroll-triggered fetch asks for page "1".
                    postsArrayAll.addAll(fetchedPosts);
                    if (pageParsed) currentPageCallPhoto++;
                    if (!flagUpdateRecycler) {
                    }

                    // No adapter means this is the first result after the initial load or a
                    // refresh. Posts build the adapter and show the list; an empty result shows
                    // the noStream image instead.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Lemon Tree Hotel Hitec");
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStceam.setVisibility(View.GONE);
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            noStceam.setVisibility(View.VISIBLE);
                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.GONE);
                            recyclerViewAll.setVisibility(View.GONE);
                        }
                    } else {
                        // For a later page, the adapter already holds postsArrayAll, so clearing
                        // loading, removing the footer and redrawing shows the appended posts.
                        loading = false;
                        if (activityStreamRecyclerViewAdapter != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }

                    if (activityIndicator.isShowing()) activityIndicator.dismiss();
                }
            } else {
                // A null result comes from a failed request or an exception outside the inner
                // catch. It ends the loading state and removes the footer, shows the no-connection
                // image only if no feed is on screen, and always shows the connection error
                // message.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (recyclerViewAll.getAdapter() != null) ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                if (activityStreamRecyclerViewAdapter == null) noConnectionStream.setVisibility(View.VISIBLE);
                if (activityIndicator.isShowing()) activityIndicator.dismiss();
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }

}
