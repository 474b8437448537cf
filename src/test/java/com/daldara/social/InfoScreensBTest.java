/*
 * Robolectric tests for more HomeActivity information screens and the activities they start, run
 * against the test server. Each test calls start to get a HomeActivity whose first launch has
 * stored the event data, optionally relaunched with an intent that sends it straight to a screen,
 * then open to show a drawer entry. Tests shape the server's "infoB" data before a load, read the
 * app's database, preferences and toasts, and check the server's bookmarks and request log.
 * register sets up a logged-in user for screens that need one.
 */
package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daldara.standin.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DataBaseHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Information screens (FAQ, venue maps, highlights, notifications, exhibitors, speakers, discussion forum) through HomeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensBTest {

    /**
     * Path prefix of the server routes; only used to look for the bookmark update request in
     * server.asked.
     */
    private static final String DIR = "/eventApp/ws/customAppEngine/";

    private StandInServer server;
    private GeneralHelper prefs;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // Reset so a value left by an earlier test can't change the state the new activity starts
        // in.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 0;
    }

    /** HomeActivity; with an intent, started again from it once the first start has stored the event data. */
    private HomeActivity start(Intent intent) throws Exception {
        // The first build always runs and stores the event data; when an intent is given it is
        // left alive and a second HomeActivity is built with that intent and returned.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule"));
        return intent == null ? activity : Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private View open(HomeActivity activity, int position) throws Exception {
        // Whatever the position, the screen lands in the same container_body view.
        activity.displayView(position);
        // The always-true condition returns on waitFor's first check, so only what waitFor does
        // before checking is added here.
        Screens.waitFor(() -> true);
        return activity.findViewById(R.id.container_body);
    }

    /**
     * Sets the three values these screens read as a logged-in, fully registered user; without them
     * a bookmark tap only shows "You need to login first".
     */
    private void register(String userId) {
        prefs.savePreferences("logged_in_user_id", userId);
        prefs.savePreferences("user_community_exist", "1");
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    /** The visible texts of the list's rows, each as its adapter builds it. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes the adapter build a fresh row per item, so all items are
            // read, not just those on screen.
            texts.addAll(Screens.texts(adapter.getView(i, null, list)));
        }
        return texts;
    }

    /**
     * Reads only the children the RecyclerView has laid out, not every adapter item, so callers
     * wait for the expected child count first.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(Screens.texts(list.getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void faqShowsTheStoredQuestionsAndExpandsAnAnswer() throws Exception {
        HomeActivity activity = start(null);
        RecyclerView list = open(activity, 18).findViewById(R.id.recyclerView);
        // Three questions are laid out; tapping child 1 must expand it and show the Wi-Fi answer
        // text.
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(Arrays.asList("Where do I collect my badge?", "Is there Wi-Fi at the venue?", "Can I change my hotel?"), texts(list));
        list.getChildAt(1).performClick();
        Screens.waitFor(() -> texts(list).contains("Yes: network Summit-Guest, the password is printed on your badge."));
    }

    @Test
    public void faqWithoutQuestionsShowsTheEmptyImage() throws Exception {
        HomeActivity activity = start(null);
        // An empty faq array makes the screen hide the list and show the noFaq image instead.
        server.data("infoB").put("faq", new JSONArray());
        View screen = open(activity, 18);
        Screens.waitFor(() -> screen.findViewById(R.id.noFaq).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void faqWithoutAStoredEventColourStillOpens() throws Exception {
        HomeActivity activity = start(null);
        // With an empty event colour preference the FAQ must still build its 3 rows rather than
        // fail on the colour.
        prefs.savePreferences("event_color", "");
        RecyclerView list = open(activity, 18).findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
    }

    @Test
    public void venueMapsShowTheStoredImageOrTheEmptyPanel() throws Exception {
        HomeActivity activity = start(null);
        // Clearing this preference leaves the second map page without an image, so it shows the
        // empty panel.
        prefs.savePreferences("map_hydrabad_first", "");
        View screen = open(activity, 10);
        TabLayout tabs = screen.findViewById(R.id.tabsMap);
        ViewPager pager = screen.findViewById(R.id.viewPagerMap);
        assertEquals("Ground Floor", tabs.getTabAt(0).getText().toString());
        View ground = pager.getChildAt(0);
        assertEquals(View.VISIBLE, ground.findViewById(R.id.ivVenueMap).getVisibility());
        assertEquals(View.GONE, ground.findViewById(R.id.linearNotDataBookmark).getVisibility());
        // The ground floor image counts as loaded once its middle pixel has the colour served for
        // it.
        Screens.waitFor(() -> Screens.middle(ground.findViewById(R.id.ivVenueMap)) == 0xFFF57C00);

        tabs.getTabAt(1).select();
        Screens.waitFor(() -> pager.getCurrentItem() == 1);
        // For a page already made, instantiateItem hands back the pager's existing fragment,
        // giving access to page 1's view.
        View first = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals(View.VISIBLE, first.findViewById(R.id.linearNotDataBookmark).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ivVenueMap).getVisibility());

        // Drawer entry 17 is a separate map screen; it must show its image, not the empty panel.
        View hicc = open(activity, 17);
        assertEquals(View.GONE, hicc.findViewById(R.id.linearNotDataBookmark).getVisibility());
        Screens.waitFor(() -> Screens.middle(hicc.findViewById(R.id.ivVenueMap)) == 0xFF00897B);
    }

    @Test
    public void highlightsShowTheLocalListAndMajorHighlightsTheServers() throws Exception {
        HomeActivity activity = start(null);
        RecyclerView local = open(activity, 22).findViewById(R.id.recyclerView);
        Screens.waitFor(() -> local.getChildCount() > 0);
        // Entry 22 shows a fixed list of 6 highlights, while entry 23 loads 3 from the server,
        // each giving a title and a description.
        assertEquals(6, local.getAdapter().getItemCount());
        assertEquals("Keynote sessions", Screens.texts(local.getChildAt(0)).get(0));

        RecyclerView major = open(activity, 23).findViewById(R.id.recyclerView);
        Screens.waitFor(() -> major.getAdapter() != null && major.getChildCount() == 3);
        assertEquals(Arrays.asList("Opening keynote", "The state of early-stage funding, by the summit chair.",
                "Investor speed meetings", "Ten-minute meetings with forty investors.",
                "Product demo hall", "Sixty start-ups show their products."), texts(major));
    }

    @Test
    public void majorHighlightsBackKeyAsksToExit() throws Exception {
        HomeActivity activity = start(null);
        open(activity, 23);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back on this screen opens an AlertDialog and leaves the activity running instead of
        // finishing it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(activity.isFinishing());
    }

    private NotificationActivityFragment notifications() throws Exception {
        // A relaunch with this action and a push origin makes HomeActivity start the notification
        // screen, which is then built from the intent it started.
        HomeActivity home = start(new Intent("ACTIVITY_NOTIFICATION").putExtra("from", "push"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivityFragment.class.getName(), started.getComponent().getClassName());
        NotificationActivityFragment activity = Robolectric.buildActivity(NotificationActivityFragment.class, started).setup().get();
        Screens.waitFor(() -> true);
        return activity;
    }

    @Test
    public void notificationsShowEventUpdatesAndTheUsersList() throws Exception {
        register("2001");
        // A badge count of 3 is stored before opening; the screen must reset it to "0".
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveNotificationBagecount("3");
        NotificationActivityFragment activity = notifications();
        ListView updates = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        Screens.waitFor(() -> updates.getAdapter() != null && updates.getAdapter().getCount() > 2);
        // Row 1 is read here and after each reload; newly added updates appear at that index.
        List<String> shown = Screens.texts(updates.getAdapter().getView(1, null, updates));
        assertEquals("Your investor meeting starts at 2 pm, table 12.", shown.get(0));
        // The loaded updates are kept in the notification database, 3 rows here.
        assertEquals(3, new DBHelperEventFestivalNotificationMessage(activity).getEventFestivalListNotification().size());
        assertEquals("0", new UsaerLoginPreferenceUtil(activity).getNotificationBageCount());

        ((TabLayout) activity.findViewById(R.id.tabsNotification)).getTabAt(1).select();
        Screens.waitFor(() -> {
            ListView list = activity.findViewById(R.id.lvNotification);
            return list != null && list.getAdapter() != null;
        });
        ListView list = activity.findViewById(R.id.lvNotification);
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        // Each row gives two texts and only the first of each pair is the message, hence
        // everyOther.
        assertEquals(Arrays.asList("Your post on the Novotel board got 3 likes.", "Daniel Okafor accepted your meeting request.",
                "The summit app has a new Exhibitors page."), everyOther(texts(list)));
    }

    /**
     * Keeps indexes 0, 2, 4 and so on; six texts yield three.
     */
    private static List<String> everyOther(List<String> texts) {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < texts.size(); i += 2) {
            messages.add(texts.get(i));
        }
        return messages;
    }

    @Test
    public void notificationsReloadOnTheStatusBroadcastAndOnAPull() throws Exception {
        NotificationActivityFragment activity = notifications();
        PullToRefreshListView pull = activity.findViewById(R.id.listView);
        ListView updates = pull.getRefreshableView();
        Screens.waitFor(() -> updates.getAdapter() != null && updates.getAdapter().getCount() > 2);
        int before = updates.getAdapter().getCount();
        ResuiltInfoItem pushed = new ResuiltInfoItem();
        pushed.setMessage("Lunch is served in Hall B.");
        pushed.setTime("1511900000000");
        new DBHelperEventFestivalNotificationMessage(activity).insertNotificationDetail(pushed);
        // This broadcast action makes the screen reload from the database, so the row inserted
        // above shows up without a server call.
        activity.sendBroadcast(new Intent("com.torritra.social.NOTIFICATION_STATUS_INFO"));
        Screens.waitFor(() -> updates.getAdapter().getCount() == before + 1);
        assertEquals("Lunch is served in Hall B.", Screens.texts(updates.getAdapter().getView(1, null, updates)).get(0));

        server.data("infoB").getJSONArray("event_notifications").put(new JSONObject().put("event_id", "1279")
                .put("user_id", "").put("message", "Shuttles leave at 6 pm.").put("time", "1511950000000"));
        // A drag at x 50 from y 10 down to 900, sharing one event time, pulls the list to start a
        // server refresh.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 70}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
        // The refresh must bring the server's new message to row 1; after it the database holds 3
        // rows.
        Screens.waitFor(() -> "Shuttles leave at 6 pm.".equals(Screens.texts(updates.getAdapter().getView(1, null, updates)).get(0)));
        assertEquals(3, new DBHelperEventFestivalNotificationMessage(activity).getEventFestivalListNotification().size());
    }

    @Test
    public void notificationListWithoutRowsShowsNoData() throws Exception {
        register("2004");
        // An empty notifications array makes the user's list tab hide its list and show the
        // no-data layout on the same page.
        server.data("infoB").put("notifications", new JSONArray());
        NotificationActivityFragment activity = notifications();
        ((TabLayout) activity.findViewById(R.id.tabsNotification)).getTabAt(1).select();
        Screens.waitFor(() -> activity.findViewById(R.id.lvNotification) != null);
        // The no-data layout and the list share this parent page.
        View page = (View) activity.findViewById(R.id.lvNotification).getParent();
        Screens.waitFor(() -> page.findViewById(R.id.linLayNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.lvNotification).getVisibility());
    }

    private ListView exhibitors(HomeActivity activity) throws Exception {
        ListView list = open(activity, 101).findViewById(R.id.lvExhibitors);
        Screens.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * True when the server's bookmarks hold an entry for this user and exhibitor; false once it is
     * removed.
     */
    private boolean bookmarkedOnServer(String user, String exhibitor) throws Exception {
        JSONArray bookmarks = server.data("infoB").getJSONArray("bookmarks");
        for (int i = 0; i < bookmarks.length(); i++) {
            JSONObject b = bookmarks.getJSONObject(i);
            if (b.getString("user_id").equals(user) && b.getString("bookmark_entity_id").equals(exhibitor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the exhibitors stored in the app's database and returns the bookmark flag of the given
     * id, or null if that id isn't stored.
     */
    private static String cachedBookmark(String exhibitorId) {
        for (ExhibitorInfo info : new DataBaseHelper(RuntimeEnvironment.getApplication()).getExhibitorInfoDataJSON()) {
            if (info.getId().equals(exhibitorId)) {
                return info.getIs_bookmark();
            }
        }
        return null;
    }

    @Test
    public void exhibitorsListSearchAndBookmarkToggle() throws Exception {
        register("2001");
        HomeActivity activity = start(null);
        ListView list = exhibitors(activity);
        // Annapurna Foods shows no email line, while the other two rows do.
        assertEquals(Arrays.asList("Expo Robotics", "hello@exporobotics.example", "Annapurna Foods", "Kite Labs", "team@kitelabs.example"),
                texts(list));
        assertEquals("1", cachedBookmark("503"));
        // Row 1 (Annapurna Foods, email hidden) is reused to build row 2 (Kite Labs); its email
        // must become visible again, so the adapter sets visibility for each row rather than only
        // hiding it.
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tvExhibitorEmail).getVisibility());

        EditText search = activity.findViewById(R.id.etSearchExhibitor);
        // Search filters the listed exhibitors by name: "Expo" leaves 1 and an empty text brings
        // back all 3.
        search.setText("Expo");
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        search.setText("");
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);

        View row = list.getAdapter().getView(0, null, list);
        // The first tap bookmarks exhibitor 501 in the database and on the server and shows a
        // toast; a second tap on the same row view removes it from both.
        row.findViewById(R.id.ivExhibitorBoomkark).performClick();
        Screens.waitFor(() -> "1".equals(cachedBookmark("501")));
        assertTrue(bookmarkedOnServer("2001", "501"));
        assertEquals("Bookmark saved succesfully", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.ivExhibitorBoomkark).performClick();
        Screens.waitFor(() -> "0".equals(cachedBookmark("501")));
        assertFalse(bookmarkedOnServer("2001", "501"));
    }

    @Test
    public void exhibitorWithoutBrochureFieldIsListed() throws Exception {
        HomeActivity activity = start(null);
        // Drops the brochure field from the second exhibitor; it must still be listed with the
        // others.
        server.data("infoB").getJSONArray("exhibitors").getJSONObject(1).remove("exhibitor_brochure");
        ListView list = exhibitors(activity);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(list).contains("Annapurna Foods"));
    }

    @Test
    public void exhibitorBookmarkNeedsLogin() throws Exception {
        HomeActivity activity = start(null);
        ListView list = exhibitors(activity);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivExhibitorBoomkark).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());
        // Without a logged-in user the tap shows a toast and sends no update request to the
        // server.
        assertFalse(server.asked.contains(DIR + "updateBookmark.php"));
    }

    @Test
    public void exhibitorDetailsBookmarkReachesTheList() throws Exception {
        register("2002");
        HomeActivity activity = start(null);
        ListView list = exhibitors(activity);
        // Row 2 is Kite Labs, id 503; its tap starts ExhibitorDetails with that exhibitor as a
        // parcel.
        list.getAdapter().getView(2, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Kite Labs", ((ExhibitorInfo) intent.getParcelableExtra("exhibitor_activity_class_pref")).getExhibitorName());
        ExhibitorDetails details = Robolectric.buildActivity(ExhibitorDetails.class, intent).setup().get();
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("Payments for neighbourhood shops."));
        details.findViewById(R.id.ivExhibitorBookmark).performClick();
        // A bookmark set in the details screen must reach the list's item, the stored exhibitor
        // and the server.
        Screens.waitFor(() -> "1".equals(((ExhibitorInfo) list.getAdapter().getItem(2)).getIs_bookmark()));
        assertEquals("1", cachedBookmark("503"));
        assertTrue(bookmarkedOnServer("2002", "503"));
    }

    @Test
    public void aBookmarkMadeFromASearchStaysWhenTheSearchIsCleared() throws Exception {
        register("2002");
        HomeActivity activity = start(null);
        ListView list = exhibitors(activity);
        EditText search = activity.findViewById(R.id.etSearchExhibitor);
        search.setText("Kite");
        // With the search, Kite Labs is item 0 of the filtered list; without it, item 2.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        // Android hands the next screen a copy of the intent's extras, not the listed object.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ExhibitorDetails details = Robolectric.buildActivity(ExhibitorDetails.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        details.findViewById(R.id.ivExhibitorBookmark).performClick();
        Screens.waitFor(() -> "1".equals(((ExhibitorInfo) list.getAdapter().getItem(0)).getIs_bookmark()));
        search.setText("");
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        // The bookmark set while filtered must also be on the full list's item, not just the
        // filtered one.
        assertEquals("1", ((ExhibitorInfo) list.getAdapter().getItem(2)).getIs_bookmark());
    }

    @Test
    public void speakersShowPhotoTitleAndDescription() throws Exception {
        HomeActivity activity = start(null);
        ListView list = open(activity, 6).findViewById(R.id.lvSpeakers);
        Screens.waitFor(() -> list.getAdapter() != null);
        // Omar Haddad's row shows no title.
        assertEquals(Arrays.asList("Sunita Reddy", "Chair, Founders Summit", "Twenty years of investing in early-stage companies.",
                "Omar Haddad", "Builds payment systems for emerging markets."), texts(list));
        // The list must request Sunita Reddy's photo thumbnail from the server.
        Screens.waitFor(() -> server.asked.contains("/speaker/profile/thumb/sunita.png"));
    }

    @Test
    public void discussionForumShowsATopicsCommentsAndOpensTheWriter() throws Exception {
        // This extra makes HomeActivity open the discussion forum directly, without a drawer
        // selection.
        HomeActivity activity = start(new Intent().putExtra("notification_df", "1"));
        ListView topics = activity.findViewById(R.id.lvDiscussionTopics);
        Screens.waitFor(() -> topics.getAdapter() != null);
        assertEquals(Arrays.asList("Best time for investor meetings?", "Shared cabs from the Novotel"), texts(topics));
        // Clicking topic 0 loads its comments into a second list; the first comment's first text
        // is its author.
        topics.performItemClick(topics.getAdapter().getView(0, null, topics), 0, 0);
        ListView comments = activity.findViewById(R.id.lvDiscussionComments);
        Screens.waitFor(() -> comments.getAdapter() != null);
        List<String> shown = texts(comments);
        assertEquals("Asha Rao", shown.get(0));
        assertTrue(shown.contains("After lunch is quieter for us."));
        // Comment row 1 is Daniel Okafor's; its click starts AttendeeProfile with that comment's
        // author as a parcel.
        comments.getAdapter().getView(1, null, comments).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendeeProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("Okafor", ((DiscussionCommentInfo) profile.getParcelableExtra("attendee_discussion_comment_pref")).getLastname());
    }
}
