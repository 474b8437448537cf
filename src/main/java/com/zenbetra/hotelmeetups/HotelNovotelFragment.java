/*
 * Shows a paged board of photo posts for one hotel feed type in a RecyclerView driven by
 * HotelMessageBoardAdapter. onViewCreated wires the views and requests page 0. Scrolling near the
 * end requests the next page after a one-second delay, and pull-to-refresh resets the page
 * counter, the post list and the stored page preferences before fetching again. GetPhotoFeedAsync
 * posts each page request with OkHttp, parses the JSON into Post objects off the UI thread, and
 * appends them to postsArrayAll in onPostExecute. Static fields hold the page counter, the loading
 * flags and this fragment as the target for like, comment, delete, append and edit callbacks,
 * which patch postsArrayAll by photo post id.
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
import com.zenbetra.hotelmeetups.HotelMessageBoardAdapter.*;

public class HotelNovotelFragment extends Fragment implements HotelMessageBoardAdapter.UpdateLikeCount, HotelMessageBoardAdapter.UpdateCommentCount, HotelMessageBoardAdapter.DeleteIndustryBoard, HotelMessageBoardAdapter.PostAppendInterfaceMessageBoardIndustry, EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel {
    /**
     * Set only by the constructors that take it; the no-argument constructor leaves it null.
     */
    private String TAG;
    private RecyclerView recyclerViewAll;
    /**
     * Index of the next page to request, starting at 0. Being static, it is shared by every
     * instance. It is advanced only in onPostExecute after a status 200 reply, reset to 0 on
     * refresh and on view creation, and compared against the stored total page count to stop
     * paging.
     */
    public static int currentPageCallPhoto = 0;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is built on this list, and the callbacks below edit it in place before
     * notifying. Refresh and view creation replace it with a new list, and each task compares its
     * captured reference against it to drop replies meant for a replaced list.
     */
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    /**
     * Distance from the end at which the next page is requested. For example, with 10 items and
     * item 8 the last visible, 10 <= 8 + 2 starts a load, while with item 7 last visible, 10 <= 9
     * is false and nothing happens.
     */
    private int visibleThreshold = 2;
    /**
     * Static guard that keeps scroll events from starting overlapping page requests. It is set by
     * the scroll listener and cleared by refresh, by a later page's reply or by a failure.
     */
    public static boolean loading = false;
    /**
     * Set when a scroll load starts and when the adapter is first created; cleared on refresh.
     */
    public static boolean flagUpdateRecycler = false;
    private LinearLayoutManager layoutManagerAll;
    /**
     * Null means no adapter has been built yet. onPostExecute and postAppend use this to choose
     * between creating the adapter and only notifying it, and refresh and view creation reset it
     * to null.
     */
    private HotelMessageBoardAdapter activityStreamRecyclerViewAdapter;
    /**
     * Created in onCreateView, then rebuilt there with a 30-second connect timeout.
     */
    private OkHttpClient client;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private AVLoadingIndicatorView waitIndicator;
    private ProgressBar progressBarALL;
    private ImageView noConnectionStream, noStceam;
    private RelativeLayout relFeedAll;
    private GeneralHelper generalHelper;
    private LinearLayout linearWritePost;
    static final int ALL = 0, PHOTO = 3, POLL = 4;
    /**
     * Static slots through which other screens reach the live fragment. They are set to this
     * instance in onCreateView and cleared in onDestroyView only while they still point here, so
     * clearing never wipes a newer instance's registration.
     */
    public static UpdateLikeCount updateLikeCountPhoto;
    public static UpdateCommentCount updateCommentCount;
    public static DeleteIndustryBoard deleteIndustryBoard;
    public static PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardHotelLemonNovotel;
    public static EditHotelMeetupBoard.PostEditInterfaceMessageBoardHotel postEditInterfaceMessageBoardHotelNovotel;
    private VolleyHandler handler;

    public HotelNovotelFragment() {
        // required empty constructor
    }


    public HotelNovotelFragment(String TAG, ArrayList<Post> postsArrayAll) {
        this.TAG = TAG;
    }

    public HotelNovotelFragment(String TAG) {
        this.TAG = TAG;
    }

    /**
     * called for creating fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        // Registers this instance for all five callbacks; onDestroyView undoes it.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardHotelLemonNovotel = this;
        postEditInterfaceMessageBoardHotelNovotel = this;
        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());
        // newBuilder keeps the first client's settings and only changes the connect timeout; the
        // read and write timeouts stay at their defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every setup step runs inside this one try. An exception thrown partway leaves the later
        // listeners and views unwired and is discarded by the catch at the end.
        try {
            // intialize view
            this.recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            this.recyclerViewAll.setNestedScrollingEnabled(false);
            this.progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // Each place in this class sets this bar to GONE.
            this.progressBarALL.setVisibility(View.GONE);
            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // Color.parseColor throws on a value that is not a color string. A fixed color is then
            // used.
            waitIndicator.setIndicatorColor(generalHelper.eventColor());

            this.layoutManagerAll = new LinearLayoutManager(getContext());
            recyclerViewAll.setLayoutManager(this.layoutManagerAll);
            noConnectionStream = (ImageView) view.findViewById(R.id.noConnectionStream);
            noStceam = (ImageView) view.findViewById(R.id.noStream);
            this.relFeedAll = (RelativeLayout) view.findViewById(R.id.relFeedAll);
            this.linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            linearWritePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post composer opens only when the stored preference equals "1", ignoring
                    // case. Any other value makes the tap do nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }
                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);
            // The avatar is loaded only when a profile image name is stored. The URL is the
            // download base constant followed by that name, and Picasso shows the default picture
            // if loading fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                Picasso.with(getContext()).load(urlPath).error(R.drawable.default_profile_pic).into(ivProfilePost);
            }
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());
            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            //Set up OnscrollListener for whole recyclerview
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManagerAll.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManagerAll.getItemCount();
                    int lastVisibleItem = layoutManagerAll.findLastVisibleItemPosition();
                    // Paging waits until a reply has stored the total page count. An empty value,
                    // as before the first reply or right after a refresh, means the total is
                    // unknown, so nothing happens.
                    if (!generalHelper.loadPreferences("hotel_novotel_total").equalsIgnoreCase("")) {
                        // A loading footer is added on each state change while the total is known,
                        // and removed below once every page is loaded.
                        if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).addLoadingFooter();
                        }
                        // With a stored total of 3, pages 0, 1 and 2 push the counter to 3. Since
                        // 3 >= 3, paging stops, the indicators are hidden and the footer is
                        // removed. The stored value comes from getInt in doInBackground, so
                        // parseInt gets a number.
                        if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("hotel_novotel_total"))) {
                            progressBarALL.setVisibility(View.GONE);
                            waitIndicator.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            if (((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()) != null) {
                                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                            }
                        } else if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // The flag is set before the delayed request, so further scroll events
                            // don't queue another page. It is cleared when a later page is
                            // appended in onPostExecute, when a request fails, or on refresh.
                            loading = true;
                            flagUpdateRecycler = true;
                            progressBarALL.setVisibility(View.GONE);
                            //check internet availability
                            Handler handler = new Handler();
                            // Connectivity is checked when the one-second delay ends, not when the
                            // scroll happens, and the page number is read at that moment too.
                            // Without a connection the flag is cleared so a later scroll can try
                            // again.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (InternetReachability.hasConnection(getActivity())) {
                                        // showLoader is false, so the task does not force the
                                        // swipe spinner on. execute() runs the task on the shared
                                        // serial executor.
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
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The new list is assigned before the task is created, so the task captures
                    // it. Any task still holding the old list is dropped in its onPostExecute.
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;
                    loading = false;
                    postsArrayAll = new ArrayList<Post>();
                    activityStreamRecyclerViewAdapter = null;
                    // Clearing the stored total disables scroll paging until the first reply of
                    // the new cycle stores a fresh total.
                    generalHelper.savePreferences("hotel_novotel_total", "");
                    generalHelper.savePreferences("hotel_novotel_current", "");
                    if (InternetReachability.hasConnection(getActivity())) {
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);
                    } else {
                        // Stops the spinner that the swipe gesture itself started.
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                }
            });
            // The first load passes showLoader true, so the task constructor turns on the swipe
            // spinner. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of
            // waiting in the serial queue.
            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                // Clearing the adapter and list makes the first reply build a fresh adapter on a
                // fresh list.
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<Post>();
                new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Offline at start, the list is hidden and the no-connection image is shown. A
                // later pull-to-refresh is the only way to load from here.
                waitIndicator.hide();
                noConnectionStream.setVisibility(View.VISIBLE);
                recyclerViewAll.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each slot is cleared only if it still points at this instance.
        if (updateLikeCountPhoto == this) {
            updateLikeCountPhoto = null;
        }
        if (updateCommentCount == this) {
            updateCommentCount = null;
        }
        if (deleteIndustryBoard == this) {
            deleteIndustryBoard = null;
        }
        if (postAppendInterfaceMessageBoardHotelLemonNovotel == this) {
            postAppendInterfaceMessageBoardHotelLemonNovotel = null;
        }
        if (postEditInterfaceMessageBoardHotelNovotel == this) {
            postEditInterfaceMessageBoardHotelNovotel = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Items already in the menu are removed first, so only the board's own items remain. They
        // are inflated with the activity's inflater rather than the one passed in.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.messageboard_menu10, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to HomeActivity with the news_feed extra set, then finishes the host
        // activity.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_message_board10) {
            // Opens the board composer, with the hotel_from extra naming this feed type.
            startActivity(new Intent(getActivity(), CreateHotelMeetupBoard.class).putExtra("hotel_from", "NOVOTEL"));
        }
        // The parent's result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This function converts dp to pix
     */
    private int dpToPx(int dp) {
        // Multiplies by screen density and rounds. For example, 16 dp at density 2.0 gives 32 px,
        // and 10 dp at 1.33 gives 13.3, which rounds to 13.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * This function simply calls updates UI of RelycklerView
     */
    public void updateUI() {
        // Does nothing before the view exists or before an adapter is set.
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null) {
                recyclerViewAll.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the feed request for the given page and returns the response body
     *
     * @param pageToCall
     */
    private String postGetAllFeed(String pageToCall) {
        // The page number is appended to the URL and also sent as the currentPage form field.
        String url = UtilityEventApp.URL_GET_FEED + pageToCall;
        String response = "";
        System.out.println("Page called Body == " + pageToCall);
        // The form carries the stored user id, the event id constant, the page and the feed type
        // string. The parser later filters entries on that same string.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "NOVOTEL")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        try {
            // execute() blocks until the reply arrives, so this method is only called from
            // doInBackground, off the UI thread.
            Response response1 = client.newCall(request).execute();
            // On an IOException null is returned, and the task then reports no result.
            response = response1.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        // A non-2xx HTTP reply is not treated as a failure here. Its body is returned, and
        // doInBackground judges it by the JSON status field.
        return response;
    }

    /**
     * This interface method updates the comment count of a post in the recyclerview
     *
     * @param post
     */

    @Override
    public void updateCommentCount(Post post) {
        // Matches by photo post id, ignoring case, and keeps looping, so every post with that id
        // gets the new comment count. Each post in this list is built with a PhotoNewsFeed, which
        // the lookup needs.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(post.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(post.getPhotoNewsFeed().getCommentCount());
            }

        }
        // The footer is removed before the list is redrawn, so it doesn't linger under the updated
        // rows.
        if (activityStreamRecyclerViewAdapter != null) {
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post post, int position) {
        // Only image posts are handled. Other posts leave the list unchanged.
        if (post.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (post.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Stepping back after a removal rechecks the element that shifted into slot i,
                    // so adjacent posts with the same id are all removed.
                    i--;
                }
            }
            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Interface postAppend
     *
     * @param dfNewsFeed
     */

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post arriving without a DF feed is added. It goes to index 0, so the new
        // post appears at the top.
        if (dfNewsFeed == null && photoNewsFeed != null) {
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // When the board was empty and no adapter exists yet, the adapter is built on the
                // current list and the views hidden by the empty state are shown again.
                activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Novotel Hyderabad Convention Center");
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
        // Despite the name, this copies the liked-by state and the like count onto every post with
        // the matching id, ignoring case.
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


    /**
     * This function fills the user details of a feed entry
     *
     * @param jsonFeed
     * @param userAll
     * @param jsonFeedData
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        // Each field is set even when its key is missing, using an empty string. user_id is read
        // from the inner feeds object and the rest from the outer entry. A JSONException stops
        // filling and leaves the later fields unset.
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
            // The full name is set only when both parts exist, joined by one space. For example,
            // "Ana" and "Roy" give "Ana Roy".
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
     * post Edit Interface
     *
     * @param dfNewsFeed
     */

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only the first post whose id matches is updated, because of the break. Info,
        // description, title and time come from the edited feed. The other setters write back the
        // post's own values, so those fields stay as they were.
        for (int i = 0; i < postsArrayAll.size(); i++) {
            // photoNewsFeed must be non-null here, since its id is read for every post compared.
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
            ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    // asynctask to get img feed
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        /**
         * The page sent in the request body and URL.
         */
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * The list that was current when the task was created. onPostExecute compares it with
         * postsArrayAll to tell whether a refresh has replaced the list since.
         */
        private ArrayList<Post> targetList;
        /**
         * Filled in the background and read only in onPostExecute, so postsArrayAll is changed
         * only on the UI thread.
         */
        private ArrayList<Post> newPosts = new ArrayList<>();
        /**
         * True only after a status 200 reply is fully parsed; it decides whether the page counter
         * advances.
         */
        private boolean pageLoaded;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showLoader) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showLoader;
            this.targetList = postsArrayAll;
            this.activityIndicator = new ActivityIndicatorStream(activity);
            // The constructor runs on the thread creating the task, the UI thread for every call
            // in this class, so the spinner can be set here.
            if (showLoader) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // "Success" means a body arrived and was handled, even if its status was not 200 or
            // its JSON failed to parse. null means the request failed or an unexpected exception
            // occurred. For example, a status 500 body yields "Success" with no posts and
            // pageLoaded false, so the counter stays put.
            String result = null;
            try {
                String response = postGetAllFeed(pageToCall);
                if (response == null) {
                    return null;
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // This is the status field inside the JSON body, not the HTTP code.
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                // Stored as a string preference. The scroll listener parses it to
                                // decide whether more pages remain.
                                generalHelper.savePreferences("hotel_novotel_total", String.valueOf(jsonData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("hotel_novotel_total"));
                            }
                            if (jsonData.has("page")) {
                                // Stored as the string the server sent.
                                generalHelper.savePreferences("hotel_novotel_current", jsonData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("hotel_novotel_current"));
                            }
                            // A missing feedList, or any JSONException in the loop, ends parsing
                            // with pageLoaded still false, so the same page is requested again on
                            // a later scroll.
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
                                // Each entry needs a feeds object. Entries whose feedType is
                                // missing or different are skipped.
                                JSONObject jsonFeedData = jsonFeed.getJSONObject("feeds");
                                if (jsonFeedData.has("feedType")) {
                                    // The match ignores case and uses the same string sent as
                                    // feedType in the request.
                                    if (jsonFeedData.getString("feedType").equalsIgnoreCase("NOVOTEL")) {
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
                                        // isLiked comes from the outer entry and, unlike the other
                                        // fields, gets no empty default when absent.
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
                                            photoNewsFeed.setTime(jsonFeedData.getString("url"));
                                        } else {
                                            photoNewsFeed.setTime("");
                                        }
                                        // Marking the post as an image post is what lets
                                        // deleteIndustryBoard act on it.
                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);
                                        // Posts are collected here and appended to the adapter's
                                        // list on the UI thread, in onPostExecute.
                                        newPosts.add(postALL);
                                    }
                                }
                            }
                            System.out.print("Page called ALL == " + currentPageCallPhoto);
                            // The counter advances only after a status 200 reply. A page that
                            // failed or returned another status is asked for again on the next
                            // scroll. The counter is advanced on the UI thread, in onPostExecute.
                            pageLoaded = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Also reached when the status was not 200 or the JSON failed to parse, so those
                // cases take the success path with no posts.
                result = "Success";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                // A null result sends onPostExecute down the failure branch.
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A reply for a list that a refresh has since replaced is dropped.
            if (targetList != postsArrayAll) {
                return;
            }
            if (result != null && result.equalsIgnoreCase("Success")) {
                // Posts are appended before the adapter check, so an adapter created below starts
                // with the whole page.
                postsArrayAll.addAll(newPosts);
                if (pageLoaded) {
                    currentPageCallPhoto++;
                }
                if (!flagUpdateRecycler) {

                }
                // On the first reply, the adapter is created only if the list has posts. An empty
                // first page shows the empty-state image and hides the list and composer.
                if (activityStreamRecyclerViewAdapter == null) {
                    if (!postsArrayAll.isEmpty()) {
                        flagUpdateRecycler = true;
                        activityStreamRecyclerViewAdapter = new HotelMessageBoardAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Novotel Hyderabad Convention Center");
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
                    // Later pages clear the loading flag here, letting the next scroll request
                    // another page.
                    loading = false;
                    if (activityStreamRecyclerViewAdapter != null) {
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
                // On failure the flag is cleared so scrolling can retry. The no-connection image
                // appears only if nothing has been shown yet; otherwise the footer is removed and
                // the loaded posts stay.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                waitIndicator.hide();
                if (activityStreamRecyclerViewAdapter == null) {
                    noConnectionStream.setVisibility(View.VISIBLE);
                } else {
                    ((HotelMessageBoardAdapter) recyclerViewAll.getAdapter()).removeLodinFooter();
                }
                // Uses the activity captured when the task was created.
                InternetReachability.showConnectionErrorMessage(activity);
            }

        }
    }
}
