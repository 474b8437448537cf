/*
 * Shows a paged list of photo posts of the feed type "ELLAA" fetched from the feed server, and
 * keeps that list in step with likes, comments, edits, deletes and new posts. onViewCreated and
 * pull-to-refresh reset the page counter and start GetPhotoFeedAsync. Its background step sends
 * the page request through postGetAllFeed and parses each entry into a Post. Its main-thread step
 * appends the page and creates or redraws the HotelMessageBoardAdapter. The scroll listener then
 * asks for further pages until the page counter reaches the total page count the server returned,
 * which is kept in shared preferences. The page counter and the loading flag are static, so every
 * instance of the fragment shares them, and the static callback fields hold the current instance
 * while its view exists.
 */
package com.zenbetra.hotelmeetups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
 * Each callback implemented here finds posts in postsArrayAll by their PhotoNewsFeed id, compared
 * ignoring case. If an adapter exists, it then removes the adapter's loading footer and redraws
 * every row.
 */
public class HotelEllaSuiteFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,
        HotelMessageBoardAdapter.UpdateCommentCount,
        HotelMessageBoardAdapter.DeleteIndustryBoard,
        HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry,
        EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel{

    static final int ALL = 0;
    static final int POLL = 4;
    static final int PHOTO = 3;

    private View view;

    private VolleyHandler handler;

    /**
     * Zero-based number of the next page to request. It is reset to 0 on the first load and on
     * refresh, and rises by one only after a page has been parsed to the end.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * True while a scroll-triggered page request is pending, so further scroll events don't
     * schedule another one. The failure, discard and no-connection paths all set it back to false.
     */
    public static boolean loading = false;
    public static boolean flagUpdateRecycler = false;

    /**
     * Of these, only totalItemCount is written, from the layout manager's item count on each
     * scroll state change.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    private RecyclerView recyclerViewAll;
    private ImageView noConnectionStream, noStceam;
    private LinearLayout linearWritePost;
    private RelativeLayout relFeedAll;
    private ProgressBar progressBarALL;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until the first non-empty page or a new post arrives. The callbacks use null to
     * tell whether a list is on screen, and refresh sets it back to null so the next result builds
     * a fresh adapter.
     */
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;

    /**
     * Backing list handed to the adapter. The first load and refresh replace it with a new list
     * rather than clearing it, which is how GetPhotoFeedAsync recognises results that belong to an
     * older list. Every Post added here carries a PhotoNewsFeed, which the id lookups in the
     * callbacks rely on.
     */
    private ArrayList <Post> postsArrayAll = new ArrayList<Post>();

    private LinearLayoutManager layoutManagerAll;
    private GeneralHelper generalHelper;

    private AVLoadingIndicatorView waitIndicator;
    private String TAG;
    /**
     * How many items from the end of the list the last visible position may be before the next
     * page is requested.
     */
    private int visibleThreshold = 2;

    /**
     * Built in onCreateView with a 30-second connect timeout; postGetAllFeed calls it
     * synchronously on the worker thread.
     */
    private OkHttpClient client;

    /**
     * Static callback slots. onCreateView sets them to this instance and onDestroyView clears them
     * again.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelElla;

    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelElla;

    public HotelEllaSuiteFragment() {
        // Required empty public constructor
    }

    /**
     * Stores only the tag. When the system recreates the fragment it uses the empty constructor,
     * so the tag is null then; the lint suppression covers that constructor rule.
     */
    @SuppressLint("ValidFragment")
    public HotelEllaSuiteFragment(String TAG) {
        this.TAG = TAG;
    }

    @SuppressLint("ValidFragment")
    public HotelEllaSuiteFragment(String TAG, ArrayList<Post> postsArray) {
        this.TAG = TAG;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        setHasOptionsMenu(true);

        // Registers this instance in every static callback slot; onDestroyView undoes this.
        updateLikeCountPhoto = this;
        updateCommentCount = this;

        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelElla = this;
        postEditInterfaceMessageBoardHotelElla = this;

        client = new OkHttpClient();
        // Created here because onViewCreated, which runs after this method, reads preferences and
        // colours through it straight away.
        generalHelper = new GeneralHelper(getActivity());

        // newBuilder keeps the existing client's settings, so the replacement differs only in its
        // 30-second connect timeout.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each slot is cleared only if it still refers to this instance. A newer instance that
        // registered itself after this one therefore keeps its registration.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelElla == this) postAppendInterfaceMessageBoardHotelElla = null;
        if (postEditInterfaceMessageBoardHotelElla == this) postEditInterfaceMessageBoardHotelElla = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
        recyclerViewAll.setNestedScrollingEnabled(false);

        progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
        progressBarALL.setVisibility(View.GONE);

        waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
        // event_color must hold a color string that Color.parseColor accepts, or a fixed color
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
            public void onClick(View v) {
                // Opens the post composer only when the user_community_exist preference equals
                // "1", ignoring case; otherwise the tap does nothing.
                if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), StartStream.class);
                    getActivity().startActivity(i);
                }
            }
        });

        ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);

        // The header avatar is fetched only when a profile image name is stored. The URL is the
        // download base with that name appended, and the default picture is shown if loading
        // fails.
        if (!(generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase(""))) {
            String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                    + generalHelper.loadPreferences("logged_in_ser_profile");

            Picasso.with(getContext())
                    .load(urlPath)
                    .error(R.drawable.default_profile_pic)
                    .into(ivProfilePost);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

        recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

        // Runs on scroll state changes rather than on every scrolled pixel, so a page is requested
        // only when a drag or fling starts or settles near the end.
        recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManagerAll.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManagerAll.getItemCount();

                int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                // An empty total means no page has reported its count yet, either before the first
                // response or right after a refresh, so no paging happens until the first page
                // answers.
                if (!generalHelper.loadPreferences("hotel_ELLA_total").equalsIgnoreCase("")) {
                    // The footer is added on each state change once the total is known. The
                    // last-page branch removes it again at once, and onPostExecute removes it when
                    // a later page arrives or fails.
                    if (recyclerViewAll.getAdapter() != null) {
                        ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                    }
                    // Stored totals are written from getInt, so they always parse. With a total of
                    // 3, pages 0, 1 and 2 have been loaded once the counter reaches 3, so the
                    // loaders and footer are hidden and no more requests are made.
                    if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_ELLA_total"))) {
                        progressBarALL.setVisibility(View.GONE);
                        //Disable loader beyond last page
                        waitIndicator.hide();
                        swipeRefreshLayout.setRefreshing(false);

                        if (recyclerViewAll.getAdapter() != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        }
                    }
                    else
                    if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                        // For example, with 10 items and the last visible item at position 8, 10
                        // <= 2 + 8 holds and a page is requested; with the last visible at 7 it
                        // does not yet. The flag is set before the delay so that scroll events
                        // during the wait don't schedule a second request.
                        loading = true;
                        flagUpdateRecycler = true;

                        progressBarALL.setVisibility(View.GONE);
                        Handler handler = new Handler();
                        // The request starts one second later on the main thread. The page number
                        // and the target list are read when the runnable runs, not when the scroll
                        // happened.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (InternetReachability.hasConnection(getActivity())) {
                                    new HotelEllaSuiteFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false)
                                            .execute();
                                } else {
                                    // Cleared so that a later scroll can try again once the
                                    // connection is back.
                                    loading = false;
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Together with the new list and the null adapter, a counter of 0 makes the next
                // response load page 0 into a freshly built adapter.
                currentPageCallPhoto = 0;
                flagUpdateRecycler = false;

                // Replacing the list makes any task still running against the old one discard its
                // result in onPostExecute.
                postsArrayAll = new ArrayList<>();
                activityStreamRecyclerViewAdapter = null;

                // With the stored totals cleared, the scroll listener pauses paging until this
                // first page reports new ones.
                generalHelper.savePreferences("hotel_ELLA_total", "");
                generalHelper.savePreferences("hotel_ELLA_current", "");


                if (InternetReachability.hasConnection(getActivity())) {
                    // Unlike the first load, this uses execute(), so the task runs on AsyncTask's
                    // default serial executor.
                    new HotelEllaSuiteFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false)
                            .execute();
                    noConnectionStream.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    waitIndicator.hide();
                    noConnectionStream.setVisibility(View.VISIBLE);

                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });

        // First load of page 0. A new list and a null adapter make its result build the adapter
        // from scratch, and showLoader turns on the refresh spinner.
        if (InternetReachability.hasConnection(getActivity())) {
            noConnectionStream.setVisibility(View.GONE);
            activityStreamRecyclerViewAdapter = null;
            recyclerViewAll.setVisibility(View.VISIBLE);

            currentPageCallPhoto = 0;

            postsArrayAll = new ArrayList<>();

            // Runs on the thread-pool executor, so this first request doesn't queue behind other
            // serial AsyncTasks.
            new HotelEllaSuiteFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Without a connection, only the no-connection image is shown and no request is made.
            waitIndicator.hide();
            noConnectionStream.setVisibility(View.VISIBLE);
            recyclerViewAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu before messageboard_menu3 is inflated
        // through the activity's inflater.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu3, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to HomeActivity with the news_feed extra set and finishes this activity.
        // The board item opens the create screen with hotel_from set to the same ELLAA value the
        // feed is parsed for.
        if(item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        }
        else if (item.getItemId() == R.id.menu_message_board3) {
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "ELLAA"));
        }
        // Both handled items still fall through to the superclass result rather than returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel. For
     * example, 3 dp at density 2.625 is 7.875, which rounds to 8.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Does nothing before onViewCreated has found the recycler view or before an adapter is
     * attached; otherwise it rebinds every row.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts all feeds calling
     * @param pageToCall : Page to request
     * @return : Response
     */
    private String postGetAllFeed(String pageToCall) {

        // On an IOException this becomes null, and doInBackground then reports no result.
        String responseBody = "";

        // Blocks the calling thread until the whole response is read, so it is only called from
        // doInBackground.
        System.out.println("Page called Body == " + pageToCall);

        // The page number goes both into the form body as currentPage and onto the end of the feed
        // URL. feedType asks for ELLAA, the same value doInBackground keeps when parsing.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "ELLAA")
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();

        try
        {
            // Exceptions other than IOException are not caught here. They reach the catch block in
            // doInBackground, which leaves the task's result null.
            responseBody = client.newCall(request).execute().body().string();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            responseBody = null;
        }

        return responseBody;
    }

    @Override
    public void updateCommentCount(Post post) {

        // Every post whose id matches takes the new comment count; the loop does not stop at the
        // first match.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id()
                    .equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }

        // Nothing is redrawn until an adapter exists. The list is still updated, so the count
        // shows once an adapter is built from it.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only posts flagged as having an image are looked up. Every post this fragment builds or
        // appends sets that flag.
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id()
                        .equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping back after a removal makes the loop examine the element that slid
                    // into index i. Without it, the neighbour of a removed post would be skipped.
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
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed,
                           Introduction intro, MetaData meta, Poll poll,
                           SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only photo posts are accepted. A DF feed, or a missing photo feed, leaves the list
        // unchanged.
        if (dfNewsFeed == null && photoNewsFeed != null) {

            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();

            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);

            // New posts go to the top of the list, at index 0.
            postsArrayAll.add(0, postALL);

            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // When no adapter exists yet, for example when the feed came back empty, this post
                // creates it and the feed views replace the empty-stream image.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(),
                        postsArrayAll, layoutManagerAll, "Ellaa Suites Hotel");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);

                recyclerViewAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
                relFeedAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {

        // Copies the liked-by value and the like count onto each post with a matching id.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id()
                    .equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {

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
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed,
                         Introduction intro, MetaData meta, Poll poll,
                         SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {

        // Stops at the first post with the edited id. Only info, description, title and time take
        // the edited values. The other setters write back each field's current value, so likes,
        // comments, thumbnail and owner stay as they were.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id()
                    .equalsIgnoreCase(photoNewsFeed.get_id())) {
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
     * Get PhotoFeed AsyncTask
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        /**
         * Page number as text, fixed when the task is created.
         */
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * The initialiser runs when the task is constructed, so this holds whichever list was
         * current then. onPostExecute compares it with postsArrayAll to drop results that a
         * refresh has made stale.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Filled on the worker thread and merged into postsArrayAll only in onPostExecute, so
         * doInBackground leaves the adapter's list untouched.
         */
        private ArrayList<Post> pagePosts = new ArrayList<Post>();
        /**
         * Becomes true only when a status-200 response was parsed to the end of its feedList.
         */
        private boolean pageLoaded = false;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;

            activityIndicator = new ActivityIndicatorStream(activity);

            // Every caller here constructs the task on the main thread, so the refresh spinner can
            // be switched on directly.
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            String response, s = null;

            DFNewsFeed dfNewsFeed;
            PhotoNewsFeed photoNewsFeed;
            Introduction intro;
            MetaData meta;

            try {
                // Runs the blocking request on the worker thread; null means it failed with an
                // IOException.
                response = postGetAllFeed(pageToCall);

                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A missing status field, or any status other than 200, leaves pagePosts
                        // empty and pageLoaded false.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {

                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                // The totals go into preferences so that the scroll listener on
                                // the main thread can read them. totalPages passes through getInt,
                                // so the stored text always parses as an integer.
                                if (jsonData.has("totalPages")) {
                                    generalHelper.savePreferences("hotel_ELLA_total",
                                            String.valueOf(jsonData.getInt("totalPages")));

                                    System.out.println("Total pages - " +
                                            generalHelper.loadPreferences("hotel_ELLA_total"));
                                }

                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("hotel_ELLA_current",
                                            jsonData.getString("page"));

                                    System.out.println("Current Page - " +
                                            generalHelper.loadPreferences("hotel_ELLA_current"));
                                }

                                // A missing data or feedList node throws a JSONException, which is
                                // caught below, so the page counts as not loaded.
                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);

                                    Post postALL = new Post();
                                    dfNewsFeed = new DFNewsFeed();
                                    photoNewsFeed = new PhotoNewsFeed();
                                    intro = new Introduction();
                                    meta = new MetaData();

                                    User userAll = new User();

                                        // An entry without a feeds object throws out of the loop.
                                        // Posts parsed before it stay in pagePosts, but pageLoaded
                                        // stays false.
                                        JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                        // Entries of any other feed type are skipped, so a page
                                        // can yield fewer posts than feedList holds.
                                        if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("ELLAA")) {
                                            UserDetail(jsonFeed, userAll, jsonFeedData);

                                            // Each missing field below is set to an empty string
                                            // rather than left unset.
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

                                            // isLiked is read from the outer entry, not from
                                            // feeds, and keeps the model's default when absent.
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

                                            // The url value is stored through setTime, and
                                            // postEdit later copies an edited value the same way.
                                            if (jsonFeedData.has("url")) {
                                                photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                            } else {
                                                photoNewsFeed.setTime("");
                                            }

                                            // Setting the image flag here is what lets
                                            // deleteIndustryBoard find these posts.
                                            postALL.setHasImg(true);
                                            postALL.setPhotoNewsFeed(photoNewsFeed);

                                            postALL.setUser(userAll);
                                            pagePosts.add(postALL);
                                        }
                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                // The page counter advances only in onPostExecute, once this page
                                // is marked loaded, so the next scroll request asks for the
                                // following page.
                                pageLoaded = true;
                            }
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }

                // The result is "Success" even when the response was empty, was not JSON, or had a
                // status other than 200. It stays null when the request failed or an exception
                // escapes the JSON handling, and then onPostExecute shows the connection error.
                s = response != null ? "Success" : null;

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }

            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A refresh that ran while this task was in flight has replaced postsArrayAll. The
            // stale page is dropped and only the loading flag is cleared.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }

            if (result != null && result.equalsIgnoreCase("Success")) {
                // pagePosts is appended even when pageLoaded is false; only the counter advance
                // depends on that flag. A fully parsed page 0 moves the counter to 1, while a page
                // that broke off mid-parse leaves it at 0, so the next scroll asks for page 0
                // again.
                postsArrayAll.addAll(pagePosts);
                if (pageLoaded) {
                    currentPageCallPhoto++;
                }

                if (flagUpdateRecycler) {
                }

                // The first result after a reset either builds the adapter or, if no post has been
                // parsed, shows the empty-stream image and hides the list and the composer.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;

                        activityStreamRecyclerViewAdapter =
                                new HotelMessageBoardAdapter(getActivity(), postsArrayAll,
                                        layoutManagerAll, "Ellaa Suites Hotel");

                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages redraw the existing adapter and release the loading flag, so
                    // scrolling can fetch again.
                    loading = false;

                    if (activityStreamRecyclerViewAdapter != null) {
                        ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();

                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }

                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // Failure path: all spinners stop. If no list is on screen, the no-connection
                // image is shown; otherwise only the footer is removed.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                }
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }

    /**
     * Sets user details
     * @param jsonFeed : Node
     * @param userAll : Model obj
     * @param jsonFeedData : Node
     */
    private void UserDetail(JSONObject jsonFeed, User userAll,
                            JSONObject jsonFeedData) {
        // user_id comes from the inner feeds object; every other field comes from the outer entry.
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

            // The display name is set only when both parts exist, joined by one space: first "A"
            // and last "B" give "A B". If either is missing, the name is empty.
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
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
        } catch (JSONException je) {
            // The exception is not rethrown, so fields set before the failure keep their values
            // and the caller still adds the post.
            je.printStackTrace();
        }
    }
}
