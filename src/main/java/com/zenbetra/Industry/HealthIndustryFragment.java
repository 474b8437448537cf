/*
 * Loads a paged feed of health-industry posts from the server and shows it in a RecyclerView with
 * pull-to-refresh and scroll-triggered paging. Each page is fetched by GetPhotoFeedAsync, which
 * posts a form through OkHttp off the main thread and parses the JSON into Post objects. It also
 * saves the total and current page numbers in preferences. Back on the main thread it appends the
 * rows to postsArrayAll and creates or redraws the MediaIndustryAdapter. The page counter, the
 * loading flag and the listener references are static, so every instance shares them, and the
 * like, comment, delete, append and edit callbacks patch the in-memory list by post id before
 * redrawing.
 */
package com.zenbetra.Industry;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldara.social.ActivityIndicatorStream;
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
 * Implements the adapter and edit callbacks so that like, comment, delete, append and edit events
 * change postsArrayAll in place. onCreateView publishes this instance through the static listener
 * fields and onDestroyView withdraws it.
 */
public class HealthIndustryFragment extends Fragment implements MediaIndustryAdapter.UpdateLikeCount, MediaIndustryAdapter.UpdateCommentCount, MediaIndustryAdapter.DeleteIndustryBoard, MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry, EditIndustryBoard.PostEditInterfaceMessageBoardIndustry {
    private View view;
    // pages to call in Asyntask post
    public static int currentPageCallPhoto = 0;
    // Layout Manager for Recyclers all
    private LinearLayoutManager layoutManagerAll;
    /**
     * Feed rows in display order, handed to the adapter when it is built. The first load and
     * pull-to-refresh replace it with a new list instead of clearing it, and GetPhotoFeedAsync
     * compares list identity to drop a page whose list has since been replaced.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private RecyclerView recyclerViewAll;

    // bottom progress bar
    private ProgressBar progressBarALL;
    // Linear layout clicks
    private LinearLayout linearWritePost;
    /**
     * Set when a scroll-triggered page load is scheduled. It is cleared when a task finishes,
     * fails, finds no connection or is discarded, and while it is true the scroll listener
     * schedules no further load. Being static, it is shared with every other instance of this
     * fragment.
     */
    public static boolean loading = false;              // Flag need to check if loading done or not
    // Pull to refresh layout coding
    private SwipeRefreshLayout swipeRefreshLayout;
    // Stare the adapter if it is set or not
    private MediaIndustryAdapter activityStreamRecyclerViewAdapter;
    // Flag if we need to update the recycler or not
    public static boolean flagUpdateRecycler = false;
    /**
     * Busy indicator tinted with the event colour; it is hidden when paging stops, when a later
     * page lands in an existing adapter, or when a load fails.
     */
    private AVLoadingIndicatorView waitIndicator;
    // The general interface to execute the odnoe call back of like activity stream
    public static MediaIndustryAdapter.UpdateLikeCount updateLikeCountPhoto;

    /**
     * These listener fields are static, so code that holds no reference to this fragment can still
     * reach the live instance. They are set in onCreateView and reset to null in onDestroyView
     * only while they still point to this instance.
     */
    public static MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfacePhotoHealth;
    // Variable for network call
    private VolleyHandler handler;
    // The general interface to execute the odnoe call back of comment activity stream
    public static MediaIndustryAdapter.UpdateCommentCount updateCommentCount;
    /**
     * Receives delete events for this feed; only rows flagged as having an image are removed by
     * deleteIndustryBoard.
     */
    public static MediaIndustryAdapter.DeleteIndustryBoard deleteFeedPhotoHealth;

    /**
     * Receives edits from EditIndustryBoard; postEdit then copies the edited text fields into the
     * first matching row.
     */
    public static EditIndustryBoard.PostEditInterfaceMessageBoardIndustry postEditInterfaceMessageBoardIndustryHealth;
    // Views shown when there is no connection or no stream
    private ImageView noConnectionStream, noStceam;
    /**
     * Container of the feed; it is hidden together with the write-post bar when the first page
     * comes back empty, and shown again once rows arrive or a post is appended.
     */
    private RelativeLayout relFeedAll;

    // scroll position tracking for paging
    private int pastVisiblesItems;
    private int totalItemCount;
    private int visibleItemCount;
    /**
     * Number of rows from the end at which the next page is requested: with 10 rows and the last
     * visible row at position 8, 10 <= 8 + 2, so a load is scheduled.
     */
    private int visibleThreshold = 2;

    // for geating the shared prefernces in app
    private GeneralHelper generalHelper;
    /**
     * Built in onCreateView with a 30 second connect timeout and used only by postGetAllFeed on
     * the background thread.
     */
    private OkHttpClient client;
    /**
     * Industry name this instance stands for, compared case-insensitively with the logged-in
     * user's industry in onCreateOptionsMenu and kept across re-creation under the key
     * industry_tag.
     */
    private String TAG;
    static final int ALL = 0, POLL = 4, PHOTO = 3;

    /**
     * TAG is set by these two constructors. Android re-creates fragments through the empty
     * constructor; onCreate then restores TAG from the saved state.
     */
    public HealthIndustryFragment(String TAG) {
        this.TAG = TAG;
    }

    public HealthIndustryFragment(String TAG, ArrayList<Post> postALLAsyntask) {
        this.TAG = TAG;
    }

    public HealthIndustryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the view fragment
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Without this, onCreateOptionsMenu is not called and the disabled menu could never be
        // swapped in.
        setHasOptionsMenu(true);
        // initialise the interface like and comment listeners
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        // Initialise the interface delete listener
        deleteFeedPhotoHealth = (HealthIndustryFragment.this);
        // Initialise the listener for appending new posts
        postAppendInterfacePhotoHealth = (HealthIndustryFragment.this);
        // Initialise the interface to sync the edit
        postEditInterfaceMessageBoardIndustryHealth = this;
        client = new OkHttpClient();
        // The helper must exist before onViewCreated, which reads preferences and the event colour
        // through it.
        generalHelper = new GeneralHelper(getActivity());
        // newBuilder keeps the default settings of the first client and only changes the connect
        // timeout to 30 seconds.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each static listener is cleared only while it still names this instance, so a newer
        // instance created before this view is destroyed keeps its registration. Callbacks then
        // stop reaching a view that is gone.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteFeedPhotoHealth == this) deleteFeedPhotoHealth = null;
        if (postAppendInterfacePhotoHealth == this) postAppendInterfacePhotoHealth = null;
        if (postEditInterfaceMessageBoardIndustryHealth == this) postEditInterfaceMessageBoardIndustryHealth = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup runs in one try block with an empty catch, so a failure part-way through
        // leaves the remaining views unwired and gives no message.
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);

            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The bottom bar starts hidden, and the paging code below only ever hides it again.
            progressBarALL.setVisibility(View.GONE);

            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // Color.parseColor throws on an empty or malformed event_color. A fixed colour is
            // then used.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());

            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);

            // set the no conection videw and no stream view
            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);

            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing a post is allowed only when the preference user_community_exist is
                    // 1; otherwise the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        // Open the activity to write post
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile picture is loaded only when a file name is stored. The download base URL
            // is prefixed to it, and the default picture is shown if loading fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // The paging check runs on each scroll state change, not on every scrolled pixel, so a
            // page is requested when a scroll starts, settles or is flung near the end of the
            // list.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();

                    // bring the total items as per recycler interface
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // An empty industry_health_total means no page has reported its total yet, or
                    // a refresh has just cleared it, so no paging happens until the first response
                    // arrives.
                    if (!generalHelper.loadPreferences("industry_health_total").equalsIgnoreCase("")) {
                        // A loading footer is added first; it is removed again below when no pages
                        // remain, or later by the task that loads the next page.
                        if (recyclerViewAll.getAdapter() != null) {
                            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }
                        // Paging stops once the counter reaches the stored total. With totalPages
                        // 3, pages 0, 1 and 2 are fetched, the counter reaches 3, and further
                        // scrolls only hide the indicators and the footer.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("industry_health_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            // hide the close progress if it is open
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (recyclerViewAll.getAdapter() != null) {
                                ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        } else if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                            // End has been reached, load the next page
                            loading = true;
                            flagUpdateRecycler = true;
                            progressBarALL.setVisibility(View.GONE);

                            // The fetch is delayed by one second on the main thread. Because
                            // loading is already true, scroll events during that second queue no
                            // second request, and if the delayed connection check fails, loading
                            // is reset so a later scroll can retry. This task uses execute(),
                            // AsyncTask's serial executor, while the first load uses the thread
                            // pool.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // check if internet is connected or not
                                    if (InternetReachability.hasConnection(getActivity())) {
                                        // if connected then
                                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                    } else {
                                        // show the message of error to user
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }

                                }
                            }, 1000);
                        }
                    }

                }
            });
            // Pull-to-refresh starts over from page 0. The counter, the list and the adapter
            // reference are reset and both page preferences are cleared, so the scroll listener
            // pages nothing until the new first page reports its total.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reset the current page number to 0
                    currentPageCallPhoto = 0;
                    // Update on pull refresh
                    flagUpdateRecycler = false;

                    // A new list rather than clear(), so a task started before the refresh sees a
                    // different list in onPostExecute and drops its page.
                    postsArrayAll = new ArrayList<>();
                    // With the reference null, the next successful page builds a fresh adapter on
                    // the new list.
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("industry_health_total", "");
                    generalHelper.savePreferences("industry_health_current", "");
                    // initialise the asyntask for geatting the ALl feed and render with it

                    if (InternetReachability.hasConnection(getActivity())) {
                        // showLoader is false because the swipe gesture already shows the refresh
                        // spinner.
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        // Hide the loader if shown
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });

            // check for connection of internet and perform the network call
            if (InternetReachability.hasConnection(getActivity())) {
                // The first load does the same reset as a refresh but keeps the page preferences.
                // It runs the task on the thread-pool executor with showLoader true, so the task
                // constructor turns the refresh spinner on.
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // initialise the asyntask for geatting the ALl feed and render with it
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Without a connection no load is tried; the list is hidden and the no-connection
                // image shown until a pull-to-refresh succeeds.
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    // Show the disabled menu when this industry is not the logged in user's industry
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is taken from the saved state only when no constructor set it, which is the case
        // when the system re-creates the fragment through the empty constructor.
        if (savedInstanceState != null && TAG == null) {
            TAG = savedInstanceState.getString("industry_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("industry_tag", TAG);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // For any industry other than the logged-in user's, the menu built so far is cleared and
        // replaced by the disabled variant; for the user's own industry it is left unchanged.
        if (!TAG.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_industry"))) {
            menu.clear();
            ((Activity) getActivity()).getMenuInflater().inflate(R.menu.messageboard_industry_menu_disable, menu);
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel: 8 dp at
     * density 2.75 gives 22.0, returned as 22, and 5 dp at density 1.5 gives 7.5, rounded up to 8.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws all rows from the adapter's data; does nothing before the view exists or before the
     * first page has built an adapter.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Blocking call; run it only off the main thread. The page number goes both into the URL
     * suffix and into the currentPage form field. An IOException makes the result null, which
     * the task then reports as a failure.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBodyRegister = "";
        System.out.println("Page called Body == " + pageToCall);
        // getting the health feed for the requested page
        RequestBody bodyRegister = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "HEALTH")
                .build();
        // The form sends the logged-in user id from preferences, the event id, the page and the
        // fixed feed type HEALTH. The parser checks that feed type again on each returned item.
        Request requestRegister = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(bodyRegister)
                .build();

        try {
            // execute() blocks until the response arrives, and body().string() reads the whole
            // body into memory. The HTTP status code is not checked here, so any body comes back
            // as a string and is judged by its JSON status field.
            responseBodyRegister = client.newCall(requestRegister).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBodyRegister = null;
        }
        return responseBodyRegister;
    }

    // update the comment count
    @Override
    public void updateCommentCount(Post photoNewsFeed) {
        // Every row with the same post id, compared case-insensitively, gets the new comment
        // count. Each row must carry a photo feed, and every row built in this fragment has one.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(photoNewsFeed.getPhotoNewsFeed().getCommentCount());
            }
        }
        // The loading footer is removed before the redraw. With no adapter yet, the list is
        // changed silently and its rows appear when the adapter is built.
        if (activityStreamRecyclerViewAdapter != null) {
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    // Interface for the delete
    @Override
    public void deleteIndustryBoard(Post industryBoardPosts, int position) {

        // photo feed delete
        if (industryBoardPosts.isHasImg()) {
            // Every row with the deleted id is removed. After remove(i) the next row shifts into
            // index i, so i-- makes the loop test it again. For ids [a, b, b, c] with b deleted,
            // index 1 is removed, the second b moves to index 1 and is removed too, leaving [a,
            // c].
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (industryBoardPosts.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    i--;
                }
            }
            if (activityStreamRecyclerViewAdapter != null) {
                ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    // append interface for the message board post
    @Override
    public void postAppend(DFNewsFeed dfNewsFeedFinal, PhotoNewsFeed monMonoBaseStubDFNewsFeedAll, Introduction pre, MetaData post, Poll polls, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post, with no DF feed and a photo feed present, is handled, and it goes to
        // the top of the list. When no adapter exists, as after an empty first page, one is built
        // and the views hidden by the empty state are shown again.
        if (dfNewsFeedFinal == null && monMonoBaseStubDFNewsFeedAll != null) {
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(monMonoBaseStubDFNewsFeedAll);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Health");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    // intantiate the interface for the isLiked
    @Override
    public void updateBookmarkStatus(Post industryBoardPosts) {
        // Copies the liked-by value and the like count from the event into every row with the same
        // id, then redraws.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(industryBoardPosts.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(industryBoardPosts.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(industryBoardPosts.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    // Edit interface for the message board
    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed monMonoBaseStubDFNewsFeed, Introduction pre, MetaData post, Poll polls, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only the first row with the edited id is changed. Info, description, title and the value
        // stored with setTime come from the edit, and the other setters write each field back with
        // its own current value, so counts, likes, dates, owner and thumbnail stay as they were.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(monMonoBaseStubDFNewsFeed.get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().set_id(postsArrayAll.get(i).getPhotoNewsFeed().get_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setInfo(monMonoBaseStubDFNewsFeed.getInfo());
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postsArrayAll.get(i).getPhotoNewsFeed().getCommentCount());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postsArrayAll.get(i).getPhotoNewsFeed().getLikes());
                postsArrayAll.get(i).getPhotoNewsFeed().setCreatedAt(postsArrayAll.get(i).getPhotoNewsFeed().getCreatedAt());
                postsArrayAll.get(i).getPhotoNewsFeed().setUser_id(postsArrayAll.get(i).getPhotoNewsFeed().getUser_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setDescription(monMonoBaseStubDFNewsFeed.getDescription());
                postsArrayAll.get(i).getPhotoNewsFeed().setTitle(monMonoBaseStubDFNewsFeed.getTitle());
                postsArrayAll.get(i).getPhotoNewsFeed().setThumb(postsArrayAll.get(i).getPhotoNewsFeed().getThumb());
                postsArrayAll.get(i).getPhotoNewsFeed().setTime(monMonoBaseStubDFNewsFeed.getTime());
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postsArrayAll.get(i).getPhotoNewsFeed().getIsLikedBy());
                break;
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills user from one feed item: user_id comes from the inner feeds object and every other
     * field from the outer item. Absent keys become empty strings, and the full name is set as
     * first then last with a space only when both names exist. A JSONException stops the filling
     * part-way and leaves the later fields unset.
     */
    private void UserDetail(JSONObject jsonFeed, User user, JSONObject jsonFeedData) {
        try {

            if (jsonFeedData.has("user_id")) {
                user.setUser_id(jsonFeedData.getString("user_id"));
            } else {
                user.setUser_id("");
            }
            if (jsonFeed.has("user_mongo_id")) {
                user.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else {
                user.setUser_mongo_id("");
            }
            if (jsonFeed.has("firstname")) {
                user.setFirstname(jsonFeed.getString("firstname"));
            } else {
                user.setFirstname("");
            }
            if (jsonFeed.has("lastname")) {
                user.setLastname(jsonFeed.getString("lastname"));
            } else {
                user.setLastname("");
            }
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                user.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else {
                user.setName("");
            }
            if (jsonFeed.has("profile_img")) {
                user.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                user.setProfilePicUrl("");
            }
            if (jsonFeed.has("designation")) {
                user.setDesignation(jsonFeed.getString("designation"));
            } else {
                user.setDesignation("");
            }
            if (jsonFeed.has("organization")) {
                user.setOrganization(jsonFeed.getString("organization"));
            } else {
                user.setOrganization("");
            }
            if (jsonFeed.has("linkedin_public_url")) {
                user.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else {
                user.setLinkedin_public_url("");
            }
            if (jsonFeed.has("twitter_public_url")) {
                user.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else {
                user.setTwitter_public_url("");
            }
            if (jsonFeed.has("fb_id")) {
                user.setFb_id(jsonFeed.getString("fb_id"));
            } else {
                user.setFb_id("");
            }

            if (jsonFeed.has("aboutme")) {
                user.setAboutme(jsonFeed.getString("aboutme"));
            } else {
                user.setAboutme("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //*********************CLASS FOR ALL**************************************
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private ActivityIndicatorStream activityIndicatorAll;
        private boolean showLoader;
        /**
         * Holds the list that was current when the task was created. onPostExecute drops the page
         * if postsArrayAll has been replaced since, so a refresh during a load never mixes old and
         * new pages.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Rows parsed in the background are collected here and added to postsArrayAll only on the
         * main thread, so the shared list is never changed from the worker thread.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when the response had status 200 and its feedList was read without a
         * JSONException; only then does onPostExecute advance the page counter.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicatorAll = new ActivityIndicatorStream(activity);
            // Tasks are built on the main thread, in onViewCreated, the refresh listener or a
            // main-thread Handler, so the spinner can be switched on here before the background
            // work starts.
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... valu) {
            String data = null;
            try {
                // Runs on the worker thread: the blocking request first, then parsing. The total
                // and current page are written to preferences from this thread.
                String responseBodyRegister = postGetAllFeed(pageToCall);


                if (responseBodyRegister != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBodyRegister);
                        // A body without status 200 is not parsed, so pagePosts stays empty and
                        // pageParsed false. The task still reports Success below, so nothing is
                        // added and the page counter stays where it was.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                // total pages
                                generalHelper.savePreferences("industry_health_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("industry_health_total"));
                            }
                            if (jsonData.has("page")) {
                                // currentpage
                                generalHelper.savePreferences("industry_health_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("industry_health_current"));
                            }

                            // A missing data or feedList key throws JSONException, which is caught
                            // below and leaves the page unparsed.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(j);
                                Post postALL = new Post();
                                new DFNewsFeed();
                                PhotoNewsFeed monMonoBaseStubDFNewsFeedAll = new PhotoNewsFeed();
                                new Introduction();
                                new MetaData();
                                User userAll = new User();
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Items whose feeds.feedType is not HEALTH are skipped, but the
                                // page still counts as parsed, so a page holding only other types
                                // advances the counter without adding rows.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("HEALTH")) {
                                    // set the user object
                                    UserDetail(jsonFeed, userAll, jsonFeedData);

                                    if (jsonFeedData.has("_id")) {
                                        monMonoBaseStubDFNewsFeedAll.set_id(jsonFeedData.getString("_id"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.set_id("");
                                    }
                                    if (jsonFeedData.has("info")) {
                                        monMonoBaseStubDFNewsFeedAll.setInfo(jsonFeedData.getString("info"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setInfo("");
                                    }
                                    // getString turns numeric values into text, so counts are kept
                                    // as strings; an absent count becomes an empty string.
                                    if (jsonFeedData.has("commentCount")) {
                                        monMonoBaseStubDFNewsFeedAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setCommentCount("");
                                    }
                                    if (jsonFeedData.has("likes")) {
                                        monMonoBaseStubDFNewsFeedAll.setLikes(jsonFeedData.getString("likes"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setLikes("");
                                    }
                                    if (jsonFeedData.has("localCreatedAt")) {
                                        monMonoBaseStubDFNewsFeedAll.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setCreatedAt("");
                                    }
                                    if (jsonFeedData.has("user_id")) {
                                        monMonoBaseStubDFNewsFeedAll.setUser_id(jsonFeedData.getString("user_id"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setUser_id("");
                                    }
                                    if (jsonFeedData.has("image")) {
                                        monMonoBaseStubDFNewsFeedAll.setImage(jsonFeedData.getString("image"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setImage("");
                                    }
                                    if (jsonFeedData.has("thumb")) {
                                        monMonoBaseStubDFNewsFeedAll.setThumb(jsonFeedData.getString("thumb"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setThumb("");
                                    }
                                    // isLiked is read from the outer item, not from feeds, and
                                    // stays unset when absent.
                                    if (jsonFeed.has("isLiked")) {
                                        monMonoBaseStubDFNewsFeedAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                    }
                                    if (jsonFeedData.has("title")) {
                                        monMonoBaseStubDFNewsFeedAll.setTitle(jsonFeedData.getString("title"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setTitle("");
                                    }
                                    if (jsonFeedData.has("description")) {
                                        monMonoBaseStubDFNewsFeedAll.setDescription(jsonFeedData.getString("description"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setDescription("");
                                    }
                                    if (jsonFeedData.has("url")) {
                                        // The url value is kept through setTime, the same slot
                                        // postEdit later takes from an edit.
                                        monMonoBaseStubDFNewsFeedAll.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        monMonoBaseStubDFNewsFeedAll.setTime("");
                                    }

                                    // Each parsed row is flagged as having an image, which is the
                                    // only kind deleteIndustryBoard removes.
                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(monMonoBaseStubDFNewsFeedAll);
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

                // Null is returned when the request failed or an exception other than
                // JSONException escapes. In that case onPostExecute shows the connection error.
                data = responseBodyRegister != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // A refresh or a new first load replaced postsArrayAll while this task ran. The result
            // is dropped and loading cleared so paging can resume on the new list.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (data != null && data.equalsIgnoreCase("Success")) {
                // pagePosts is empty when nothing was parsed, so this adds nothing in that case.
                postsArrayAll.addAll(pagePosts);
                // After page 0 parses, the counter moves from 0 to 1, so the next scroll-triggered
                // task asks for page 1.
                if (pageParsed) currentPageCallPhoto++;
                if (!(flagUpdateRecycler)) {
                }
                // First page since the adapter was reset: an adapter is built on postsArrayAll if
                // any rows arrived. Otherwise the empty-stream image is shown and the list and
                // write-post bar are hidden.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!(postsArrayAll.isEmpty())) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Health");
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
                    // Later pages: loading is cleared so the scroll listener can schedule the next
                    // page, then the footer is removed and the rows redrawn.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter != null) {
                        ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    // hide the close progress if it is open
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }

                //close the current tab activity indicator
                if (activityIndicatorAll.isShowing()) {
                    activityIndicatorAll.dismiss();
                }
            } else {
                // Failure path for a failed request or an unexpected exception. Without an
                // adapter, the no-connection image is shown; with one, the existing rows stay and
                // only the footer is removed.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                }
                InternetReachability.showConnectionErrorMessage(activity);
            }

        }
    }
//*********************END OF THE ALL***************************
}
