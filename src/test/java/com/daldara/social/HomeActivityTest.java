package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldara.standin.StandInServer;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.PrivacySettingsFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shell (drawer, event details, login, logout, notifications, back key) through HomeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StandInServer server;
    private GeneralHelper prefs;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Statics in HomeActivity and NavigationDrawerAdapter keep their values across tests, so
        // they are reset here, including the network sub-menu's open state.
        server = Screens.server();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 0;
        NavigationDrawerAdapter.isNetworkOpen2 = false;
    }

    private HomeActivity start(Intent intent) throws Exception {
        // The controller is kept so a test can drive later lifecycle steps such as pause and
        // resume.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // A condition that is true at once; the call is only there for whatever Screens.waitFor
        // runs before it first checks.
        Screens.waitFor(() -> true);
        return controller.get();
    }

    private HomeActivity start() throws Exception {
        HomeActivity activity = start(null);
        // Event details load asynchronously; this wait stops a test from starting on a half-loaded
        // screen.
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule") && title(activity).equals("Event Details"));
        return activity;
    }

    private static String title(HomeActivity activity) {
        // String.valueOf turns a null title into "null", so a wait comparing titles sees a
        // mismatch rather than a NullPointerException.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** Taps the drawer row at a position (scrolled into view). */
    private static void tapRow(int position) throws Exception {
        FragmentDrawer.recyclerView.scrollToPosition(position);
        Screens.waitFor(() -> FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the row's relNavBar view, not to the row's root view.
        FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relNavBar).performClick();
        Screens.waitFor(() -> true);
    }

    private void register(String userId) throws Exception {
        prefs.savePreferences("logged_in_user_id", userId);
        // Setting both the user id and the registration flag makes the next start behave as though
        // a login had already taken place.
        new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's connectivity check reports offline before any request
        // is made.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsDrawerAndEventDetails() throws Exception {
        HomeActivity activity = start();
        Screens.waitFor(() -> title(activity).equals("Event Details"));
        // 26 drawer rows in the main menu; the settings menu later shows 7.
        assertEquals(26, FragmentDrawer.recyclerView.getAdapter().getItemCount());
        assertTrue(Screens.texts(activity.findViewById(R.id.container_body)).contains("Founders Summit 2017"));
    }

    @Test
    public void eventDetailsShowTheServersEventAndStoreItsSettings() throws Exception {
        HomeActivity activity = start();
        assertEquals(java.util.Arrays.asList("Founders Summit 2017", "2017-11-28 - 2017-11-30",
                "International Convention Centre, Madhapur, Hyderabad",
                "Three days of talks, workshops and meetings for founders, investors and the people who build with them."),
                Screens.texts(activity.findViewById(R.id.container_body)));
        assertEquals("#1E88E5", prefs.loadPreferences("event_color"));
        assertEquals("2017-11-30", prefs.loadPreferences("conference_end_date"));
        // The map and quiz addresses are stored with the host taken from the app.host system
        // property as their prefix.
        assertEquals(System.getProperty("app.host") + "/cdn/maps/convention-centre.png", prefs.loadPreferences("hicc_map"));
        assertEquals(System.getProperty("app.host") + "/pages/quiz", prefs.loadPreferences("quiz_show"));
        assertFalse(prefs.loadBoolPreferences("supporter"));
    }

    @Test
    public void eventDetailsOfflineShowTheConnectionError() throws Exception {
        offline();
        HomeActivity activity = start(null);
        // Offline, only a toast appears, the body stays empty and the event details page is never
        // requested.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
        assertTrue(Screens.texts(activity.findViewById(R.id.container_body)).isEmpty());
        assertFalse(server.asked.contains("/eventApp/ws/customAppEngine/eventDetails.php"));
    }

    @Test
    public void drawerRowsAndSubMenusOpenTheirScreens() throws Exception {
        HomeActivity activity = start();
        tapRow(9);
        assertEquals("My Meetings", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof MyAppointmentFragment);
        // Row 9 is remembered as selected, and the drawer closes after the tap.
        assertEquals(9, NavigationDrawerAdapter.selected_item);
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));

        tapRow(15);
        // Tapping row 15 expands an inner sub-menu (lnrMenu2) inside the same row, and its
        // Partners entry opens the sponsors screen.
        View misc = FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(15).itemView;
        assertEquals(View.VISIBLE, misc.findViewById(R.id.lnrMenu2).getVisibility());
        misc.findViewById(R.id.tvPartners).performClick();
        Screens.waitFor(() -> true);
        assertEquals("Partners", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SponsorsFragment);
    }

    @Test
    public void settingsMenuSwitchesToDisplayView2AndBack() throws Exception {
        register("2004");
        HomeActivity activity = start();
        activity.findViewById(R.id.tvSettings).performClick();
        // Settings switches flag to 1 and replaces the drawer's rows with the 7 settings rows.
        assertEquals(1, HomeActivity.flag);
        assertEquals(7, FragmentDrawer.recyclerView.getAdapter().getItemCount());
        tapRow(2);
        assertEquals("My Favorites", title(activity));
        // Settings screens go into container_body2, a second container made visible for them, not
        // into container_body.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_body2).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body2) instanceof BookmarkListFragment);
        tapRow(5);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body2) instanceof PrivacySettingsFragment);

        // Back on the main menu the settings screen stays attached, hidden, through a pause and resume.
        activity.findViewById(R.id.tvMainMenu).performClick();
        assertEquals(0, HomeActivity.flag);
        tapRow(7);
        assertEquals("Attendees", title(activity));
        // After a pause and resume, opening a main-menu screen must still keep the settings
        // container hidden.
        controller.pause().resume();
        tapRow(9);
        assertEquals("My Meetings", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.container_body2).getVisibility());
    }

    @Test
    public void loginWithAStoredUserRegistersAndReturnsHome() throws Exception {
        HomeActivity home = start();
        tapRow(1);
        // Row 1 starts LoginSocial; the intent is captured and used to build that activity.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSocial.class.getName(), login.getComponent().getClassName());

        LoginSocial activity = Robolectric.buildActivity(LoginSocial.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ravi.kumar@summit.example");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("ravi2017");
        activity.findViewById(R.id.btnLogin).performClick();
        Screens.waitFor(activity::isFinishing);
        assertTrue(new UsaerLoginPreferenceUtil(activity).isRegisterCompleately());
        assertEquals("2004", prefs.loadPreferences("logged_in_user_id"));
        assertEquals("Ravi", prefs.loadPreferences("logged_in_firstname"));
        assertEquals("Novotel Hyderabad Convention Center", prefs.loadPreferences("logged_in_user_hotel"));
        // A successful login marks registration complete, stores the user's id, first name and
        // hotel, then starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAnUnknownUser() throws Exception {
        LoginSocial activity = Robolectric.buildActivity(LoginSocial.class).setup().get();
        TextView message = (TextView) activity.findViewById(R.id.tvLoginMessage);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ravi.kumar@summit.example");
        activity.findViewById(R.id.btnLogin).performClick();
        // Checked without waiting, since an empty password is refused before any request.
        assertEquals("Please enter your email and password", message.getText().toString());

        ((EditText) activity.findViewById(R.id.etPassword)).setText("wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // A wrong password is refused by the server, so this message is awaited; the activity
        // stays open and nothing is marked registered.
        Screens.waitFor(() -> message.getText().toString().equals("Invalid email or password"));
        assertFalse(activity.isFinishing());
        assertFalse(new UsaerLoginPreferenceUtil(activity).isRegisterCompleately());
    }

    @Test
    public void logoutClearsTheUserAndEndsTheSession() throws Exception {
        register("2004");
        // A stored session for user 2004, so logout has something to end on the server.
        server.data("event").getJSONArray("sessions").put(new JSONObject().put("user_id", "2004").put("access_token", "t1"));
        HomeActivity activity = start();
        activity.findViewById(R.id.tvSettings).performClick();
        tapRow(6);
        // Row 6 of the settings menu asks for confirmation in an AlertDialog; the positive button
        // logs out.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> {
            try {
                return server.data("event").getJSONArray("sessions").length() == 0;
            } catch (Exception e) {
                // The JSON access throws a checked exception, so it is rethrown unchecked inside
                // the condition.
                throw new RuntimeException(e);
            }
        });
        assertFalse(new UsaerLoginPreferenceUtil(activity).isRegisterCompleately());
        assertEquals("", prefs.loadPreferences("logged_in_user_id"));
        assertEquals(0, HomeActivity.flag);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSocial.class.getName(), next.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP, and flag is reset to 0 for the
        // main menu.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void logoutOfflineShowsTheConnectionError() throws Exception {
        register("2004");
        HomeActivity activity = start();
        offline();
        activity.findViewById(R.id.tvSettings).performClick();
        tapRow(6);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection"));
        // Offline, logout shows the error toast and leaves the registration in place.
        assertTrue(new UsaerLoginPreferenceUtil(activity).isRegisterCompleately());
    }

    @Test
    public void notificationExtraOpensItsScreen() throws Exception {
        start(); // a notification comes after a first start, which stored the event's settings
        // The notification_poll extra opens the polls screen straight away in container_body.
        HomeActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("notification_poll", true));
        assertEquals("Polls", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof PollsFragment);
    }

    @Test
    public void messageNotificationStartsTheMessageScreen() throws Exception {
        // The ACTIVITY_MESSAGE action forwards to MessageActivityFragment with is_message set to
        // true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setAction("ACTIVITY_MESSAGE").putExtra("from", "push");
        HomeActivity activity = start(intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivityFragment.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_message", false));
    }

    @Test
    public void backClosesTheDrawerFirstThenLeaves() throws Exception {
        HomeActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before the first back press.
        drawer.openDrawer(Gravity.LEFT, false);
        activity.onBackPressed();
        Screens.waitFor(() -> {
            // Without a drawn frame the close animation never advances, so each poll steps it by
            // hand until the drawer reports closed.
            drawer.computeScroll(); // the close animation's step, which a drawn frame would take
            return !drawer.isDrawerOpen(Gravity.LEFT);
        });
        // The first back press only closed the drawer; the second finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenBackKeyReturnsToEventDetails() throws Exception {
        HomeActivity activity = start();
        tapRow(19);
        assertEquals("The Indian Edge", title(activity));
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        // The back key sent to the screen's own view, not to the activity, returns to event
        // details and resets the selected row to 0.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.waitFor(() -> title(activity).equals("Event Details"));
        assertEquals(0, NavigationDrawerAdapter.selected_item);
    }
}
