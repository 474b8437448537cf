/*
 * Shows a paged, pull-to-refresh list of ENERGY posts for one industry and keeps that list in step
 * with edits made elsewhere in the app. After the view is created it starts a background fetch of
 * page 0, and each GetPhotoFeedAsync posts a form request, parses the JSON and, back on the main
 * thread, appends the page to postsArrayAll before creating or refreshing the
 * MediaIndustryAdapter. Scrolling near the end schedules the next page until the page counter
 * reaches the total page count that the server reported and that is kept in preferences. Static
 * fields shared by every instance hold the page counter, the loading flag and the listener
 * references through which adapters and the edit screen call back into the live fragment to
 * update, insert or remove posts by photo feed id. onDestroyView clears those listener references.
 */
package com.zenbetra.Industry;

import android.annotation.SuppressLint;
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
import com.zenbetra.activityStream.ActivityStreamRecyclerViewAdapterPhoto;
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
 * Stores itself in the static listener fields below, so other screens can reach whichever instance
 * registered last without holding a reference to it.
 */
public class EnergyIndustryFragment extends Fragment implements ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount, MediaIndustryAdapter.UpdateCommentCount
        ,MediaIndustryAdapter.UpdateLikeCount, MediaIndustryAdapter.DeleteIndustryBoard, MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry
        , EditIndustryBoard.PostEditInterfaceMessageBoardIndustry {

    /**
     * Set to the fragment in onCreateView and set back to null in onDestroyView only if it still
     * points at that fragment.
     */
    public static MediaIndustryAdapter.UpdateLikeCount updateLikeCountPhoto; //Interface object to update the like status
    public static MediaIndustryAdapter.UpdateCommentCount updateCommentCount; //Interface object to update the comment count status
    public static MediaIndustryAdapter.DeleteIndustryBoard deleteFeedPhotoEnergy;
    public static MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfacePhotoEnergy;
    public static EditIndustryBoard.PostEditInterfaceMessageBoardIndustry postEditInterfaceMessageBoardIndustryEdit;

    final static int ALL = 0; //ALL FEED Type flag
    final static int POLL = 4; //Poll Feed type flag
    final static int PHOTO = 3; //Photo Feed type flag
    /**
     * Set to true when a next-page request is scheduled, and reset when the result is handled, the
     * request is dropped, or there is no connection. While it is true, further scroll events start
     * no request, so at most one page load is pending from scrolling.
     */
    public static boolean loading = false; // flag to Enable and Disable load on scroll to bottom
    public static boolean flagUpdateRecycler = false; // enable and disable update adapter added

    private SwipeRefreshLayout swipeRefreshLayout; // activity stream refresh view
    private RecyclerView recyclerViewAll; //RecyclerView for allFeed, pollFeed and photoFeed tabs
    private ProgressBar progressBarALL; //loader for recycler view
    private View view; //View Object for inflating View in tabfragments
    private MediaIndustryAdapter activityStreamRecyclerViewAdapter; //Object of adpater for recycler view
    private VolleyHandler handler; // handler for the volley networking
    private ArrayList<Post> postsArrayAll = new ArrayList<>(); //Arraylist to show stream for ALLFEED
    private RelativeLayout relFeedAll;
    /**
     * Zero-based page number sent to the server. It is static, so it is shared by every instance.
     * It is reset to 0 on first load and refresh, and incremented on the main thread after each
     * status 200 response.
     */
    public static int currentPageCallPhoto = 0;
    private ImageView noStceam, noConnectionStream; // Image View for the error on the screen
    private LinearLayout linearWritePost; // layout for write post section on ui
    private GeneralHelper generalHelper; //helper for usign the method and function in the app for common accessibility
    private LinearLayoutManager layoutManagerAll; //Linear Layout Manager for the recycler view
    private AVLoadingIndicatorView waitIndicator;
    private OkHttpClient client; //Okhttpclient
    /**
     * With 2, a page is requested once the last visible index plus 2 reaches the item count: for
     * 10 items, index 8 triggers a load (8 + 2 = 10) but index 7 does not (9 < 10).
     */
    private int visibleThreshold = 2; //variable to set the threshnload value on the pagination in adhoc
    private int pastVisiblesItems, visibleItemCount, totalItemCount; //variable to calculate the past, present and total item count on the scroll for the pagination

    private String TAG;

    public EnergyIndustryFragment() {
    }

    /**
     * The tag names the industry this fragment shows. The options menu compares it with the user's
     * industry preference, and it is saved with the instance state so it survives recreation.
     */
    @SuppressLint("ValidFragment")
    public EnergyIndustryFragment(String tag) {
        this.TAG = tag;
    }

    @SuppressLint("ValidFragment")
    public EnergyIndustryFragment(String tag, ArrayList<Post> posts) {
        this.TAG = tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //Inflate the view in the fragment and initialize the objects of the view created
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteFeedPhotoEnergy = this;
        postAppendInterfacePhotoEnergy = this;
        postEditInterfaceMessageBoardIndustryEdit = this;
        // The client is rebuilt with newBuilder to set a 30-second connect timeout. Other timeouts
        // keep OkHttp's defaults.
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS).build();
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception in this setup is swallowed, and the views after that point stay unset. An
        // event_color preference that Color.parseColor cannot read gives a fixed colour instead.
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
            // A tap opens StartStream only when the user_community_exist preference equals "1",
            // ignoring case. For any other value the tap does nothing.
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            //Condition to check if the user is logged in or not, to post in the activity stream
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(getActivity(), StartStream.class);
                                getActivity().startActivity(i);
                            }
                }
            });

            //Imagview to load the profile pic of the loggedin user
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The profile picture loads only when a stored image name exists. The URL is the
            // download base followed by that name, and Picasso shows default_profile_pic if the
            // load fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }
            //Refresh layout for refreshing the content of the activity stream on screen
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            //Animator for the recycler view
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            //Scroll listener to implement the pagination on the recycler view
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    final int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // Paging is off until a response has stored totalPages. Refresh clears that
                    // value, so scrolling cannot request a page while the first page is still
                    // loading.
                    if (!generalHelper.loadPreferences("industry_enegry_total").equalsIgnoreCase("")) {
                        if ((MediaIndustryAdapter) recyclerViewAll.getAdapter() != null) {
                            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }
                        // The counter is zero-based and counts pages already received. With
                        // totalPages 3, pages 0, 1 and 2 take it to 3, and 3 >= 3 stops paging and
                        // removes the footer.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("industry_enegry_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if ((MediaIndustryAdapter) recyclerViewAll.getAdapter() != null) {
                                ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        } else {
                            if (!loading && (totalItemCount <= (visibleThreshold + lastVisibleItem))) {
                                // The flag is set before the delay so that scroll events during
                                // the wait do not schedule a second request.
                                loading = true;
                                flagUpdateRecycler = true;

                                progressBarALL.setVisibility(View.GONE);

                                // The Handler is created on the main thread, so the delayed
                                // runnable also runs there. That lets it build the task, whose
                                // constructor touches views, and start it one second after the
                                // threshold was reached.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (InternetReachability.hasConnection(getActivity())) {
                                            new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(),
                                                    false).execute();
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
            //Implement refresh listener layout
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //On refresh get the latest data from the server
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    postsArrayAll = new ArrayList<>();
                    // With the adapter set to null, the next successful response creates a new
                    // adapter bound to the new list instead of notifying the old one.
                    activityStreamRecyclerViewAdapter = null;
                    // Both stored page values are cleared, which also turns off scroll paging
                    // until the new first page reports totalPages.
                    generalHelper.savePreferences("industry_enegry_total", "");
                    generalHelper.savePreferences("industry_enegry_current", "");
                    // Only this refresh request passes showLoader false, so the spinner that the
                    // swipe gesture started stays until onPostExecute stops it.
                    if (InternetReachability.hasConnection(getActivity())) {
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(),
                                false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                }
            });
            //Check for the network connection, if connection is available then start the async to show the activity stream on the viewpager
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                GetPhotoFeedAsync getGetPhotoFeedAsync = new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(),
                        true);
                // The first page runs on the thread-pool executor, so it is not queued behind
                // other AsyncTasks on the default serial executor. Later pages use execute().
                getGetPhotoFeedAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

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
        // When Android recreates the fragment through the no-argument constructor, TAG is null and
        // is read back from the saved state. A TAG set by a constructor is kept.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Each reference is cleared only if it still points here, so destroying an older instance
        // does not unregister a newer one. Clearing also stops callbacks into a fragment whose
        // views are gone.
        if (updateLikeCountPhoto == this) {
            updateLikeCountPhoto = null;
        }
        if (updateCommentCount == this) {
            updateCommentCount = null;
        }
        if (deleteFeedPhotoEnergy == this) {
            deleteFeedPhotoEnergy = null;
        }
        if (postAppendInterfacePhotoEnergy == this) {
            postAppendInterfacePhotoEnergy = null;
        }
        if (postEditInterfaceMessageBoardIndustryEdit == this) {
            postEditInterfaceMessageBoardIndustryEdit = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Relies on TAG being set. When the tag differs from the user's own industry (ignoring
        // case), the menu is cleared and replaced with messageboard_industry_menu_disable.
        if (!TAG.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_industry"))) {
            menu.clear();
            getActivity().getMenuInflater().inflate(R.menu.messageboard_industry_menu_disable, menu);
        }
    }

    /**
     * Multiplies by the display density and rounds: 8 dp is 16 px at density 2.0 and 12 px at 1.5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Does nothing when the view or its adapter does not exist yet. Otherwise it redraws every row
     * from the current data.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();

            }
        }
    }

    /**
     * Blocking call, so it must run off the main thread. It is only called from doInBackground.
     * The page number goes both in the URL suffix and in the currentPage form field. On
     * IOException it returns null.
     */
    private String postGetAllFeed(String pageToCall) {
        // Sends user_id from preferences, the event id, the page and feedType ENERGY as form
        // fields.
        String responseBody = "";
        System.out.println("Page called Body == " + pageToCall);
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "ENERGY")
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(requestBody)
                .build();
        try {
            // execute blocks until the response arrives. A non-2xx HTTP reply still returns its
            // body here, and the JSON status field decides whether it is used. Only IOException is
            // caught, so other exceptions reach doInBackground's outer catch.
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBody = null;
        }
        return responseBody;
    }

    @Override
    public void updateCommentCount(Post currentPost) {
        // Ids are compared ignoring case, and every matching entry takes the new comment count,
        // not just the first. The footer is removed before notifying so the spinner row does not
        // remain.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(currentPost.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(currentPost.getPhotoNewsFeed().getCommentCount());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only posts flagged as having an image are looked up. Every post built in this class is
        // flagged that way.
        if (post.isHasImg()) {
            // Removes every entry whose photo feed id matches. The i-- keeps the index on the
            // element that shifted into the removed slot: with ids [a, b, b, c] and b deleted,
            // removing index 1 gives [a, b, c], and index 1 is checked again, so the second b is
            // removed too.
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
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

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll pollFeed, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post is inserted, and only when no DF feed item is supplied. All other
        // arguments except the user are ignored.
        if(dfNewsFeed==null) {
            if (photoNewsFeed != null) {
                System.out.println("Came here bro ----- Interface photo");
                Post postALL = new Post();
                postALL.setHasImg(true);
                postALL.setPhotoNewsFeed(photoNewsFeed);
                postALL.setUser(user);

                // Index 0 puts the new post at the top of the feed.
                postsArrayAll.add(0, postALL);
                if (activityStreamRecyclerViewAdapter != null) {
                    ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                    activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // No adapter exists when the feed showed its empty state. Creating one here
                    // and showing the list and the write-post bar undoes that empty state.
                    activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Energy");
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
        // Copies the liked flag and like count onto every entry whose photo feed id matches,
        // ignoring case.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(post.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(post.getPhotoNewsFeed().getLikes());
            }
        }
        if (activityStreamRecyclerViewAdapter != null) {
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll pollFeed, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only the first match is updated, because of the break. Info, description, title and time
        // take the edited values. The other setters write back the entry's current values, so
        // those fields are unchanged.
        for (int i=0; i<postsArrayAll.size(); i++){
            if(postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(photoNewsFeed.get_id())){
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
            ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one page in the background. On the main thread it appends the page's ENERGY entries
     * to postsArrayAll and then creates the adapter or refreshes it.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        /**
         * The page number is sent as text, both in the URL and in the form field.
         */
        private String pageToCall;
        private Activity activity;
        private ActivityIndicatorStream activityIndicator;
        private boolean showLoader;
        /**
         * Captured when the task is built, so onPostExecute can tell whether refresh has since
         * replaced postsArrayAll.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        /**
         * Posts are collected here on the background thread and added to the shared list only in
         * onPostExecute on the main thread, where the adapter reads it.
         */
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * Set to true only after a status 200 body has been parsed to the end. It decides whether
         * the page counter advances.
         */
        private boolean pageParsed;


        /**
         * Must be called on the main thread because it may start the refresh spinner. Every caller
         * here runs on that thread.
         */
        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showLoader) {
                //If want to show the indicator when data loading
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            try {
                String response = postGetAllFeed(pageToCall);
                if(response!=null){

                    Post postALL;
                    DFNewsFeed dfNewsFeed;
                    PhotoNewsFeed photoNewsFeed;
                    Introduction introduction;
                    MetaData metaData;
                    User userAll;

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Any other status, or a missing status field, skips parsing. The response
                        // still counts as a success, with no posts added.
                        if(jsonObject.has("status") && jsonObject.getInt("status")==200){
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if(jsonData.has("totalPages")){
                                // The total page count is written to preferences from the
                                // background thread. The scroll listener reads it back as an int
                                // to decide when paging stops.
                                generalHelper.savePreferences("industry_enegry_total",String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - "+generalHelper.loadPreferences("industry_enegry_total"));
                            }
                            if(jsonData.has("page")){
                                generalHelper.savePreferences("industry_enegry_current",jsonData.getString("page"));
                                System.out.println("Current Page - "+generalHelper.loadPreferences("industry_enegry_current"));
                            }


                            // A missing feedList, or a feeds object missing from an entry, throws
                            // JSONException. The catch below then ends the loop: entries already
                            // collected are still appended, pageParsed stays false, and the next
                            // load asks for the same page number again.
                            JSONArray jsonArray = jsonData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == "+jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonFeed = jsonArray.getJSONObject(i);

                                postALL  = new Post();
                                dfNewsFeed = new DFNewsFeed();
                                photoNewsFeed = new PhotoNewsFeed();
                                introduction = new Introduction();
                                metaData = new MetaData();
                                userAll = new User();

                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                if(jsonFeedData.has("feedType")) {
                                    // Entries of any other feed type, or with no feedType, are
                                    // skipped, so a page can add fewer posts than feedList holds,
                                    // or none.
                                    if (jsonFeedData.getString("feedType").equalsIgnoreCase("ENERGY")) {
                                        // User fields come mostly from the outer entry, while the
                                        // post fields come from its feeds object.
                                        UserDetail(jsonFeed, userAll, jsonFeedData);
                                        // Each missing field becomes an empty string, so later
                                        // code can call string methods on it without null checks.
                                        if(jsonFeedData.has("_id")){
                                            photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        }else{
                                            photoNewsFeed.set_id("");
                                        }
                                        if(jsonFeedData.has("info")){
                                            photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        }else{
                                            photoNewsFeed.setInfo("");
                                        }
                                        if(jsonFeedData.has("commentCount")){
                                            photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        }else{
                                            photoNewsFeed.setCommentCount("");
                                        }
                                        if(jsonFeedData.has("likes")){
                                            photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        }else{
                                            photoNewsFeed.setLikes("");
                                        }
                                        if(jsonFeedData.has("localCreatedAt")){
                                            photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        }else{
                                            photoNewsFeed.setCreatedAt("");
                                        }
                                        if(jsonFeedData.has("user_id")){
                                            photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        }else{
                                            photoNewsFeed.setUser_id("");
                                        }
                                        if(jsonFeedData.has("image")){
                                            photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        }else{
                                            photoNewsFeed.setImage("");
                                        }
                                        if(jsonFeedData.has("thumb")){
                                            photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        }else{
                                            photoNewsFeed.setThumb("");
                                        }
                                        // isLiked is read from the outer entry rather than from
                                        // feeds. When it is absent the setter is skipped and the
                                        // object keeps its own default.
                                        if(jsonFeed.has("isLiked")){
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }
                                        if(jsonFeedData.has("title")){
                                            photoNewsFeed.setTitle(jsonFeedData.getString("title"));
                                        }else{
                                            photoNewsFeed.setTitle("");
                                        }
                                        if(jsonFeedData.has("description")){
                                            photoNewsFeed.setDescription(jsonFeedData.getString("description"));
                                        }else{
                                            photoNewsFeed.setDescription("");
                                        }
                                        if(jsonFeedData.has("url")){
                                            // The url value is stored with setTime. postEdit later
                                            // copies it across with getTime and setTime.
                                            photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                        }else{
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
                            pageParsed = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Reported as Success whenever a response arrived and no exception escapes this
                // outer try. That includes a non-200 status, or a body that failed JSON parsing and
                // was caught above, in which case no posts are added.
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
            // The list was replaced by refresh after this task started, so this page belongs to
            // the discarded feed. The flag is cleared and nothing else is touched.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }
            if (result!=null && result.equalsIgnoreCase("Success")) {
                postsArrayAll.addAll(pagePosts);
                // For example, a parsed page 0 takes the counter to 1, which is the next page to
                // request. When a response failed to parse, the counter stays where it was.
                if (pageParsed) currentPageCallPhoto++;
                if (!flagUpdateRecycler) {
                }

                // No adapter means this is the first page after a load or refresh. A non-empty
                // list gets a new adapter and the list views are shown. An empty list shows the
                // no-stream image and hides the list and the write-post bar.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Energy");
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
                    // A later page: clear the loading flag, remove the footer and redraw with the
                    // appended posts.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter != null) {
                        ((MediaIndustryAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                        activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    progressBarALL.setVisibility(View.GONE);
                    waitIndicator.hide();
                    System.out.println("postsArrayAll ALl == "+postsArrayAll.size());
                }

                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            } else {
                // Reached when the request threw IOException, or another exception escaped
                // doInBackground. With no adapter yet, the no-connection image is shown. Otherwise
                // only the footer is removed and the posts already loaded stay.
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

    /**
     * Fills the user from the entry. user_id comes from the feeds object and the other fields from
     * the outer entry, and each missing field becomes an empty string. A JSONException stops
     * filling at that field: earlier fields stay set, later ones keep their defaults, and the
     * caller goes on parsing the entry.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData){
        try {
            if(jsonFeedData.has("user_id")){
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            }else{
                userAll.setUser_id("");
            }
            if(jsonFeed.has("user_mongo_id")){
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            }else{
                userAll.setUser_mongo_id("");
            }
            if(jsonFeed.has("firstname")){
                userAll.setFirstname(jsonFeed.getString("firstname"));
            }else{
                userAll.setFirstname("");
            }
            if(jsonFeed.has("lastname")){
                userAll.setLastname(jsonFeed.getString("lastname"));
            }else{
                userAll.setLastname("");
            }
            // The full name is built only when both parts exist: "Ann" and "Lee" give "Ann Lee".
            // If either is missing, the name is an empty string.
            if(jsonFeed.has("firstname") && jsonFeed.has("lastname")){
                userAll.setName(jsonFeed.getString("firstname")+" "+jsonFeed.getString("lastname"));
            }else{
                userAll.setName("");
            }
            if(jsonFeed.has("profile_img")){
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            }else{
                userAll.setProfilePicUrl("");
            }
            if(jsonFeed.has("designation")){
                userAll.setDesignation(jsonFeed.getString("designation"));
            }else{
                userAll.setDesignation("");
            }
            if(jsonFeed.has("organization")){
                userAll.setOrganization(jsonFeed.getString("organization"));
            }else{
                userAll.setOrganization("");
            }
            if(jsonFeed.has("linkedin_public_url")){
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            }else{
                userAll.setLinkedin_public_url("");
            }
            if(jsonFeed.has("twitter_public_url")){
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            }else{
                userAll.setTwitter_public_url("");
            }
            if(jsonFeed.has("fb_id")){
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            }else{
                userAll.setFb_id("");
            }
            if(jsonFeed.has("aboutme")){
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            }else{
                userAll.setAboutme("");
            }
        }catch (JSONException e){
            e.printStackTrace();
            }
    }
}
