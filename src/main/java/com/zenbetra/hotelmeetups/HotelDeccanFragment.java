/*
 * Shows one hotel's message board as a paged, pull-to-refresh list that keeps only feed entries
 * whose feedType is DECCAN. onViewCreated wires the views and starts the first page. Each page is
 * fetched by GetPhotoFeedAsync, which posts a form through postGetAllFeed off the main thread,
 * parses the JSON into Post objects carrying a PhotoNewsFeed and a User, and merges them into
 * postsArrayAll on the main thread. Paging state lives in the static currentPageCallPhoto and
 * loading fields plus the hotel_DECCAN_total preference, which the scroll listener compares to
 * decide whether to fetch more. Static callback fields point at the live fragment, so code holding
 * them can report likes, comments, deletions, new posts and edits; these are applied to
 * postsArrayAll by post id before the adapter is redrawn.
 */
package com.zenbetra.hotelmeetups;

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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter and edit-screen callback interfaces itself, so the same instance receives
 * the updates it registers for in onCreateView.
 */
public class HotelDeccanFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {

    private RecyclerView recyclerViewAll;
    /**
     * Backing list handed to the adapter by reference. Refresh and the initial load replace it
     * with a new list rather than clearing it, which is how GetPhotoFeedAsync recognises results
     * that belong to an older load.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    private OkHttpClient client;
    private VolleyHandler handler;
    private GeneralHelper generalHelper;
    private View view;
    /**
     * Count of pages parsed so far, which is also the page number sent in the next request,
     * starting at 0. It is static, so every instance of this fragment shares one counter.
     */
    public static int currentPageCallPhoto = 0;
    private String TAG;

    private LinearLayout linearWritePost;
    static final int ALL = 0,PHOTO = 3,POLL = 4;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set while a scroll-triggered page load is pending so that further scroll events don't start
     * another. The stale, later-page and failure paths of onPostExecute clear it, as does the
     * no-connection case in the delayed runnable.
     */
    public static boolean loading = false;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Distance from the end at which the next page is requested: with 10 items and the last
     * visible position 8, 10 <= 2 + 8 holds, so a load starts.
     */
    private int visibleThreshold = 2;
    private RelativeLayout relFeedAll;
    private ImageView noStceam, noConnectionStream;
    /**
     * Set when the first adapter is built or a scroll load starts, and reset on pull-to-refresh.
     */
    public static boolean flagUpdateRecycler = false;
    private AVLoadingIndicatorView waitIndicator;
    private ProgressBar progressBarALL;
    /**
     * Static handles to the current fragment. onCreateView sets them to this instance, and
     * onDestroyView clears each one only if it still points here, so a newer instance's
     * registration survives an older view's teardown.
     */
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    private LinearLayoutManager layoutManagerAll;

    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelDeccan;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelDeccan;

    public HotelDeccanFragment() {
    }

    public HotelDeccanFragment(String TAG) {
        this.TAG = TAG;
    }

    public HotelDeccanFragment(String TAG, ArrayList<Post> postsArrayAll) {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);

        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);

        // Registration happens on every view creation, so the most recently created view holds the
        // static handles.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelDeccan = this;
        postEditInterfaceMessageBoardHotelDeccan  = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // The client is rebuilt with a 30-second connect timeout; read and write timeouts keep
        // OkHttp's defaults.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Code reading these static handles finds null once this view is gone, unless a newer
        // instance has registered in the meantime.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelDeccan == this) postAppendInterfaceMessageBoardHotelDeccan = null;
        if (postEditInterfaceMessageBoardHotelDeccan == this) postEditInterfaceMessageBoardHotelDeccan = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception thrown during this setup is caught and dropped, so the steps after the
        // failing one are skipped without a message.
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);

            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The progress bar starts hidden; paging shows the adapter's loading footer instead.
            progressBarALL.setVisibility(View.GONE);

            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // The event_color preference must hold a value that Color.parseColor accepts, for
            // example "#RRGGBB". Any other value gives a fixed colour instead.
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
                    // StartStream opens only when user_community_exist equals "1", compared
                    // case-insensitively; any other value makes the tap do nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }

                }
            });

            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // No request is made when no profile image name is stored. Otherwise the name is
            // appended to the download base URL, and Picasso shows default_profile_pic if loading
            // fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext())
                        .load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // Runs on scroll state changes rather than on every scrolled pixel, so paging is
            // checked when a drag or fling starts or settles.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // An empty total means no page has reported totalPages since the last refresh,
                    // so nothing happens until the first response has been parsed.
                    if (!generalHelper.loadPreferences("hotel_DECCAN_total").equalsIgnoreCase("")) {
                            // The footer is added before the total is checked, so on the last page
                            // it is added and then removed again at once.
                            if ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter() != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                            }
                        // All pages reported by the server are loaded: stop paging
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_DECCAN_total"))) {
                                // With totalPages 3, pages 0, 1 and 2 have been parsed once the
                                // counter reaches 3. The check 3 >= 3 then hides every indicator
                                // and removes the footer just added.
                                progressBarALL.setVisibility(View.GONE);
                                waitIndicator.hide();
                                swipeRefreshLayout.setRefreshing(false);
                            if ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter() != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        } else {
                            // Near the end of the list: load the next page after a short delay
                            if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                                // Set before the delay so that scroll events during the one-second
                                // wait don't queue a second request.
                                loading = true;
                                flagUpdateRecycler = true;

                                progressBarALL.setVisibility(View.GONE);
                                // The Handler binds to the main thread's looper because scroll
                                // callbacks arrive there, so the runnable can start an AsyncTask
                                // and touch views.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            // The page number is read when the runnable fires, not
                                            // when the scroll happened. execute() runs the task on
                                            // AsyncTask's serial executor.
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                        } else {
                                            // Clearing the flag lets a later scroll retry the same
                                            // page.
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
                    // Pull-to-refresh restarts at page 0 with a new list and no adapter, so the
                    // first result builds a fresh adapter.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    // Clearing the stored totals pauses scroll paging until the new first page
                    // saves a total again.
                    generalHelper.savePreferences("hotel_DECCAN_total", "");
                    generalHelper.savePreferences("hotel_DECCAN_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        // showLoader is false because the swipe gesture already shows the refresh
                        // spinner. Any earlier task still running finds postsArrayAll replaced and
                        // drops its result.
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
                // Initial load: the hotel_DECCAN_total preference is not cleared here, so until
                // this response arrives the scroll listener uses whatever total was saved before.
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // showLoader true turns the refresh spinner on in the task's constructor. The
                // thread-pool executor lets the task run alongside other AsyncTasks.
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
        // Clearing first removes items added by the host activity or other fragments, so only
        // messageboard_menu2's items remain.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu2, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Opens HomeActivity with news_feed set to true and finishes the host activity.
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board2) {
            // The create screen receives hotel_from "DECCAN", the same value this fragment filters
            // the feed by.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "DECCAN"));
        }
        // Both branches still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts density-independent pixels using the screen density and rounds: 8 dp at density
     * 2.75 gives 22 px.
     */
    private int dpToPx(int dps) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dps * density);
    }

    public void updateUI() {
        // Does nothing until the view and an adapter exist; otherwise every row is redrawn.
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * This call blocks on OkHttp's execute(), so it must run off the main thread. The page number
     * is sent both as a URL suffix and as the currentPage form field. An IOException yields
     * null.
     */
    private String postGetAllFeed(String pageToCall) {

        Response response = null;
        String responsestring = "";
        System.out.println("Page called Body == " + pageToCall);
        // Form fields are the user id from preferences, the event id constant, the page and
        // feedType DECCAN.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "DECCAN")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();

        try {
            // HTTP error statuses don't throw here, so their body is returned and left to the
            // caller's JSON status check. string() reads the whole body and closes it.
            response = client.newCall(request).execute();
            responsestring = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responsestring = null;
        }
        return responsestring;
    }

    /**
     * Fetches and parses one page on a background thread, then merges it into the list on the main
     * thread. It must be created and executed on the main thread because its constructor touches
     * the refresh layout.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        ActivityIndicatorStream activityIndicator;
        private Activity activity;
        private String pageToCall;
        private boolean showLoader;
        /**
         * The list that is current at construction; onPostExecute compares it with postsArrayAll
         * to detect that a refresh started a new load meanwhile.
         */
        private final ArrayList<Post> targetList = postsArrayAll;
        /**
         * Parsed posts are collected here off the main thread and added to the shared list only in
         * onPostExecute, so the adapter's list changes only on the main thread.
         */
        private final ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when a status-200 response's feedList was parsed to the end. It decides
         * whether the page counter advances.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String strStatus = null;

            try {
                Post postALL;
                DFNewsFeed dfNewsFeed;
                PhotoNewsFeed photoNewsFeed;
                Introduction introduction;
                MetaData metaData;
                User userAll;

                String response = postGetAllFeed(pageToCall);
                if (response != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // getInt also accepts a numeric string such as "200". Any other status
                        // leaves pageParsed false and adds nothing.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if (jsonData.has("totalPages")) {
                                // Stored as text for the scroll listener, which parses it back
                                // with Integer.parseInt.
                                generalHelper.savePreferences("hotel_DECCAN_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_DECCAN_total"));
                            }

                            if (jsonData.has("page")) {
                                // Saved exactly as the server sends it.
                                generalHelper.savePreferences("hotel_DECCAN_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_DECCAN_current"));
                            }

                            // A missing feedList throws JSONException into the catch below. Posts
                            // parsed before a mid-list failure stay in pagePosts and are still
                            // added, but the counter does not advance, so the same page is
                            // requested next time.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                postALL = new Post();
                                dfNewsFeed = new DFNewsFeed();
                                photoNewsFeed = new PhotoNewsFeed();
                                introduction = new Introduction();
                                metaData = new MetaData();
                                userAll = new User();
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Entries of any other feedType are skipped, yet the page still
                                // counts as parsed, so a page can add fewer posts than the server
                                // returned, or none.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("DECCAN")) {
                                    UserDetail(jsonFeed, userAll, jsonFeedData);
                                    // Missing fields default to an empty string, so this parser
                                    // never leaves _id unset; the callbacks below call get_id() on
                                    // every post.
                                    if (jsonFeedData.has("_id")) {
                                        photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                    } else photoNewsFeed.set_id("");
                                    if (jsonFeedData.has("info")) {
                                        photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                    } else photoNewsFeed.setInfo("");
                                    if (jsonFeedData.has("commentCount")) {
                                        photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                    } else {
                                        photoNewsFeed.setCommentCount("");
                                    }
                                    if (jsonFeedData.has("likes")) {
                                        photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                    } else photoNewsFeed.setLikes("");
                                    if (jsonFeedData.has("localCreatedAt")) {
                                        photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                    } else photoNewsFeed.setCreatedAt("");
                                    if (jsonFeedData.has("user_id")) {
                                        photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                    } else photoNewsFeed.setUser_id("");
                                    if (jsonFeedData.has("image")) {
                                        photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                    } else photoNewsFeed.setImage("");
                                    if (jsonFeedData.has("thumb")) {
                                        photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                    } else photoNewsFeed.setThumb("");

                                    // isLiked comes from the outer entry, not from feeds, and has
                                    // no default when absent.
                                    if (jsonFeed.has("isLiked")) {
                                        photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    }

                                    if (jsonFeedData.has("title")) {
                                        photoNewsFeed.setTitle(jsonFeedData.getString("title"));
                                    } else photoNewsFeed.setTitle("");
                                    if (jsonFeedData.has("description")) {
                                        photoNewsFeed.setDescription(jsonFeedData.getString("description"));
                                    } else photoNewsFeed.setDescription("");
                                    if (jsonFeedData.has("url")) {
                                        // The url value is stored through setTime, and postEdit
                                        // later copies that field from an edit.
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }

                                    // Every parsed post is flagged as an image post;
                                    // deleteIndustryBoard acts only on posts with this flag.
                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);

                                    pagePosts.add(postALL);
                                }
                            }

                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Success is returned even when the body was empty, was not status 200 or failed
                // to parse. Those cases add no posts. A null result comes from a failed request or
                // from an exception outside the inner JSON catch, and onPostExecute then shows the
                // error state.
                strStatus = response != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return strStatus;

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A refresh since construction replaced postsArrayAll, so this page belongs to the old
            // list: it is dropped and only the loading flag is reset. For example, a page-2 load
            // still in flight when the user pulls to refresh would otherwise append old posts
            // after the new page 0.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (result != null && result.equalsIgnoreCase("Success")) {
                // Posts are appended even when parsing stopped partway.
                postsArrayAll.addAll(pagePosts);
                // The counter moves only for a fully parsed page, for example from 0 to 1 after
                // the first page, which makes "1" the next request.
                if (pageParsed) currentPageCallPhoto++;

                if (!flagUpdateRecycler) {

                }
                // No adapter means this is the first result since the initial load or a refresh.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;

                        // The adapter receives postsArrayAll itself, so later additions and
                        // removals show up after notifyDataSetChanged.
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Deccan Serai Hotel");
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        noStceam.setVisibility(View.GONE);

                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // An empty first page shows the empty-stream image and hides the list and
                        // write-post bar. The adapter stays null, so the next successful result,
                        // or postAppend, builds it.
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                } else {
                    // For later pages the flag is cleared, the footer added by the scroll listener
                    // is removed and the whole list is redrawn.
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
                // On a null result, the no-connection image is shown if there is no adapter yet;
                // otherwise the loading footer is removed. The error message uses the activity
                // captured at construction.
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


    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;



    @Override
    public void updateCommentCount(Post post) {
        // Copies the comment count to every post with the same _id, compared case-insensitively,
        // then removes any loading footer and redraws the list.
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
    public void deleteIndustryBoard(Post post,int position) {

        // Every post with a matching _id is removed, and only when the given post carries the
        // image flag.
        if(post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping back re-checks the element that shifted into index i: with ids a,
                    // b, b, c and b deleted, both b entries go, leaving a, c.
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

        // Acts only for a photo post with no DFNewsFeed; of the remaining parameters only user is
        // used.
        if(dfNewsFeed == null && photoNewsFeed != null) {
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);

            // New posts go to the top of the list.
            postsArrayAll.add(0,postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // With no adapter, as after an empty first page, this builds one and reverses the
                // empty state.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll,layoutManagerAll,"Deccan Serai Hotel");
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
        // Matches by _id and copies the liked state and the like count, not any bookmark field.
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


    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            // user_id comes from the inner feeds object; every other field comes from the outer
            // entry, and a missing field becomes an empty string.
            if (jsonFeedData.has("user_id")) {
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            } else userAll.setUser_id("");
            if (jsonFeed.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else userAll.setUser_mongo_id("");
            if (jsonFeed.has("firstname")) {
                userAll.setFirstname(jsonFeed.getString("firstname"));
            } else userAll.setFirstname("");
            if (jsonFeed.has("lastname")) {
                userAll.setLastname(jsonFeed.getString("lastname"));
            } else userAll.setLastname("");

            // The display name is set only when both parts exist, joined by one space: "X" and "Y"
            // give "X Y".
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else userAll.setName("");

            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else userAll.setProfilePicUrl("");
            if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            } else userAll.setDesignation("");
            if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            } else userAll.setOrganization("");
            if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else userAll.setLinkedin_public_url("");
            if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else userAll.setTwitter_public_url("");
            if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            } else userAll.setFb_id("");
            if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            } else userAll.setAboutme("");

        } catch (JSONException e) {
            // A JSONException stops filling at the failing field. Fields after it stay unset and
            // the post is still added.
            e.printStackTrace();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {

        // Finds the post by photoNewsFeed's _id, so photoNewsFeed must be non-null. Only info,
        // description, title and the time field are taken from it.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())) {
                // Id, comment count, likes, creation time, owner, thumbnail and liked state keep
                // the values already in the list; the image field is not touched.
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
                // Stops at the first matching post.
                break;
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
