/*
 * Shows a paged list of FORMULA posts and keeps it in step with changes made on other screens.
 * onViewCreated starts an OkHttp request for page 0 in GetPhotoFeedAsync, which parses the JSON
 * off the main thread and then appends the posts to postsArrayAll, the list the
 * HotelMessageBoardAdapter draws. Scrolling near the end loads the next page, and a swipe resets
 * everything to page 0. Paging state lives in the static currentPageCallPhoto and loading fields
 * and in the "hotel_formula_total" preference. onCreateView publishes this instance through five
 * static callback fields, so like, comment, delete, append and edit events reach the live list; it
 * must run before onViewCreated, which uses the helper it creates.
 */
package com.zenbetra.hotelmeetups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import android.util.TypedValue;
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

public class HotelFormulaFragment extends Fragment
        implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {

    static final int ALL = 0;

    static final int PHOTO = 3;

    static final int POLL = 4;

    private VolleyHandler handler;

    private GeneralHelper generalHelper;

    /**
     * Backing list handed to the adapter by reference, so adding to it and calling
     * notifyDataSetChanged shows new rows. A refresh replaces it with a new list, and load tasks
     * compare against this reference to spot results that belong to a list no longer shown.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();

    private RecyclerView recyclerViewAll;

    private ProgressBar progressBarALL;

    private ImageView noConnectionStream, noStceam;

    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;

    /**
     * Number of the next page to request. It starts at 0 and goes up by one for each page parsed
     * with status 200, and the scroll listener compares it with the stored total. Being static, it
     * is shared by every instance of this fragment.
     */
    public static int currentPageCallPhoto = 0;

    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    private LinearLayoutManager layoutManagerAll;

    /**
     * Guard that stops overlapping scroll-triggered loads. It is set when a delayed load is
     * scheduled and cleared when that load finishes, fails, finds no connection, or turns out to
     * be stale.
     */
    public static boolean loading = false;

    /**
     * Distance from the end that starts the next load. With 10 items and position 8 as the last
     * one visible, 10 <= 8 + 2, so a load is scheduled.
     */
    private int visibleThreshold = 2;

    /**
     * Set when a scroll load starts or the first adapter is built, and reset to false by a swipe
     * refresh.
     */
    public static boolean flagUpdateRecycler = false;

    /**
     * These five static fields point at the fragment that currently has a view, from onCreateView
     * until onDestroyView, so other classes can call back into it without holding a reference of
     * their own.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;

    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;

    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;

    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelFormula;

    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelFormula;

    private RelativeLayout relFeedAll;

    private LinearLayout linearWritePost;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Label given to the one- and two-argument constructors. It stays null when the platform
     * recreates the fragment through the no-argument constructor.
     */
    private String TAG;

    /**
     * Built in onCreateView with a 30-second connect timeout and used by postGetAllFeed for every
     * page request.
     */
    private OkHttpClient client;

    private AVLoadingIndicatorView waitIndicator;

    private View view;

    /**
     * Public no-argument constructor that the platform uses when it recreates the fragment, for
     * example after a configuration change.
     */
    public HotelFormulaFragment() {
    }

    /**
     * The lint check for constructors with arguments is suppressed here. State set by this
     * constructor does not survive recreation by the platform.
     */
    @SuppressLint("ValidFragment")
    public HotelFormulaFragment(String TAG) {
        this.TAG = TAG;
    }


    /**
     * Only TAG is kept. The list always starts empty and is filled by the network load in
     * onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public HotelFormulaFragment(String TAG, ArrayList<Post> feeds) {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);
        // Each callback field is overwritten, so a newer instance takes over from any older one
        // that is still alive.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelFormula = this;
        postEditInterfaceMessageBoardHotelFormula = this;
        // A default client is made first, and newBuilder then derives the copy with the 30-second
        // connect timeout. Only that derived client is kept.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        return view;
    }

    /**
     * Each field is cleared only while it still points at this instance. A newer fragment that has
     * already registered itself stays registered when an older one is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelFormula == this) postAppendInterfaceMessageBoardHotelFormula = null;
        if (postEditInterfaceMessageBoardHotelFormula == this) postEditInterfaceMessageBoardHotelFormula = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The progress bar is kept hidden; the wait indicator and the swipe spinner are what
            // show loading.
            progressBarALL.setVisibility(View.GONE);

            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // event_color must be a colour string that Color.parseColor accepts, such as
            // "#RRGGBB". Otherwise a fixed colour is used.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());
            // Initializing Linear LayoutManager.
            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);

            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creating a post opens StartStream only when the stored
                    // "user_community_exist" value is "1", compared without regard to case. Any
                    // other value makes the tap do nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The avatar is loaded only when a profile value is stored. The URL is the download
            // prefix followed by that value, and Picasso shows the default picture if the load
            // fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // The listener runs when the scroll state changes, such as on starting or stopping a
            // drag, rather than on every scrolled pixel.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Getting Total Item Count.
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // Paging waits for a total page count. The count is blank until the first
                    // successful response and is blanked again by a swipe refresh, so no next page
                    // is requested while it is unknown.
                    if (!generalHelper.loadPreferences("hotel_formula_total").equalsIgnoreCase("")) {
                        // A loading footer is added on every state change. It is taken off again
                        // when paging ends or when a load completes.
                        if ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter() != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }
                        // The stored total is always written from an int, so it parses. With a
                        // total of 3, pages 0, 1 and 2 push the counter to 3, and from then on
                        // this branch removes the footer and returns.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_formula_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter() != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                            return;
                        }
                        // Condition to Load Feed Again If List Scroll Reaches at the End Point...
                        if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                            // End has been reached...
                            loading = true;
                            flagUpdateRecycler = true;
                            progressBarALL.setVisibility(View.GONE);

                            // Calling Feed Stream Again After 1 Sec.
                            android.os.Handler handler = new android.os.Handler();
                            // The Handler is created on the main thread, so the delayed Runnable
                            // runs there. That is required because the task's constructor touches
                            // views and execute must be called from the main thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isConnected = InternetReachability.hasConnection(getActivity());
                                    if (isConnected) {
                                        // The page number is read when the delayed task runs, not
                                        // when the scroll happened. onPostExecute increments the
                                        // counter after each page parsed with status 200, so a
                                        // repeated scroll before that asks for the same page.
                                        new HotelFormulaFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                    } else {
                                        // Clearing the guard lets a later scroll try again once
                                        // the device is back online.
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            });


            // A refresh starts again from page 0 with a new list and no adapter. It blanks both
            // stored page values so scroll paging pauses until the new total arrives. Any load
            // still in flight for the old list is dropped in onPostExecute, because its targetList
            // no longer matches.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Feed Stream.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_formula_total", "");
                    generalHelper.savePreferences("hotel_formula_current", "");

                    boolean isConnected = InternetReachability.hasConnection(getActivity());
                    if (isConnected) {
                        // showLoader is false here because the swipe gesture has already turned
                        // the refresh spinner on.
                        new HotelFormulaFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });

            boolean isConnected = InternetReachability.hasConnection(getActivity());
            if (isConnected) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();

                // The first load runs on the thread pool executor, so it does not queue behind
                // other tasks on the serial executor. Passing showLoader as true turns the refresh
                // spinner on while it runs.
                new HotelFormulaFragment.GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
        // The menu is cleared first, so only the items from this fragment's menu resource are
        // shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu4, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the news feed on HomeActivity and closes the current activity. The board item
        // opens CreateHotelMeetupBoard tagged "FORMULA". Both paths still return the result of the
        // superclass call.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true);
            startActivity(i);
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board4) {
            Intent i = new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "FORMULA");
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    // Method to convert dp to px.
    private int dpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                             dp, r.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Redraws the list from its current contents. It does nothing before the view and the adapter
     * exist.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Blocking call, so it must run off the main thread. The page is sent both as a URL suffix and
     * as the currentPage form field. On IOException it returns null.
     */
    private String postGetAllFeed(String pageToCall) {
        String urlToCall = UtilityEventApp.URL_GET_FEED;
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        // Along with the page number, the form carries the stored user id, the fixed event id and
        // the feed type "FORMULA".
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "FORMULA")
                .build();

        Request request = new Request.Builder()
                .url(urlToCall + pageToCall)
                .post(body)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The body is read in full whatever the HTTP status. A non-JSON error body then fails
            // to parse in doInBackground and is treated as an empty page.
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }
        return responseBody;
    }

    @Override
    public void updateCommentCount(Post postAll) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postAll.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postAll.getPhotoNewsFeed().getCommentCount());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post postAll, int typePost) {
        if (postAll.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (postAll.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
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
        if (dfNewsFeed == null && photoNewsFeed != null) {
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
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Hotel Formula 1");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBookmarkStatus(Post postAll) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postAll.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postAll.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postAll.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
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
     * Loads one page of the FORMULA feed. It parses posts on the background thread, then appends
     * them to postsArrayAll and updates the list on the UI thread.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private ActivityIndicatorStream activityIndicator;

        /**
         * Captures the list that was current when the task was created. If a refresh or a new
         * initial load replaces postsArrayAll before onPostExecute, the reference no longer
         * matches and the page is thrown away.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Posts are collected here on the background thread and merged into the shared list only
         * on the main thread, so the list the adapter draws is never changed off the main thread.
         */
        private ArrayList<Post> newPosts = new ArrayList<>();
        /**
         * True only when a status-200 response was parsed without a JSON error. Only then does
         * onPostExecute advance the page counter.
         */
        private boolean pageParsed;

        private String pageToCall;
        private Activity activity;
        private boolean showLoader;

        /**
         * The constructor runs on the calling thread and may start the refresh spinner, so it must
         * be called on the main thread.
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
        protected String doInBackground(String... params) {
            try {
                String getAllFeeds = postGetAllFeed(pageToCall);

                if (getAllFeeds != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(getAllFeeds);
                        // A response without status 200 adds no posts and leaves pageParsed false,
                        // yet still counts as "Success", so the UI is refreshed and the same page
                        // is requested again on the next scroll.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                // Stores totalPages as text. The scroll listener parses it to
                                // decide when paging stops.
                                generalHelper.savePreferences("hotel_formula_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_formula_total"));
                            }
                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("hotel_formula_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_formula_current"));
                            }
                            // A missing feedList throws JSONException and skips the page. If an
                            // exception is thrown part-way through the loop instead, the posts
                            // already collected are still appended, but the page counter does not
                            // advance.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int ii = 0; ii < jsonArray.length(); ii++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(ii);
                                Post postALL = new Post();
                                DFNewsFeed dfNewsFeedAll = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                Introduction introduction = new Introduction();
                                MetaData metaData = new MetaData();
                                User userAll = new User();
                                // Every feed item must hold a "feeds" object. Without it, the
                                // exception ends parsing of the remaining items on the page.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Items of any other feedType are skipped, so a page can add fewer
                                // rows than feedList holds.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("FORMULA")) {
                                    UserDetail(jsonFeed, userAll, jsonFeedData);
                                    // Each missing field is stored as an empty string, so the
                                    // adapter and the id matches in the callbacks never meet a
                                    // null from this parse.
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
                                    // isLiked is read from the outer item rather than from
                                    // "feeds", and it gets no default when it is absent.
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
                                    if (jsonFeedData.has("url")) {
                                        // The "url" field is the value stored through setTime.
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }
                                    // The image flag is set on every parsed post;
                                    // deleteIndustryBoard acts only on posts that carry it.
                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);
                                    newPosts.add(postALL);
                                }
                            }
                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // "Success" is returned even when the body was blank or the JSON failed to parse,
                // so onPostExecute still refreshes the UI. A failed request or an unexpected
                // non-JSON exception returns null, which shows the connection error.
                return getAllFeeds != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A stale task still clears the guard, so paging on the new list is not blocked. For
            // example, if page 2 is loading when the user refreshes, the page 2 result is dropped
            // here.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    postsArrayAll.addAll(newPosts);
                    // For example, with the counter at 1, a parsed page 1 moves it to 2, which the
                    // next scroll load then requests.
                    if (pageParsed) currentPageCallPhoto++;
                    if (!flagUpdateRecycler) {

                    }
                    // With no adapter yet, this was a first page. A non-empty list gets a new
                    // adapter and the feed views are shown. An empty one shows the no-stream
                    // image; this also happens when the JSON could not be parsed.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;

                            activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Hotel Formula 1");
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
                        // For later pages the rows are already bound to the adapter, so removing
                        // the footer and notifying the adapter is enough to show them.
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
                }
            } else {
                // A failed request shows the no-connection image only when nothing has been shown
                // yet. Otherwise the rows stay on screen and only the footer is removed.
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
     * Fills the User from two levels of the item: user_id comes from the "feeds" object and the
     * rest from the outer item. Missing keys become empty strings. A JSONException stops the
     * filling, and any fields after it keep whatever the User had by default.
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
            // The display name is set only when both parts exist, joined by one space: first name
            // "A" and last name "B" give "A B". If either part is missing the name is empty.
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

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
