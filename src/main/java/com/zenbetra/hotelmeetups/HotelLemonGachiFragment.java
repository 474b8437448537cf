/*
 * Shows a pull-to-refresh, endlessly scrolling list of board posts of feed type LEMON_GACHI,
 * fetched page by page with a form POST over OkHttp. initControls starts the first fetch, the
 * scroll listener asks for later pages and the refresh listener starts again from page 0. Each
 * fetch runs in GetPhotoFeedAsync, which parses on a background thread and appends to
 * postsArrayAll on the main thread. The static page counter, the static loading flag and the saved
 * total-pages preference together decide whether another page is requested. The fragment also
 * publishes itself in static fields, so other screens can push like, comment, delete, new-post and
 * edit changes into postsArrayAll and refresh the list.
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

public class HotelLemonGachiFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,HotelMessageBoardAdapter.UpdateCommentCount,HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {

    static final int ALL = 0, PHOTO = 3,POLL = 4;
    private View view;

    /**
     * Static callbacks like this one are set to the live fragment in onCreateView. onDestroyView
     * clears them only while they still point to that fragment.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;

    /**
     * Index of the next page to request. It starts at 0 and goes up by one per parsed page. Being
     * static, it is shared by every instance of this fragment.
     */
    public static int currentPageCallPhoto = 0;
    private OkHttpClient client;
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private RecyclerView recyclerViewAll;
    private ProgressBar progressBarALL;
    private GeneralHelper generalHelper;
    private AVLoadingIndicatorView waitIndicator;
    private ImageView noConnectionStream,noStceam;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    private String TAG;
    //Panigation
    public static boolean loading = false;
    /**
     * A new page is requested once the last visible row is within this many rows of the end of the
     * list.
     */
    private int visibleThreshold = 2;
    /**
     * Set when the first adapter is created or a scroll load starts, and cleared on refresh. In
     * this class it only feeds an empty if block.
     */
    public static boolean flagUpdateRecycler = false;

    private LinearLayoutManager layoutManagerAll;
    private int totalItemCount,visibleItemCount,pastVisiblesItems;

    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;

    //For swiperefresh
    private SwipeRefreshLayout swipeRefreshLayout;

    private VolleyHandler handler;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;

    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelLemonGachi;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelLemonGachi;
    /**
     * The framework calls this no-argument constructor when it re-creates the fragment. In that
     * case TAG stays null, because the other constructors only keep it in a plain field.
     */
    public HotelLemonGachiFragment(){

    }


    public HotelLemonGachiFragment(String TAG){
        this.TAG = TAG;

    }
    public HotelLemonGachiFragment(String TAG, ArrayList<Post> postsArrayAll){
        this.TAG = TAG;

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the framework adds the returned
        // view to the container itself.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);

        // Registers this instance in the static callback fields. Other screens reach the fragment
        // through them, so they must be set before any of those screens can call back.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelLemonGachi = this;
        postEditInterfaceMessageBoardHotelLemonGachi = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // Replaces the default client with a copy that has a 30-second connect timeout. Read and
        // write timeouts keep OkHttp's defaults.
        client = client.newBuilder().connectTimeout(30,TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only if it still refers to this fragment. A newer instance may
        // already have registered itself, and clearing its registration would cut it off from
        // callbacks.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelLemonGachi == this) postAppendInterfaceMessageBoardHotelLemonGachi = null;
        if (postEditInterfaceMessageBoardHotelLemonGachi == this) postEditInterfaceMessageBoardHotelLemonGachi = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception thrown while setting up is swallowed here and in initControls. The screen
        // may then be left partly wired with no message shown.
        try{
            //Init controls
            initControls(view);
        }catch (Exception e){ }

    }

    private void initControls(View view){
        try{
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            // Nested scrolling is turned off so the list does not pass its scroll to a scrolling
            // parent and keeps its own scroll events for paging.
            recyclerViewAll.setNestedScrollingEnabled(false);

            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // An event_color that Color.parseColor cannot read gives a fixed color instead.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());

            layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(layoutManagerAll);

            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);

            noStceam = (ImageView) view.findViewById(R.id.noStream);

            //Activity Feed Layout
            relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);

            //Write post
            linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);

            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The compose screen opens only when the saved flag is exactly "1", ignoring
                    // case. Any other value makes the tap do nothing.
                    if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The saved profile image name is appended to the base download URL. If Picasso cannot
            // load it, the default profile picture is shown.
            if(!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")){
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext())
                        .load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .into(ivProfilePost);
            }
            //Init SwipeRefreshLayout
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // Pagination is checked on each scroll-state change, not on every scrolled pixel. The
            // loading flag keeps repeated state changes from starting overlapping requests.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                    // The total is empty until the first response has saved it, and a refresh
                    // clears it again. Until then no paging happens, because the number of pages
                    // is unknown.
                    if(!generalHelper.loadPreferences("hotel_LEMON_GACHI_total").equalsIgnoreCase("")){
                        if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter(); // Add progress item
                        }
                        // The stored total is parsed back from its string form. For example, with
                        // a total of 3, loading pages 0, 1 and 2 leaves the counter at 3, and 3 >=
                        // 3 stops further loads.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_LEMON_GACHI_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
                            }
                        }else{
                            // Worked case: with 10 items and the last visible row at position 8,
                            // 10 <= 2 + 8 holds, so the next page is requested. With the last
                            // visible row at 7, nothing happens.
                            if (!loading && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                // The flag is set before the delay, so scroll events during the
                                // one-second wait do not schedule a second request.
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);
                                // The Handler is created on the main thread inside a UI callback,
                                // so the delayed runnable also runs there. That lets it touch
                                // views and start the AsyncTask.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(InternetReachability.hasConnection(getActivity())){
                                            new  GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto),getActivity(),false).execute();
                                        }else{
                                            // Without a connection no task runs to reset the flag,
                                            // so it is cleared here to allow a later retry.
                                            loading = false;
                                            InternetReachability.showConnectionErrorMessage(getActivity());
                                        }
                                    }
                                },1000);

                            }
                        }
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh starts from page 0 with a new, empty list and no adapter.
                    // onPostExecute then builds a fresh adapter, as on first load.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    // Replacing the list object also marks any fetch still in flight as stale: its
                    // captured targetList no longer equals postsArrayAll, so its posts are
                    // dropped.
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;
                    // Clearing the saved total turns off scroll paging until the refreshed first
                    // page stores a new one.
                    generalHelper.savePreferences("hotel_LEMON_GACHI_total","");
                    generalHelper.savePreferences("hotel_LEMON_GACHI_current","");


                    if(InternetReachability.hasConnection(getActivity())){
                        new  GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto),getActivity(),false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    }else{
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });

            if(InternetReachability.hasConnection(getActivity())){
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();

                // Only the first load passes showLoader true, which turns on the swipe spinner. It
                // also runs on the thread-pool executor instead of the default serial one that the
                // later execute() calls use.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto),getActivity(),true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                // With no connection the list is hidden and only the no-connection image shows.
                // Nothing is fetched until the user pulls to refresh.
                recyclerViewAll.setVisibility(View.GONE);
            }
        }catch (Exception E){ }
    }

    /*Start menus*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Items added by the activity or by other fragments are removed first, so only this
        // board's menu is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu8,menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home ){
            // Home opens HomeActivity with the news_feed extra and finishes the host activity, so
            // Back does not return here.
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed",true));
            getActivity().finish();
        }else if(item.getItemId() == R.id.menu_message_board8 ){
            // The create screen is told which board it is posting to through the hotel_from extra,
            // and it gets the same LEMON_GACHI value that is sent as feedType.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from","LEMON_GACHI"));
        }
        return super.onOptionsItemSelected(item);
    }
    /*End menus*/

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Scales by display density and rounds. For example, 16 dp at density 2.0 gives 32 px, and
        // 10 dp at 1.5 gives 15 px.
        return Math.round((float) dp * density);
    }

    /**
     * Loads one page in the background and merges it into the list on the main thread. Refresh,
     * first-load and scroll paths all create it with the page counter converted to a string.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * This initializer runs when the task is constructed, so it records whichever list was
         * current at that moment. onPostExecute compares it with postsArrayAll to detect a refresh
         * that happened meanwhile.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Parsed posts collect here during doInBackground and join postsArrayAll only in
         * onPostExecute. That way the shared list is changed only on the main thread.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when a status-200 response was read through to the end of feedList.
         * onPostExecute advances the page counter only when this is set.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageTocall,Activity activity,boolean showLoader){
            this.pageToCall = pageTocall;
            this.activity = activity;
            this.showLoader = showLoader;
            this.activityIndicator = new ActivityIndicatorStream(activity);
            if(this.showLoader){
                // The constructor runs on the thread that creates the task, which is the main
                // thread in every caller here, so touching the view is allowed.
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        /**
         * Runs off the main thread and collects parsed posts in pagePosts. onPostExecute appends
         * them to postsArrayAll, the list the adapter holds, before the next notify. The result is
         * "Success" whenever no exception escapes, even if nothing was parsed.
         */
        @Override
        protected String doInBackground(String... strings) {
            String temp = null;
            try{
                // A blocking network call. It can run here only because doInBackground is off the
                // main thread.
                String response = postGetAllFeed(pageToCall);
                if (response != null) {
                    try {
                        // An empty or unparseable response makes this throw JSONException. That
                        // is caught below and still yields "Success", so the UI step runs with no
                        // new posts.
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("status")) {
                            // Any other status, or a missing status key, skips parsing. pageParsed
                            // then stays false and the page is not advanced.
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject jsonData =   jsonObject.getJSONObject("data");

                                if(jsonData.has("totalPages")){
                                    // The total is stored as a string preference. The scroll
                                    // listener later parses it to decide whether more pages exist.
                                    generalHelper.savePreferences("hotel_LEMON_GACHI_total",String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - "+generalHelper.loadPreferences("hotel_LEMON_GACHI_total"));
                                }
                                if(jsonData.has("page")){
                                    generalHelper.savePreferences("hotel_LEMON_GACHI_current",jsonData.getString("page"));
                                    System.out.println("Current Page - "+generalHelper.loadPreferences("hotel_LEMON_GACHI_current"));
                                }

                                JSONArray jsonArray = jsonData.getJSONArray("feedList");
                                System.out.println("jsonArray size ALL == "+jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonFeed = jsonArray.getJSONObject(i);
                                    Post postALL = new Post();

                                    new DFNewsFeed();
                                    PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                    new Introduction();
                                    new MetaData();

                                    User userAll = new User();
                                    JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                    if(jsonFeedData.has("feedType")){
                                            // Entries of any other feed type are skipped, so a
                                            // page can add fewer posts than feedList holds, or
                                            // none.
                                            if(jsonFeedData.getString("feedType").equalsIgnoreCase("LEMON_GACHI")){
                                            // The user fields come from the outer entry object,
                                            // except user_id, which comes from the inner feeds
                                            // object.
                                            UserDetail(jsonFeed,userAll,jsonFeedData);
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
                                            // feeds. When it is absent no default is set, unlike
                                            // the other fields.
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
                                                // The url value is stored through setTime. postEdit
                                                // copies it back through getTime and setTime.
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
                                }
                                System.out.print("Page called ALL == "+currentPageCallPhoto);
                                    // If any entry throws JSONException, this line is not reached.
                                    // Posts parsed before that entry still get appended, but the
                                    // page counter stays put.
                                    pageParsed = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only a null response, which means an IOException, leads to the failure branch. A
                // response body that is not JSON still counts as success.
                temp = response != null ? "Success" : null;
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e("Error", ex + "");
            }
            return temp;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A refresh replaced the list while this task ran. Its posts belong to the old list
            // and are dropped, and only the loading flag is reset so paging can resume.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if(result != null && result.equalsIgnoreCase("Success")){
                postsArrayAll.addAll(pagePosts);
                // For example, a counter of 0 plus a parsed page 0 becomes 1, so the next scroll
                // load sends "1".
                if (pageParsed) currentPageCallPhoto++;
                /*Code related for ALL Stream STARTS*/
                if(!flagUpdateRecycler){

                }
                // No adapter yet means this is the first page since first load or refresh. A
                // non-empty result creates the adapter, and an empty one shows the no-posts image
                // instead.
                if(activityStreamRecyclerViewAdapter == null){
                    if(!postsArrayAll.isEmpty()){
                        flagUpdateRecycler = true;

                        // The adapter is given postsArrayAll and the layout manager. Later code
                        // changes this list and calls notifyDataSetChanged to redraw it.
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Lemon Tree Hotel Gachibowli");
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }else {
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                }else{
                    // Later pages go to the existing adapter. The loading footer is removed before
                    // notifying, so it does not stay below the new rows.
                    loading = false;
                    if(activityStreamRecyclerViewAdapter != null){
                        ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();

                    System.out.println("postsArrayAll ALl == "+postsArrayAll.size());
                }
                /*Code related for ALL Stream ENDS*/

                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // The task failed with a null response. Paging is re-enabled and the spinners are
                // stopped. With no adapter the no-connection image replaces the list; otherwise
                // only the footer is removed.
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
     * Sends the page both in the form body and appended to the URL. Returns null when the call
     * fails with IOException, which the caller reports as a failure.
     */
    private String postGetAllFeed(String currentPageCall){
        // The page travels twice: as the currentPage form field and as a suffix of the URL. For
        // example, page "2" posts to URL_GET_FEED followed by "2".
        String pageToCall =  currentPageCall;
        String stringResponse = "";
        System.out.println("Page called Body == "+pageToCall);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage",pageToCall)
                .add("feedType","LEMON_GACHI")
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED+pageToCall)
                .post(body)
                .build();

        try{
            // execute() blocks until the response arrives and does not throw for HTTP error codes.
            // The body of a non-2xx reply is returned like any other and is then judged by its
            // status field.
            Response response = client.newCall(request).execute();
            stringResponse = response.body().string();
        }catch (IOException e) {
            e.printStackTrace();
            stringResponse = null;
        }
        return stringResponse;
    }


    //Implemented interface
    @Override
    public void updateCommentCount(Post post) {
        // Matches posts by id, ignoring case, and copies the new comment count into every match,
        // not just the first.
        for (int i=0;i<postsArrayAll.size();i++) {
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())){
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }

        // The footer is removed before each redraw here and in the other callbacks, so a footer
        // left over from paging does not stay on screen.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only posts flagged as having an image are removed. All posts built in this class carry
        // that flag.
        if(post.isHasImg()){
            for (int i=0;i<postsArrayAll.size();i++) {
                if(post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())){
                    // Removal is by id. Every post with that id is dropped, not only the one at
                    // the given position.
                    postsArrayAll.remove(i);
                    // Stepping back re-checks the index that the next item shifted into. For
                    // example, in [A, A, B], removing index 0 moves the second A to index 0, which
                    // would otherwise be skipped.
                    i--;
                }
            }

            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    public void updateUI(){
        // Safe to call before initControls or before the first page arrives, since both the list
        // view and its adapter may still be missing.
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }
    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed,VideoNewsFeed videoNewsFeed,User userAll) {
        // Only photo posts are inserted. The call is ignored when a DF feed is given or the photo
        // feed is null.
        if(dfNewsFeed == null && photoNewsFeed != null){
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(userAll);

            // Inserted at index 0 so the new post appears at the top, ahead of the pages already
            // loaded.
            postsArrayAll.add(0, postALL);

            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }else{
                // When the board was empty there is no adapter yet. One is created here and the
                // hidden views are shown, as onPostExecute does for a non-empty first page.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Lemon Tree Hotel Gachibowli");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        // Copies the like flag and the like count into every post with the same id, ignoring case.
        for (int i=0;i<postsArrayAll.size();i++) {
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())){
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }

        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User userAll) {
        for (int i=0;i<postsArrayAll.size();i++) {
            // Only the first post with a matching id is updated, because of the break below.
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())){
                // Info, description, title and time come from the edited feed. The other setters
                // write a field back to itself, so id, counts, date, owner, thumbnail and like
                // state keep their old values.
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
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter(); // Remove Progress item
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the given User in place from an entry. A JSONException stops the copying, and fields
     * set before it keep their values.
     */
    private void UserDetail(JSONObject jsonFeed,User user,JSONObject JSONDataFeed){
        try {
            // user_id is taken from the inner feeds object. Every other field below comes from the
            // outer entry.
            if (JSONDataFeed.has("user_id"))
            {
                user.setUser_id(JSONDataFeed.getString("user_id"));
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
            // The display name is built only when both parts are present, for example "A" and "B"
            // give "A B". If either part is missing the name is empty, even when the other part
            // was stored.
            if((jsonFeed.has("firstname")) && (jsonFeed.has("lastname"))){
                user.setName(jsonFeed.getString("firstname")+" "+jsonFeed.getString("lastname"));
            }else{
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
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
