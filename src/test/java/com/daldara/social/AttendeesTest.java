package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldara.standin.StandInServer;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.social.helper.GeneralHelper;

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

import java.util.Collections;
import java.util.List;

/** The attendee screens: drawer item 7 (AttendeeFragment) and the settings menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AttendeesTest {

    /**
     * Page request of the recent list; tests count its entries in server.asked to show whether a
     * scroll or a reopen went to the network.
     */
    private static final String PAGES = "/eventApp/ws/customAppEngine/communityListPagination1.php";

    private StandInServer server;
    private GeneralHelper prefs;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // These statics belong to classes, not to the activity, so a flag set by one test (for
        // example flag = 1 for the settings menu) would otherwise carry into the next.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 0;
        AttendeeFragment.isWSRunning = false;
        AttendeeFragment.isSearchOn = false;
        AttendeeFragment.loadingSerch = false;
        CustomRecyclerViewAdapterAttendeeListRecent.isLoadingAdded = false;
    }

    /** Logs Asha Rao in through LoginSocial (session, preferences, her event settings), then starts HomeActivity. */
    private HomeActivity loginAndStart() throws Exception {
        // The login must finish before HomeActivity starts, because the home screen reads the
        // session and preferences the login stored.
        LoginSocial login = Robolectric.buildActivity(LoginSocial.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("asha.rao@summit.example");
        ((EditText) login.findViewById(R.id.etPassword)).setText("asha2017");
        login.findViewById(R.id.btnLogin).performClick();
        Screens.waitFor(login::isFinishing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The schedule preference is only used as a sign that the event settings have loaded;
        // tests that open screens depend on those settings.
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule"));
        return home;
    }

    /** Drawer item 7, waiting until the recent list holds its first rows. */
    private static void openAttendees(HomeActivity home, int rows) throws Exception {
        home.onDrawerItemSelected(null, 7);
        // The rows argument is the size of the first page; 200 here, while the server holds 206
        // attendees.
        Screens.waitFor(() -> count(AttendeeFragment.lvAttendeeListRecent) == rows);
    }

    /** Shows the list menu, as a scroll's end does, and opens it (its buttons take taps while it is open). */
    private static void openMenu() throws Exception {
        // Shown without animation and opened at once, so its floating buttons accept performClick
        // in the same test step.
        AttendeeFragment.float_menu_attendee.showMenu(false);
        AttendeeFragment.float_menu_attendee.open(false);
        Screens.waitFor(AttendeeFragment.float_menu_attendee::isOpened);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while the list or its adapter is still missing, so a wait for any real count
        // (including 0) does not match too early.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The name shown in a list's row at a position. */
    private static String name(RecyclerView list, int position) throws Exception {
        // A row far down the list has no view holder until it is laid out, hence the scroll and
        // the wait before reading its name.
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAttendeeName)).getText().toString();
    }

    private static View view(HomeActivity home, int id) {
        // Searches inside container_body only, so an id that also appears in the toolbar or drawer
        // is not matched there.
        return home.findViewById(R.id.container_body).findViewById(id);
    }

    private static SearchView searchView(HomeActivity home) {
        return (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.df_search).getActionView();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees being offline here; the shadow connectivity
        // manager then returns null from getActiveNetworkInfo.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static int asked(StandInServer server, String path) {
        // Counts repeated entries, e.g. two page requests give 2, so tests compare counts before
        // and after an action.
        return Collections.frequency(server.asked, path);
    }

    @Test
    public void recentListLoadsAndTheMenuSwitchesLists() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        assertEquals("Daniel Okafor", name(AttendeeFragment.lvAttendeeListRecent, 0));
        // The total count from the server (206) is stored in a preference even though only 200
        // rows are in the list so far.
        assertEquals("206", prefs.loadPreferences("attendee_total"));

        // The menu opens (its buttons take taps again, each with its label), then A-Z, Z-A, people viewed and connections.
        openMenu();
        // The labels are read in the order they appear in the menu's view tree, which is the
        // reverse of the order the tests tap them.
        assertEquals(java.util.Arrays.asList("Connections", "People viewed me", "Z-A", "A-Z", "Recently added"),
                Screens.texts(view(home, R.id.float_menu_attendee)));
        view(home, R.id.fb_AZ).performClick();
        RecyclerView az = (RecyclerView) view(home, R.id.lvAttendeeAZ);
        assertEquals(View.VISIBLE, view(home, R.id.linearAttendeeAZ).getVisibility());
        // The A-Z list opens without waiting for a count, so its rows are expected to be ready as
        // soon as the button is tapped.
        assertEquals("Aarav Menon", name(az, 0));
        assertTrue(az.getAdapter() instanceof CustomRecyclerViewAdapterAttendeeListAZ);

        openMenu();
        view(home, R.id.fb_ZA).performClick();
        RecyclerView za = (RecyclerView) view(home, R.id.lvAttendeeZA);
        assertTrue(za.getAdapter() instanceof CustomRecyclerViewAdapterAttendeeListZA);
        assertEquals("Zara Khan", name(za, 0));

        openMenu();
        view(home, R.id.fb_people_viewed).performClick();
        RecyclerView people = (RecyclerView) view(home, R.id.lvAttendeePeopleView);
        // People viewed and connections come from separate requests, so their counts are awaited;
        // 3 and 2 are the fixture's sizes.
        Screens.waitFor(() -> count(people) == 3);
        assertTrue(people.getAdapter() instanceof CustomRecyclerViewAdapterAttendeeListPeople);
        assertEquals("Daniel Okafor", name(people, 0));

        openMenu();
        view(home, R.id.fb_connection).performClick();
        RecyclerView connections = (RecyclerView) view(home, R.id.lvAttendeeConnection);
        Screens.waitFor(() -> count(connections) == 2);
        assertTrue(connections.getAdapter() instanceof CustomRecyclerAdapterAttendeeListConnection);
        assertEquals("Ravi Kumar", name(connections, 1));

        // A row opens the attendee's profile, titled with the name in its bar; up closes it.
        connections.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row tap only records an intent in Robolectric; the profile activity is then built
        // from that intent to check what it shows.
        Intent profile = shadowOf(home).getNextStartedActivity();
        AttendeeProfile activity = Robolectric.buildActivity(AttendeeProfile.class, profile).setup().get();
        // The name appears twice: once in the toolbar's title view and once in the profile body.
        assertEquals(java.util.Arrays.asList("Ravi Kumar", "Ravi Kumar", "Product Lead", "Papertrail Media", "Local news, made for phones."),
                Screens.texts(activity.findViewById(android.R.id.content)));
        assertEquals("Ravi Kumar", String.valueOf(activity.getSupportActionBar().getTitle()));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagingFetchesTheNextPageAndStopsAtTheLast() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        RecyclerView recent = AttendeeFragment.lvAttendeeListRecent;
        recent.scrollBy(0, 1000000);
        // One scroll to the end adds the second page: 200 + 6 = 206 rows, and the last page stored
        // is 2.
        Screens.waitFor(() -> count(recent) == 206);
        assertEquals("2", prefs.loadPreferences("attendee_last_page"));
        int asked = asked(server, PAGES);

        // The last page is in: scrolling to the end again asks for nothing.
        recent.scrollBy(0, -500);
        recent.scrollBy(0, 1000000);
        long now = SystemClock.uptimeMillis();
        // A fixed wait of 1.5 s on the shadow clock gives a late page request time to reach the
        // server before the counts are compared.
        Screens.waitFor(() -> SystemClock.uptimeMillis() > now + 1500);
        assertEquals(asked, asked(server, PAGES));
        assertEquals(206, count(recent));
    }

    @Test
    public void pagingGoesOnAfterReachingTheEndOffline() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        RecyclerView recent = AttendeeFragment.lvAttendeeListRecent;
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is saved before going offline, so the same object can be restored
        // later.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        offline();
        recent.scrollBy(0, 1000000);
        long now = SystemClock.uptimeMillis();
        Screens.waitFor(() -> SystemClock.uptimeMillis() > now + 1000);
        // Offline, reaching the end adds nothing: the list stays at the first 200 rows.
        assertEquals(200, count(recent));

        // Back online, the end of the list asks for the next page.
        shadowOf(manager).setActiveNetworkInfo(network);
        recent.scrollBy(0, -500);
        recent.scrollBy(0, 1000000);
        // The earlier offline attempt must not have left the list marked as finished; once back
        // online the six remaining rows arrive.
        Screens.waitFor(() -> count(recent) == 206);
    }

    @Test
    public void searchAsksTheServerPageByPageAndSearchesOtherListsLocally() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        SearchView search = searchView(home);
        search.setIconified(false);
        search.setQuery("a", false);
        RecyclerView found = AttendeeFragment.lvAttendeeSearch;
        // The first search page holds 100 matches, and the search panel replaces the recent list.
        Screens.waitFor(() -> count(found) == 100);
        assertEquals(View.VISIBLE, view(home, R.id.linearSearch).getVisibility());

        // The next page is asked for with the same text.
        found.scrollBy(0, 1000000);
        found.smoothScrollBy(0, -1);
        // The expected total is computed from the server's own data: attendees whose first name,
        // last name and organisation, lowercased, contain "a". User 2001 (the logged-in user) and
        // users 2005 to 2007 are left out.
        int matching = 0;
        JSONArray attendees = server.data("attendee").getJSONArray("attendees");
        for (int i = 0; i < attendees.length(); i++) {
            JSONObject a = attendees.getJSONObject(i);
            String text = (a.getString("firstname") + " " + a.getString("lastname") + " " + a.getString("organization")).toLowerCase();
            // The blocked list of user 2001 in the fixture holds 2005, 2006 and 2007, and those
            // ids are excluded from the expected matches here.
            if (text.contains("a") && !a.getString("user_id").equals("2001") && !a.getString("user_id").matches("200[567]")) {
                matching++;
            }
        }
        final int all = matching;
        Screens.waitFor(() -> count(found) == all);

        view(home, R.id.tvClearSearch).performClick();
        // Clearing the search brings back the recent list and hides the search panel.
        assertEquals(View.VISIBLE, view(home, R.id.linearAttendeeListRecent).getVisibility());
        assertEquals(View.GONE, view(home, R.id.linearSearch).getVisibility());

        // In the A-Z list the search is local.
        openMenu();
        view(home, R.id.fb_AZ).performClick();
        RecyclerView az = (RecyclerView) view(home, R.id.lvAttendeeAZ);
        // The A-Z list's own page request; an unchanged count afterwards shows the search made no
        // request.
        int before = asked(server, "/eventApp/ws/customAppEngine/communityListPagination3.php");
        search.setIconified(false);
        search.setQuery("OKAFOR", false);
        // Checked without waiting, so the local filter runs on the query change; upper-case
        // "OKAFOR" still finds the row, showing matching ignores case.
        assertEquals(1, count(az));
        assertEquals("Daniel Okafor", name(az, 0));
        search.setQuery("", false);
        // An empty query restores the full 200 rows of the list.
        assertEquals(200, count(az));
        assertEquals(before, asked(server, "/eventApp/ws/customAppEngine/communityListPagination3.php"));
    }

    @Test
    public void filterOptionsComeFromTheServerAndApplyShowsTheMatches() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        shadowOf(home).clickMenuItem(R.id.attendee_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView industry = (RecyclerView) dialog.findViewById(R.id.recyclerViewFilter2);
        // Five industry options arrive from the server before the section is expanded by tapping
        // its header.
        Screens.waitFor(() -> count(industry) == 5);
        dialog.findViewById(R.id.tableFilter2).performClick();
        assertEquals(View.VISIBLE, industry.getVisibility());
        Screens.waitFor(() -> industry.findViewHolderForAdapterPosition(2) != null);

        // Energy (id 12), ticked then applied.
        View energy = industry.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Energy", ((TextView) energy.findViewById(R.id.tvFilterName)).getText().toString());
        energy.findViewById(R.id.ivFilterName).performClick();
        dialog.findViewById(R.id.tvApplyFilter).performClick();
        int matching = 0;
        JSONArray attendees = server.data("attendee").getJSONArray("attendees");
        for (int i = 0; i < attendees.length(); i++) {
            JSONObject a = attendees.getJSONObject(i);
            // An attendee matches when its filters array holds the id "12" as a string; only user
            // 2001 is left out here.
            if (a.getJSONArray("filters").toString().contains("\"12\"") && !a.getString("user_id").equals("2001")) {
                matching++;
            }
        }
        final int all = matching;
        Screens.waitFor(() -> count(AttendeeFragment.lvAttendeeFilter) == all);
        // Applying closes the dialog and shows the filter results panel; clearing it brings back
        // the recent list.
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(home, R.id.linearFilter).getVisibility());

        view(home, R.id.tvClearFilter).performClick();
        Screens.waitFor(() -> view(home, R.id.linearFilter).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(home, R.id.linearAttendeeListRecent).getVisibility());
    }

    @Test
    public void aTickStaysWithItsOptionWhenTheRowIsReused() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        shadowOf(home).clickMenuItem(R.id.attendee_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView industry = (RecyclerView) dialog.findViewById(R.id.recyclerViewFilter2);
        Screens.waitFor(() -> count(industry) == 5);
        dialog.findViewById(R.id.tableFilter2).performClick();
        Screens.waitFor(() -> industry.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder energy = industry.findViewHolderForAdapterPosition(2);
        android.widget.ImageView icon = (android.widget.ImageView) energy.itemView.findViewById(R.id.ivFilterName);
        // Constant states are compared rather than drawable objects, so the check is about which
        // image is shown, not which instance.
        Object unticked = icon.getDrawable().getConstantState();
        icon.performClick();
        Object ticked = icon.getDrawable().getConstantState();

        // The ticked row, scrolled away, is reused for the first option and later for Energy again.
        industry.getAdapter().bindViewHolder(energy, 0);
        assertEquals(unticked, icon.getDrawable().getConstantState());
        industry.getAdapter().bindViewHolder(energy, 2);
        assertEquals(ticked, icon.getDrawable().getConstantState());
    }

    @Test
    public void filterNeedsALogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No login here: the test waits until the event settings are stored, including a non-empty
        // event colour, then the filter menu refuses with a toast.
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule") && !prefs.loadPreferences("event_color").isEmpty());
        openAttendees(home, 200);
        shadowOf(home).clickMenuItem(R.id.attendee_filter);
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendeesMetComeFromTheWristbandSightings() throws Exception {
        HomeActivity home = loginAndStart();
        // What Asha's band uploaded earlier: two meetings with Daniel's band.
        JSONArray sightings = server.data("organisation").getJSONArray("sightings");
        // Both sightings pair the same two band addresses, so they collapse into one met attendee.
        sightings.put(new JSONObject().put("localMacId", "C4:7F:51:00:20:01").put("remoteMacId", "C4:7F:51:00:20:02")
                .put("startTime", "2017-11-28 10:05:00").put("duration", "12"));
        sightings.put(new JSONObject().put("localMacId", "C4:7F:51:00:20:01").put("remoteMacId", "C4:7F:51:00:20:02")
                .put("startTime", "2017-11-29 14:00:00").put("duration", "5"));
        openAttendees(home, 200);
        view(home, R.id.tvAttendeeMet).performClick();
        RecyclerView met = AttendeeFragment.lvAttendeeListPeopleMet;
        Screens.waitFor(() -> count(met) == 1);
        met.scrollToPosition(0);
        Screens.waitFor(() -> met.findViewHolderForAdapterPosition(0) != null);
        List<String> texts = Screens.texts(met.findViewHolderForAdapterPosition(0).itemView);
        // The row shows the earlier meeting's start day and the summed duration: 12 + 5 = 17
        // minutes.
        assertEquals(java.util.Arrays.asList("Daniel Okafor", "Partner", "Northgate Ventures", "Met 2017-11-28, 17 min"), texts);
    }

    @Test
    public void offlineTheCachedPagesShow() throws Exception {
        HomeActivity home = loginAndStart();
        openAttendees(home, 200);
        RecyclerView online = AttendeeFragment.lvAttendeeListRecent;
        // Switching to item 0 and back to 7 rebuilds the attendee fragment, with a new list, while
        // offline.
        home.onDrawerItemSelected(null, 0);
        offline();
        int asked = asked(server, PAGES);
        home.onDrawerItemSelected(null, 7);
        // The check on a different list instance stops the old list's 200 rows from satisfying the
        // wait.
        Screens.waitFor(() -> AttendeeFragment.lvAttendeeListRecent != online && count(AttendeeFragment.lvAttendeeListRecent) == 200);
        assertEquals("Daniel Okafor", name(AttendeeFragment.lvAttendeeListRecent, 0));
        // No new page request went out, so the 200 rows come from what the earlier online visit
        // stored.
        assertEquals(asked, asked(server, PAGES));
    }

    @Test
    public void offlineWithNothingCachedShowsTheConnectionView() throws Exception {
        HomeActivity home = loginAndStart();
        offline();
        home.onDrawerItemSelected(null, 7);
        // The connection view may not exist until the fragment is inflated, hence the null check
        // before reading its visibility.
        Screens.waitFor(() -> view(home, R.id.viewNoConnection) != null && view(home, R.id.viewNoConnection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(home, R.id.linearAttendeeListRecent).getVisibility());
        // Zero requests: offline, the fragment never asks for a page.
        assertEquals(0, asked(server, PAGES));
    }

    @Test
    public void blockedUsersAreListedSearchedAndUnblocked() throws Exception {
        HomeActivity home = loginAndStart();
        // Flag 1 switches drawer positions to the settings menu, where 4 is the blocked users
        // list.
        HomeActivity.flag = 1;
        home.onDrawerItemSelected(null, 4);
        Screens.waitFor(() -> count((RecyclerView) home.findViewById(R.id.recyclerViewBlocked)) == 3);
        RecyclerView blocked = (RecyclerView) home.findViewById(R.id.recyclerViewBlocked);

        // A mixed-case search finds the user; unblocking there also drops them from the whole list.
        SearchView search = searchView(home);
        search.setIconified(false);
        search.setQuery("Bianca", false);
        Screens.waitFor(() -> count(blocked) == 1);
        blocked.scrollToPosition(0);
        Screens.waitFor(() -> blocked.findViewHolderForAdapterPosition(0) != null);
        // The bookmark icon in a blocked row unblocks that user; the filtered list then drops to
        // 0.
        blocked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAtteendeeBookmark).performClick();
        Screens.waitFor(() -> count(blocked) == 0);
        search.setQuery("", false);
        Screens.waitFor(() -> count(blocked) == 2);
        // On the server only the unblocked id (2006) is gone from user 2001's blocked list.
        assertEquals("[\"2005\",\"2007\"]", server.data("attendee").getJSONObject("blocked").getJSONArray("2001").toString());
    }

    @Test
    public void privacySwitchesShowTheSettingsAndSaveAChange() throws Exception {
        HomeActivity home = loginAndStart();
        HomeActivity.flag = 1;
        home.onDrawerItemSelected(null, 5);
        Screens.waitFor(() -> home.findViewById(R.id.switchEmailNotification) != null);
        SwitchCompat email = (SwitchCompat) home.findViewById(R.id.switchEmailNotification);
        // The switch reflects the stored setting, unchecked at first; one tap saves "0" locally
        // and on the server.
        assertFalse(email.isChecked());
        email.performClick();
        Screens.waitFor(() -> prefs.loadPreferences("email_noty").equals("0"));
        JSONArray users = server.data("event").getJSONArray("users");
        assertEquals("0", users.getJSONObject(0).getString("email_noty"));
        // Only the changed field is altered on the server; mobile notifications stay "1".
        assertEquals("1", users.getJSONObject(0).getString("mobile_noty"));
    }

    @Test
    public void editProfileLoadsTheUserAndSavesTheForm() throws Exception {
        HomeActivity home = loginAndStart();
        HomeActivity.flag = 1;
        // In the settings menu item 0 is the profile editor; the wait is for the first name to be
        // filled from the server.
        home.onDrawerItemSelected(null, 0);
        Screens.waitFor(() -> home.findViewById(R.id.etFirstName) != null
                && ((EditText) home.findViewById(R.id.etFirstName)).getText().toString().equals("Asha"));
        EditText designation = (EditText) home.findViewById(R.id.etDesignation);
        assertEquals("Founder", designation.getText().toString());
        designation.setText("Chief Executive");
        home.findViewById(R.id.btnSaveProfile).performClick();
        Screens.waitFor(() -> "Profile saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Chief Executive", server.data("event").getJSONArray("users").getJSONObject(0).getString("designation"));
        // A saved designation is written both to the user record and to the same user's attendee
        // record (index 0 in each fixture list).
        assertEquals("Chief Executive", server.data("attendee").getJSONArray("attendees").getJSONObject(0).getString("designation"));
    }
}
