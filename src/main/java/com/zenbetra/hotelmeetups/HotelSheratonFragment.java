/*
 * Shows a paged message-board feed of posts whose feed type is "SHERATON", loaded with OkHttp form
 * POSTs and listed in a RecyclerView through HotelMessageBoardAdapter. A background task requests
 * a page, turns each matching JSON entry into a Post that carries a PhotoNewsFeed and a User, and
 * then appends those posts to postsArrayAll on the UI thread. The page counter, the loading guard
 * and the recycler flag are static fields, so every instance of the fragment shares them, and the
 * total page count is kept in preferences. Scrolling near the end fetches the next page, and
 * swipe-to-refresh starts again from page zero. While its view exists, the fragment also registers
 * itself in static callback fields so that like, comment, delete, append and edit events update
 * the list in place.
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
 * Acts as its own adapter callback target and edit callback target, so the list changes it makes
 * always go through postsArrayAll followed by a full notifyDataSetChanged.
 */
public class HotelSheratonFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {
    /**
     * Set only by the constructors that take a tag; the no-argument constructor leaves it null.
     */
    private String TAG;
    /**
     * This and the other public static callback fields point at the fragment whose view is live,
     * and are reset to null when that view is destroyed.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    private RecyclerView recyclerViewAll;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * Replaced with a new list on refresh and on initial load, and GetPhotoFeedAsync compares its
     * captured list against this field by identity to detect stale results.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private ProgressBar progressBarALL;
    private LinearLayoutManager layoutManagerAll;
    static final int ALL = 0;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    static final int PHOTO = 3;
    static final int POLL = 4;
    /**
     * Index of the next page to request. It starts at 0, and onPostExecute increments it only
     * after a page has been fully parsed.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * Set before a scroll-triggered fetch and cleared when a page result, a stale result or a
     * failure arrives, so that only one scroll load is in flight at a time.
     */
    public static boolean loading = false;
    /**
     * Number of rows from the end at which the next page is requested; see the scroll listener for
     * a worked case.
     */
    private int visibleThreshold = 2;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;

    private AVLoadingIndicatorView waitIndicator;
    private ImageView noStceam;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    private ImageView noConnectionStream;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true once a scroll load starts or the first adapter is built, and reset to false on
     * refresh.
     */
    public static boolean flagUpdateRecycler = false;


    private View view;



    private GeneralHelper generalHelper;
    private VolleyHandler handler;
    private OkHttpClient client;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelLemonSheraton;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelSheraton;

    /**
     * Stores only the tag; the view is built later in onCreateView.
     */
    public HotelSheratonFragment(String TAG) {
        this.TAG = TAG;

    }

    /**
     * Stores only the tag, like the single-argument constructor.
     */
    public HotelSheratonFragment(String TAG, ArrayList<Post> posts) {
        this.TAG = TAG;
    }

    /**
     * A fragment needs a public no-argument constructor so the framework can re-create it; this
     * one leaves TAG null.
     */
    public HotelSheratonFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain every id that onViewCreated looks up, because each lookup result
        // is cast and then used without a null check.
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);
        // Registers this instance in all five static callback slots so that code elsewhere can
        // reach the live fragment; onDestroyView undoes this.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelLemonSheraton = this;
        postEditInterfaceMessageBoardHotelSheraton = this;

        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // Rebuilds the client with a 30-second connect timeout; the client from the line above
        // serves only as the builder's base.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each slot is cleared only if it still points at this instance, so a newer fragment that
        // registered itself later is not unhooked.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelLemonSheraton == this) postAppendInterfaceMessageBoardHotelLemonSheraton = null;
        if (postEditInterfaceMessageBoardHotelSheraton == this) postEditInterfaceMessageBoardHotelSheraton = null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Nested scrolling is disabled on the list below; the swipe-refresh layout and the
            // scroll listener drive paging instead.
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The progress bar starts hidden; loading is shown through the swipe-refresh spinner
            // and the wait indicator.
            progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // event_color must be a string Color.parseColor accepts. Otherwise a fixed color is
            // used and the rest of the view setup still runs.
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
                    // The post screen opens only when the saved preference equals "1", ignoring
                    // case; any other value makes the tap do nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")){
                        //Open Post activity
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });

            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The avatar is loaded only when a profile file name is saved, and the URL is the
            // download base followed by that name; if the load fails, Picasso shows the default
            // picture.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // Paging is checked whenever the scroll state changes, not on every scroll offset.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    // totalItemCount is a field, so the latest count stays available between
                    // callbacks.
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // Paging stays inactive until a response has stored the total page count;
                    // refresh clears that preference, which pauses paging until the first page
                    // returns.
                    if (!generalHelper.loadPreferences("hotel_sheraton_total").equalsIgnoreCase("")) {
                        if (recyclerViewAll.getAdapter() != null)
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();

                        // Once the next page index reaches the stored total, loading ends and the
                        // footer is taken off. For example, with a total of 3, the index becomes 3
                        // after pages 0, 1 and 2 have loaded, and nothing more is requested.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_sheraton_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (recyclerViewAll.getAdapter() != null)
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();

                        } else {
                            // Loads when the list end is within the threshold. For example, with
                            // 10 rows, a last visible position of 8 and a threshold of 2, 10 <= 10
                            // holds and a fetch starts; with a last visible position of 7, 10 <= 9
                            // fails and nothing happens.
                            if (!loading && totalItemCount <= (visibleThreshold + lastVisibleItem)) {
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);
                                // The Handler is created on the UI thread, so the delayed task is
                                // also constructed there, which its constructor needs because it
                                // can touch the swipe layout.
                                final Handler handler = new Handler();
                                // Waits one second before fetching, so the loading footer added
                                // above is visible first.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                        } else {
                                            // Without a connection the guard is released at once,
                                            // so a later scroll can try again.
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

                    // Refresh clears the page index, the list, the adapter reference and both page
                    // preferences before fetching, so the first response rebuilds the adapter from
                    // scratch.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    // A new list object is needed here: any task still running holds the old list
                    // and will drop its result when it finds the list has changed.
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_sheraton_total", "");
                    generalHelper.savePreferences("hotel_sheraton_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        // This uses the default serial execute, while the first load uses the
                        // thread pool.
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);


                    } else {
                        // Without a connection the spinner is stopped and the no-connection image
                        // is shown; the emptied list stays unbound until a later successful load.
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());

                    }

                }
            });


            // The first load runs only with a connection, and it starts from page 0 with a new
            // list and no adapter.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;

                postsArrayAll = new ArrayList<>();
                // showLoader is true, so the task's constructor turns the refresh spinner on; it
                // is turned off when the adapter is built, when the feed is empty, or when the
                // request fails.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Without a connection the list is hidden and only the no-connection image shows;
                // a swipe refresh is the way to retry.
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
        // Clears whatever items are already in the menu before inflating this fragment's own menu.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu13, menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items fall through to the superclass result, so the method returns what the
        // superclass returns rather than true.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the home screen with the news_feed extra set to true, then finishes the
                // current activity so it is removed from the back stack.
                startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
                getActivity().finish();
                break;

            case R.id.menu_message_board13:
                //Open Create Message Board Activity
                startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "SHERATON"));
                break;

        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Converts density-independent pixels to pixels by multiplying by the screen density and
     * rounding; 8 dp at density 2.75 gives 22 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }



    /**
     * Redraws every row when an adapter is attached; if there is no view or no adapter, it does
     * nothing.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null)
                recyclerViewAll.getAdapter().notifyDataSetChanged();
        }


    }

    /**
     * This task fetches one page, parses the matching entries off the UI thread, then adds them
     * to postsArrayAll and builds or refreshes the adapter on the UI thread. The result is
     * "Success" when a response arrives and no exception escapes the outer try.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        /**
         * Dismissed in onPostExecute if it is showing.
         */
        private ActivityIndicatorStream activityIndicator;
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        /**
         * Captured when the task is constructed. If refresh has since replaced postsArrayAll,
         * onPostExecute sees the identity mismatch and discards this page.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Filled on the background thread and added to the shared list only in onPostExecute, so
         * the background thread never writes to the list the adapter reads.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when the response had status 200 and the whole feedList parsed without a
         * JSONException; it decides whether the page counter advances.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);

            // The constructor runs on the calling thread, which is the UI thread in every place
            // this task is built, so changing the refresh view here is allowed.
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // postGetAllFeed returns null when the call throws IOException, and the task then
                // reports the failure.
                String response = postGetAllFeed(pageToCall);

                // A null response skips parsing and makes the task return null, which
                // onPostExecute treats as a connection failure.
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without status 200 leaves pagePosts empty and pageParsed
                        // false, yet the result is still "Success", so nothing is added and the
                        // page counter stays the same.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                if (jsonData.has("totalPages")) {
                                    // The total page count is written to preferences from the
                                    // background thread; the scroll listener then reads it back
                                    // and parses it as an integer.
                                    generalHelper.savePreferences("hotel_sheraton_total", String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_sheraton_total"));
                                }

                                if (jsonData.has("page")) {
                                    generalHelper.savePreferences("hotel_sheraton_current", jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_sheraton_current"));
                                }

                                // A missing feedList throws JSONException, which leaves pageParsed
                                // false.
                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == " + jsonArray.length());
                                Post postALL;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    postALL = new Post();
                                    DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                    Introduction introduction = new Introduction();
                                    MetaData metaData = new MetaData();
                                    User userAll = new User();

                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                    // Only entries whose nested feedType equals "SHERATON",
                                    // ignoring case, become posts; other entries are skipped, so a
                                    // page can add fewer rows than feedList holds.
                                    if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("SHERATON")) {
                                        //User Info Starts
                                        UserDetail(jsonFeed, userAll, jsonFeedData);
                                        //User Ends

                                        //photo news feed Info Starts
                                        if (jsonFeedData.has("_id"))
                                            photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        else
                                            photoNewsFeed.set_id("");

                                        if (jsonFeedData.has("info"))
                                            photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        else
                                            photoNewsFeed.setInfo("");

                                        if (jsonFeedData.has("commentCount"))
                                            photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        else
                                            photoNewsFeed.setCommentCount("");

                                        if (jsonFeedData.has("likes"))
                                            photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        else
                                            photoNewsFeed.setLikes("");

                                        if (jsonFeedData.has("localCreatedAt"))
                                            photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        else
                                            photoNewsFeed.setCreatedAt("");

                                        if (jsonFeedData.has("user_id"))
                                            photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        else
                                            photoNewsFeed.setUser_id("");

                                        if (jsonFeedData.has("image"))
                                            photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        else
                                            photoNewsFeed.setImage("");

                                        if (jsonFeedData.has("thumb"))
                                            photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        else
                                            photoNewsFeed.setThumb("");

                                        // isLiked is read from the outer entry and has no
                                        // empty-string default, so it is left unset when absent.
                                        if (jsonFeed.has("isLiked"))
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));

                                        if (jsonFeedData.has("title"))
                                            photoNewsFeed.setTitle(jsonFeedData.getString("title"));
                                        else
                                            photoNewsFeed.setTitle("");

                                        if (jsonFeedData.has("description"))
                                            photoNewsFeed.setDescription(jsonFeedData.getString("description"));
                                        else
                                            photoNewsFeed.setDescription("");

                                        // The "url" value is stored through setTime; postEdit
                                        // later copies it across with getTime.
                                        if (jsonFeedData.has("url"))
                                            photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                        else
                                            photoNewsFeed.setTime("");
                                        //photo news feed Info Ends
                                        postALL.setHasImg(true);
                                        // Each post is marked as having an image, which
                                        // deleteIndustryBoard requires before it removes anything.
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);

                                        //Add value to array
                                        pagePosts.add(postALL);

                                    }


                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                // Set only after the loop finishes. If a JSONException interrupts
                                // the loop, the entries already parsed are still added, but the
                                // page counter does not advance.
                                pageParsed = true;

                            }
                        }

                    } catch (JSONException e) {
                        // A JSON error is only logged; because the response was not null, the task
                        // still reports "Success".
                        e.printStackTrace();
                    }
                }
                // The result depends only on whether a response body arrived, not on whether
                // parsing succeeded.
                s = response != null ? "Success" : null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e +"");
                s = null;
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A stale task clears the loading guard and does nothing else, so a fetch started
            // before refresh cannot add old rows to the new list.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }

            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    // Appends to postsArrayAll, which is the same list object the adapter was
                    // given, so the adapter sees the new rows before the redraw below.
                    postsArrayAll.addAll(pagePosts);
                    // Advancing the counter only for parsed pages means an unparsed page is
                    // requested again on the next load.
                    if (pageParsed) currentPageCallPhoto++;

                    if (!flagUpdateRecycler) {

                    }

                    // A missing adapter means this is the first page since the view was created,
                    // since a refresh, or since a stale task returned.
                    if (activityStreamRecyclerViewAdapter == null) {
                        // If the first load matches no posts, the empty-feed image is shown and
                        // the list, feed area and write-post bar are hidden.
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            // The adapter is given postsArrayAll itself, so later appends and
                            // removals on that list are what it displays.
                            activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Sheraton Hyderabad");
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            swipeRefreshLayout.setRefreshing(false);
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStceam.setVisibility(View.GONE);
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.VISIBLE);
                        } else {
                            //Hide Feed
                            swipeRefreshLayout.setRefreshing(false);
                            noStceam.setVisibility(View.VISIBLE);

                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.GONE);
                            recyclerViewAll.setVisibility(View.GONE);
                        }
                    } else {
                        // On later pages the rows were appended to the adapter's list above. Only
                        // the loading flag, the footer and a redraw are needed here.
                        loading = false;
                        if (activityStreamRecyclerViewAdapter != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();

                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }


                    // The indicator is dismissed on every successful result, whichever branch ran
                    // above.
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }


                }
            } else {
                // On failure the guard and spinner are reset. With no adapter the no-connection
                // image is shown; otherwise only the loading footer is removed and the rows
                // already loaded remain.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    activityStreamRecyclerViewAdapter.removeLodinFooter();
                }
                InternetReachability.showConnectionErrorMessage(activity);
            }
        }
    }

    /**
     * Fills the given User in place from a feed entry. A missing key becomes an empty string, and
     * a JSONException stops filling, leaving any later fields unset.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {

        try {
            // The user id is read from the nested feeds object, not from the outer entry like the
            // other fields.
            if (jsonFeedData.has("user_id"))
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            else
                userAll.setUser_id("");

            if (jsonFeed.has("user_mongo_id"))
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            else
                userAll.setUser_mongo_id("");

            if (jsonFeed.has("firstname"))
                userAll.setFirstname(jsonFeed.getString("firstname"));
            else
                userAll.setFirstname("");

            if (jsonFeed.has("lastname"))
                userAll.setLastname(jsonFeed.getString("lastname"));
            else
                userAll.setLastname("");

            // The full name is set only when both parts exist, joined with a single space, for
            // example "Ann" and "Lee" give "Ann Lee"; if either is missing, the name is empty.
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname"))
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            else
                userAll.setName("");

            if (jsonFeed.has("profile_img"))
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            else
                userAll.setProfilePicUrl("");

            if (jsonFeed.has("designation"))
                userAll.setDesignation(jsonFeed.getString("designation"));
            else
                userAll.setDesignation("");

            if (jsonFeed.has("organization"))
                userAll.setOrganization(jsonFeed.getString("organization"));
            else
                userAll.setOrganization("");

            if (jsonFeed.has("linkedin_public_url"))
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            else
                userAll.setLinkedin_public_url("");

            if (jsonFeed.has("twitter_public_url"))
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            else
                userAll.setTwitter_public_url("");

            if (jsonFeed.has("fb_id"))
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            else
                userAll.setFb_id("");

            if (jsonFeed.has("aboutme"))
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            else
                userAll.setAboutme("");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The page goes both in the form body and at the end of the URL. For example, page "2" posts
     * to URL_GET_FEED + "2" with currentPage=2. An IOException yields null.
     */
    private String postGetAllFeed(String pageToCall) {


        // The empty starting value is always replaced, either by the body text or by null when an
        // IOException occurs.
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        // The form sends the logged-in user id from preferences, the event id, the page and the
        // fixed feed type "SHERATON".
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "SHERATON")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED+ pageToCall)
                .post(body)
                .build();
        try {
            // Runs synchronously, so this must be called off the UI thread; GetPhotoFeedAsync
            // calls it from doInBackground.
            Response response = client.newCall(request).execute();
            // OkHttp does not throw on HTTP error codes, so a non-2xx reply still returns its body
            // text, which the parser then checks for status 200.
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }

        return responseBody;
    }

    @Override
    public void updateCommentCount(Post post) {
        // Every post whose id matches, ignoring case, gets the new comment count; duplicates are
        // all updated.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }

        // The footer is removed before the redraw so that a loading row does not remain after an
        // in-place update.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only image posts are removed, and every post built in this fragment is marked as one.
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    // Removes every entry with a matching id, and stepping the index back after
                    // each removal makes sure the element that shifted into that slot is checked
                    // too.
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
        // Only a photo post with no dfNewsFeed is added; any other combination leaves the list
        // unchanged.
        if (dfNewsFeed == null) {
            if (photoNewsFeed != null) {
                System.out.println("Came here bro ----- Interface photo");
                Post postALL = new Post();
                postALL.setHasImg(true);
                postALL.setPhotoNewsFeed(photoNewsFeed);
                postALL.setUser(user);
                //Add value to array
                postsArrayAll.add(0, postALL);

                if (activityStreamRecyclerViewAdapter != null) {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Sheraton Hyderabad");
                    recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                    recyclerViewAll.setVisibility(View.VISIBLE);
                    noStceam.setVisibility(View.GONE);
                    relFeedAll.setVisibility(View.VISIBLE);
                    linearWritePost.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    @Override
    public void updateBookmarkStatus(Post post) {
        // Copies both the liked flag and the like count onto every post with a matching id,
        // ignoring case.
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
        // Only the first post with a matching id is changed, because the loop breaks after it.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().set_id(postsArrayAll.get(i).getPhotoNewsFeed().get_id());
                // The edit replaces info, description, title and the value held through setTime;
                // the other setters write back each field's current value, so those fields stay
                // the same.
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

        // The footer is removed and all rows are redrawn, the same as in the other callbacks.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
