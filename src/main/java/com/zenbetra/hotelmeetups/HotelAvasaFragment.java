/*
 * Shows a pull-to-refresh, endlessly scrolling list of photo posts whose feed type is AVASA,
 * fetched page by page from UtilityEventApp.URL_GET_FEED and held in postsArrayAll. onViewCreated
 * wires the views and starts the first fetch. GetPhotoFeedAsync sends each page request through
 * postGetAllFeed, parses the JSON on a background thread, then merges the posts in onPostExecute
 * and advances the static page counter. The scroll listener asks for the next page only once the
 * total page count saved in the hotel_avasa_total preference is known and the list nears its end;
 * swipe refresh resets the counter, the list and those preferences. Other screens reach this
 * fragment through the static callback fields set in onCreateView, and those callbacks patch
 * postsArrayAll in place by photo id before refreshing the adapter.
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
 * Holds the feed list, adapter and views of one board, while the paging state (page counter,
 * loading flag) is static and so shared by every instance of this fragment.
 */
public class HotelAvasaFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {

    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;

    //Declare object for Classes
    private VolleyHandler handler;
    /**
     * Created in onCreateView, so it exists before onViewCreated and before every click, scroll
     * and task callback that reads preferences through it.
     */
    private GeneralHelper generalHelper;
    /**
     * Rebuilt in onCreateView with a 30 second connect timeout; postGetAllFeed sends every page
     * request through it.
     */
    private OkHttpClient client;
    /**
     * Null until the first non-empty page or an appended post arrives. Several methods test it to
     * choose between building the adapter and only calling notifyDataSetChanged, and refresh sets
     * it back to null.
     */
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * These fields point to this instance from onCreateView until onDestroyView. The most
     * recently created view replaces any earlier one.
     */
    public static HotelMessageBoardAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static HotelMessageBoardAdapter.UpdateCommentCount updateCommentCount;
    public static HotelMessageBoardAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelAvasa;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelAvasa;

    //Declare objects for classes
    private ArrayList<Post> postsArrayAll = new ArrayList<>();

    //Declare View
    private View view;

    //Declare views for find view by ids
    private RecyclerView recyclerViewAll;
    private AVLoadingIndicatorView waitIndicator;
    /**
     * Index of the next page to request. It starts at 0, rises by one after each fully parsed
     * page, and is reset by onViewCreated and by refresh; being static, it is shared across
     * instances.
     */
    public static int currentPageCallPhoto = 0;

    //Declare Views
    private ProgressBar progressBarALL;
    /**
     * noConnectionStream is shown when there is no connection or a first load fails; noStceam is
     * shown when the first load succeeds with no posts.
     */
    private ImageView noConnectionStream, noStceam;
    private LinearLayoutManager layoutManagerAll;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;


    //Declare Variables
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set when a next-page request is scheduled. It is cleared in onPostExecute, or when the
     * request cannot be sent.
     */
    public static boolean loading = false; // flag if data loading
    /**
     * A next page is requested when the item count is at most this many past the last visible
     * position: with 10 items and last visible position 8, 10 <= 2 + 8 triggers a load, while
     * position 7 gives 9 and does not.
     */
    private int visibleThreshold = 2;
    /**
     * Set true when a next page is scheduled or the adapter is first built, and false on refresh.
     */
    public static boolean flagUpdateRecycler = false;
    private String TAG;

    /**
     * The framework re-creates fragments through the no-argument constructor, so an instance built
     * that way has a null TAG.
     */
    public HotelAvasaFragment()
    {

    }

    public HotelAvasaFragment(String TAG)
    {
        this.TAG = TAG;
    }

    public HotelAvasaFragment(String TAG, ArrayList<Post> postsArrayAll)
    {
        this.TAG = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
        // fragment.
        setHasOptionsMenu(true);
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelAvasa = this;
        postEditInterfaceMessageBoardHotelAvasa = this;
        client = new OkHttpClient();
        // generalHelper must exist before onViewCreated, which reads preferences and colors
        // through it.
        generalHelper = new GeneralHelper(getActivity());
        // The first client serves only as a template: newBuilder copies its settings, and the
        // built client with a 30 second connect timeout replaces it.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps a newer instance's registration intact when an older view is
        // destroyed after the newer one was created.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardHotelAvasa == this) postAppendInterfaceMessageBoardHotelAvasa = null;
        if (postEditInterfaceMessageBoardHotelAvasa == this) postEditInterfaceMessageBoardHotelAvasa = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every setup step shares this one try. If the event_color preference is not a parseable
        // color, a fixed color is used instead.
        try {
            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            // With nested scrolling off, the list does not pass its scroll events to a
            // nested-scrolling parent.
            recyclerViewAll.setNestedScrollingEnabled(false);
            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // progressBarALL is only ever hidden; waitIndicator and the swipe spinner carry the
            // loading state.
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
                    // The posting screen opens only when user_community_exist equals "1", ignoring
                    // case; otherwise the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The avatar loads only when a profile image name is stored, and a failed load shows
            // default_profile_pic.
            if(!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            //set color of SwipeRefreshLayout circle
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            // Runs on each scroll state change, not on each scrolled pixel, so the load check
            // happens when a drag starts, a fling settles or scrolling stops.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();

                    // This preference stays empty until the first response saves totalPages, so no
                    // paging happens before the initial page has loaded; refresh empties it again.
                    if (!generalHelper.loadPreferences("hotel_avasa_total").equalsIgnoreCase("")) {
                        HotelMessageBoardAdapter activityStreamRecyclerViewAdapter2 = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                        // The footer is added on every state change; the end-of-feed branch below
                        // and onPostExecute remove it again.
                        if (activityStreamRecyclerViewAdapter2 != null)
                            activityStreamRecyclerViewAdapter2.addLoadingFooter();
                        // With 3 total pages, loading pages 0, 1 and 2 raises the counter to 3,
                        // and 3 >= 3 ends paging and stops every spinner.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_avasa_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            HotelMessageBoardAdapter activityStreamRecyclerViewAdapter3 = (HotelMessageBoardAdapter) recyclerViewAll.getAdapter();
                            if (activityStreamRecyclerViewAdapter3 != null)
                                activityStreamRecyclerViewAdapter3.removeLodinFooter();
                        } else {
                            if (!loading && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                // loading is set before the one second delay, so further scroll
                                // events in that second cannot schedule a second request for the
                                // same page.
                                loading = true;
                                flagUpdateRecycler = true;
                                progressBarALL.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page number is read when the runnable runs, not when
                                        // it was scheduled. Without a connection, loading is
                                        // cleared so that a later scroll can retry.
                                        if (InternetReachability.hasConnection(getActivity())) {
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
            });

            //Refresh Activity Stream
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A refresh restarts at page 0 with a new list object. Any task still
                            // in flight captured the old list, so its onPostExecute sees the
                            // mismatch and discards its page.
                            currentPageCallPhoto = 0;
                            flagUpdateRecycler = false;
                            postsArrayAll = new ArrayList<>();
                            activityStreamRecyclerViewAdapter = null;
                            // Emptying the page total turns scroll paging off until the refreshed
                            // first page stores a new total.
                            generalHelper.savePreferences("hotel_avasa_total", "");
                            generalHelper.savePreferences("hotel_avasa_current", "");
                            if (InternetReachability.hasConnection(getActivity())) {
                                // Runs on the default serial executor with showLoader false,
                                // because the swipe gesture already shows the spinner.
                                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(),false).execute();
                                noConnectionStream.setVisibility(View.GONE);
                            } else {
                                // Offline, the spinner stops and the no-connection image is shown;
                                // the list already emptied above stays empty.
                                swipeRefreshLayout.setRefreshing(false);
                                waitIndicator.hide();
                                noConnectionStream.setVisibility(View.VISIBLE);
                                InternetReachability.showConnectionErrorMessage(getActivity());
                            }
                        }
                    }
            );
            // Every time the view is created the feed starts over at page 0, even though the page
            // counter is static.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // showLoader true makes the task constructor start the swipe spinner;
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the host activity or other fragments, so only
        // messageboard_menu1 is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu1, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation returns to HomeActivity with the news_feed extra and finishes the host
        // activity.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed",true));
            getActivity().finish();
        }
        else if (item.getItemId() == R.id.menu_message_board1) {
            // Passes hotel_from as AVASA, the same feed type this fragment requests and filters
            // on.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from","AVASA"));
        }
        // Fragment's default returns false, so both items are reported as not consumed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rounds dp times screen density: 16 dp at density 2.0 gives 32 px, and 10 dp at density 1.5
     * gives 15 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public void updateUI()
    {
        // Does nothing until the list has both a view and an adapter.
        if(recyclerViewAll != null && recyclerViewAll.getAdapter() != null)
            recyclerViewAll.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns null on IOException, so the task reports no result. An empty body makes new JSONObject throw
     * JSONException, which is caught in doInBackground, so the task still reports "Success" but
     * adds no posts. The page is sent both as a URL suffix and as the currentPage form field.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "AVASA")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(body)
                .build();
        try {
            // execute blocks the calling thread until the response arrives, so this method is only
            // called from doInBackground.
            Response response = client.newCall(request).execute();
            // OkHttp does not throw on HTTP error codes, so an error reply is still returned as
            // text and is judged by its status field.
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }
        return responseBody;
    }

    @Override
    public void updateCommentCount(Post post) {
        // Ids match ignoring case, and every match is updated, not only the first. Each Post here
        // has a PhotoNewsFeed, since both parsing and postAppend set one.
        for(int i=0;i<postsArrayAll.size();i++)
        {
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id()))
            {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }
        }
        // Only an existing adapter is refreshed; before the first page arrives the change lives in
        // postsArrayAll alone and shows once the adapter is built from it.
        if(activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only image posts are looked up; any other post leaves the list unchanged.
        if (post.isHasImg()) {
            for(int i=0;i<postsArrayAll.size();i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping i back after a removal re-checks the element that shifted into slot
                    // i: in [A, B, B, C], deleting B removes index 1, then checks index 1 again
                    // and removes the second B.
                    i--;
                }
            }
            if(activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post without a DFNewsFeed is added; every other combination is ignored.
        if (dfNewsFeed == null && photoNewsFeed != null) {
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);
            // Index 0 puts the new post first, ahead of all loaded pages.
            postsArrayAll.add(0,postALL);
            if(activityStreamRecyclerViewAdapter != null){
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
            else{
                // With no adapter yet, as after a board that loaded empty, one is built from
                // postsArrayAll, the list and write-post row are shown, and the empty placeholder
                // is hidden.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(),postsArrayAll,layoutManagerAll,"AVASA Hotel, Hyderabad");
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
        // Copies the liked-by value and the like count from the given post onto every item with
        // the same photo id, ignoring case.
        for(int i=0;i<postsArrayAll.size();i++)
        {
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id()))
            {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }
        if(activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, final PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Stops at the first item whose photo id matches. Only info, description, title and time
        // take the edited values; the other setters write each field's current value back, leaving
        // it unchanged.
        for(int i=0;i<postsArrayAll.size();i++)
        {
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id()))
            {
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
        if(activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one page on a background thread and collects its AVASA posts in pagePosts, then
     * merges them on the main thread in onPostExecute, so this task never touches postsArrayAll
     * from the background thread.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * Captures the list that is current when the task is created; refresh swaps in a new list,
         * and onPostExecute drops results whose captured list is no longer current.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when the status was 200 and every feed item parsed; it decides whether the
         * page counter advances.
         */
        private boolean pageLoaded = false;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            // Only the initial load asks for the spinner here; refresh already shows it and scroll
            // paging uses the list footer.
            if(showLoader)
                swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                String response = postGetAllFeed(pageToCall);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing or non-200 status counts as failure: no posts are added and
                        // the page does not advance, yet result still becomes "Success" because a
                        // body arrived.
                        if (jsonObject.has("status") ? jsonObject.getInt("status") == 200 : false) {

                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages"))
                            {
                                // Saving totalPages is what turns scroll paging on.
                                generalHelper.savePreferences("hotel_avasa_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_avasa_total"));
                            }

                            if (jsonData.has("page"))
                            {
                                generalHelper.savePreferences("hotel_avasa_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_avasa_current"));
                            }
                            // A missing feedList throws JSONException, which leaves pageLoaded
                            // false.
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
                                // Items of any other feedType are skipped, so a page can add fewer
                                // posts than feedList holds, or none at all.
                                if(jsonFeedData.has("feedType") ? jsonFeedData.getString("feedType").equalsIgnoreCase("AVASA") : false)
                                {
                                    // User fields come mostly from the outer item, while the post
                                    // fields come from its nested feeds object.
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
                                    // isLiked sits on the outer item, and when it is absent no
                                    // default is set.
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
                                        // The url value is stored through setTime; postEdit copies
                                        // that field the same way.
                                        photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                    } else {
                                        photoNewsFeed.setTime("");
                                    }

                                    postALL.setHasImg(true);
                                    postALL.setPhotoNewsFeed(photoNewsFeed);
                                    postALL.setUser(userAll);
                                    // Posts go to pagePosts, not the shared list, until
                                    // onPostExecute merges them.
                                    pagePosts.add(postALL);
                                }
                            }
                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            // Reached only when every item parsed. A JSONException in mid-loop
                            // keeps the earlier items in pagePosts, which are still appended, but
                            // the counter does not move, so the next request asks for the same
                            // page.
                            pageLoaded = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set whenever a body arrived, even if parsing failed, so only a network
                    // failure or an unexpected exception reaches the error branch of
                    // onPostExecute.
                    result = "Success";
                }
            } catch (Exception e) {
                // An exception outside the JSON catch leaves result null, which onPostExecute
                // treats as a failed fetch.
                e.printStackTrace();
                Log.e("Error", e + "");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared before the stale check, so that even a discarded result lets paging resume.
            loading = false;
            // A refresh since this task started replaced postsArrayAll; this page belongs to the
            // old list and is dropped.
            if (targetList != postsArrayAll) {
                return;
            }
            if (result != null && result.equalsIgnoreCase("Success")) {
                postsArrayAll.addAll(pagePosts);
                if (pageLoaded)
                    currentPageCallPhoto = currentPageCallPhoto + 1;
                if (!flagUpdateRecycler) {
                }
                // The first successful result decides between building the adapter and showing the
                // empty placeholder; later results only refresh the existing adapter.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll,layoutManagerAll,"AVASA Hotel, Hyderabad");
                        recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.GONE);
                        relFeedAll.setVisibility(View.VISIBLE);
                        linearWritePost.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first result hides the list and the write-post row and shows
                        // noStceam; a later postAppend can still build the adapter.
                        swipeRefreshLayout.setRefreshing(false);
                        noStceam.setVisibility(View.VISIBLE);
                        relFeedAll.setVisibility(View.GONE);
                        linearWritePost.setVisibility(View.GONE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                } else {
                    // The loading flag was cleared above, which lets the next scroll page be
                    // requested.
                    loading = false;
                    if(activityStreamRecyclerViewAdapter != null) {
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
                // A null result means a network error or an unexpected exception. With no adapter
                // yet the no-connection image is shown; otherwise the existing list stays and only
                // its footer is removed.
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
     * Fills userAll in place, taking user_id from the nested feeds object and the other fields
     * from the outer item, with an empty string for each missing key. A JSONException is caught
     * here, so the caller goes on parsing the same item.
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

            // The full name is set only when both parts exist, joined by one space: firstname X
            // and lastname Y give "X Y"; if either is missing the name is empty even though the
            // other part is stored.
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + ' ' + jsonFeed.getString("lastname"));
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
