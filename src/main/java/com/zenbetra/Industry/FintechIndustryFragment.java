/*
 * Shows a paged feed of posts whose feed type is FINTECH in a RecyclerView. Each page is fetched
 * with a form POST over OkHttp on an AsyncTask, and its JSON is parsed into Post objects that
 * carry a PhotoNewsFeed and a User. View setup loads page 0 and a swipe refresh resets and
 * reloads. The scroll listener asks for the next page while the static page counter is below the
 * page total the last response stored in preferences. Parsed posts are appended to postsArrayAll
 * on the main thread, and the fragment exposes itself through static callback fields so adapter
 * and edit screens can report changes to posts in that list.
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
 * Receives post changes through the adapter and edit-screen interfaces it implements. Every
 * callback finds the affected post by its photo feed id, compared case-insensitively, and
 * refreshes the adapter afterwards.
 */
public class FintechIndustryFragment extends Fragment implements MediaIndustryAdapter.UpdateLikeCount, MediaIndustryAdapter.UpdateCommentCount, MediaIndustryAdapter.DeleteIndustryBoard, MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry, EditIndustryBoard.PostEditInterfaceMessageBoardIndustry {
    /**
     * Index of the next page to request. It starts at 0, is reset on view creation and on refresh,
     * and rises by one per parsed page. Because it is static, every instance of this fragment
     * shares it.
     */
    public static int currentPageCallPhoto = 0;

    /**
     * Set by the scroll listener before it schedules a page request so that more scroll events do
     * not schedule a second one. It is cleared when a later page finishes, on a failed load, and
     * when there is no connection.
     */
    public static boolean loading = false;
    public static boolean flagUpdateRecycler = false;
    /**
     * This and the next four fields hold the current view's instance for code outside the fragment
     * to call. They are set in onCreateView and cleared in onDestroyView.
     */
    public static MediaIndustryAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static MediaIndustryAdapter.UpdateCommentCount updateCommentCount;
    public static MediaIndustryAdapter.DeleteIndustryBoard deleteFeedPhotoFintech;
    public static MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfacePhotoFintech;
    public static EditIndustryBoard.PostEditInterfaceMessageBoardIndustry postEditInterfaceMessageBoardIndustryFintech;

    final static int ALL = 0;
    final static int PHOTO = 3;
    final static int POLL = 4;

    private GeneralHelper generalHelper;
    private VolleyHandler handler;

    private View view;
    private RecyclerView recyclerViewAll;
    private ProgressBar progressBarALL;
    private LinearLayoutManager layoutManagerAll;
    private MediaIndustryAdapter activityStreamRecyclerViewAdapter;
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private ImageView noConnectionStream;
    /**
     * Number of rows still to come before the next page is requested. With 10 items and row 8 as
     * the last visible one, 10 <= 2 + 8 holds, so a load starts.
     */
    private int visibleThreshold = 2;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private AVLoadingIndicatorView waitIndicator;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Compared with the logged-in user's industry in onCreateOptionsMenu.
     */
    private String TAG;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    private ImageView noStceam;
    private OkHttpClient client ;

    public FintechIndustryFragment() {
    }

    public FintechIndustryFragment(String s) {
        this.TAG = s;
    }

    /**
     * Like the single-String constructor, this only stores the tag. TAG is set by the
     * constructors that take a String (restored in onCreate after a re-creation), and
     * onCreateOptionsMenu reads it.
     */
    public FintechIndustryFragment(String s, ArrayList<Post> messageList) {
        this.TAG = s;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);
        // Registers this instance as the target of the static callbacks. A later instance that
        // creates its view replaces these references.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteFeedPhotoFintech = this;
        postAppendInterfacePhotoFintech = this;
        postEditInterfaceMessageBoardIndustryFintech =  this;
        // The 30-second connect timeout applies only because the rebuilt client from newBuilder
        // replaces this one below. Calls made by postGetAllFeed use that rebuilt client.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only if it still points to this instance, so a newer fragment that
        // has already registered itself keeps its callbacks.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteFeedPhotoFintech == this) deleteFeedPhotoFintech = null;
        if (postAppendInterfacePhotoFintech == this) postAppendInterfacePhotoFintech = null;
        if (postEditInterfaceMessageBoardIndustryFintech == this) postEditInterfaceMessageBoardIndustryFintech = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            // With nested scrolling off, the list does not pass its scroll to an enclosing
            // scrolling parent.
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            progressBarALL.setVisibility(View.GONE);

            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // Color.parseColor throws on a preference value it cannot parse. A fixed colour is
            // then used.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());
            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);
            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);

            // The write-post row opens StartStream only when the user_community_exist preference
            // equals "1". Any other value makes the tap do nothing.
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });

            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile image is loaded only when a profile path is stored. Picasso puts the
            // default picture in place if the download fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .into(ivProfilePost);
            }
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // Runs on every scroll state change, not on each scrolled pixel. The listener does
            // nothing until a response has stored industry_fintech_total. A refresh clears that
            // value, which keeps scroll paging off until the first page has answered.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    int lastVisibleItem = layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    // This replaces the completely visible position read above, so a row that is
                    // only partly on screen already counts toward the threshold.
                    lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    if (!generalHelper.loadPreferences("industry_fintech_total").equalsIgnoreCase("")) {
                        // The loading footer is added first and taken away again below once every
                        // page has been loaded. For example, with a total of 3, pages 0, 1 and 2
                        // are requested, and afterwards the counter equals 3 and the footer is
                        // removed.
                        if (((MediaIndustryAdapter) recyclerViewAll.getAdapter()) != null) {
                            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("industry_fintech_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (((MediaIndustryAdapter) recyclerViewAll.getAdapter()) != null) {
                                ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        } else {
                            if (!loading) {
                                // Triggers once the rows left below the last visible one are at
                                // most visibleThreshold.
                                if ((totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                    // Both flags are set before the delayed request so that scroll
                                    // events during the one-second wait find loading already true.
                                    loading = true;
                                    flagUpdateRecycler = true;
                                    progressBarALL.setVisibility(View.GONE);
                                    // The request starts one second after the scroll event. The
                                    // page number is read when the Runnable runs, not when it is
                                    // posted.
                                    Handler handler = new Handler();
                                    final Runnable r = new Runnable() {
                                        public void run() {
                                            if (InternetReachability.hasConnection(getActivity())) {
                                                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                            } else {
                                                // Without a connection the flag is released at once
                                                // so that a later scroll can try again.
                                                loading = false;
                                                InternetReachability.showConnectionErrorMessage(getActivity());
                                            }
                                        }
                                    };
                                    handler.postDelayed(r, 1000);
                                }
                            }
                        }
                    }
                }
            });

            // A pull-to-refresh discards everything loaded so far and starts again from page 0.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    // Swapping in a new list makes any task still running see that its captured
                    // list is no longer current, so onPostExecute drops its results instead of
                    // mixing old pages into the refreshed feed.
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    // Clearing the stored totals stops the scroll listener from paging until the
                    // new first page reports its totals.
                    generalHelper.savePreferences("industry_fintech_total", "");
                    generalHelper.savePreferences("industry_fintech_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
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
            // The first load passes showLoader as true, so the swipe spinner shows at once. It
            // runs on the thread-pool executor, whereas later loads use execute(), which runs
            // tasks one after another.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is restored from saved state only when no constructor set it, which is what
        // happens when the system re-creates the fragment with the no-argument constructor.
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
        // When the fragment's tag differs, ignoring case, from the logged-in user's industry, the
        // menu is cleared and replaced with messageboard_industry_menu_disable.
        if (!TAG.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_industry"))) {
            menu.clear();
            getActivity().getMenuInflater().inflate(R.menu.messageboard_industry_menu_disable, menu);
        }
    }

    /**
     * Converts density-independent pixels to pixels. At a density of 2.0, 8 dp becomes
     * Math.round(16.0f) = 16.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws the whole list from the current data. It does nothing if the view or the adapter has
     * not been set up yet.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * This is a blocking network call, so it must run off the main thread. It returns null when
     * the request fails with an IOException.
     */
    private String postGetAllFeed(String pageToCall) {
        // The page number goes both into the currentPage form field and onto the end of the URL.
        // The user id comes from preferences and the event id comes from UtilityEventApp.
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        // The body is form-encoded, with feedType fixed to FINTECH.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "FINTECH")
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();

        // execute() blocks until the whole response has been read into a String.
        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }
        return responseBody;
    }

    /**
     * Copies the new comment count to every post whose photo feed id matches, ignoring case, and
     * then redraws the list without the loading footer.
     */
    @Override
    public void updateCommentCount(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }
        // activityStreamRecyclerViewAdapter and the RecyclerView's adapter are the same object
        // once either is set, because each place that creates the field also installs it on the
        // view.
        if (activityStreamRecyclerViewAdapter != null) {
            (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on posts that carry an image. It removes every post with the matching photo feed
     * id.
     */
    @Override
    public void deleteIndustryBoard(Post dataAll, int position) {
        if (dataAll.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (dataAll.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping back one index re-checks the element that shifted into the freed
                    // slot. With ids A, B, B, removing index 1 moves the second B to index 1, and
                    // the loop checks that index again.
                    i--;
                }
            }
            if (activityStreamRecyclerViewAdapter != null) {
                (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Acts only when the new item is a photo feed and not a DF feed. The post goes to the top of
     * the list with hasImg set.
     */
    @Override
    public void postAppend(DFNewsFeed dfNewsFeedRealTime, PhotoNewsFeed photoNewsFeedRealTime, Introduction introductionRealTime, MetaData metaDataRealTime, Poll pollRealTime, SelfieNewsFeed selfieNewsFeedRealTime, VideoNewsFeed videoNewsFeedRealTime, User userRealTime) {

        if (dfNewsFeedRealTime == null) {
            if (photoNewsFeedRealTime != null) {
                System.out.println("Came here bro ----- Interface photo");
                Post postALL = new Post();
                postALL.setHasImg(true);
                postALL.setPhotoNewsFeed(photoNewsFeedRealTime);
                postALL.setUser(userRealTime);
                postsArrayAll.add(0, postALL);

                // If the list already has an adapter, a redraw is enough. If the feed was empty,
                // an adapter is created here and the feed views replace the empty-state image.
                if (activityStreamRecyclerViewAdapter != null) {
                    (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Fintech");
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
     * Copies both the liked-by value and the like count from the reported post to every post with
     * the same photo feed id.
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
            (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Finds the first post whose photo feed id matches the edited one and takes its info,
     * description, title and time from the edit. The loop stops at that first match.
     */
    @Override
    public void postEdit(DFNewsFeed dfNewsFeedRealTime, PhotoNewsFeed photoNewsFeedRealTime, Introduction introductionRealTime, MetaData metaDataRealTime, Poll pollRealTime, SelfieNewsFeed selfieNewsFeedRealTime, VideoNewsFeed videoNewsFeedRealTime, User userRealTime) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeedRealTime.get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().set_id(postsArrayAll.get(i).getPhotoNewsFeed().get_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setInfo(photoNewsFeedRealTime.getInfo());
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postsArrayAll.get(i).getPhotoNewsFeed().getCommentCount());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postsArrayAll.get(i).getPhotoNewsFeed().getLikes());
                postsArrayAll.get(i).getPhotoNewsFeed().setCreatedAt(postsArrayAll.get(i).getPhotoNewsFeed().getCreatedAt());
                postsArrayAll.get(i).getPhotoNewsFeed().setUser_id(postsArrayAll.get(i).getPhotoNewsFeed().getUser_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setDescription(photoNewsFeedRealTime.getDescription());
                postsArrayAll.get(i).getPhotoNewsFeed().setTitle(photoNewsFeedRealTime.getTitle());
                postsArrayAll.get(i).getPhotoNewsFeed().setThumb(postsArrayAll.get(i).getPhotoNewsFeed().getThumb());
                postsArrayAll.get(i).getPhotoNewsFeed().setTime(photoNewsFeedRealTime.getTime());
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postsArrayAll.get(i).getPhotoNewsFeed().getIsLikedBy());
                break;
            }
        }

        // The list is redrawn even when no post matched the edited id.
        if (activityStreamRecyclerViewAdapter != null) {
            (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads one page in the background and applies it on the main thread. Parsing fills pagePosts
     * only, and onPostExecute is the one place where those posts reach the shared list.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        String pageToCall;
        Activity activity;
        ActivityIndicatorStream activityIndicator;
        boolean showLoader;
        /**
         * Captures the list current when the task is created. If a refresh has replaced
         * postsArrayAll by the time the task ends, the two no longer match and the page is
         * discarded.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when a status-200 response was parsed through its whole feedList. Only then
         * does the page counter advance.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String s, Activity activity, boolean showLoader) {
            this.pageToCall = s;
            this.activity = activity;
            this.showLoader = showLoader;
            this.activityIndicator = new ActivityIndicatorStream(activity);
            // Only a load started with showLoader turns on the swipe spinner. Scroll loads use the
            // list footer instead.
            if (showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // Runs on the background thread, so the blocking network call is allowed here.
                String response = postGetAllFeed(pageToCall);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("status")) {
                            // A response with a status other than 200 adds no posts and leaves
                            // pageParsed false. Because the body itself arrived, the task still
                            // reports Success.
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                // The stored total is what the scroll listener compares with
                                // currentPageCallPhoto to decide whether more pages remain.
                                if (jsonData.has("totalPages")) {
                                    generalHelper.savePreferences("industry_fintech_total", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("industry_fintech_total"));
                                }

                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("industry_fintech_current", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("industry_fintech_current"));
                                }

                                // A status-200 response without a feedList throws here. The outer
                                // catch then returns null, which onPostExecute shows as a failed load.
                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                // Each entry holds the post fields under "feeds", while author
                                // details such as names and profile image sit on the entry itself.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    Post postALL = new Post();
                                    DFNewsFeed dfNewsFeedALL = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeedALL = new PhotoNewsFeed();
                                    Introduction introductionALL = new Introduction();
                                    MetaData metaDataALL = new MetaData();
                                    User userAll = new User();
                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                    if (jsonFeedData.has("feedType")) {
                                        // Entries whose feedType is anything other than FINTECH,
                                        // ignoring case, or that have no feedType are skipped. A
                                        // page can therefore yield fewer posts than entries.
                                        if (jsonFeedData.getString("feedType").equalsIgnoreCase("FINTECH")) {
                                            // Fills the author from this entry before the post
                                            // fields are read.
                                            UserDetail(jsonFeed, userAll, jsonFeedData);
                                            if (jsonFeedData.has("_id")) {
                                                photoNewsFeedALL.set_id(jsonFeedData.getString("_id"));
                                            } else {
                                                photoNewsFeedALL.set_id("");
                                            }
                                            if (jsonFeedData.has("info")) {
                                                photoNewsFeedALL.setInfo(jsonFeedData.getString("info"));
                                            } else {
                                                photoNewsFeedALL.setInfo("");
                                            }
                                            if (jsonFeedData.has("commentCount")) {
                                                photoNewsFeedALL.setCommentCount(jsonFeedData.getString("commentCount"));
                                            } else {
                                                photoNewsFeedALL.setCommentCount("");
                                            }
                                            if (jsonFeedData.has("likes")) {
                                                photoNewsFeedALL.setLikes(jsonFeedData.getString("likes"));
                                            } else {
                                                photoNewsFeedALL.setLikes("");
                                            }
                                            if (jsonFeedData.has("localCreatedAt")) {
                                                photoNewsFeedALL.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                            } else {
                                                photoNewsFeedALL.setCreatedAt("");
                                            }
                                            if (jsonFeedData.has("user_id")) {
                                                photoNewsFeedALL.setUser_id(jsonFeedData.getString("user_id"));
                                            } else {
                                                photoNewsFeedALL.setUser_id("");
                                            }
                                            if (jsonFeedData.has("image")) {
                                                photoNewsFeedALL.setImage(jsonFeedData.getString("image"));
                                            } else {
                                                photoNewsFeedALL.setImage("");
                                            }
                                            if (jsonFeedData.has("thumb")) {
                                                photoNewsFeedALL.setThumb(jsonFeedData.getString("thumb"));
                                            } else {
                                                photoNewsFeedALL.setThumb("");
                                            }
                                            // isLiked is read from the outer entry, not from
                                            // feeds, and is left unset when absent. Every other
                                            // missing field defaults to an empty string.
                                            if (jsonFeed.has("isLiked")) {
                                                photoNewsFeedALL.setIsLikedBy(jsonFeed.getString("isLiked"));
                                            }
                                            if (jsonFeedData.has("title")) {
                                                photoNewsFeedALL.setTitle(jsonFeedData.getString("title"));
                                            } else {
                                                photoNewsFeedALL.setTitle("");
                                            }
                                            if (jsonFeedData.has("description")) {
                                                photoNewsFeedALL.setDescription(jsonFeedData.getString("description"));
                                            } else {
                                                photoNewsFeedALL.setDescription("");
                                            }
                                            if (jsonFeedData.has("url")) {
                                                photoNewsFeedALL.setTime(jsonFeedData.getString("url"));
                                            } else {
                                                photoNewsFeedALL.setTime("");
                                            }
                                            postALL.setHasImg(true);
                                            postALL.setPhotoNewsFeed(photoNewsFeedALL);
                                            postALL.setUser(userAll);
                                            // Posts are collected here and appended to the list
                                            // on the main thread, in onPostExecute.
                                            pagePosts.add(postALL);
                                        }
                                    }
                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                // Set only after the loop, so an exception while reading any entry
                                // leaves the page uncounted.
                                pageParsed = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Success means a body arrived, even if parsing failed. A null result means the
                // request failed or a non-JSON exception escaped.
                result = response != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A refresh replaced the list while this task was running. The page is thrown away and
            // only the loading flag is released.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }

            if ((result != null) && (result.equalsIgnoreCase("Success"))) {
                // The posts are appended on the main thread, where the adapter reads the list.
                postsArrayAll.addAll(pagePosts);
                // The counter advances only for a fully parsed page, so a page that failed to
                // parse is requested again on the next scroll.
                if (pageParsed) currentPageCallPhoto++;
                if (!flagUpdateRecycler) {
                }
                // No adapter means this is the first page after creation or refresh. It either
                // installs the adapter or shows the empty-state image.
                if (activityStreamRecyclerViewAdapter == null) {
                    // If the list is still empty after this page, the feed and write-post views
                    // are hidden and the no-stream image is shown.
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Fintech");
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
                    // For a later page, the loading flag is released and the footer added by the
                    // scroll listener is removed before the redraw.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter != null) {
                        (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                }
                // The dialog is dismissed only if something has shown it.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // On failure the flag and the spinners are reset. The page counter stays the same,
                // so the same page is requested next time.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                // The no-connection image is shown only when nothing has been loaded yet.
                // Otherwise the loaded posts stay visible and only the footer is removed.
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    (((MediaIndustryAdapter) recyclerViewAll.getAdapter())).removeLodinFooter();
                }
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }

    /**
     * Fills the given User in place from one feed entry. A JSONException stops the filling,
     * leaving the earlier fields set and the later ones at their defaults.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            // The user id comes from the inner feeds object. All other author fields come from the
            // outer entry.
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

            // The full name is built only when both names are present. If either is missing, the
            // name is empty even though the other part is stored.
            if ((jsonFeed.has("firstname")) && (jsonFeed.has("lastname"))) {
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
