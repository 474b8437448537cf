/*
 * Shows a paged, swipe-refreshable list of photo posts for one hotel feed type, fetched over HTTP
 * with OkHttp and drawn by HotelMessageBoardAdapter. onCreateView registers the fragment in five
 * static callback fields so the adapter and EditHotelMeetupBoard can report likes, comments,
 * deletes, new posts and edits, and onDestroyView clears those still pointing at it. onViewCreated
 * wires the views and starts GetPhotoFeedAsync for page 0; the scroll listener asks for the next
 * page as the end nears, and swipe-to-refresh resets everything to page 0. Each task posts a form,
 * parses matching items into Post objects off the main thread, then appends them on the main
 * thread to postsArrayAll, the same list the adapter renders. Paging state lives in static fields
 * and in two stored preferences holding the total and current page.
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

public class HotelHayttFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount,HotelMessageBoardAdapter.UpdateCommentCount,HotelMessageBoardAdapter.DeleteIndustryBoard,HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry,EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel{

    private String TAG;
    private View view;

    // initialzing stream array
    private ArrayList<Post> postsArrayAll = new ArrayList<>();


    private RecyclerView recyclerViewAll;
    private LinearLayoutManager layoutManagerAll;
    /**
     * Null means no adapter has been attached yet; onPostExecute and postAppend test this to
     * choose between building a new adapter and redrawing the current one.
     */
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;

    /**
     * Index of the next page to request, starting at 0 and advanced only after a page parses with
     * status 200. Being static, it is shared by every instance and kept across view re-creation,
     * so onViewCreated and refresh set it back to 0.
     */
    public static int currentPageCallPhoto = 0;

    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Guard against overlapping page requests: the scroll listener sets it before scheduling a
     * load, and onPostExecute or the offline path clears it.
     */
    public static boolean loading = false;
    /**
     * A page load starts once the last visible item is within this many positions of the item
     * count.
     */
    private int visibleThreshold = 2;

    /**
     * Set when a page load starts or an adapter is built, and cleared on refresh.
     */
    public static boolean flagUpdateRecycler = false;
    private ProgressBar progressBarALL;

    //swipe refresh layout
    private SwipeRefreshLayout swipeRefreshLayout;

    private GeneralHelper generalHelper;

    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;

    /**
     * noConnectionStream is shown when there is no network, noStceam when the first page yields no
     * posts.
     */
    private ImageView noConnectionStream, noStceam;
    private LinearLayout linearWritePost;


    private RelativeLayout relFeedAll;


    /* okhttp client */
    private OkHttpClient client;

    private VolleyHandler handler;

    private AVLoadingIndicatorView waitIndicator;


    // callbacks through which the adapter and the editor update this fragment's list
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelHaytt;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelHaytt;

    /**
     * The system re-creates fragments through this no-argument constructor, so TAG is null in that
     * case.
     */
    public HotelHayttFragment() {

    }
    public HotelHayttFragment(String TAG) {
        this.TAG = TAG;
    }

    public HotelHayttFragment(String TAG, ArrayList<Post> posts) {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);

        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);

        // intitianing object for update on like, comment, delete, append and edit
        updateLikeCountPhoto =this;
        updateCommentCount = this;
        deleteIndustryBoard =this;
        postAppendInterfaceMessageBoardHotelHaytt =this;
        postEditInterfaceMessageBoardHotelHaytt = this;

        // newBuilder below derives a second client from this one with a 30 second connect timeout,
        // and that client is the one used by postGetAllFeed.
        client = new OkHttpClient();

        generalHelper = new GeneralHelper(getActivity());


        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only if it still points at this instance, so a newer instance that
        // has already registered itself keeps its registration.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelHaytt == this) postAppendInterfaceMessageBoardHotelHaytt = null;
        if (postEditInterfaceMessageBoardHotelHaytt == this) postEditInterfaceMessageBoardHotelHaytt = null;
    }

    /* all view objects from the xml layout are initialized here */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            //finding views ids
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            //disable nested scrolling of recycler view
            recyclerViewAll.setNestedScrollingEnabled(false);

            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // Paging progress is shown through the adapter's loading footer and waitIndicator;
            // this bar stays hidden.
            progressBarALL.setVisibility(View.GONE);


            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);

            // Color.parseColor throws IllegalArgumentException on an empty or malformed stored
            // color. A fixed color is then used.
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
                    // The write-post bar opens StartStream only when the stored community flag
                    // equals "1" (ignoring case); otherwise the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });


            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);

            // The profile image is loaded only when a stored profile path exists; the URL is the
            // download prefix followed by that path, and the default picture is shown if loading
            // fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                final String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext())
                        .load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            // Uses the same event color as waitIndicator for the refresh spinner.
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());

            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());


            // Paging is driven by scroll state changes, not by every scroll offset, so the check
            // runs when a fling or drag starts and stops.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    // totalItemCount may include the loading footer row the adapter adds below.
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                    // The stored total is empty until the first page reply saves it and again
                    // right after a refresh, so no paging happens before page 0 arrives.
                    if(!generalHelper.loadPreferences("hotel_hyatt_total").equalsIgnoreCase("")){
                        /*
                        * checking if recyclerview is scrolled upto last item, if yes, then load more items
                        * */
                        if(recyclerViewAll.getAdapter() != null){
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }

                        // Example: with a stored total of 3, pages 0, 1 and 2 are fetched; after
                        // the third success the counter is 3, the footer is removed and no more
                        // requests are made.
                        if(currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_hyatt_total"))){
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if(recyclerViewAll.getAdapter() != null){
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        }
                        else{
                            // Example: 10 items with the last visible at position 8 gives 10 <= 2
                            // + 8, so a load starts; with the last visible at 7, 10 > 9 and
                            // nothing happens.
                            if (!loading && (totalItemCount) <= (visibleThreshold + lastVisibleItem)) {
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);

                                // The fetch runs one second later on the main thread, giving the
                                // loading footer time to show.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            // The page number is read when the runnable runs, not
                                            // when it was scheduled.
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                                        } else {
                                            // Clearing the flag lets a later scroll try again once
                                            // the connection returns.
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
                    // Resetting the counter, list, adapter reference and stored page values
                    // together makes the next reply rebuild the list from page 0.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    // A new list object, not a cleared one, so any task started before the refresh
                    // sees that its target list changed and drops its result.
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;


                    // Clearing the total stops the scroll listener from paging until the first
                    // page of the refreshed feed stores a new total.
                    generalHelper.savePreferences("hotel_hyatt_total", "");
                    generalHelper.savePreferences("hotel_hyatt_current","");


                    if (InternetReachability.hasConnection(getActivity())) {
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        waitIndicator.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        noConnectionStream.setVisibility(View.VISIBLE);

                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                }
            });

            // Initial load: page 0 with the refresh spinner shown; offline, the list is hidden and
            // the no-connection image shown instead.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // The first load runs on the thread pool executor, while later page and refresh
                // loads use execute().
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing first removes items put there by the activity or other fragments, so only this
        // menu's items remain.
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu5, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button opens HomeActivity with the news_feed extra and finishes the current
        // activity.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class)
                    .putExtra("news_feed", true));
            getActivity().finish();
        }
        // The create item opens CreateHotelMeetupBoard, passing this fragment's feed type string
        // as the hotel_from extra.
        if (item.getItemId() == R.id.menu_message_board5) {
            startActivity(new Intent(getActivity(),CreateHotelMeetupBoard.class)
                    .putExtra("hotel_from","HYATT"));
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel; for
     * example 3 dp at density 1.5 is 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws whatever adapter is attached; does nothing before the view or adapter exists.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /*
    * Async class to call Api to get feed
    * */

    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {

        /*Custom page number */
        String pageToCall;
        /**
         * Held for the connection error message shown when the request fails.
         */
        private Activity activity;
        boolean showLoader;
        /*custom activity indicator*/
        private ActivityIndicatorStream activityIndicator;
        /**
         * Captures the list that was current when the task was created; onPostExecute compares it
         * with postsArrayAll to tell whether a refresh replaced the list meanwhile.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Filled on the background thread and added to the shared list only in onPostExecute.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when a status 200 reply with a feed list was parsed; it decides whether the
         * page counter advances.
         */
        private boolean pageParsed;

        /**
         * The constructor runs on the calling thread, which here is the main thread, so setting
         * the refresh spinner here touches the view from that thread.
         */
        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader){
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            //display the loader
            if(showLoader){
                swipeRefreshLayout.setRefreshing(true);
            }


        }

        @Override
        protected String doInBackground(String... params) {
            String result=null;
            try {
                // postGetAllFeed returns null when the call throws IOException, and the task then
                // reports no result.
                String response = postGetAllFeed(pageToCall);
                // A null response means the HTTP call failed with an IOException inside
                // postGetAllFeed.
                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);

                        if (jsonObject.has("status")) {
                            int status = jsonObject.getInt("status");
                            // Any other status, or a missing status field, adds no posts and
                            // leaves pageParsed false.
                            if (status == 200) {

                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                // The stored total page count is what the scroll listener compares
                                // the page counter against.
                                if(jsonData.has("totalPages")){
                                    generalHelper.savePreferences("hotel_hyatt_total",String.valueOf(jsonData.getInt("totalPages")));
                                    System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_hyatt_total"));
                                }
                                if(jsonData.has("page")){
                                    generalHelper.savePreferences("hotel_hyatt_current",jsonData.getString("page"));
                                    System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_hyatt_current"));
                                }

                                // getJSONObject and getJSONArray throw JSONException when the data
                                // object or feedList is missing; that is caught below and
                                // pageParsed stays false.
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

                                    // Only items whose feeds.feedType matches this fragment's feed
                                    // type, ignoring case, become posts; all other items are
                                    // skipped.
                                    if (jsonFeedData.has("feedType") && jsonFeedData.getString("feedType").equalsIgnoreCase("HYATT")) {
                                        // User fields come mostly from the outer item, while the
                                        // post fields below come from its inner feeds object.
                                        UserDetail(jsonFeed, userAll, jsonFeedData);
                                        // Each missing key yields an empty string rather than an
                                        // exception, so a partial item still becomes a post.
                                        photoNewsFeed.set_id(jsonFeedData.has("_id") ? jsonFeedData.getString("_id") : "");
                                        photoNewsFeed.setInfo(jsonFeedData.has("info") ? jsonFeedData.getString("info") : "");
                                        photoNewsFeed.setCommentCount(jsonFeedData.has("commentCount") ? jsonFeedData.getString("commentCount") : "");
                                        photoNewsFeed.setLikes(jsonFeedData.has("likes") ? jsonFeedData.getString("likes") : "");
                                        photoNewsFeed.setCreatedAt(jsonFeedData.has("localCreatedAt") ? jsonFeedData.getString("localCreatedAt") : "");
                                        photoNewsFeed.setUser_id(jsonFeedData.has("user_id") ? jsonFeedData.getString("user_id") : "");

                                        photoNewsFeed.setImage(jsonFeedData.has("image") ? jsonFeedData.getString("image") : "");
                                        photoNewsFeed.setThumb(jsonFeedData.has("thumb") ? jsonFeedData.getString("thumb") : "");
                                        // isLiked is read from the outer item, not from feeds, and
                                        // stays unset when absent.
                                        if (jsonFeed.has("isLiked")) {
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }
                                        photoNewsFeed.setTitle(jsonFeedData.has("title") ? jsonFeedData.getString("title") : "");
                                        photoNewsFeed.setDescription(jsonFeedData.has("description") ? jsonFeedData.getString("description") : "");
                                        photoNewsFeed.setTime(jsonFeedData.has("url") ? jsonFeedData.getString("url") : "");

                                        // Marking the post as having an image is what
                                        // deleteIndustryBoard checks before it removes matching
                                        // posts.
                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);

                                        // Posts are collected on the background thread and
                                        // appended to postsArrayAll in onPostExecute, which then
                                        // redraws the adapter that holds this same list.
                                        pagePosts.add(postALL);
                                    }
                                }
                                System.out.print("Page called ALL == " + currentPageCallPhoto);
                                pageParsed = true;

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The result is "Success" whenever a response arrives and no exception escapes,
                // including an unparsable response or a non-200 status. In these no posts are
                // added. The result is null when the request failed or an exception is thrown
                // outside the JSON parsing.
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
            // A refresh replaced postsArrayAll after this task started, so this result belongs to
            // the old list; only the loading flag is cleared.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (result != null) {
                if (result.equalsIgnoreCase("Success")) {
                    // pagePosts may be empty, for example when no item matched the feed type or
                    // the status was not 200.
                    postsArrayAll.addAll(pagePosts);
                    // Example: page 0 parses, the counter goes from 0 to 1, and the next
                    // scroll-triggered load asks for page 1.
                    if (pageParsed) currentPageCallPhoto++;
                    if (!flagUpdateRecycler) {
                    }
                    // No adapter yet means this is the first result since load or refresh; an
                    // empty list then shows the empty-feed image instead of the list.
                    if(activityStreamRecyclerViewAdapter == null){
                        if(!postsArrayAll.isEmpty()){
                            flagUpdateRecycler =true;
                            // The adapter receives postsArrayAll itself, so later additions,
                            // removals and edits to that list appear after notifyDataSetChanged.
                            activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll,layoutManagerAll, "Hyatt Gachibowli");
                            recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                            recyclerViewAll.setVisibility(View.VISIBLE);
                            noStceam.setVisibility(View.GONE);
                            relFeedAll.setVisibility(View.VISIBLE);
                            linearWritePost.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        }else {
                            swipeRefreshLayout.setRefreshing(false);
                            noStceam.setVisibility(View.VISIBLE);
                            relFeedAll.setVisibility(View.GONE);
                            linearWritePost.setVisibility(View.GONE);
                            recyclerViewAll.setVisibility(View.GONE);
                        }
                    } else {
                        // A paging result: the footer added by the scroll listener is removed and
                        // the list redrawn with the appended posts.
                        loading = false;
                        if(activityStreamRecyclerViewAdapter!= null){
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }
                    // Only dismissed here; the shown code never displays this indicator.
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }

                }
            } else {
                // Request failed: with no adapter the no-connection image is shown, otherwise only
                // the paging footer is removed so the posts already shown stay visible.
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

    /*
    * Posting the request parms to api server
    * */

    private String postGetAllFeed(String pageToCall) {
        // Returns the response body text, or null when the call throws IOException.
        String responseBody ="";
        System.out.println("Page called Body == "+pageToCall);
        // The page is sent both as the currentPage form field and appended to the feed URL.
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "HYATT")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED+pageToCall)
                .post(formBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // The HTTP status code is not checked here; any body that arrives is returned, and the
            // caller judges it by the JSON status field.
            responseBody = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;

        }

        return responseBody;
    }

    @Override
    public void updateCommentCount(Post post) {
        // Every post with a matching id, compared ignoring case, gets the new comment count, not
        // just the first.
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
    public void deleteIndustryBoard(Post post, int position) {
        // Only posts marked as having an image are handled; others leave the list unchanged.
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping the index back after a removal makes the loop examine the element
                    // that slid into position i, so adjacent duplicates are all removed.
                    i--;
                }

            }
            if(activityStreamRecyclerViewAdapter!= null){
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only photo posts are appended; calls carrying a dfNewsFeed or no photoNewsFeed are
        // ignored.
        if(dfNewsFeed == null && photoNewsFeed != null){
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);

            // New posts go to the top of the list, above the fetched pages.
            postsArrayAll.add(0,postALL);
            if(activityStreamRecyclerViewAdapter!= null){
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }else{
                // With no adapter yet, for example when the first page was empty, the list views
                // are created and shown here just as for a non-empty first page.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll,layoutManagerAll, "Hyatt Gachibowli");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        // Copies both the liked flag and the like count into every post with a matching id.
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
        // Only the first post with a matching id is updated, because the loop breaks after it.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())) {
                // Id, comment count, likes, creation time, user id, thumbnail and liked flag are
                // set from the stored post itself, so they keep their values; only info,
                // description, title and time come from the edit.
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
     * Fills userAll from one feed item; each missing key becomes an empty string. If a getString
     * call throws, the exception is caught and the fields after it are left unset.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            // The user id is read from the inner feeds object, while every other user field is
            // read from the outer item.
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

            // The display name is built only when both parts exist; for example "Ann" and "Lee"
            // give "Ann Lee", but a missing last name gives an empty name even though the first
            // name was stored.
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
