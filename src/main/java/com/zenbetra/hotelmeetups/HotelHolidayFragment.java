/*
 * Shows a paged, pull-to-refresh list of HOLIDAY-type feed posts for the current event.
 * onViewCreated sets up the views and starts the first GetPhotoFeedAsync. Later pages load when a
 * scroll ends near the bottom, gated by the static loading flag and the page count stored under
 * "hotel_holiday_total". Pull-to-refresh resets the page counter, the list and the adapter, then
 * starts again from page 0. Each task fetches a page through postGetAllFeed on a background
 * thread, parses the HOLIDAY entries into Post objects and, on the UI thread, appends them to
 * postsArrayAll and creates or refreshes the adapter. The fragment also puts itself in static
 * listener fields, so other screens can push like, comment, edit, delete and new-post changes into
 * the same list.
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

public class HotelHolidayFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {


    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;
    /**
     * These static listener fields are set to this fragment in onCreateView and cleared in
     * onDestroyView only while they still hold this instance. Because of that check, an older
     * instance being torn down cannot unregister a newer one that has already registered.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelHoliday;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelHoliday;
    /**
     * Zero-based index of the next page to request. It is static, so every instance shares it.
     * Only a status 200 response, applied in onPostExecute, advances it.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * Set to true when a scroll schedules a page request. It is cleared by a refresh, by the
     * delayed check when there is no connection, and in onPostExecute on failure or when an
     * adapter already exists. While it is true, the scroll listener schedules nothing more.
     */
    public static boolean loading = false;
    /**
     * Set to true when a scroll schedules a page or when the first adapter is built; refresh
     * resets it to false.
     */
    public static boolean flagUpdateRecycler = false;
    private RecyclerView recyclerViewAll;
    private LinearLayoutManager layoutManagerAll;
    private int visibleItemCount, totalItemCount;
    private int pastVisiblesItems;
    private ProgressBar progressBarALL;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * Backing list handed to the adapter. Refresh and the initial load replace it with a new list
     * rather than clearing it, which is how tasks still holding the old list recognise that they
     * are stale.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    /**
     * A page is requested once lastVisibleItem plus this value reaches the item count. For
     * example, with 20 items the request fires when position 18 becomes visible, since 20 <= 2 +
     * 18.
     */
    private int visibleThreshold = 2;
    private ImageView noConnectionStream;
    private ImageView noStceam;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private LinearLayout linearWritePost;
    private View view;
    private RelativeLayout relFeedAll;
    private VolleyHandler handler;
    private String TAG;
    private AVLoadingIndicatorView waitIndicator;

    /**
     * The system recreates fragments through this no-argument constructor, so a TAG given to the
     * other constructors is not restored in that case.
     */
    public HotelHolidayFragment() {
    }

    public HotelHolidayFragment(String TAG) {
        this.TAG = TAG;
    }

    /**
     * Keeps only TAG; postsArrayAll is always filled from the server by GetPhotoFeedAsync.
     */
    public HotelHolidayFragment(String TAG, ArrayList<Post> postsArray) {
        this.TAG = TAG;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected would not be invoked for
        // this fragment.
        setHasOptionsMenu(true);

        // Registers this instance as the static callback target, so adapters and edit screens can
        // reach the current list without holding a reference to the fragment.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelHoliday = this;
        postEditInterfaceMessageBoardHotelHoliday = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // Replaces the default client with a copy whose connect timeout is 30 seconds;
        // postGetAllFeed uses this copy.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            // With nested scrolling disabled, the RecyclerView's scrolling is not shared with
            // enclosing scrolling containers.
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The progress bar stays hidden; waitIndicator and the swipe spinner are the visible
            // loading cues.
            progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // The event_color preference goes to Color.parseColor. An empty or unparsable value
            // gives a fixed colour instead.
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
                    // Only a user whose stored "user_community_exist" value is "1" can open
                    // StartStream from the write-post bar; for anyone else the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });

            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile picture is requested only when a file name is stored; Picasso shows
            // default_profile_pic if the download fails.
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

            // Runs when the scroll state changes, not on every scrolled pixel. Once a total page
            // count is known, it adds a loading footer and then either stops all indicators (every
            // page fetched) or schedules the next page when the list end is within
            // visibleThreshold.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView v, int scrollState) {
                    super.onScrollStateChanged(v, scrollState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                    // An empty total means no page has yet reported totalPages, or a refresh has
                    // cleared it, so scrolling triggers nothing until the first page arrives.
                    if (!generalHelper.loadPreferences("hotel_holiday_total").equalsIgnoreCase("")) {
                        if ((((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())) != null) {
                            (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).addLoadingFooter();
                        }
                        // The stored total came from getInt, so it parses as a number. For
                        // example, with total 3, after pages 0, 1 and 2 succeed the counter is 3,
                        // and 3 >= 3 ends paging and removes the footer.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_holiday_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if ((((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())) != null) {
                                (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                            }
                        } else {
                            if (!loading) {
                                if (totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                                    loading = true;
                                    flagUpdateRecycler = true;
                                    progressBarALL.setVisibility(View.GONE);

                                    // The Handler is created on the UI thread, because scroll
                                    // callbacks run there, so the delayed Runnable also runs on
                                    // the UI thread one second later, where AsyncTask.execute is
                                    // allowed.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (InternetReachability.hasConnection(getActivity())) {
                                                // The page number is read when the Runnable runs,
                                                // not when the scroll happened, so a page that
                                                // completed during the one-second delay is not
                                                // requested again.
                                                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                            } else {
                                                loading = false;
                                                InternetReachability.showConnectionErrorMessage(getActivity());
                                            }
                                        }
                                    }, 1000);

                                }
                            }
                        }
                    }
                }
            });

            // Refresh resets every piece of paging state and starts again at page 0. Replacing
            // postsArrayAll makes any task still in flight discard its result, and clearing the
            // stored total blocks scroll loads until the new first page reports totalPages.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    loading = false;
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_holiday_total", "");
                    generalHelper.savePreferences("hotel_holiday_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        // showLoader is false because the swipe gesture has already shown the
                        // refresh spinner; the first page then builds a new adapter, since the old
                        // one was dropped above.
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
            // Initial load: resets the counter and the list, then fetches page 0 on the thread
            // pool executor instead of AsyncTask's default serial queue.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // showLoader is true here, so the task's constructor turns on the swipe spinner
                // while the first page loads.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
        }


    }

    /**
     * Each static field is cleared only if it still points at this instance, so callbacks stop
     * reaching views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (updateLikeCountPhoto == this) {
            updateLikeCountPhoto = null;
        }
        if (updateCommentCount == this) {
            updateCommentCount = null;
        }
        if (deleteIndustryBoard == this) {
            deleteIndustryBoard = null;
        }
        if (postAppendInterfaceMessageBoardHotelHoliday == this) {
            postAppendInterfaceMessageBoardHotelHoliday = null;
        }
        if (postEditInterfaceMessageBoardHotelHoliday == this) {
            postEditInterfaceMessageBoardHotelHoliday = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the host activity, so only this fragment's menu is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu6, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens HomeActivity with the "news_feed" extra and finishes the host
        // activity instead of simply going back.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board6) {
            // The "hotel_from" extra tells CreateHotelMeetupBoard that the post belongs to the
            // HOLIDAY board.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class)
                    .putExtra("hotel_from", "HOLIDAY"));
        }

        // The superclass result is returned even after an item has been handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts density-independent pixels to pixels with rounding; for example, 8 dp at density
     * 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public void updateUI() {
        // Does nothing before the view and the adapter exist.
        if(recyclerViewAll!= null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }

    }


    /**
     * Fetches one page in the background. On the UI thread it appends its HOLIDAY posts to
     * postsArrayAll and then either builds the adapter (first page) or refreshes it (later pages).
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        private Activity activity;
        private String pageToCall;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * Captures the list current when the task is created. onPostExecute compares it with
         * postsArrayAll, so if a refresh has replaced the list in the meantime, this task's page
         * is dropped.
         */
        private final ArrayList<Post> targetList = postsArrayAll;
        /**
         * Parsed posts are collected here off the UI thread and merged into postsArrayAll only in
         * onPostExecute, so the list the adapter reads is changed only on the UI thread.
         */
        private final ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * Set only after a status-200 response has had its whole feedList parsed without a
         * JSONException.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            // The indicator is created here; onPostExecute dismisses it only if it is showing.
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            // The result stays null when the request fails or an exception other than
            // JSONException escapes. A non-200 status or unparsable JSON still returns "Success"
            // but leaves the page counter unchanged, so the same page is requested again.
            String result = null;

            try {
                // A blocking network call, allowed here because doInBackground runs on a worker
                // thread.
                String jsonMessageBoard = postGetAllFeed(pageToCall);
                if (jsonMessageBoard != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonMessageBoard);
                        // Any other status, or a response without one, leaves pageParsed false, so
                        // no posts are added and the page counter stays where it is.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if (jsonData.has("totalPages")) {
                                // The stored total drives the scroll listener's end-of-feed check,
                                // and it is written on the worker thread before onPostExecute
                                // runs.
                                generalHelper.savePreferences("hotel_holiday_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_holiday_total"));
                            }

                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("hotel_holiday_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_holiday_current"));
                            }

                            // getJSONArray throws JSONException if "feedList" is missing, which
                            // skips the rest of the page and leaves pageParsed false.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(j);

                                Post postAll = new Post();
                                DFNewsFeed dfPost = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                Introduction introduction = new Introduction();
                                MetaData metaData = new MetaData();
                                User userAll = new User();

                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Entries with any other feedType, or with no feedType, are
                                // skipped. A page can therefore add fewer posts than feedList
                                // holds, and a first page with none of them shows the empty state.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("HOLIDAY")) {
                                    // code for detail user
                                    UserDetail(jsonFeed, userAll, jsonFeedData);

                                    // code for details img post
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

                                    // "isLiked" is read from the outer entry rather than from
                                    // "feeds", and it gets no empty default when absent.
                                    if(jsonFeed.has("isLiked")) {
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
                                        // The "url" value is stored through setTime, and postEdit
                                        // later copies it back through getTime and setTime.
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {

                                        photoNewsFeed.setTime("");
                                    }

                                    // Every post built here has hasImg true and a PhotoNewsFeed.
                                    // The update, edit and delete callbacks match posts through
                                    // getPhotoNewsFeed().get_id(), and deleteIndustryBoard acts
                                    // only when hasImg is true.
                                    postAll.setHasImg(true);
                                    postAll.setPhotoNewsFeed(photoNewsFeed);
                                    postAll.setUser(userAll);
                                    pagePosts.add(postAll);
                                }

                            }
                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            // The page counter moves in onPostExecute, only after a whole page has
                            // parsed without a JSONException.
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // "Success" only says a body arrived; onPostExecute relies on pageParsed to decide
                // whether any posts are merged.
                result = jsonMessageBoard != null ? "Success" : null;
            } catch (Exception e) {

                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A refresh or a new initial load has replaced the list since this task started, so
            // its page and UI updates are discarded.
            if (targetList != postsArrayAll) {
                return;
            }
            if (s != null && s.equalsIgnoreCase("Success")) {
                // The page must still be the one the counter expects, so two tasks for the same
                // page cannot both append. For example, with the counter at 1, the first task for
                // "1" appends and moves the counter to 2, and a later task for "1" is skipped.
                if (pageParsed && pageToCall.equals(String.valueOf(currentPageCallPhoto))) {
                    postsArrayAll.addAll(pagePosts);
                    currentPageCallPhoto++;
                }
                if (!flagUpdateRecycler) {
                }
                // With no adapter yet, this page decides between showing the list and showing the
                // empty-feed image.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        // The adapter keeps a reference to postsArrayAll, so later addAll calls
                        // followed by notifyDataSetChanged show the new posts without building a
                        // new adapter.
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Holiday Inn Express & Suites Hyderabad");
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);

                    } else {
                        // An empty first page hides the list and the write-post bar and shows the
                        // empty-feed image.
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);

                    }
                } else {
                    // Only this branch clears loading on success, allowing the next scroll to
                    // request another page.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter != null) {
                        (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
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
                // Failure path: either the request threw or no body came back. Paging state resets
                // to idle and the page counter is unchanged, so the next attempt asks for the same
                // page.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                // With nothing shown yet, the no-connection image appears; otherwise the loading
                // footer is removed and the posts already loaded stay visible.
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
     * Sends the page number both in the form body and at the end of the URL. On IOException it
     * returns null, and the caller then reports no result.
     */
    private String postGetAllFeed(String pageToCall) {
        // Posts the form to the feed endpoint and returns the raw response text.
        String resultResponse = "";

        System.out.println("Page called Body == " + pageToCall);
        // The user id comes from the "logged_in_user_id" preference, and the event id from
        // UtilityEventApp.EVENT_ID.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "HOLIDAY")
                .build();
        // The page number is appended directly to the URL; for example, page "2" gives
        // URL_GET_FEED followed by "2".
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();

        try {
            // A synchronous call, so callers must be off the main thread; only doInBackground
            // calls this. The HTTP status is not checked here, so the body of any status is
            // returned.
            Response response = client.newCall(request).execute();
            resultResponse = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            resultResponse = null;
        }
        return resultResponse;
    }

    /**
     * Copies the new comment count into every list post whose id matches, ignoring case, then
     * redraws the list.
     */
    @Override
    public void updateCommentCount(Post post) {


        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());

            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes every post whose id matches, whatever the position argument says. The i-- makes the
     * loop look again at the element that moved into the freed slot; for example, deleting b from
     * [a, b, b, c] checks index 1 twice and removes both copies.
     */
    @Override
    public void deleteIndustryBoard(Post post, int position) {
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {

                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    i--;

                }
            }
            if (activityStreamRecyclerViewAdapter != null) {
                (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles only a new photo-style post, meaning dfNewsFeed is null and photoNewsFeed is set. It
     * is inserted at index 0 so it appears first. If no adapter exists yet, for example while the
     * empty state is shown, one is built and the list is revealed.
     */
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
                (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();

            } else {
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Holiday Inn Express & Suites Hyderabad");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies both the liked state and the likes count from the updated post into every match, so
     * the heart icon and the counter stay in step.
     */
    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates only the first post with a matching id, then stops. Only info, description, title
     * and the time field are taken from the edited feed; the other fields are written back with
     * their current values, so they stay as they were.
     */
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
            (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * user_id comes from the "feeds" object, while every other field comes from the outer entry. A
     * JSONException is caught here, so a user can be left partly filled while the post is still
     * added.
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

            // The display name is built only when both parts are present; for example, "Ann" and
            // "Lee" give "Ann Lee", and if either is missing the name is "".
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
