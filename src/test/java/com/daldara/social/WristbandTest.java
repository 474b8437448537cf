/*
 * Drives HomeActivity, LoginSocial and MainActivity under Robolectric against the server from
 * Screens.server(), whose data each test edits before it opens a screen. The band tests log in
 * from a fresh install to get the intent LoginSocial starts, then attach a BandStandIn with steps
 * and sightings. They accept the disclaimer dialog and poll until the server's arrays hold the
 * uploads and Tools.mDevice is no longer connected. Other tests check the leaderboard page's URL,
 * reload and share; the user and scanning flag PoleProximityManager records across create and
 * destroy; and the band test screen's receiver and row text. Dates are built relative to today, so
 * the assertions hold on any run day.
 */
package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.daldara.standin.BandStandIn;
import com.daldara.standin.StandInServer;
import com.galridex.activities.MainActivity;
import com.galridex.database.DatabaseHandler;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.poletalks.sdk.pole_android_sdk.PoleProximityManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import nits.com.blemodule.bletest.bleconnection.Tools;

/** The wristband, leaderboard and beacons, from HomeActivity, against the stand-in server and the band stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WristbandTest {

    /**
     * USER is stored as logged_in_user_id and must match the steps rows' gesHId and the
     * leaderboard URL's id. BAND is the MAC the band attaches with, and every uploaded sighting
     * must carry it as localMacId.
     */
    private static final String USER = "2001";
    private static final String BAND = "C4:7F:51:00:20:01";

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is fetched before each test, and each test edits and reads the data of this
        // instance.
        server = Screens.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** A registered user without a band (what login stores). */
    private void registeredUser() {
        // Sets registration as complete and stores the user id directly, so HomeActivity starts
        // signed in without going through the login screen.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        new GeneralHelper(app).savePreferences("logged_in_user_id", USER);
    }

    /** A fresh install: the event loads, the user logs in with a stored user, the app starts again. */
    private Intent logInFromAFreshInstall() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The login runs only once the first launch has stored conference_start_date, that is,
        // after the event load has finished.
        Screens.waitFor(() -> !new GeneralHelper(app).loadPreferences("conference_start_date").isEmpty());
        LoginSocial login = Robolectric.buildActivity(LoginSocial.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("asha.rao@summit.example");
        ((EditText) login.findViewById(R.id.etPassword)).setText("asha2017");
        // After the click, the test waits until LoginSocial finishes, so the activity it started
        // on success is recorded by then.
        login.findViewById(R.id.btnLogin).performClick();
        Screens.waitFor(login::isFinishing);
        // The returned intent is the one LoginSocial started when it finished. Launching
        // HomeActivity with it acts as the app starting again after login.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Gives the date daysBack days before today: day(0) is today, day(1) yesterday, day(-2) the
     * day after tomorrow. The ENGLISH locale keeps the digits ASCII.
     */
    private static String day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    /** The first of this month, moved by days. */
    private static String firstOfMonth(int days) {
        // Moves to day 1 of the current month, then by days. firstOfMonth(-1) is the last day of
        // the previous month, for example the 30th when that month has 30 days, and
        // firstOfMonth(2) is the 3rd.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    /** The band sync starts its 15-minute timer on the disclaimer; its tick acts in minutes 1, 16, 31, 46. */
    private static void outsideTimerMinute() throws InterruptedException {
        // Minutes where MINUTE % 15 == 1 are 1, 16, 31 and 46. The loop sleeps through such a
        // minute, at most about a minute, so the sync the test starts is not joined by a tick of
        // the timer.
        while (Calendar.getInstance().get(Calendar.MINUTE) % 15 == 1) {
            Thread.sleep(1000);
        }
    }

    @Test
    public void bandSyncProgramsBandAndUploadsStepsAndSightings() throws Exception {
        // The server's settings differ from the built-in ones, and its conference runs two days past the
        // event, which ends today, and over a month end: the day slots must run from the last day of
        // the previous month.
        server.data("event").getJSONObject("event").put("event_date", firstOfMonth(-1)).put("event_end_date", day(0));
        // The settings are strings on the server side, yet the band must end up with the integers
        // 20, 12, 80 and 7 checked below.
        server.data("organisation").getJSONObject("conference").put("startDate", firstOfMonth(-1)).put("endDate", day(-2))
                .put("scanTimeInSeconds", "20").put("scanStopTimeInSeconds", "12").put("rssi", "80").put("conferenceTimeInMinutes", "7");
        // The login comes after the data edits, so the event load and the login both see the new
        // dates and settings.
        Intent home = logInFromAFreshInstall();
        // Only day(0) and day(1) get steps. day(2) has none, so the server must not get a steps
        // row for it.
        BandStandIn band = BandStandIn.attach(app, BAND)
                .steps(day(0), 4200)
                .steps(day(1), 9150)
                .sighting("C4:7F:51:00:20:02", day(1) + " 10:15:00", 12, 45)
                .sighting("C4:7F:51:00:20:03", day(0) + " 09:05:30", 7, 60);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        AlertDialog disclaimer = null;
        // The last AlertDialog shown is taken as the disclaimer. If none was shown, disclaimer
        // stays null and the next statement throws a NullPointerException.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) {
                disclaimer = (AlertDialog) shown;
            }
        }
        assertEquals(server.data("event").getJSONObject("event").getString("disclaimer"),
                ((TextView) disclaimer.findViewById(android.R.id.message)).getText().toString());
        // The wait comes before the click, since the click starts the 15-minute timer.
        outsideTimerMinute();
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final JSONArray sightings = server.data("organisation").getJSONArray("sightings");
        // sightings is the server's live array, so the lambda sees each upload as it arrives. The
        // sync counts as done when both sightings are in and the band is disconnected.
        Screens.waitFor(() -> sightings.length() == 2 && !Tools.mDevice.isConnected());

        // Programmed once with the server's settings, then the day slots across the month end.
        assertEquals(0, band.rejected);
        assertEquals(20, band.scanSeconds);
        assertEquals(12, band.scanStopSeconds);
        assertEquals(80, band.rssi);
        assertEquals(7, band.meetingMinutes);
        // The slots start on the event's first day, the last day of the previous month. Index 1 is
        // the 1st and index 3 the 3rd of this month, so the month change is crossed. Index 2 is
        // not checked.
        assertEquals(firstOfMonth(-1) + " 07:30-20:00", band.slots.get(0));
        assertEquals(firstOfMonth(0) + " 07:30-20:00", band.slots.get(1));
        assertEquals(firstOfMonth(2) + " 07:30-20:00", band.slots.get(3));
        // Steps of the days the band holds reached the server; the day without steps did not.
        JSONArray steps = server.data("organisation").getJSONArray("steps");
        // scoreOf returns the stored string, so the scores are compared as text.
        assertEquals("4200", scoreOf(steps, day(0)));
        assertEquals("9150", scoreOf(steps, day(1)));
        assertNull(scoreOf(steps, day(2)));
        // Sightings uploaded with this band as the local one; band data deleted; local rows 'old'.
        assertEquals(BAND, sightings.getJSONObject(0).getString("localMacId"));
        assertEquals("C4:7F:51:00:20:02", sightings.getJSONObject(0).getString("remoteMacId"));
        assertEquals(day(1) + " 10:15:00", sightings.getJSONObject(0).getString("startTime"));
        assertEquals("12", sightings.getJSONObject(0).getString("duration"));
        assertEquals("45", sightings.getJSONObject(0).getString("signalStrength"));
        assertTrue(band.sightings.isEmpty());
        // Two local rows, one per sighting, and each must be 'old' once uploaded.
        Cursor rows = DatabaseHandler.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT status FROM table_conferance", null);
        assertEquals(2, rows.getCount());
        while (rows.moveToNext()) {
            assertEquals("old", rows.getString(0));
        }
        rows.close();
        controller.destroy();

        // A restart with the same server settings syncs without programming the band again, and the
        // event load leaves the organisation's dates in place.
        band.scanSeconds = -1;
        band.slots.clear();
        band.sighting("C4:7F:51:00:20:02", day(0) + " 11:40:00", 3, 52);
        outsideTimerMinute();
        controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        // The count is now 3 because the new sighting is appended at index 2, whose signal 52 is
        // checked below.
        Screens.waitFor(() -> sightings.length() == 3 && !Tools.mDevice.isConnected());
        assertEquals(-1, band.scanSeconds);
        assertTrue(band.slots.isEmpty());
        assertEquals("52", sightings.getJSONObject(2).getString("signalStrength"));
        // The end date must still be the organisation's day(-2), not the event's event_end_date of
        // day(0).
        assertEquals(day(-2), new GeneralHelper(app).loadPreferences("conference_end_date"));
        controller.destroy();
    }

    @Test
    public void aConferenceThatHasEndedLeavesTheBandAlone() throws Exception {
        // The event ran from three days ago to yesterday. The test expects no AlertDialog at all,
        // so no disclaimer and no band sync.
        server.data("event").getJSONObject("event").put("event_date", day(3)).put("event_end_date", day(1));
        Intent home = logInFromAFreshInstall();
        BandStandIn.attach(app, BAND);
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof AlertDialog);
        }
    }

    /**
     * Finds USER's row for that date by a linear scan. It returns null when there is none, which
     * the day-without-steps assertion relies on.
     */
    private static String scoreOf(JSONArray steps, String date) throws Exception {
        for (int i = 0; i < steps.length(); i++) {
            JSONObject row = steps.getJSONObject(i);
            if (row.getString("gesHId").equals(USER) && row.getString("logDate").equals(date)) {
                return row.getString("score");
            }
        }
        return null;
    }

    @Test
    public void leaderboardLoadsTheUsersPageReloadsAndShares() throws Exception {
        registeredUser();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow("GalriDex Karmathon");
        Screens.waitFor(() -> activity.findViewById(R.id.torritra_website) != null);

        WebView page = (WebView) activity.findViewById(R.id.torritra_website);
        // app.host comes from a system property of the test run. The page must be that host plus
        // /ges/leaderboard?id= and the user id.
        String url = System.getProperty("app.host") + "/ges/leaderboard?id=" + USER;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Loading about:blank first makes the next assertion prove that the reload button loads
        // the leaderboard URL again, rather than leaving the earlier URL as the last one loaded.
        page.loadUrl("about:blank");
        activity.findViewById(R.id.ivReloadWebsite).performClick();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.ivShareWebsite).performClick();
        // The share click starts a chooser. The real share intent is in its EXTRA_INTENT, and that
        // intent's EXTRA_TEXT must be the page URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the main-menu row with this title. */
    private static void openDrawerRow(String title) throws InterruptedException {
        // Each position is scrolled to, then measured and laid out at 1080x1920, so its view
        // holder exists before it is looked up. Positions without a holder or a title view are
        // skipped. If no title matches, the method throws an AssertionError.
        RecyclerView list = FragmentDrawer.recyclerView;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            TextView text = row == null ? null : (TextView) row.itemView.findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                // The click goes to the row's relNavBar view, not to itemView itself.
                row.itemView.findViewById(R.id.relNavBar).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void beaconsStartWithTheUserAndStopWithTheActivity() {
        registeredUser();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // PoleProximityManager's static fields hold what the app passed to it: the user id, and
        // whether scanning was started. Destroying the activity must turn scanning off.
        assertEquals(USER, PoleProximityManager.userId);
        assertTrue(PoleProximityManager.scanning);
        controller.destroy();
        assertFalse(PoleProximityManager.scanning);
    }

    @Test
    public void theBandTestScreenStartsTheHelperForTheStoredBandAndListsARecord() throws Exception {
        com.galridex.constants.Utils.saveStringPreferences(app, com.galridex.constants.Utils.LOCAL_MAC_ADDRESS, BAND);
        // The receiver count is taken before the launch, so the check is that starting
        // MainActivity registers exactly one more receiver.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(receivers + 1, shadowOf(app).getRegisteredReceivers().size());
        // inflateText is private, so it is called through reflection. The list holds the MAC, an
        // empty second element, the date, the total time and the signal. The second element does
        // not appear in the expected row text.
        java.lang.reflect.Method inflateText = MainActivity.class.getDeclaredMethod("inflateText", java.util.ArrayList.class);
        inflateText.setAccessible(true);
        inflateText.invoke(screen, new java.util.ArrayList<>(java.util.Arrays.asList(BAND, "", "2026-12-18", "12", "-60")));
        TextView row = (TextView) ((android.view.ViewGroup) screen.findViewById(R.id.layDynamic)).getChildAt(0);
        assertEquals("MacId: " + BAND + "\nDate:2026-12-18\nTotal Time: 12\nSignal Strength: -60", row.getText().toString());
    }
}
