/*
 * Shows a paged board of photo posts for one hotel feed in a RecyclerView, fetched page by page
 * from a server by HTTP POST. onViewCreated wires the views and starts page 0; the scroll listener
 * asks for the next page near the end of the list, and swipe-to-refresh resets the counter and the
 * list. GetPhotoFeedAsync calls postGetAllFeed on a worker thread, parses the JSON into Post
 * objects, then on the main thread appends them to postsArrayAll and creates or redraws the
 * adapter. State shared across these steps lives in the static counter and flags and in two stored
 * preferences holding the total and current page. The fragment also puts itself into static
 * callback fields, so other screens can push like, comment, delete, new-post and edit changes into
 * postsArrayAll.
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented callback finds posts in postsArrayAll by their photo feed _id, compared
 * ignoring case, changes them in place, then redraws the adapter if one exists.
 */
public class HotelOakwoodFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,
        HotelMessageBoardAdapter.UpdateCommentCount,
        HotelMessageBoardAdapter.DeleteIndustryBoard,
        HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry,
        EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel{
    private RecyclerView recyclerViewAll;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private View view;
    private ProgressBar progressBarALL;
    private LinearLayoutManager layoutManagerAll;
    private String TAG;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * Number of pages loaded since the last reset. It is both the page number sent with the next
     * request and the count compared with the stored total. Being static, it is shared by every
     * instance, and onViewCreated and a refresh both reset it to 0, so the first request asks for
     * page "0".
     */
    public static int currentPageCallPhoto = 0;
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    /**
     * Static guard so that at most one page fetch is pending. It is set when a fetch is scheduled
     * and cleared in onPostExecute once an adapter exists, when the fetch fails or when a refresh
     * has replaced the list.
     */
    public static boolean loading = false;
    /**
     * A scroll fetch starts when the item count is at most this many positions past the last
     * visible item; with 20 items and item 18 last visible, 20 <= 2 + 18, so the next page is
     * requested.
     */
    private int visibleThreshold = 2;
    private int totalItemCount;
    private int pastVisiblesItems, visibleItemCount;
    /**
     * Set true when a scroll fetch is scheduled or when the adapter is first built, and false when
     * a refresh starts.
     */
    public static boolean flagUpdateRecycler = false;
    private VolleyHandler handler;
    static final int ALL = 0, PHOTO = 3, POLL = 4;
    /**
     * Static handles through which other screens reach the live instance; onCreateView points all
     * of them at this fragment.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    private ImageView noConnectionStream, noStceam;
    private RelativeLayout relFeedAll;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelOakwood;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelOakwood;
    private LinearLayout linearWritePost;
    private AVLoadingIndicatorView waitIndicator;

    /**
     * Public no-argument constructor that the framework calls when it re-creates the fragment; TAG
     * stays null in that case.
     */
    public HotelOakwoodFragment() {
    }


    public HotelOakwoodFragment(String currentTAG) {
        TAG = currentTAG;
    }

    public HotelOakwoodFragment(String currentTAG, ArrayList<Post> postArray) {
        TAG = currentTAG;
    }

    /**
     * Inflates the layout, registers this instance in the static callback fields and builds the
     * HTTP client and helper. Both must exist before onViewCreated, which starts the first fetch
     * and reads preferences through the helper.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Without this call the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelOakwood = this;
        postEditInterfaceMessageBoardHotelOakwood = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // newBuilder returns a client that shares the first one's pools; the field is replaced by
        // that copy, whose only change is a 30-second connect timeout.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    /**
     * Compares by identity before clearing, so if a newer instance has already registered itself,
     * its callbacks survive this instance's teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelOakwood == this) postAppendInterfaceMessageBoardHotelOakwood = null;
        if (postEditInterfaceMessageBoardHotelOakwood == this) postEditInterfaceMessageBoardHotelOakwood = null;
    }

    /**
     * Looks up the views, installs the composer click, profile image, scroll paging and refresh
     * handlers, then either starts fetching page 0 or shows the no-connection image.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If any lookup throws here, the rest of the setup is skipped without notice. An
        // unparseable event_color only gives a fixed color instead.
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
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
                    // The composer opens only when the stored preference equals "1" ignoring case;
                    // any other value, including an empty one, makes the tap do nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile image loads only when a profile file name is stored; its URL is the
            // download prefix with that name appended, and the default picture is shown if loading
            // fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }
            // To implement SwipeRefreshLayout
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            // Paging runs on scroll state changes, not per scrolled pixel, so the end check
            // happens when a scroll starts or settles. Nothing happens until the first response
            // has stored a total page count, because that preference is empty until then.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    if (!generalHelper.loadPreferences("hotel_OAKWOOD_total").equalsIgnoreCase("")) {
                        HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                        if (adapter != null) {
                            // A loading footer is added on each state change; it is removed below
                            // once all pages are loaded, and in onPostExecute after a later page
                            // arrives or a fetch fails.
                            adapter.addLoadingFooter();
                        }
                        // With a stored total of 3 and pages 0, 1 and 2 loaded, the counter is 3,
                        // so the spinners stop and the footer goes instead of a fourth request
                        // being sent.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_OAKWOOD_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            HotelMessageBoardAdapter adapterCall = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                            if (adapterCall != null) {
                                adapterCall.removeLodinFooter();
                            }
                        } else if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                            loading = true;
                            flagUpdateRecycler = true;
                            progressBarALL.setVisibility(View.GONE);
                            // The fetch is delayed by one second on the main looper. The
                            // connection check runs when the delay ends, and a failed check clears
                            // loading so a later scroll can retry.
                            android.os.Handler handler = new android.os.Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (InternetReachability.hasConnection(getActivity())) {
                                        // The page number is read when the delay ends, not when
                                        // the fetch was scheduled.
                                        GetPhotoFeedAsync getPhotoFeedAsync = new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false);
                                        getPhotoFeedAsync.execute();
                                    } else {
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            });
            // A refresh resets the counter, drops the adapter reference and gives postsArrayAll a
            // new list, so a fetch still in flight holds the old list and onPostExecute discards
            // its result. Clearing both stored page values also stops scroll paging until the new
            // first page arrives.
            swipeRefreshLayout.setOnRefreshListener(new     SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_OAKWOOD_total", "");
                    generalHelper.savePreferences("hotel_OAKWOOD_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        // The swipe gesture already shows the refresh spinner, so this task is
                        // built with loader false.
                        GetPhotoFeedAsync getPhotoFeedAsync = new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false);
                        getPhotoFeedAsync.execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        // With no connection no task will stop the spinner, so it is stopped here.
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });
            // Initial load, reset like a refresh. executeOnExecutor lets this task run alongside
            // other AsyncTasks instead of queuing behind them as execute does, and loader true
            // makes the task start the refresh spinner.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                GetPhotoFeedAsync getPhotoFeedAsync = new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true);
                getPhotoFeedAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Redraws whatever adapter is attached; does nothing before the RecyclerView and its adapter
     * exist.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Blocking POST for one page, so it must run off the main thread; Android rejects network
     * calls on the main thread. The page number goes both into the URL suffix and into the form
     * body. It returns the raw body, or "" if an IOException occurs.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "OAKWOOD")
                .build();
        Request request = new Request.Builder().url(UtilityEventApp.URL_GET_FEED + pageToCall).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Fetches one page and parses it in the background, then adds it to postsArrayAll and binds it
     * on the main thread. The constructor touches swipeRefreshLayout, so it must be built on the main
     * thread; loader only decides whether the refresh spinner starts.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private Activity activity;
        private ActivityIndicatorStream activityIndicator;
        private String pageToCall;
        private boolean showLoader;
        /**
         * Captures the list that is current when the task is built; onPostExecute compares it with
         * postsArrayAll to tell whether a refresh or a new view has replaced the list meanwhile.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * This page's posts are collected here in the background and added to the shared list only
         * on the main thread, so this task does not change the adapter's list from the worker
         * thread.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True once a status-200 response has been parsed; only then does onPostExecute advance
         * the page counter.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String callToPage, Activity currentActivity, boolean loader) {
            pageToCall = callToPage;
            activity = currentActivity;
            showLoader = loader;
            activityIndicator = new ActivityIndicatorStream(activity);
            // Only the initial load in onViewCreated passes true; scroll and refresh fetches pass
            // false.
            if (loader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        /**
         * Runs on a worker thread. It fills only pagePosts, pageParsed and the two stored page
         * values, and touches no views.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                String response = postGetAllFeed(pageToCall);
                // postGetAllFeed returns "" rather than null when the request fails, so an empty
                // response is reported as a failure and onPostExecute shows a connection error.
                if (response == null || response.isEmpty()) {
                    return null;
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only status 200 is parsed. totalPages and page are saved to preferences
                        // here, and totalPages is the value the scroll listener compares the
                        // counter against.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                generalHelper.savePreferences("hotel_OAKWOOD_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_OAKWOOD_total"));
                            }
                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("hotel_OAKWOOD_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_OAKWOOD_current"));
                            }
                            // feedList must be present; if it is not, the JSONException is caught
                            // below, pageParsed stays false, and totals saved above are kept.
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
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                // Entries whose feeds object lacks feedType or has another type
                                // are skipped. Each kept entry becomes an image post whose user
                                // comes from the outer entry and whose feed fields come from the
                                // inner feeds object, with missing keys set to empty strings.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("OAKWOOD")) {
                                    UserDetail(jsonFeed, userAll, jsonFeedData);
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
                                    // isLiked is read from the outer entry, not from feeds, and is
                                    // left unset when absent instead of getting an empty string.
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
                                    // The url value is stored through setTime; postEdit carries it
                                    // across through getTime and setTime in the same way.
                                    if (jsonFeedData.has("url")) {
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }
                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);
                                    pagePosts.add(postALL);
                                }
                            }
                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            // This is set once per successfully parsed page, whether or not any post
                            // matched the feed type.
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for any non-empty body that did not throw outside the JSON block. A body
                // such as {"status":500} or one that is not JSON also ends here, with no posts and
                // pageParsed false, so onPostExecute takes the success path without advancing the
                // counter.
                return "Success";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                return null;
            }
        }

        /**
         * Runs on the main thread. A stale task, whose captured list is no longer postsArrayAll,
         * only clears loading and leaves the new list and the views alone.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (result != null && result.equalsIgnoreCase("Success")) {
                // Added before the adapter check, so the empty-versus-non-empty choice below sees
                // this page's posts.
                postsArrayAll.addAll(pagePosts);
                if (pageParsed) {
                    currentPageCallPhoto++;
                }
                if (!flagUpdateRecycler) {
                }
                // No adapter means this is the first page after a load or refresh. A non-empty
                // list gets a new adapter and the feed views are shown; an empty list shows the
                // empty-stream image and hides the list and composer.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        // Once this adapter exists, later pages take the else branch below.
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Oakwood Residence Kapil Hyderabad");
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
                    // A later page: loading is cleared so scrolling can fetch again, the footer is
                    // removed and the whole list is redrawn.
                    loading = false;
                    HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                    if (activityStreamRecyclerViewAdapter != null) {
                        adapter.removeLodinFooter();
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
                // Failure, meaning an empty body or an exception: loading and the spinners are
                // cleared. With an adapter the footer is removed and the list kept; otherwise the
                // no-connection image is shown. The counter is not advanced, so the next fetch
                // asks for the same page.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter != null) {
                    activityStreamRecyclerViewAdapter.removeLodinFooter();
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    noConnectionStream.setVisibility(View.VISIBLE);
                }
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }

    /**
     * Fills userAll from the outer entry, except user_id, which comes from the feeds object. A
     * name is set only when both firstname and lastname exist, so "A" and "B" give "A B". If a
     * JSONException occurs, the fields after it are left unset.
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

    /**
     * The menu is cleared before this board's menu is inflated, so this fragment's menu replaces
     * items added earlier instead of joining them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu11, menu);
    }

    /**
     * Home opens the home screen with the news_feed extra and finishes the host activity; the
     * create item opens the board composer with the hotel_from extra. Both then fall through to
     * the superclass, whose default result is false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board11) {
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from","OAKWOOD"));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Multiplies dp by the display density and rounds; 8 dp at density 2.0 gives 16 px, and 3 dp
     * at 1.5 gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Copies the new comment count into every entry with the same _id, not only the first, then
     * removes any loading footer and redraws.
     */
    @Override
    public void updateCommentCount(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
            adapter.removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only image posts are handled; others leave the list unchanged. Every entry with the same _id
     * is removed, and i-- keeps the shifted next element from being skipped: in [A, B, B, C],
     * removing B at 1 shifts the second B to 1, which the repeated index then checks.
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
                HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                adapter.removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handled only when no DF feed and a photo feed are given. The new post goes to index 0, so it
     * appears at the top. If no adapter exists yet, as when the board was empty, one is created
     * and the list views are shown.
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
                HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                adapter.removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Oakwood Residence Kapil Hyderabad");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the liked flag and the like count into every entry with the same _id, then removes
     * any footer and redraws.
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
            HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
            adapter.removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first entry with a matching _id. Only info, description, title and the time
     * field (which holds url) take the edited values; the other fields are set to their own
     * current values, so they stay as they were.
     */
    @Override
    public void postEdit(DFNewsFeed dfNewsFeeds, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll polls, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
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
            HotelMessageBoardAdapter adapter = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
            adapter.removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
