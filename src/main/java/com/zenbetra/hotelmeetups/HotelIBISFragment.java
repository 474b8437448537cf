/*
 * Shows the hotel meetup message board for the "IBIS" feed type as a paged, swipe-refreshable list
 * of photo posts. When the view is created it fetches page 0, and each later page is fetched when
 * a scroll brings the last rows within two items of the end. GetPhotoFeedAsync posts the page
 * number with OkHttp, parses the JSON into Post objects and adds them to postsArrayAll on the main
 * thread. The adapter shares that same list. The static callback fields let other screens push
 * likes, comments, deletions, new posts and edits into the live instance, and each handler patches
 * the list in place and then refreshes the adapter.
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
 * Implements the adapter's and edit screen's callback interfaces so that changes made elsewhere
 * land in this fragment's list without a reload.
 */
public class HotelIBISFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,HotelMessageBoardAdapter.UpdateCommentCount,HotelMessageBoardAdapter.DeleteIndustryBoard,HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry,EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel
{
    private RecyclerView recyclerViewAll;
    private LinearLayoutManager layoutManagerAll;
    /**
     * The backing list shared with the adapter. Refresh and first load replace it with a new
     * instance, and fetch tasks compare against that reference to drop stale results.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private ProgressBar progressBarALL;
    /**
     * Index of the next page to request, starting at 0 and incremented once per successfully
     * parsed page. It is static, so it is shared by every instance of this fragment.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * Set while a scroll-triggered page fetch is pending, so repeated scroll events do not queue
     * duplicate requests. It is cleared when the fetch finishes or when there is no connection.
     */
    public static boolean loading = false;
    public static boolean flagUpdateRecycler = false;
    /**
     * Number of rows before the end at which the next page is requested. With 10 items loaded,
     * reaching last visible position 8 triggers a fetch, because 10 <= 8 + 2.
     */
    private int visibleThreshold = 2;
    private int totalItemCount;
    private int visibleItemCount;
    private int pastVisiblesItems;
    private VolleyHandler handler;
    private GeneralHelper generalHelper;
    private ImageView noConnectionStream, noStceam;
    private AVLoadingIndicatorView waitIndicator;
    private String TAG;
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout linearWritePost;
    private RelativeLayout relFeedAll;
    private OkHttpClient client;

    /**
     * Static handles through which other activities reach the currently displayed instance.
     * onCreateView sets them and onDestroyView clears them.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelIBIS;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelIBIS;
    static final int ALL = 0, PHOTO=3,POLL=4;


    public HotelIBISFragment() {

    }

    public HotelIBISFragment(String tag, ArrayList<Post> postsArray) {
        this.TAG=tag;
    }

    public HotelIBISFragment(String tag) {
        this.TAG=tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating the layout and registering the callbacks here means every handler below can
        // rely on the view and the helper already existing.
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        setHasOptionsMenu(true);

        updateLikeCountPhoto=this;
        updateCommentCount=this;
        deleteIndustryBoard=this;
        postAppendInterfaceMessageBoardHotelIBIS=this;
        postEditInterfaceMessageBoardHotelIBIS=this;
        client = new OkHttpClient();
        // The helper must exist before onViewCreated, which reads preferences and the event colour
        // through it.
        generalHelper = new GeneralHelper(getActivity());

        // newBuilder derives a new client with a 30-second connect timeout that replaces the
        // default one. Every feed request goes through this client.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each handle is cleared only if it still points at this instance, so a newer fragment
        // that has already registered itself is not unhooked by an older one being torn down.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelIBIS == this) postAppendInterfaceMessageBoardHotelIBIS = null;
        if (postEditInterfaceMessageBoardHotelIBIS == this) postEditInterfaceMessageBoardHotelIBIS = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            // Nested scrolling is turned off so the list scrolls inside its parent layout rather
            // than handing scroll gestures to an enclosing scrolling view.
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

            linearWritePost
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Writing a post is allowed only when the stored flag
                            // user_community_exist equals "1"; otherwise the tap does nothing.
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(getActivity(), StartStream.class);
                                getActivity().startActivity(i);
                            }
                        }
                    });

            //Set image of the logged in user on the write-post bar
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The avatar is loaded only when a profile image name is stored. Picasso falls back to
            // the default picture if the download fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

    /*
     * Item Animation of Recyclerview
     */
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());

            // Drives pagination. It runs on every scroll-state change, and does nothing until the
            // first response has stored the total page count in the preference hotel_IBIS_total.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();

                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    if (!generalHelper.loadPreferences("hotel_IBIS_total").equalsIgnoreCase("")) {

                        // The loading footer is added whenever a total is known, and is removed
                        // again below once all pages are in or a fetch completes.
                        if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }

                        // All pages have been fetched once the next index reaches the server's
                        // total. For example, with totalPages 3, after pages 0, 1 and 2 the index
                        // is 3, so the footer and spinners are removed and no request is made.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_IBIS_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }

                        } else if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            // Both flags are set before the one-second delay, so scrolls during
                            // the wait do not start a second request.
                            loading = true;
                            flagUpdateRecycler = true;

                            progressBarALL.setVisibility(View.GONE);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (InternetReachability.hasConnection(getActivity())) {
                                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                    } else {
                                        // Clearing the flag without fetching lets a later scroll
                                        // retry once the connection is back.
                                        loading = false;
                                        InternetReachability.showConnectionErrorMessage(getActivity());
                                    }

                                }
                            }, 1000);
                        }
                    }
                }
            });

            /*
     * Listen to swipe events of swipe refresh layout
     */
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts over: page 0, a new list and no adapter, so the next
                    // successful response builds a fresh adapter. Clearing the stored totals stops
                    // the scroll listener from paging until the new response arrives.
                    currentPageCallPhoto = 0;
                    loading = false;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<Post>();
                    activityStreamRecyclerViewAdapter = null;
                    generalHelper.savePreferences("hotel_IBIS_total", "");
                    generalHelper.savePreferences("hotel_IBIS_current", "");

                    if (InternetReachability.hasConnection(getActivity())) {
                        // Constructed after postsArrayAll is replaced, so this task captures the
                        // new list and any older task still in flight will discard its result.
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
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto=0;
                postsArrayAll = new ArrayList<>();
                // The first load runs on the thread-pool executor, so it is not queued behind
                // other AsyncTasks on the default serial executor. Passing true starts the swipe
                // spinner from the task's constructor.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Offline at start: the list is hidden and the no-connection image is shown until
                // a swipe refresh succeeds.
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }
        }
        catch (Exception e){

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items the host activity contributed, so only this board's menu is
        // shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu7, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up navigation returns to the home screen with the news_feed extra and finishes the
            // host activity so it is not left on the back stack.
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board7) {
            // The "IBIS" extra tells the create screen which hotel board the new post belongs to.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from","IBIS"));
        }
        return super.onOptionsItemSelected(item);
    }

    private int dpToPx(int dp) {
        // Converts density-independent pixels to pixels by multiplying by the screen density and
        // rounding. For example, 16 dp at density 2.0 becomes 32 px and at 1.5 becomes 24 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Public refresh hook that is safe to call before the list or adapter exist.
     */
    public void updateUI() {
        if (recyclerViewAll != null && recyclerViewAll.getAdapter() != null) {
            recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Performs a blocking HTTP POST, so it must run off the main thread; it is called only from
     * doInBackground. The page number is sent both as the currentPage form field and appended to
     * the feed URL.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBody = "";
        System.out.println("Page called Body == "+pageToCall);

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType","IBIS")
                .build();


        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED+pageToCall)
                .post(body)
                .build();

        try {
            // execute() blocks until the server answers or the 30-second connect timeout fails. A
            // non-2xx reply still returns its body, and success is judged later from the JSON
            // status field.
            Response response = client.newCall(request).execute();

            // string() reads the whole body into memory and closes it.
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }

        // On an IOException null is returned, and doInBackground then reports no result.
        return responseBody;
    }

    /**
     * Copies the new comment count onto every entry whose photo feed id matches the given post's
     * id, compared case-insensitively.
     */
    @Override
    public void updateCommentCount(Post commentCount) {

        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(commentCount.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(commentCount.getPhotoNewsFeed().getCommentCount());
            }
        }
        // The footer is removed before notifying so that a leftover loading row does not stay at
        // the bottom after the redraw.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only image posts are handled, and every entry with the same photo feed id is removed.
        if(post.isHasImg()){
            for(int i=0;i<postsArrayAll.size();i++){
                if(post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())){
                    postsArrayAll.remove(i);
                    // Stepping back one index re-examines the element that shifted into the
                    // removed slot. With ids [a, b, b, c], deleting b removes index 1, rechecks
                    // index 1 (the second b) and leaves [a, c].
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
    public void postAppend(DFNewsFeed dfNews, PhotoNewsFeed photoFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieFeed, VideoNewsFeed videoFeed, User user) {
        // Only photo posts are appended. The new post goes to index 0 so that it appears at the
        // top.
        if (dfNews == null && photoFeed != null) {
            System.out.println("Came here bro ----- Interface photo");

            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoFeed);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);

            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // When the board was empty there is no adapter yet, so this builds one over the
                // shared list and reveals the feed views that the empty-state branch had hidden.
                activityStreamRecyclerViewAdapter=new HotelMessageBoardAdapter(getActivity(),postsArrayAll,layoutManagerAll,"Ibis Hotel");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);

                linearWritePost.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the liked-by state and the like count from the given post onto each entry with the
     * same photo feed id.
     */
    @Override
    public void updateBookmarkStatus(Post post) {
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }

        if (activityStreamRecyclerViewAdapter!=null) {
            ((HotelMessageBoardAdapter)recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNews, PhotoNewsFeed photoFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieFeed, VideoNewsFeed videoFeed, User user) {
        // Updates only the first entry whose id matches. Info, description, title and time come
        // from the edited feed; the other setters write each field's current value back, so those
        // fields and the image stay as they were.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoFeed.get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().set_id(postsArrayAll.get(i).getPhotoNewsFeed().get_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setInfo(photoFeed.getInfo());
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postsArrayAll.get(i).getPhotoNewsFeed().getCommentCount());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postsArrayAll.get(i).getPhotoNewsFeed().getLikes());
                postsArrayAll.get(i).getPhotoNewsFeed().setCreatedAt(postsArrayAll.get(i).getPhotoNewsFeed().getCreatedAt());
                postsArrayAll.get(i).getPhotoNewsFeed().setUser_id(postsArrayAll.get(i).getPhotoNewsFeed().getUser_id());
                postsArrayAll.get(i).getPhotoNewsFeed().setDescription(photoFeed.getDescription());
                postsArrayAll.get(i).getPhotoNewsFeed().setTitle(photoFeed.getTitle());
                postsArrayAll.get(i).getPhotoNewsFeed().setThumb(postsArrayAll.get(i).getPhotoNewsFeed().getThumb());
                postsArrayAll.get(i).getPhotoNewsFeed().setTime(photoFeed.getTime());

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
     * Fills a User from a feed item. The user id comes from the inner feeds object, and the
     * profile fields come from the outer item. A missing key becomes an empty string, and the
     * display name is set only when both first and last names are present. A JSONException stops
     * at the failing field and leaves the later fields unset.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            if (jsonFeedData.has("user_id")){
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            }else {
                userAll.setUser_id("");
            }
            if (jsonFeed.has("user_mongo_id")){
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            }else {
                userAll.setUser_mongo_id("");
            }
            if (jsonFeed.has("firstname")){
                userAll.setFirstname(jsonFeed.getString("firstname"));
            }else {
                userAll.setFirstname("");
            }
            if (jsonFeed.has("lastname")){
                userAll.setLastname(jsonFeed.getString("lastname"));
            }else {
                userAll.setLastname("");
            }

            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")){
                userAll.setName((jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname")));
            }else {
                userAll.setName("");
            }

            if (jsonFeed.has("profile_img")){
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            }else {
                userAll.setProfilePicUrl("");
            }

            if (jsonFeed.has("designation")){
                userAll.setDesignation(jsonFeed.getString("designation"));
            }else {
                userAll.setDesignation("");
            }

            if (jsonFeed.has("organization")){
                userAll.setOrganization(jsonFeed.getString("organization"));
            }else {
                userAll.setOrganization("");
            }

            if (jsonFeed.has("linkedin_public_url")){
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            }else {
                userAll.setLinkedin_public_url("");
            }

            if (jsonFeed.has("twitter_public_url")){
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            }else {
                userAll.setTwitter_public_url("");
            }

            if (jsonFeed.has("fb_id")){
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            }else {
                userAll.setFb_id("");
            }

            if (jsonFeed.has("aboutme")){
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            }else {
                userAll.setAboutme("");
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
    }



    /**
     * Fetches and parses one page in the background, then merges it into the list on the main
     * thread. The constructor touches views, so it must be called on the main thread.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * The field initialiser runs at construction, so this holds the list that was current when
         * the fetch began. onPostExecute compares it with the current list to detect a refresh
         * that happened in the meantime.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Stays null unless the response carried status 200 and parsed fully. onPostExecute uses
         * that null to skip merging and to leave the page index where it is.
         */
        private ArrayList<Post> pagePosts;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;

            activityIndicator = new ActivityIndicatorStream(activity);

            // Only the initial load turns the swipe spinner on. Refresh turns it on through the
            // layout itself, and paging uses the footer instead.
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            String result = null;
            try {
                String response = postGetAllFeed(pageToCall);

                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);

                        // Pages are parsed only for a JSON status of 200. Any other status still
                        // counts as success below, but adds no posts.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if (jsonData.has("totalPages")) {
                                // Stores the total page count that the scroll listener compares
                                // against currentPageCallPhoto to decide when paging ends.
                                generalHelper.savePreferences("hotel_IBIS_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_IBIS_total"));
                            }

                            if (jsonData.has("page")) {
                                generalHelper.savePreferences("hotel_IBIS_current", jsonData.getString
                                        ("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_IBIS_current"));
                            }

                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            // Posts are collected into a local list and assigned to pagePosts only
                            // after the whole array parses, so a JSONException midway adds nothing
                            // from that page.
                            ArrayList<Post> parsed = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonFeed = jsonArray.getJSONObject(i);

                                Post postALL = new Post();

                                DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                Introduction introduction = new Introduction();
                                MetaData metaData = new MetaData();
                                User userAll = new User();

                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");

                                // Items whose inner feedType is not "IBIS" are skipped, but the
                                // page still counts as fetched.
                                if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("IBIS")) {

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

                                    // Unlike the other fields, the liked flag is read from the
                                    // outer item and is left unset when absent.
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

                                    // The "url" value is stored through setTime.
                                    if (jsonFeedData.has("url")) {
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }

                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);

                                    parsed.add(postALL);


                                }
                            }
                            System.out.print("Page called ALL == "+ currentPageCallPhoto);
                            pagePosts = parsed;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The result reports only whether an HTTP body arrived. A parse failure or a
                // non-200 status still yields "Success", with pagePosts left null.
                result = response != null ? "Success" : null;


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // A refresh or a reload has replaced the list since this task started, so this stale
            // result is dropped instead of being mixed into the new list.
            if (targetList != postsArrayAll) {
                return;
            }
            if (pagePosts != null) {
                postsArrayAll.addAll(pagePosts);
                // The page index advances only when a page was actually parsed, so a failed page
                // is requested again on the next trigger.
                currentPageCallPhoto++;
            }

            if (result != null && result.equalsIgnoreCase("Success")) {
                if(!flagUpdateRecycler){

                }
                // No adapter means this is the first page after a load or refresh. The adapter is
                // built only when posts exist; otherwise the no-stream image replaces the feed.
                if (activityStreamRecyclerViewAdapter == null) {
                    if(!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler=true;
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll,"Ibis Hotel");

                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);

                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                    }
                    else{
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                } else {
                    // A later page: clearing the flag allows the next scroll-triggered fetch, and
                    // notifying is enough because the adapter already shares postsArrayAll.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter!=null) {
                        ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == "+postsArrayAll.size());
                }
                if(activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // No body arrived, such as when an IOException occurred. The no-connection image
                // is shown only when nothing is on screen yet; otherwise the loaded posts stay and
                // just the footer is removed.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                }
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        }
    }
}
