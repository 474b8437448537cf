/*
 * Shows a paged, pull-to-refresh list of posts of feed type MEDIA and keeps that list in step with
 * likes, comments, deletions, new posts and edits reported from other components. onCreateView
 * registers the live instance in static callback fields and builds the HTTP client, and
 * onViewCreated wires the views and starts loading page 0. Each page is fetched and parsed off the
 * main thread by GetPhotoFeedAsync, which hands its posts to onPostExecute to merge into
 * postsArrayAll on the main thread. Paging state lives in the static page counter and loading
 * flag, plus two stored preferences holding the total and current page, which the scroll listener
 * reads to decide whether to fetch more.
 */
package com.zenbetra.Industry;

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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter and edit-screen callback interfaces; each callback changes postsArrayAll
 * in place and then redraws through the adapter if one exists.
 */
public class MediaIndustryFragment extends Fragment implements MediaIndustryAdapter.UpdateLikeCount, MediaIndustryAdapter.UpdateCommentCount, MediaIndustryAdapter.DeleteIndustryBoard, MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry, EditIndustryBoard.PostEditInterfaceMessageBoardIndustry {
    /**
     * Next page number to request. It is static, so every instance of this fragment shares it. It
     * is reset to 0 on first load and on refresh, and raised by one only after a page parses
     * fully.
     */
    public static int currentPageCallPhoto = 0;
    /**
     * True while a scroll-triggered page load is pending, and the scroll listener starts no new
     * load while it is set. onPostExecute clears it on failure, on a discarded result or after
     * appending a later page.
     */
    public static boolean loading = false;
    public static boolean flagUpdateRecycler = false;
    /**
     * These callback targets point at the live fragment; they are set in onCreateView and cleared
     * in onDestroyView.
     */
    public static MediaIndustryAdapter.UpdateLikeCount updateLikeCountPhoto;
    public static MediaIndustryAdapter.UpdateCommentCount updateCommentCount;
    public static MediaIndustryAdapter.DeleteIndustryBoard deleteIndustryBoard;
    public static MediaIndustryAdapter.PostAppendInterfaceMessageBoardIndustry postAppendInterfaceMessageBoardIndustryMedia;
    public static EditIndustryBoard.PostEditInterfaceMessageBoardIndustry postEditInterfaceMessageBoardIndustryMedia;
    static final int ALL = 0;
    static final int PHOTO = 3;
    static final int POLL = 4;
    private VolleyHandler handler;
    private MediaIndustryAdapter activityStreamRecyclerViewAdapter;
    private LinearLayoutManager layoutManagerAll;
    private RecyclerView recyclerViewAll;
    private ImageView noConnectionStream;
    private ImageView noStceam;
    private RelativeLayout relFeedAll;
    private LinearLayout linearWritePost;
    private View view;
    private ArrayList<Post> postsArrayAll = new ArrayList<>();
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private AVLoadingIndicatorView waitIndicator;
    private ProgressBar progressBarALL;
    private int totalItemCount, visibleItemCount, pastVisiblesItems;
    /**
     * Sets how close to the end the last visible row must be before the next page is fetched: with
     * 2 and a 20-item list, a load starts once position 18 is visible.
     */
    private int visibleThreshold = 2;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the page title given to a constructor. It stays null with the no-argument constructor,
     * which keeps onCreateOptionsMenu from swapping the menu.
     */
    private String TAG;


    public MediaIndustryFragment() {
    }

    public MediaIndustryFragment(String pageTitle, ArrayList<Post> postsArray) {
        TAG = pageTitle;
    }

    public MediaIndustryFragment(String pageTitle) {
        TAG = pageTitle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_activity_stream_all2, container, false);
        // Needed for onCreateOptionsMenu to be called; generalHelper, which that method reads, is
        // created in this method too.
        setHasOptionsMenu(true);
        // Registers this instance as the target of all five static callbacks; a later instance
        // overwrites them.
        updateLikeCountPhoto = this;
        updateCommentCount = this;
        deleteIndustryBoard = this;
        postAppendInterfaceMessageBoardIndustryMedia = this;
        postEditInterfaceMessageBoardIndustryMedia = this;

        client = new OkHttpClient();
        generalHelper = new GeneralHelper(getActivity());

        // Rebuilds the client with a 30 second connect timeout; the other timeouts keep OkHttp's
        // defaults.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is cleared only when it still points at this instance, so destroying an older
        // view does not unregister a newer fragment that has already taken over.
        if (updateLikeCountPhoto == this) updateLikeCountPhoto = null;
        if (updateCommentCount == this) updateCommentCount = null;
        if (deleteIndustryBoard == this) deleteIndustryBoard = null;
        if (postAppendInterfaceMessageBoardIndustryMedia == this) postAppendInterfaceMessageBoardIndustryMedia = null;
        if (postEditInterfaceMessageBoardIndustryMedia == this) postEditInterfaceMessageBoardIndustryMedia = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An exception at any step ends the rest of the setup without a message, so views after
        // that point stay unwired.
        try {

            recyclerViewAll = (RecyclerView) view.findViewById(R.id.recyclerViewActivityStream);
            recyclerViewAll.setNestedScrollingEnabled(false);

            progressBarALL = (ProgressBar) view.findViewById(R.id.progressBarALL);
            // The bottom progress bar starts hidden, and the paging code below only ever hides it
            // again.
            progressBarALL.setVisibility(View.GONE);

            waitIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.waitIndicator);
            // parseColor throws on a malformed or empty value. A fixed colour is then used.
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
                    // Opening the post composer requires the stored flag to equal "1", ignoring
                    // case. Otherwise the tap does nothing.
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), StartStream.class);
                        getActivity().startActivity(i);
                    }

                }
            });
            ImageView ivProfilePost = (ImageView) view.findViewById(R.id.ivProfilePost);

            // The avatar is loaded only when a stored profile image name exists, and Picasso shows
            // the default picture if the download fails.
            if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");

                Picasso.with(getContext())
                        .load(urlPath)
                        .error(R.drawable.default_profile_pic)
                        .into(ivProfilePost);
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeColors(generalHelper.eventColor());


            recyclerViewAll.setItemAnimator(new ActivityStreamItemAnimatior());
            // Paging is checked on scroll state changes rather than on every scrolled pixel, that
            // is, when a drag starts, a fling settles or scrolling stops.
            recyclerViewAll.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    {
                        visibleItemCount = layoutManagerAll.findLastCompletelyVisibleItemPosition();
                        totalItemCount = layoutManagerAll.getItemCount();
                        // This is the adapter position of the last partly visible row; together
                        // with the item count it decides whether the end of the list is near.
                        pastVisiblesItems = layoutManagerAll.findLastVisibleItemPosition();
                        // The whole paging check is skipped until a page response has stored the
                        // total page count, and again after a refresh clears it.
                        if (!generalHelper.loadPreferences("industry_media_total").equalsIgnoreCase("")) {
                            MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
                            if (moviesAdapter != null) {
                                // A footer row is added before the checks; the branch below takes
                                // it away again once every page has been fetched.
                                moviesAdapter.addLoadingFooter();
                            }
                            // With a stored total of 3, pages 0, 1 and 2 are requested. Once the
                            // counter reaches 3 no more loads start and the loading views are
                            // hidden.
                            if (currentPageCallPhoto >= Integer.parseInt(generalHelper.loadPreferences("industry_media_total"))) {
                                progressBarALL.setVisibility(View.GONE);
                                waitIndicator.hide();
                                swipeRefreshLayout.setRefreshing(false);
                                moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
                                if (moviesAdapter != null) {
                                    moviesAdapter.removeLodinFooter();
                                }
                            } else {
                                if (!loading) {
                                    // Example: with 20 items and last visible position 18, 20 <= 2
                                    // + 18 holds, so a load starts. At position 17 the test is 20
                                    // <= 19 and nothing happens.
                                    if ((totalItemCount <= (visibleThreshold + pastVisiblesItems))) {
                                        // End has been reached
                                        loading = true;
                                        // loading is set before the delay so that scroll events
                                        // during that second cannot start a second request for the
                                        // same page.
                                        flagUpdateRecycler = true;
                                        progressBarALL.setVisibility(View.GONE);

                                        // The Handler is built on the main thread, where scroll
                                        // callbacks run, so the runnable also runs there after one
                                        // second, which is where AsyncTask.execute must be called.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                // Connectivity is checked when the delayed task
                                                // runs. Without a connection, loading is cleared so
                                                // a later scroll can try again.
                                                if (InternetReachability.hasConnection(getActivity())) {

                                                    // The page string is read when the runnable runs, so
                                                    // it reflects any counter change made during the
                                                    // delay.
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


                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Refresh items
                    currentPageCallPhoto = 0;
                    flagUpdateRecycler = false;

                    // Replacing the list rather than clearing it lets any request still running
                    // see that its captured target list is no longer current, so onPostExecute
                    // drops its result. The adapter field is nulled so the next result builds a
                    // fresh adapter; the old one stays on screen until then.
                    postsArrayAll = new ArrayList<>();
                    activityStreamRecyclerViewAdapter = null;

                    // Clearing the stored totals keeps the scroll listener idle until the
                    // refreshed first page reports them again.
                    generalHelper.savePreferences("industry_media_total", "");
                    generalHelper.savePreferences("industry_media_current", "");

                    if (InternetReachability.hasConnection(getActivity())) {

                        // Uses AsyncTask's default serial executor. showProgress is false because
                        // the swipe gesture already shows its own spinner.
                        new GetPhotoFeedAsync(String.valueOf(currentPageCallPhoto), getActivity(), false).execute();
                        noConnectionStream.setVisibility(View.GONE);

                    } else {
                        // Without a connection no task will run to stop the spinner, so it is
                        // stopped here.
                        swipeRefreshLayout.setRefreshing(false);
                        waitIndicator.hide();
                        noConnectionStream.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }
            });

            if (InternetReachability.hasConnection(getActivity())) {
                noConnectionStream.setVisibility(View.GONE);
                // The first load starts from page 0 on a fresh list with no adapter, so
                // onPostExecute builds the adapter.
                activityStreamRecyclerViewAdapter = null;
                recyclerViewAll.setVisibility(View.VISIBLE);
                currentPageCallPhoto = 0;
                postsArrayAll = new ArrayList<>();
                // showProgress true turns on the swipe spinner in the task constructor. The thread
                // pool executor lets this first request run without waiting behind tasks queued on
                // AsyncTask's serial executor.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // The disabled menu replaces the normal one only when the page title differs, ignoring
            // case, from the user's stored industry. Any exception leaves the menu as the
            // superclass built it.
            if (TAG != null && generalHelper.loadPreferences("logged_in_user_industry") != null && !TAG.equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_industry"))) {
                menu.clear();
                getActivity().getMenuInflater().inflate(R.menu.messageboard_industry_menu_disable, menu);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest: at density 2.625, 8
     * dp gives 21 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Redraws every row of the current adapter; it does nothing before an adapter is attached.
     */
    public void updateUI() {
        if (recyclerViewAll != null) {
            if (recyclerViewAll.getAdapter() != null)
                recyclerViewAll.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends a blocking request on the calling thread, so it runs inside doInBackground. It returns
     * the raw body whatever the HTTP status, and the caller checks the JSON status field.
     */
    private String postGetAllFeed(String pageToCall) {
        String responseBodyString = "";
        System.out.println("Page called Body == " + pageToCall);
        // user_id comes from the stored login. feedType MEDIA asks the server for media posts, and
        // the parser filters on the same value.
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("currentPage", pageToCall)
                .add("feedType", "MEDIA")

                .build();

        // The page number appears both at the end of the URL and in the form body.
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_FEED + pageToCall)
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The whole body is read into a string. On IOException the result is null, which
            // doInBackground reports as a failure.
            responseBodyString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseBodyString = null;
        }
        return responseBodyString;
    }

    @Override
    public void updateCommentCount(Post postNew) {

        // Every post whose photo id matches, ignoring case, gets the new comment count; the loop
        // does not stop at the first match.
        for (int i = 0; i < postsArrayAll.size(); i++) {

            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postNew.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setCommentCount(postNew.getPhotoNewsFeed().getCommentCount());
            }

        }
        // When no adapter exists, before the first page is shown or after a refresh, only the list
        // is updated and nothing is redrawn.
        if (activityStreamRecyclerViewAdapter != null) {
            MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
            moviesAdapter.removeLodinFooter();

            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteIndustryBoard(Post postNew, int position) {
        // Only posts that carry an image are matched and removed, by photo id; for any other post
        // nothing changes.
        if (postNew.isHasImg()) {
            for (int i = 0; i < postsArrayAll.size(); i++) {
                if (postNew.getPhotoNewsFeed().get_id().equalsIgnoreCase(postsArrayAll.get(i).getPhotoNewsFeed().get_id())) {
                    postsArrayAll.remove(i);
                    // Steps back after a removal so the element shifted into slot i is checked
                    // too: deleting B from [A, B, B, C] removes index 1, rechecks index 1 and
                    // leaves [A, C].
                    i--;
                }

            }
            if (activityStreamRecyclerViewAdapter != null) {
                MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
                moviesAdapter.removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Only a photo post with no DF feed is added; every other argument except user is ignored.
        if (dfNewsFeed == null && photoNewsFeed != null) {
            System.out.println("Came here bro ----- Interface photo");
            Post postALL = new Post();
            postALL.setHasImg(true);
            postALL.setPhotoNewsFeed(photoNewsFeed);
            postALL.setUser(user);
            // Inserting at index 0 puts the new post at the top of the list.
            postsArrayAll.add(0, postALL);
            if (activityStreamRecyclerViewAdapter != null) {
                MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
                moviesAdapter.removeLodinFooter();
                activityStreamRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // With no adapter yet, for example after an empty first page showed the
                // empty-state image, this builds the adapter over the list and reveals the feed
                // views.
                activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Media and Entertainment");
                recyclerViewAll.setAdapter(activityStreamRecyclerViewAdapter);
                recyclerViewAll.setVisibility(View.VISIBLE);
                linearWritePost.setVisibility(View.VISIBLE);
                noStceam.setVisibility(View.GONE);
                relFeedAll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBookmarkStatus(Post postNew) {

        // Copies the liked flag and the like count from the changed post onto each post with the
        // same photo id.
        for (int i = 0; i < postsArrayAll.size(); i++) {

            if (postsArrayAll.get(i).getPhotoNewsFeed().get_id().equalsIgnoreCase(postNew.getPhotoNewsFeed().get_id())) {
                postsArrayAll.get(i).getPhotoNewsFeed().setIsLikedBy(postNew.getPhotoNewsFeed().getIsLikedBy());
                postsArrayAll.get(i).getPhotoNewsFeed().setLikes(postNew.getPhotoNewsFeed().getLikes());
            }

        }
        if (activityStreamRecyclerViewAdapter != null) {
            MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
            moviesAdapter.removeLodinFooter();

            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postEdit(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        // Stops at the first post with the edited id and takes only info, description, title and
        // time from the edit. The other setters write each field's own current value back, so
        // likes, comments, thumbnail, owner and creation time stay as loaded, and the image is
        // left untouched.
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
            MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
            moviesAdapter.removeLodinFooter();
            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills userAll from feed JSON, using empty strings for missing keys. The caller passes the
     * outer feed item as jsonIndusry and its inner "feeds" object as objectFeed, so user_id is
     * read from the inner object and every other field from the outer item.
     */
    private void UserDetail(JSONObject jsonIndusry, User userAll, JSONObject objectFeed) {
        try {
            if (objectFeed.has("user_id")) {
                userAll.setUser_id(objectFeed.getString("user_id"));
            } else {
                userAll.setUser_id("");
            }
            if (jsonIndusry.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonIndusry.getString("user_mongo_id"));
            } else {
                userAll.setUser_mongo_id("");
            }
            if (jsonIndusry.has("firstname")) {
                userAll.setFirstname(jsonIndusry.getString("firstname"));
            } else {
                userAll.setFirstname("");
            }
            if (jsonIndusry.has("lastname")) {
                userAll.setLastname(jsonIndusry.getString("lastname"));
            } else {
                userAll.setLastname("");
            }
            // The display name is "first last" joined by one space, and it is empty unless both
            // parts are present.
            if (jsonIndusry.has("firstname") && jsonIndusry.has("lastname")) {
                userAll.setName(jsonIndusry.getString("firstname") + " " + jsonIndusry.getString("lastname"));
            } else {
                userAll.setName("");
            }
            if (jsonIndusry.has("profile_img")) {
                userAll.setProfilePicUrl(jsonIndusry.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }
            if (jsonIndusry.has("designation")) {
                userAll.setDesignation(jsonIndusry.getString("designation"));
            } else {
                userAll.setDesignation("");
            }
            if (jsonIndusry.has("organization")) {
                userAll.setOrganization(jsonIndusry.getString("organization"));
            } else {
                userAll.setOrganization("");
            }
            if (jsonIndusry.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonIndusry.getString("linkedin_public_url"));
            } else {
                userAll.setLinkedin_public_url("");
            }
            if (jsonIndusry.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonIndusry.getString("twitter_public_url"));
            } else {
                userAll.setTwitter_public_url("");
            }
            if (jsonIndusry.has("fb_id")) {
                userAll.setFb_id(jsonIndusry.getString("fb_id"));
            } else {
                userAll.setFb_id("");
            }
            if (jsonIndusry.has("aboutme")) {
                userAll.setAboutme(jsonIndusry.getString("aboutme"));
            } else {
                userAll.setAboutme("");
            }
        } catch (JSONException e) {
            // A JSONException ends filling at that field, leaving all later fields unset.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page, parses it off the main thread into pagePosts and merges it into the list
     * in onPostExecute, so postsArrayAll is only changed on the main thread.
     */
    private class GetPhotoFeedAsync extends AsyncTask<String, String, String> {
        private String pageToCall;
        private Activity activity;
        private boolean showLoader;
        private ActivityIndicatorStream activityIndicator;
        /**
         * Captures the list that is current when the task is created. A refresh or a new first
         * load replaces postsArrayAll, and onPostExecute then sees that this task's result no
         * longer belongs.
         */
        private ArrayList<Post> targetList = postsArrayAll;
        private ArrayList<Post> pagePosts = new ArrayList<>();
        /**
         * True only when the response had status 200 and the whole feed list parsed without error;
         * the page counter advances only then.
         */
        private boolean pageParsed;

        public GetPhotoFeedAsync(String pageToCall, Activity activity, boolean showProgress) {
            this.pageToCall = pageToCall;
            this.activity = activity;
            this.showLoader = showProgress;
            activityIndicator = new ActivityIndicatorStream(activity);
            if (showProgress) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Ends as "Success" or null; see the note before the return for which outcome gives
            // which.
            String status = null;
            try {

                status = postGetAllFeed(pageToCall);
                if (status != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(status);

                        // Any status other than 200 leaves pagePosts empty and pageParsed false.
                        if (jsonObj.has("status") && jsonObj.getInt("status") == 200) {
                            JSONObject jsonObjData = jsonObj.getJSONObject("data");

                            if (jsonObjData.has("totalPages")) {

                                // The scroll listener compares the page counter against the total
                                // saved here; for example, totalPages 3 is stored as "3".
                                generalHelper.savePreferences("industry_media_total", String.valueOf(jsonObjData.getInt("totalPages")));
                                System.out.println("Total pages - " + generalHelper.loadPreferences("industry_media_total"));
                            }
                            if (jsonObjData.has("page")) {

                                generalHelper.savePreferences("industry_media_current", jsonObjData.getString("page"));
                                System.out.println("Current Page - " + generalHelper.loadPreferences("industry_media_current"));
                            }
                            // A missing feedList, like a missing data object above, throws a
                            // JSONException that the inner handler catches, so pageParsed stays
                            // false.
                            JSONArray jsonArray = jsonObjData.getJSONArray("feedList");
                            System.out.println("jsonArray size ALL == " + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objectFeed = jsonArray.getJSONObject(i);
                                Post postALL = new Post();
                                DFNewsFeed dfNewsFeed = new DFNewsFeed();
                                PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
                                Introduction introduction = new Introduction();
                                MetaData metaData = new MetaData();
                                User userAll = new User();


                                JSONObject jsonIndusry = objectFeed.getJSONObject("feeds");


                                // Items whose inner object is not of type MEDIA are skipped, so a
                                // page can add fewer posts than the server returned.
                                if (jsonIndusry.has("feedType") && jsonIndusry.getString("feedType").equalsIgnoreCase("MEDIA")) {
                                    // The outer item goes in first and the inner object third;
                                    // UserDetail shows which fields come from which.
                                    UserDetail(objectFeed, userAll, jsonIndusry);

                                    if (jsonIndusry.has("_id")) {
                                        photoNewsFeed.set_id(jsonIndusry.getString("_id"));
                                    } else {
                                        photoNewsFeed.set_id("");
                                    }
                                    if (jsonIndusry.has("info")) {
                                        photoNewsFeed.setInfo(jsonIndusry.getString("info"));
                                    } else {
                                        photoNewsFeed.setInfo("");
                                    }
                                    if (jsonIndusry.has("commentCount")) {
                                        photoNewsFeed.setCommentCount(jsonIndusry.getString("commentCount"));
                                    } else {
                                        photoNewsFeed.setCommentCount("");
                                    }
                                    if (jsonIndusry.has("likes")) {
                                        photoNewsFeed.setLikes(jsonIndusry.getString("likes"));
                                    } else {
                                        photoNewsFeed.setLikes("");
                                    }
                                    if (jsonIndusry.has("localCreatedAt")) {
                                        photoNewsFeed.setCreatedAt(jsonIndusry.getString("localCreatedAt"));
                                    } else {
                                        photoNewsFeed.setCreatedAt("");
                                    }
                                    if (jsonIndusry.has("user_id")) {
                                        photoNewsFeed.setUser_id(jsonIndusry.getString("user_id"));
                                    } else {
                                        photoNewsFeed.setUser_id("");
                                    }
                                    if (jsonIndusry.has("image")) {
                                        photoNewsFeed.setImage(jsonIndusry.getString("image"));
                                    } else {
                                        photoNewsFeed.setImage("");
                                    }
                                    if (jsonIndusry.has("thumb")) {
                                        photoNewsFeed.setThumb(jsonIndusry.getString("thumb"));
                                    } else {
                                        photoNewsFeed.setThumb("");
                                    }
                                    // isLiked is read from the outer item and left unset when
                                    // absent, unlike the other fields, which default to "".
                                    if (objectFeed.has("isLiked")) {
                                        photoNewsFeed.setIsLikedBy(objectFeed.getString("isLiked"));
                                    }
                                    if (jsonIndusry.has("title")) {
                                        photoNewsFeed.setTitle(jsonIndusry.getString("title"));
                                    } else {
                                        photoNewsFeed.setTitle("");
                                    }
                                    if (jsonIndusry.has("description")) {
                                        photoNewsFeed.setDescription(jsonIndusry.getString("description"));
                                    } else {
                                        photoNewsFeed.setDescription("");
                                    }
                                    if (jsonIndusry.has("url")) {
                                        // The "url" value is stored through setTime, and postEdit
                                        // later copies it as the time field.
                                        photoNewsFeed.setTime(jsonIndusry.getString("url"));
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
                            // Set only after every item is parsed. A JSONException part-way leaves
                            // it false, while posts parsed before the error stay in pagePosts.
                            pageParsed = true;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                // Reached whenever nothing threw outside the inner JSON catch, so an empty or
                // rejected page still counts as success; a failed request does not.
                status = status != null ? "Success" : null;


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e + "");
                status = null;
            }


            return status;
        }

        @Override
        protected void onPostExecute(String r) {
            super.onPostExecute(r);
            // A refresh or a restarted load has replaced the list since this task started, so its
            // posts are discarded and only the loading flag is released.
            if (targetList != postsArrayAll) {
                loading = false;
                return;
            }

            if (r != null) {
                if (r.equalsIgnoreCase("Success")) {
                    // The page's posts are appended after the existing ones, in response order.
                    postsArrayAll.addAll(pagePosts);
                    if (pageParsed) currentPageCallPhoto++;
                    if (!flagUpdateRecycler) {

                    }
                    // No adapter means this is the first page after a load or refresh. A non-empty
                    // list gets a new adapter and a visible feed, while an empty one shows the
                    // empty-state image and hides the write-post bar.
                    if (activityStreamRecyclerViewAdapter == null) {
                        if (!postsArrayAll.isEmpty()) {
                            flagUpdateRecycler = true;
                            activityStreamRecyclerViewAdapter = new MediaIndustryAdapter(getActivity(), postsArrayAll, layoutManagerAll, "Media and Entertainment");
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
                        // For a later page, this clears loading, drops the footer and redraws with
                        // the appended rows.
                        loading = false;
                        if (activityStreamRecyclerViewAdapter != null) {
                            MediaIndustryAdapter moviesAdapter = (MediaIndustryAdapter) recyclerViewAll.getAdapter();
                            moviesAdapter.removeLodinFooter();
                            activityStreamRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        progressBarALL.setVisibility(View.GONE);
                        waitIndicator.hide();
                        System.out.println("postsArrayAll ALl == " + postsArrayAll.size());
                    }
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }
                }
            } else {
                // Reached when the request failed or an exception escaped the parsing. It clears
                // loading and the spinners, and shows the no-connection image only when no feed
                // has been shown yet; otherwise it just removes the footer.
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
}
