/*
 * Drives HomeActivity's message boards under Robolectric and checks both what the screens show and
 * what reaches the StandInServer. Every board test starts with open(), which stores a user id,
 * marks registration complete, waits for the event details, then clicks the drawer's Message Board
 * row and one sub item. Helpers then find a board's RecyclerView among the host fragment's
 * children and scroll it, pull it or open a row's options sheet. Results are read from the views
 * and from the server's stored "feed" posts and likes and its log of asked paths. Screens.waitFor
 * runs the main looper in steps so background requests and posted UI work finish before each
 * check.
 */
package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldara.standin.StandInServer;
import com.zenbetra.Industry.FintechIndustryFragment;
import com.zenbetra.Industry.HealthIndustryFragment;
import com.zenbetra.Industry.IndustryFragments;
import com.zenbetra.Industry.MediaIndustryFragment;
import com.zenbetra.activityStream.BottomSheetOptionsMenuFragment;
import com.zenbetra.activityStream.LikeActivity;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.hotelmeetups.CreateHotelMeetupBoard;
import com.zenbetra.hotelmeetups.EditHotelMeetupBoard;
import com.zenbetra.hotelmeetups.HotelFormulaFragment;
import com.zenbetra.hotelmeetups.HotelMeetupFragments;
import com.zenbetra.hotelmeetups.HotelNovotelFragment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The hotel and industry message boards through HomeActivity's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {

    /**
     * Path of the second feed page; the last-page test checks that the server log never holds it
     * once the media board shows its seven posts.
     */
    private static final String PAGE_2 = "/asp/feeds/paginate/2";

    /**
     * Shared server instance, reset for each test; its asked list logs request paths and
     * data("feed") holds the posts and likes it has stored.
     */
    private StandInServer server;
    /**
     * Preferences over the application context: tests write the logged-in user id and industry
     * through it, and open() reads its "schedule" flag.
     */
    private GeneralHelper prefs;

    @Before
    public void setUp() throws Exception {
        // Resetting the seed data here keeps posts and likes written by an earlier test out of
        // this one.
        server = Screens.server();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // These are static fields, so they are set back before each test instead of keeping
        // whatever a previous test left in them.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 0;
        NavigationDrawerAdapter.isNetworkOpen = false;
    }

    /** Starts the app as a registered user and opens Message Board → sub item (tvNearBy 51, tvAttendees 52). */
    private HomeActivity open(String userId, int subItem) throws Exception {
        // The user id decides whose posts get an options menu and whose likes are stored, e.g.
        // 2001 in most tests and 2004 in the last one.
        prefs.savePreferences("logged_in_user_id", userId);
        // Written before buildActivity so the flag is already stored when HomeActivity starts.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer is used only after both hold: the "schedule" flag is stored and the action
        // bar shows "Event Details".
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule") && "Event Details".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        // Row 3 is scrolled into view first because findViewHolderForAdapterPosition returns null
        // for rows that aren't laid out.
        FragmentDrawer.recyclerView.scrollToPosition(3);
        Screens.waitFor(() -> FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(3) != null);
        // The click on relNavBar opens the row's sub items; the holder is looked up again
        // afterwards rather than kept, since the adapter may rebind it.
        FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.relNavBar).performClick();
        Screens.waitFor(() -> FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(3) != null);
        FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(subItem).performClick();
        // A condition that is always true still runs one 100 ms looper step, which lets the
        // fragment change from the click land before host() reads container_body.
        Screens.waitFor(() -> true);
        return activity;
    }

    /**
     * The fragment now in container_body; in these tests it is HotelMeetupFragments after tvNearBy
     * and IndustryFragments after tvAttendees.
     */
    private static Fragment host(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** The board of one type among the host's tabs, once its first page is shown. */
    private static RecyclerView board(Fragment host, Class<?> type) throws Exception {
        // One-element array because the lambda can only capture effectively final locals; the loop
        // keeps the last match and skips fragments whose view isn't created yet.
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        // Every board uses the same list id, so the lookup is made inside the found fragment's
        // view and not the activity's.
        RecyclerView list = (RecyclerView) found[0].getView().findViewById(R.id.recyclerViewActivityStream);
        // A holder at position 0 means the first page has arrived and been laid out; a board with
        // no posts would time out here after 15 s.
        Screens.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * Scrolls first so the holder exists, and returns the live item view; tests call row again
     * after each change because the holder can be rebound to other data.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) throws Exception {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Scrolls to the end of the list, as a user does; the board asks for the next page a second later. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Expects at least one item, since an empty adapter would give position -1; board() makes
        // sure of that before any scroll.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Pulls a board down from its top, as a user does to refresh it. The pull starts the spinner;
     * its listener, which the spinner's animation calls at its end on a device, is called here.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Every event shares the down time t; the finger moves from y 10 to 60 to 900 and lifts at
        // 900, a drag of 890 px that the next assert expects to count as a pull.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
        // Confirms the gesture was taken as a pull before the listener is called by hand.
        assertTrue(swipe.isRefreshing());
        // mListener is a private field of the support SwipeRefreshLayout; getDeclaredField throws
        // NoSuchFieldException if that library names it otherwise.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Counts every asked path under /asp/feeds/paginate/, whatever the page number; a test
     * compares the count before and after a scroll, so n before and n after means no page was
     * requested.
     */
    private int pagesAsked() {
        int n = 0;
        for (String path : server.asked) {
            if (path.startsWith("/asp/feeds/paginate/")) {
                n++;
            }
        }
        return n;
    }

    /**
     * getNextStartedActivity consumes the Intent; the target class name is checked, then the same
     * Intent builds the activity so its extras reach it. The raw Class cast lets buildActivity
     * accept the generic type.
     */
    private static <T> T start(Class<T> type, HomeActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) type, next).setup().get();
    }

    /**
     * The caller fills any other field first (the create test sets the date); the wait for
     * isFinishing only ends once the form closes itself after saving, else it times out.
     */
    private static void fill(android.app.Activity form, String title, String location) throws Exception {
        ((EditText) form.findViewById(R.id.etTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etLocation)).setText(location);
        form.findViewById(R.id.btnSave).performClick();
        Screens.waitFor(form::isFinishing);
    }

    /** The bottom sheet of a row's options menu, and its option at a position (0 Edit, 1 Delete). */
    private static void option(HomeActivity activity, View row, int position) throws Exception {
        // The click shows a BottomSheetOptionsMenuFragment; its root view is the option list,
        // hence the RecyclerView casts below.
        row.findViewById(R.id.ivOptionsMenu).performClick();
        BottomSheetOptionsMenuFragment[] sheet = new BottomSheetOptionsMenuFragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BottomSheetOptionsMenuFragment && fragment.getView() != null) {
                    sheet[0] = (BottomSheetOptionsMenuFragment) fragment;
                }
            }
            // Waits for both the sheet's view and the holder of the wanted option, so the click
            // below never meets a null holder.
            return sheet[0] != null && ((RecyclerView) sheet[0].getView()).findViewHolderForAdapterPosition(position) != null;
        });
        ((RecyclerView) sheet[0].getView()).findViewHolderForAdapterPosition(position).itemView.performClick();
        // One looper step lets the option's result start, whether that is the edit form or the
        // delete request.
        Screens.waitFor(() -> true);
    }

    /**
     * Linear search of the server's stored posts by exact title; returns the first match, or null
     * when none is left, which the delete test asserts.
     */
    private JSONObject storedPost(String title) throws Exception {
        JSONArray posts = server.data("feed").getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("title").equals(title)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Counts stored likes matching both the feed id and the user id; a second matching record
     * counts too, so a wait for 1 would then never be met.
     */
    private int storedLikes(String feedId, String userId) throws Exception {
        int n = 0;
        JSONArray likes = server.data("feed").getJSONArray("likes");
        for (int i = 0; i < likes.length(); i++) {
            JSONObject like = likes.getJSONObject(i);
            if (like.getString("feedId").equals(feedId) && like.getString("user_id").equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Polls until the stored count equals n, within waitFor's 15 s limit.
     */
    private void waitForLikes(String feedId, String userId, int n) throws Exception {
        Screens.waitFor(() -> {
            try {
                return storedLikes(feedId, userId) == n;
            } catch (Exception e) {
                // An exception while reading the stored JSON counts as not yet, so polling goes on
                // instead of failing the test at once.
                return false;
            }
        });
    }

    @Test
    public void hotelMeetupsShowBothTabSetsAndLoadTheNextPageOnScroll() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        Fragment host = host(activity);
        assertTrue(host instanceof HotelMeetupFragments);
        assertEquals("Hotel Meetups", String.valueOf(activity.getSupportActionBar().getTitle()));

        RecyclerView formula = board(host, HotelFormulaFragment.class);
        // The formula board's first page holds five posts; row 2 is checked after row 0 to show
        // they keep the server's order.
        assertEquals(5, formula.getAdapter().getItemCount());
        List<String> first = Screens.texts(row(formula, 0));
        assertTrue(first.containsAll(java.util.Arrays.asList("Mei Lin", "CTO, Brightwave", "Farewell coffee",
                "Hotel Formula 1 cafe", "1 Dec, 8:00 AM", "2 interested", "1 Comment")));
        assertEquals("Pitch practice", title(formula, 2));

        scrollToEnd(formula);
        // Scrolling to the end fetches the next page: 5 + 2 = 7 rows, the new last post at index
        // 6.
        Screens.waitFor(() -> formula.getAdapter().getItemCount() == 7);
        assertEquals("Breakfast before day one", title(formula, 6));

        TabLayout groups = (TabLayout) host.getView().findViewById(R.id.tabLayoutHotelGroup);
        // Selecting the second group tab swaps in another set of hotel tabs, six in all, whose
        // first board holds two posts.
        groups.getTabAt(1).select();
        TabLayout hotels = (TabLayout) host.getView().findViewById(R.id.tabLayoutHotels);
        assertEquals("Novotel Hyderabad Convention Center", hotels.getTabAt(0).getText().toString());
        assertEquals(6, hotels.getTabCount());
        RecyclerView novotel = board(host, HotelNovotelFragment.class);
        assertEquals(2, novotel.getAdapter().getItemCount());
        assertEquals("Evening walk", title(novotel, 0));
    }

    @Test
    public void industryBoardsShowTheirTabsAndEachBoardItsOwnPosts() throws Exception {
        HomeActivity activity = open("2001", R.id.tvAttendees);
        Fragment host = host(activity);
        // The tvAttendees sub item shows IndustryFragments, whose tab 0 and tab 3 are checked by
        // label.
        assertTrue(host instanceof IndustryFragments);
        TabLayout tabs = (TabLayout) host.getView().findViewById(R.id.tabLayoutIndustry);
        assertEquals("Media and Entertainment", tabs.getTabAt(0).getText().toString());
        assertEquals("Fintech", tabs.getTabAt(3).getText().toString());

        RecyclerView media = board(host, MediaIndustryFragment.class);
        assertEquals(5, media.getAdapter().getItemCount());
        assertEquals("Gaming founders", title(media, 0));

        ((ViewPager) host.getView().findViewById(R.id.viewPagerIndustry)).setCurrentItem(1);
        // Moving the pager to item 1 creates the health board, which shows only its own two posts.
        RecyclerView health = board(host, HealthIndustryFragment.class);
        assertEquals(2, health.getAdapter().getItemCount());
        assertEquals("Med devices meetup", title(health, 0));
    }

    @Test
    public void scrollingPastTheLastPageAsksForNoMorePages() throws Exception {
        HomeActivity activity = open("2001", R.id.tvAttendees);
        RecyclerView media = board(host(activity), MediaIndustryFragment.class);

        // While the next page loads, a spinner row follows the five posts (seen as it is inserted:
        // the spinner's animation runs the looper on until the page is shown).
        List<String> inserted = new java.util.ArrayList<>();
        // Records, at each insertion, the new item count then the view types at start - 1 and at
        // start, e.g. a spinner added after five posts gives "6 " + 0 + 1 = "6 01".
        media.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(media.getAdapter().getItemCount() + " " + media.getAdapter().getItemViewType(start - 1) + media.getAdapter().getItemViewType(start));
            }
        });
        // Position 4 is the last of the five posts, which makes the board ask for its next page.
        media.smoothScrollToPosition(4);
        Screens.waitFor(() -> media.getAdapter().getItemCount() == 7);
        assertEquals("6 01", inserted.get(0));
        // Once the page is shown there are 7 rows and the last one is a post again, so the spinner
        // row is gone.
        assertEquals(0, media.getAdapter().getItemViewType(6));

        int asked = pagesAsked();
        scrollToEnd(media);
        // 1.5 s of looper time passes, more than the second the board waits before asking for a
        // page, so a request would appear in the log.
        long later = android.os.SystemClock.uptimeMillis() + 1500;
        Screens.waitFor(() -> android.os.SystemClock.uptimeMillis() > later);
        assertEquals(asked, pagesAsked());
        assertFalse(server.asked.contains(PAGE_2));
        assertEquals(7, media.getAdapter().getItemCount());
    }

    @Test
    public void aScrollWhileOfflineDoesNotStopLaterPages() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        RecyclerView formula = board(host(activity), HotelFormulaFragment.class);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();

        int asked = pagesAsked();
        // A null active network is what the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        scrollToEnd(formula);
        // Waits for the offline toast and for the board's static loading flag to clear; if that
        // flag stayed set, the scroll at the end of this test would never load a page.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !HotelFormulaFragment.loading);
        assertEquals(asked, pagesAsked());

        shadowOf(manager).setActiveNetworkInfo(network);
        scrollToEnd(formula);
        // Back online, the same scroll loads the page as usual, reaching seven rows.
        Screens.waitFor(() -> formula.getAdapter().getItemCount() == 7);
    }

    @Test
    public void aPullToRefreshWhileOfflineStopsTheSpinner() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) board(host(activity), HotelFormulaFragment.class).getParent();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before the pull, so the refresh can't reach the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        pull(swipe);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the offline toast the spinner must be stopped rather than left running.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aBoardOpenedOfflineShowsItsPostsAfterARefresh() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        Fragment host = host(activity);
        board(host, HotelFormulaFragment.class);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Going offline before changing tabs makes the second board do its first load offline, so
        // its list is left GONE.
        shadowOf(manager).setActiveNetworkInfo(null);
        ((TabLayout) host.getView().findViewById(R.id.tabLayoutHotelGroup)).getTabAt(1).select();
        RecyclerView[] novotel = new RecyclerView[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (fragment instanceof HotelNovotelFragment && fragment.getView() != null) {
                    novotel[0] = (RecyclerView) fragment.getView().findViewById(R.id.recyclerViewActivityStream);
                }
            }
            return novotel[0] != null && novotel[0].getVisibility() == View.GONE;
        });

        shadowOf(manager).setActiveNetworkInfo(network);
        pull((SwipeRefreshLayout) novotel[0].getParent());
        // The pull while online sets an adapter and makes the hidden list visible with its first
        // post.
        Screens.waitFor(() -> novotel[0].getAdapter() != null);
        assertEquals(View.VISIBLE, novotel[0].getVisibility());
        assertEquals("Evening walk", title(novotel[0], 0));
    }

    @Test
    public void aPostCreatedOnAHotelBoardIsShownEditedAndDeleted() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        RecyclerView formula = board(host(activity), HotelFormulaFragment.class);

        // This menu item opens the create form, checked by start() against CreateHotelMeetupBoard.
        shadowOf(activity).clickMenuItem(R.id.menu_message_board4);
        CreateHotelMeetupBoard create = start(CreateHotelMeetupBoard.class, activity);
        ((EditText) create.findViewById(R.id.etDateTime)).setText("29 Nov, 9:30 PM");
        fill(create, "Late night chai", "Hotel Formula 1 terrace");
        JSONObject stored = storedPost("Late night chai");
        // A post from the formula board is stored with feedType FORMULA and the logged-in user id.
        assertEquals("FORMULA", stored.getString("feedType"));
        assertEquals("2001", stored.getString("user_id"));
        // Five seeded posts plus the new one gives 6, with the new post at row 0.
        Screens.waitFor(() -> formula.getAdapter().getItemCount() == 6);
        List<String> created = Screens.texts(row(formula, 0));
        assertTrue(created.containsAll(java.util.Arrays.asList("Asha Rao", "Late night chai", "Hotel Formula 1 terrace", "29 Nov, 9:30 PM")));
        // Only the user's own post shows the options menu; the seeded post below it doesn't.
        assertEquals(View.VISIBLE, row(formula, 0).findViewById(R.id.ivOptionsMenu).getVisibility());
        assertEquals(View.GONE, row(formula, 1).findViewById(R.id.ivOptionsMenu).getVisibility());

        // Option 0 opens the edit form, which starts out holding the post's current location.
        option(activity, row(formula, 0), 0);
        EditHotelMeetupBoard edit = start(EditHotelMeetupBoard.class, activity);
        assertEquals("Hotel Formula 1 terrace", ((EditText) edit.findViewById(R.id.etLocation)).getText().toString());
        fill(edit, "Late night chai and snacks", "Hotel Formula 1 terrace");
        Screens.waitFor(() -> {
            try {
                return title(formula, 0).equals("Late night chai and snacks");
            } catch (Exception e) {
                return false;
            }
        });
        // The edited post keeps its _id, so the edit updated the stored post instead of adding
        // another one.
        assertEquals(stored.getString("_id"), storedPost("Late night chai and snacks").getString("_id"));

        // Option 1 deletes: 6 - 1 = 5 rows, a toast, no stored post, and the earlier first post
        // back at row 0.
        option(activity, row(formula, 0), 1);
        Screens.waitFor(() -> formula.getAdapter().getItemCount() == 5);
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(null, storedPost("Late night chai and snacks"));
        assertEquals("Farewell coffee", title(formula, 0));
    }

    @Test
    public void aLikeChangesTheCountAndTheLikersListWhoseRowOpensTheProfile() throws Exception {
        HomeActivity activity = open("2001", R.id.tvAttendees);
        // The industry is stored after opening and matches the Fintech board used below; the
        // other-industry test shows a like is refused otherwise.
        prefs.savePreferences("logged_in_user_industry", "Fintech");
        Fragment host = host(activity);
        ((ViewPager) host.getView().findViewById(R.id.viewPagerIndustry)).setCurrentItem(3);
        RecyclerView fintech = board(host, FintechIndustryFragment.class);
        assertEquals("Lending compliance", title(fintech, 0));
        View likers = row(fintech, 0).findViewById(R.id.tsLikesCounter);
        // With no likes the counter is hidden.
        assertEquals(View.GONE, likers.getVisibility());

        row(fintech, 0).findViewById(R.id.imgLike).performClick();
        // f22 is the stored feed id of the board's first post; the like is checked on the server
        // before the row.
        waitForLikes("f22", "2001", 1);
        TextView counter = (TextView) row(fintech, 0).findViewById(R.id.tsLikesCounter);
        assertEquals("1 interested", counter.getText().toString());

        // The counter opens LikeActivity, whose single row shows the liking user and opens
        // AttendeeProfile when tapped.
        counter.performClick();
        LikeActivity likeList = start(LikeActivity.class, activity);
        RecyclerView list = (RecyclerView) likeList.findViewById(R.id.recyclerViewLikes);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(likeList.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Interested", "Asha Rao", "Founder", "Kite Labs")));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileTopLinear).performClick();
        Screens.waitFor(() -> shadowOf(likeList).peekNextStartedActivity() != null);
        Intent profile = shadowOf(likeList).getNextStartedActivity();
        assertEquals(AttendeeProfile.class.getName(), profile.getComponent().getClassName());
        AttendeeProfile liker = Robolectric.buildActivity(AttendeeProfile.class, profile).setup().get();
        assertTrue(Screens.texts(liker.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("Asha Rao", "Founder", "Kite Labs")));

        // A second tap removes the like: the server count drops to 0 and the counter is hidden
        // again.
        row(fintech, 0).findViewById(R.id.imgLike).performClick();
        waitForLikes("f22", "2001", 0);
        assertEquals(View.GONE, row(fintech, 0).findViewById(R.id.tsLikesCounter).getVisibility());
    }

    @Test
    public void anOptionsSheetRecreatedWithoutItsPostCloses() throws Exception {
        HomeActivity activity = open("2001", R.id.tvNearBy);
        // What the system does after a rotation: the empty constructor, then the sheet is shown again.
        BottomSheetOptionsMenuFragment sheet = new BottomSheetOptionsMenuFragment();
        sheet.show(activity.getSupportFragmentManager(), "options");
        Screens.waitFor(() -> true);
        // Without a post to act on, the sheet removes itself instead of staying shown.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void aLikeThatCannotBeSentIsUndone() throws Exception {
        HomeActivity activity = open("2001", R.id.tvAttendees);
        prefs.savePreferences("logged_in_user_industry", "Fintech");
        Fragment host = host(activity);
        ((ViewPager) host.getView().findViewById(R.id.viewPagerIndustry)).setCurrentItem(3);
        RecyclerView fintech = board(host, FintechIndustryFragment.class);
        // The static URL is saved so the finally block can put it back even if an assert fails,
        // keeping later tests on the normal address.
        String likeUrl = com.zenbetra.social.helper.UtilityEventApp.URL_POST_LIKE_FEED;
        // Nothing listens on port 1, so the like never reaches the server.
        com.zenbetra.social.helper.UtilityEventApp.URL_POST_LIKE_FEED = "http://127.0.0.1:1/asp/likes/create";
        try {
            row(fintech, 0).findViewById(R.id.imgLike).performClick();
            // The counter changes at once on the tap, before any reply; the wait below then sees
            // it hidden again after the request fails.
            assertEquals("1 interested", ((TextView) row(fintech, 0).findViewById(R.id.tsLikesCounter)).getText().toString());
            Screens.waitFor(() -> fintech.findViewHolderForAdapterPosition(0) != null
                    && fintech.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tsLikesCounter).getVisibility() == View.GONE);
        } finally {
            com.zenbetra.social.helper.UtilityEventApp.URL_POST_LIKE_FEED = likeUrl;
        }
        // No colour filter on the like icon means it is no longer shown as liked, and the server
        // has stored no like.
        assertEquals(null, ((android.widget.ImageView) row(fintech, 0).findViewById(R.id.imgLike)).getColorFilter());
        assertEquals(0, storedLikes("f22", "2001"));
    }

    @Test
    public void likersThatCannotBeLoadedAreNotShownAsNone() throws Exception {
        String listUrl = com.zenbetra.social.helper.UtilityEventApp.URL_GET_LIKE_LIST_FEED;
        // The like-list URL is pointed at the same unreachable port, so loading the likers fails.
        com.zenbetra.social.helper.UtilityEventApp.URL_GET_LIKE_LIST_FEED = "http://127.0.0.1:1/asp/likes/getlist";
        try {
            // Built straight from an Intent with the extras LikeActivity reads, without going
            // through a board.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeActivity.class).putExtra("feedId", "f9").putExtra("title", "Interested");
            LikeActivity likeList = Robolectric.buildActivity(LikeActivity.class, intent).setup().get();
            Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // After the failure toast the "no likes" text stays hidden, so a failed load isn't
            // shown as an empty list.
            assertEquals(View.GONE, likeList.findViewById(R.id.tvNoLikes).getVisibility());
        } finally {
            com.zenbetra.social.helper.UtilityEventApp.URL_GET_LIKE_LIST_FEED = listUrl;
        }
    }

    @Test
    public void postsOfAnotherIndustryCannotBeLiked() throws Exception {
        HomeActivity activity = open("2001", R.id.tvAttendees);
        // The stored industry differs from the media board opened below, so the like must be
        // refused.
        prefs.savePreferences("logged_in_user_industry", "Fintech");
        RecyclerView media = board(host(activity), MediaIndustryFragment.class);
        row(media, 0).findViewById(R.id.imgLike).performClick();
        Screens.waitFor(() -> true);
        assertEquals("You are not allowed to like this", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app: no like request reaches the server and nothing is stored
        // for f17.
        assertFalse(server.asked.contains("/asp/likes/create"));
        assertNotNull(storedPost("Gaming founders"));
        assertEquals(0, storedLikes("f17", "2001"));
    }

    @Test
    public void seededUsersLikeOnTheirOwnHotelAndIndustryBoards() throws Exception {
        // Ravi stays at the Novotel and works in media (the event details store his seeded board names).
        Fragment hotels = host(open("2004", R.id.tvNearBy));
        ((TabLayout) hotels.getView().findViewById(R.id.tabLayoutHotelGroup)).getTabAt(1).select();
        // User 2004 likes the first post of the HotelNovotelFragment board, which must be stored
        // for that user.
        row(board(hotels, HotelNovotelFragment.class), 0).findViewById(R.id.imgLike).performClick();
        waitForLikes("f9", "2004", 1);
        // A second HomeActivity is opened in the same test for the industry boards, where the like
        // on the media board's first post must be stored too.
        row(board(host(open("2004", R.id.tvAttendees)), MediaIndustryFragment.class), 0).findViewById(R.id.imgLike).performClick();
        waitForLikes("f17", "2004", 1);
    }
}
