/*
 * Robolectric tests that drive HomeActivity's information screens against the test server and
 * check what the screens show, which intents they start and what they store or send. setUp resets
 * two static fields, builds one HomeActivity and waits for its first data load; each test then
 * calls open with a drawer position and reads the views under container_body. The rows and texts
 * helpers build list rows straight from the adapter, and chosen reads the intent wrapped in a
 * chooser. One test holds the server's lock to order a late network answer after a tap.
 */
package com.daldara.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldara.standin.StandInServer;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.DataBaseHelper;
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

import java.util.List;

/** Information screens (accredited media, web pages, advertisement, gallery, committee, contacts, polls) through HomeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensATest {

    /**
     * Shared server from Screens; tests change its "info" data to shape the next answer or read
     * what the app sent.
     */
    private StandInServer server;
    private GeneralHelper prefs;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // These static fields outlive any one activity, so they are reset before each build to
        // keep a value left by an earlier test from changing the new activity's starting state.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 0;
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tests need the event data the first start loads, so setUp blocks until the
        // "schedule" preference turns true.
        Screens.waitFor(() -> prefs.loadBoolPreferences("schedule"));
    }

    /**
     * Shows the drawer entry at this position and returns the container that now holds its screen;
     * the same container view is returned each time, so a later open replaces what an earlier call
     * returned.
     */
    private View open(int position) throws Exception {
        activity.displayView(position);
        // The condition is already true, so this returns on waitFor's first check; whatever
        // waitFor does before checking is all this step adds.
        Screens.waitFor(() -> true);
        return activity.findViewById(R.id.container_body);
    }

    /** The list's rows, each as its adapter builds it. */
    private static java.util.ArrayList<View> rows(ListView list) {
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh row each time; the
            // rows are never attached to the list, but clicks on them still reach the listeners
            // the adapter sets.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The texts of the list's rows. */
    private static List<String> texts(ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (View row : rows(list)) {
            texts.addAll(Screens.texts(row));
        }
        return texts;
    }

    /** The intent a chooser wraps. */
    private Intent chosen() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call to chosen
        // consumes one started activity; with none started the next line fails on null.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void accreditedMediaEmailsTheTappedAddress() throws Exception {
        ListView list = open(105).findViewById(R.id.listViewContact);
        // Stays -1 if no item matches, in which case getView fails; with several matches the last
        // one wins.
        int cambonomist = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals("Cambonomist.com")) {
                cambonomist = i;
            }
        }
        ViewGroup contacts = list.getAdapter().getView(cambonomist, null, list).findViewById(R.id.tableContactName);
        // Child 0 of the row's contact table holds the name and child 1 the tappable address.
        assertEquals("Media Contact 32", ((TextView) contacts.getChildAt(0)).getText().toString());
        contacts.getChildAt(1).performClick();
        assertEquals("media.contact32@press.example", chosen().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void webPagesLoadTheirAddresses() throws Exception {
        String host = System.getProperty("app.host");
        // positions and pages are paired by index: drawer entry 21 loads the host root, 19
        // indian-edge, 4 quiz and 24 advertisement.
        int[] positions = {21, 19, 4, 24};
        String[] pages = {host + "/", host + "/pages/indian-edge", host + "/pages/quiz", host + "/pages/advertisement"};
        for (int i = 0; i < positions.length; i++) {
            WebView page = open(positions[i]).findViewById(R.id.torritra_website);
            assertEquals(pages[i], shadowOf(page).getLastLoadedUrl());
        }
        // The loop ends on entry 24, so the container now holds the advertisement page, whose
        // share button sends its address as plain text.
        View advertisement = activity.findViewById(R.id.container_body);
        advertisement.findViewById(R.id.ivShareWebsite).performClick();
        assertEquals(host + "/pages/advertisement", chosen().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void advertisementBackAsksOnce() throws Exception {
        // Keys go to the fragment's root view, the container's first child, where the screen
        // listens for back.
        View root = ((ViewGroup) open(24)).getChildAt(0);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        int asked = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                asked++;
            }
        }
        // Both the down and up events went through, yet exactly one AlertDialog must appear, so
        // the screen asks once per press rather than once per key event.
        assertEquals(1, asked);
    }

    @Test
    public void galleryShowsImageGroupsAndOpensTheViewer() throws Exception {
        View screen = open(16);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Day 1", tabs.getTabAt(0).getText().toString());
        // The first tab's group has 3 images; after switching to the second tab the grid holds 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Waits until the first cell's image has loaded, judged by its middle pixel matching the
        // colour served for that image.
        Screens.waitFor(() -> grid.getChildCount() > 0 && Screens.middle(grid.getChildAt(0).findViewById(R.id.ivGalleryItem)) == 0xFFE53935);
        tabs.getTabAt(1).select();
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImagesActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped cell's index, here 1, and the whole group as a parcel whose
        // picture field joins the file names with commas.
        assertEquals(1, viewer.getIntExtra("position", -1));
        GalleryImagesActivity images = Robolectric.buildActivity(GalleryImagesActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) images.findViewById(R.id.pagerGalleryImages)).getCurrentItem());
        assertEquals("Day 2", ((TextView) images.findViewById(R.id.tvGalleryGroup)).getText().toString());
        assertEquals("day2-workshop.jpg,day2-awards.jpg",
                ((GalleryImageListBean) viewer.getParcelableExtra("image")).getGalleryPicture());
    }

    @Test
    public void galleryVideosOpenTheirAddress() throws Exception {
        View screen = open(16);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> tabs.getTabCount() == 2);
        screen.findViewById(R.id.btnVideos).performClick();
        // Videos replace the image groups: one tab instead of two, and tapping a cell opens its
        // address with ACTION_VIEW instead of the image viewer.
        Screens.waitFor(() -> tabs.getTabCount() == 1 && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Keynotes", tabs.getTabAt(0).getText().toString());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://videos.summit.example/watch/keynote-closing", video.getDataString());
    }

    @Test
    public void galleryBackInImagesIgnoresTheLateVideoAnswer() throws Exception {
        View screen = open(16);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        Screens.waitFor(() -> tabs.getTabCount() == 2);
        // The server answers only once the lock is let go, so the video answer comes after the tap
        // has been handled.
        synchronized (server) {
            screen.findViewById(R.id.btnVideos).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Polls until the main looper has work queued, the video answer arriving once the lock is
        // released; after 15 s the test goes on anyway.
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Back to images before the video answer is handled; the image answer is held back.
        synchronized (server) {
            screen.findViewById(R.id.btnImages).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The late video answer runs during this idle, yet the image tabs must stay, so a
            // screen that has switched back to images drops it.
            assertEquals(2, tabs.getTabCount());
            assertEquals("Day 1", tabs.getTabAt(0).getText().toString());
        }
    }

    @Test
    public void committeeListsMembersAndOpensOne() throws Exception {
        ListView list = open(20).findViewById(R.id.listViewCommittee);
        Screens.waitFor(() -> list.getAdapter() != null);
        List<String> texts = texts(list);
        // Three rows give five texts: Farah Qureshi's row shows no role.
        assertEquals(java.util.Arrays.asList("Sunita Reddy", "Chair, Organising Committee", "Marcus Hale",
                "Programme Committee", "Farah Qureshi"), texts);
        // Once the list has rows, no ActivityIndicator may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ActivityIndicator && dialog.isShowing());
        }
        // Row 1 is Marcus Hale; its click puts that member in the started intent, and
        // CommitteeDetail built from it shows his role and description.
        rows(list).get(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Marcus Hale", ((CommiteeBeen) detail.getParcelableExtra("commitee_activity_class_pref")).getName());
        CommitteeDetail member = Robolectric.buildActivity(CommitteeDetail.class, detail).setup().get();
        List<String> shown = Screens.texts(member.getWindow().getDecorView());
        assertTrue(shown.contains("Programme Committee"));
        assertTrue(shown.contains("Marcus curates the talks and workshops of the programme."));
    }

    @Test
    public void committeeRevisitShowsTheStoredListAndRefreshesIt() throws Exception {
        ListView list = open(20).findViewById(R.id.listViewCommittee);
        Screens.waitFor(() -> list.getAdapter() != null);
        server.data("info").getJSONArray("committee").remove(0);
        ListView again = open(20).findViewById(R.id.listViewCommittee);
        // The revisit shows the 3 stored members at once, before any answer; the refresh then
        // stores the server's list, now 2 long.
        assertEquals(3, again.getAdapter().getCount());
        Screens.waitFor(() -> new DataBaseHelper(activity).getCommitteMemberJSON().optJSONArray("data").length() == 2);
    }

    @Test
    public void contactsShowOneHeaderPerPurposeAndCall() throws Exception {
        ListView list = open(25).findViewById(R.id.listViewContact);
        Screens.waitFor(() -> list.getAdapter() != null);
        List<String> texts = texts(list);
        // A purpose header appears only on the first contact of each purpose, e.g. Arjun Mehta
        // follows Priya Nair with no second "Registration"; fields a contact lacks are not shown.
        assertEquals(java.util.Arrays.asList("Registration", "Priya Nair", "+91 40 5555 0111",
                "registration@summit.example", "Hall A, Ground Floor", "Arjun Mehta", "+91 40 5555 0112",
                "Media", "Tom Becker", "+91 40 5555 0122", "press@summit.example",
                "Travel and Hotels", "Lena Fischer", "travel@summit.example", "Help desk, Hall B"), texts);
        // Row 1 is Arjun Mehta, so his number is dialled with ACTION_CALL and a tel: address.
        rows(list).get(1).findViewById(R.id.tableContactNumber).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91 40 5555 0112", call.getDataString());
        // Row 2 is the first Media contact, so its address goes to the email chooser.
        rows(list).get(2).findViewById(R.id.tableContactEmail).performClick();
        assertEquals("press@summit.example", chosen().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void contactsThatCannotBeLoadedKeepTheStoredList() throws Exception {
        ListView list = open(25).findViewById(R.id.listViewContact);
        Screens.waitFor(() -> list.getAdapter() != null);
        // Without its contacts the stand-in's route fails, as a server error does.
        server.data("info").remove("contacts");
        View again = open(25);
        Screens.waitFor(() -> again.findViewById(R.id.linearNotDataContact).getVisibility() == View.VISIBLE);
        // A failed reload shows the no-data panel but leaves the 4 stored contacts in the
        // database.
        assertEquals(4, new DataBaseHelper(activity).getContactListJsonData().getJSONArray("data").length());
    }

    @Test
    public void pollAnswerIsRecordedAndItsResultShown() throws Exception {
        // Voting needs a user id; it reaches the server as user_id 2001.
        prefs.savePreferences("logged_in_user_id", "2001");
        View screen = open(12);
        ViewGroup polls = screen.findViewById(R.id.linearPolls);
        Screens.waitFor(() -> polls.getChildCount() == 2);
        RadioGroup options = polls.getChildAt(0).findViewById(R.id.rgPollOptions);
        ((RadioButton) options.getChildAt(2)).setChecked(true);
        polls.getChildAt(0).findViewById(R.id.btnPollSubmit).performClick();
        TextView message = screen.findViewById(R.id.tvPollMessage);
        Screens.waitFor(() -> message.getVisibility() == View.VISIBLE);
        // One vote of three is 33.3%, shown as 33%.
        assertEquals("Thank you for voting. \"Energy\": 1 of 3 votes (33%)", message.getText().toString());
        JSONArray answers = server.data("info").getJSONArray("poll_answers");
        // The vote is appended to the server's poll_answers, so the last entry is this test's.
        JSONObject last = answers.getJSONObject(answers.length() - 1);
        assertEquals("501/3/2001", last.getString("poll_id") + "/" + last.getString("option_id") + "/" + last.getString("user_id"));
    }
}
