/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and two content containers, whose
 * fragments are swapped by drawer position. onCreate styles the window, wires the drawer, builds
 * the helpers and starts beacon proximity with the stored user id once registration is complete,
 * then picks the first screen from notification extras or the intent action. The static flag
 * routes drawer taps either to displayView, which fills container_body, or to displayView2, which
 * fills container_body2; whichever shows a fragment hides the other container. A wearable BLE link
 * exists only for registered users with a stored device address inside the stored conference
 * dates: it is created in onCreate, its receiver is registered in onStart and it is released in
 * onDestroy. Logout from the second menu clears preferences, login flags and local chat and
 * notification tables, then opens the login screen.
 */
package com.daldara.social;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.location.LocationListener;
import com.galridex.activities.GalriDexBleClass;
import com.zenbetra.Industry.IndustryFragments;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.fragments.AccreditedMediaListFragment;
import com.zenbetra.fragments.AdvertisementFragment;
import com.zenbetra.fragments.CommitteeMembersFragment;
import com.zenbetra.fragments.ContactListFragment;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.fragments.HighlightsFragment;
import com.zenbetra.fragments.MajorHighlightsFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.QuizFragment;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.fragments.BlockListFragment;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.ExhibitorsFragment;
import com.zenbetra.fragments.FlickrFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.GALRIDEXLeaderBoardFragment;
import com.zenbetra.fragments.HICCMapFragment;
import com.zenbetra.fragments.TorritraWebsiteFragment;
import com.zenbetra.fragments.HyderabadMapFragmentMain;
import com.zenbetra.fragments.IndianEdgeGIFFragment;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NoteListFragment;
import com.zenbetra.fragments.PrivacySettingsFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.ShuttleScheduleFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.fragments.VideoJukeBoxFragment;
import com.zenbetra.hotelmeetups.HotelMeetupFragments;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.vcard.VCardFragment;
import com.quabelix.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;
import com.message.MessageListActivity;

import java.net.ServerSocket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nits.com.blemodule.bletest.bleconnection.Tools;

import org.poletalks.sdk.pole_android_sdk.PoleProximityManager;

@SuppressLint("NewApi")
public class HomeActivity extends AppCompatActivity implements
        FragmentDrawer.FragmentDrawerListener,LocationListener {
    /**
     * Read by onDrawerItemSelected: 0 sends positions to displayView and any other value sends
     * them to displayView2. Within this class only logout writes it, resetting it to 0.
     */
    public static int flag = 0;
    /**
     * Static, so it holds the most recently created instance; onCreate assigns it at the start of
     * its try block.
     */
    public static Context context;
    /**
     * Static, assigned in onCreate and read by onBackPressed to close the drawer before any other
     * back handling.
     */
    public static DrawerLayout drawer;
    /**
     * Assigned before super.onCreate, so it is already set while the superclass restores state.
     */
    public static HomeActivity activityInstance;
    public static final int SERVERPORT = 5555;
    /**
     * The drawer fragment declared in the layout; onCreate finds it by id and wires it to the
     * drawer, the toolbar and this listener.
     */
    public static com.zenbetra.fragments.FragmentDrawer drawerFragment;
    private ServerSocket serverSocket;
    private Thread serverThread = null;
    private FrameLayout container_body;
    private FrameLayout container_body2;
    /**
     * getBestProvider is called with enabledOnly false, so provider can name a provider that is
     * currently disabled.
     */
    private LocationManager locationManager;
    private String provider;
    /**
     * Null unless initBLEModule created it; onStart and onDestroy both test for null before using
     * it.
     */
    private GalriDexBleClass bleClass;
    private Handler updateConverstionHandler;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private static final DialogInterface.OnClickListener OnClickListener = null;

    /**
     * Filled by isWithinRange from preferences as yyyy-MM-dd strings each time that method runs.
     */
    private String startConferenceDate=null,endConferenceDate=null;

    /**
     * Request code passed with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        activityInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // From API 16 the window draws the system bar backgrounds with translucency off; the
        // layout flags let content extend under the status bar, and on API 21 and later the status
        // bar is made transparent so that content shows through.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // An exception anywhere in this block is printed and every later step is skipped, so in
        // that case no first screen is shown and BLE is not set up.
        try {
            context = this;

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            provider = locationManager.getBestProvider(criteria, false);

            //set up drawer
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The fragment exists once setContentView has inflated the layout. setUp receives the
            // same DrawerLayout as the static field, and setDrawerListener routes item taps to
            // onDrawerItemSelected.
            drawerFragment = (com.zenbetra.fragments.FragmentDrawer) getSupportFragmentManager().findFragmentById(
                    R.id.fragment_navigation_drawer);
            drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
            drawerFragment.setDrawerListener(this);
            container_body = (FrameLayout) findViewById(R.id.container_body);
            container_body2 = (FrameLayout) findViewById(R.id.container_body2);
            // These helpers must exist before displayView runs below, since it reads the
            // registration state and the activity indicator.
            usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
            generalHelper=new GeneralHelper(this);
            activityIndicator=new ActivityIndicator(this);
            // The beacon manager gets the logged-in user id only after registration is complete;
            // otherwise it gets null.
            if(usaerLoginPreferenceUtil.isRegisterCompleately())
                PoleProximityManager.onCreateBeacons(this,generalHelper.loadPreferences("logged_in_user_id"));
            else
                PoleProximityManager.onCreateBeacons(this,null);
            //open the screen requested by a notification extra or action, if any
            if (getIntent().getExtras() != null) {
                // Keys are tested in this order and the first match wins. For example, extras
                // holding both notification_poll and CHAT open polls (12); conversation and CHAT
                // both open position 2.
                if (getIntent().getExtras().containsKey("notification_poll")) {
                    displayView(12);
                } else if (getIntent().getExtras().containsKey("notification_df")) {
                    displayView(11);
                } else if (getIntent().getExtras().containsKey("notification_meeting")) {
                    displayView(9);
                } else if (getIntent().getExtras().containsKey("notification_agenda")) {
                    displayView(5);
                } else if (getIntent().getExtras().containsKey("assistant")) {
                    displayView(1);
                } else if (getIntent().getExtras().containsKey("conversation")) {
                    displayView(2);
                } else if (getIntent().getExtras().containsKey("vcard")) {
                    displayView(8);
                }else if(getIntent().getExtras().containsKey("CHAT"))
                {
                    displayView(2);
                }
                else {
                    // Reached only when extras exist but hold none of the keys above; the action
                    // is compared case-insensitively.
                    if (getIntent().getAction()!=null) {
                        // The message and notification actions start another activity on top and
                        // call no displayView, so no fragment is placed in the content area by
                        // this path.
                        if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_MESSAGE"))
                            startActivity(new Intent(this, MessageActivityFragment.class).putExtra("is_message", true));
                        else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_NOTIFICATION"))
                            startActivity(new Intent(this, NotificationActivityFragment.class).putExtra("is_message", true));

                        else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_DF"))
                            displayView(11);
                        else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_POLL"))
                            displayView(12);
                        else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_METTING"))
                            displayView(9);
                        else
                            displayView(0);
                    }else
                        displayView(0);

                }
            } else {
                // With no extras the intent action is not examined and event info (position 0)
                // opens.
                displayView(0);
            }

            // Only registration is checked here; initBLEModule adds the device-address and date
            // checks.
            if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                initBLEModule();
                System.out.println("Came here --  Something with login");
            }else {
                System.out.println("Came here --  Something with without login");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from onCreate, and only for a registered user, so bleClass stays null for every
     * other start.
     */
    private void initBLEModule(){
        // BLE is set up only when a device address is stored and today passes isWithinRange. The
        // address is also written to the galridex local preference used by that module.
        if(!generalHelper.loadPreferences("user_mac_address").equalsIgnoreCase("")&&isWithinRange()){
            // Because of &&, isWithinRange runs only after a non-empty address is found, and it
            // also refreshes the two conference date fields.
            bleClass = new GalriDexBleClass(this, generalHelper.loadPreferences("user_mac_address"));
            com.galridex.constants.Utils.saveStringPreferences(this,com.galridex.constants.Utils.LOCAL_MAC_ADDRESS,generalHelper.loadPreferences("user_mac_address"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Formatting today and parsing it back drops the time of day, so the comparison is by calendar
     * day. On the start day itself today's midnight equals the parsed start, before() is false and
     * the check passes. Likewise on the end day today is not after the parsed end. As a side
     * effect both stored dates are copied into fields.
     */
    boolean isWithinRange() {
        // This local flag shadows the static field of the same name; the field is not changed
        // here.
        boolean flag = false;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        Date dateTobeComparedWith=null;
        try {
             dateTobeComparedWith = df.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startConferenceDate=generalHelper.loadPreferences(com.galridex.constants.Utils.CONFERENCE_START_DATE);
        endConferenceDate=generalHelper.loadPreferences(com.galridex.constants.Utils.CONFERENCE_END_DATE);

        // The null and empty checks come first and && short-circuits, so the stored strings are
        // parsed only when both are present. With start day D and end day D+2, any moment on D+1
        // passes both tests, while day D+3 fails the after test.
        if(startConferenceDate!=null&&endConferenceDate!=null &&
        !startConferenceDate.equalsIgnoreCase("")&&!endConferenceDate.equalsIgnoreCase("") && !dateTobeComparedWith.before(convertStringToDate(startConferenceDate))
                && !dateTobeComparedWith.after(convertStringToDate(endConferenceDate))){
                flag=true;
        }
        return flag;
    }

    /**
     * Returns null after printing the stack trace when the text does not match the pattern.
     * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into the
     * next unit instead of failing.
     */
    private Date convertStringToDate(String dateAsStering)  {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateTobeConverted=null;
        try {
             dateTobeConverted = format.parse(dateAsStering);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTobeConverted;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that press does nothing more.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            // The transactions in displayView and displayView2 are not added to the back stack;
            // with a count of zero, super.onBackPressed runs, which by default finishes the
            // activity.
            int i = getSupportFragmentManager().getBackStackEntryCount();
            if (i == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This repeats the initBLEModule conditions, and bleClass is non-null only if that method
        // created it, so the receiver is registered only for a registered user with a stored
        // device address within the conference dates. onDestroy unregisters whenever bleClass exists.
        if(!generalHelper.loadPreferences("user_mac_address").equalsIgnoreCase("")&&
                usaerLoginPreferenceUtil.isRegisterCompleately() && isWithinRange() && bleClass!=null)
        bleClass.registerReceiver();
        // Runs on every start, including a return from the background. Any failure to start
        // scanning is swallowed, so the activity carries on without scanning.
        try
        {
            PoleProximityManager.startScanning();
        }
        catch(Exception ex)
        {}
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request,
     * directly or after the rationale dialog, and returns false at once; the user's answer arrives
     * later in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        boolean flag=false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user asynchronously; the permission
                // is requested once the user confirms the dialog.

                new AlertDialog.Builder(this)
                        .setTitle("Something with Title")
                        .setMessage("Something with Mesage")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(HomeActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        } else {
            flag = true;
        }
        return  flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the location request code is handled; any other code falls through the switch with
        // no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED)
                    {
                    }

                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The BLE and scanning cleanups sit in separate try blocks, so a failure in the first
        // still lets destroyScanning run; both swallow their exceptions.
        super.onDestroy();
        try{
           // bleClass exists only if initBLEModule created it, so it is released here regardless
           // of the current preferences and date.
           if(bleClass!=null) {
               bleClass.unregisterReceiver();
               // The shared device is closed only if it is present and still connected, so calling
               // closeDevice on an absent device is avoided.
               if (Tools.mDevice != null && Tools.mDevice.isConnected()) {
                   Tools.mDevice.closeDevice();
               }
               // Stops the incremental sync timer task held by bleClass, after the receiver has
               // been unregistered.
               bleClass.stopIncrementalSynctimertask();
           }
        }
        catch (Exception ex)
        {}
        try
        {
            PoleProximityManager.destroyScanning();
        }
        catch(Exception ex)
        {}
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // The same position opens different screens depending on flag: position 0 opens event info
        // when flag is 0 and edit profile otherwise.
        if (flag == 0)
            displayView(position);
        else
            displayView2(position);
    }


    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    public void displayView(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        // The title defaults to the app name. A position with no case, such as 3 or 15, leaves
        // fragment null, so neither the screen nor the title changes.
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment = new EventInfoFragment();
                title = getString(R.string.title_EventInfo);
                break;
            case 1:
                // Positions 1, 2, 14, 51 and 52 need completed registration; otherwise LoginSocial
                // starts and the current fragment stays.
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    activityIndicator.show();
                    fragment = new ActivityFeedFragment();
                    title = getString(R.string.title_event_feed);
                    activityIndicator.dismiss();
                }
                else
                    startActivity(new Intent(HomeActivity.this,LoginSocial.class));
                break;

            case 21:
                fragment = new TorritraWebsiteFragment();
                title = getString(R.string.title_Powered_by_Torritra);
                break;
            case 2:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    // MessageListActivity is assigned to a Fragment variable, so it is a fragment
                    // type despite its name.
                    fragment = new MessageListActivity();
                    title = getString(R.string.title_conversation);
                }else
                    startActivity(new Intent(HomeActivity.this,LoginSocial.class));
                break;
            case 5:
                fragment = new ScheduleFragment();
                title = getString(R.string.title_Schedule);
                break;
            case 6:
                fragment = new SpeakerFragment();
                title = getString(R.string.title_Speakers);
                break;

            case 7:
                fragment = new AttendeeFragment();
                title = getString(R.string.title_Attendee);
                break;
            case 8:
                // Without registration this case neither shows a fragment nor opens the login
                // screen, so the tap has no effect.
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new VCardFragment();
                    title = getString(R.string.title_VCard);
                }
                break;

            case 9:
                fragment = new MyAppointmentFragment();
                title = getString(R.string.title_MyAppointment);
                break;
            case 10:
                fragment = new HyderabadMapFragmentMain();
                title = getString(R.string.title_maps);
                break;

            case 13:
                fragment = new GALRIDEXLeaderBoardFragment();
                title = getString(R.string.title_galridex_wearble_device);
                break;
            case 14:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new ShuttleScheduleFragment();
                    title = getString(R.string.title_Shuttle_Schedule);
                }else
                    startActivity(new Intent(HomeActivity.this,LoginSocial.class));
                break;
            case 17:
                fragment = new HICCMapFragment();
                title = getString(R.string.title_Hicc_map);
                break;
            case 18:
                // FaqActivity is likewise used here as a fragment.
                fragment = new FaqActivity();
                title = getString(R.string.title_faq);
                break;
            case 19:                                    //Indian Edge GIF
                fragment = new IndianEdgeGIFFragment();
                title = getString(R.string.title_Indian_Edge);
                break;
            case 51:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new HotelMeetupFragments();
                    title = getString(R.string.title_HotelMeetups);
                } else
                    startActivity(new Intent(HomeActivity.this, LoginSocial.class));
                break;
            case 52:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new IndustryFragments();
                    title = getString(R.string.title_Industry);
                } else
                    startActivity(new Intent(HomeActivity.this, LoginSocial.class));
                break;
            case 101:
                fragment = new ExhibitorsFragment();
                title = getString(R.string.title_Exhibitors);
                break;
            case 102:
                fragment = new SponsorsFragment();
                title = getString(R.string.title_Partners);
                break;
            case 103:
                fragment = new FlickrFragment();
                title = getString(R.string.title_Flickr);
                break;
            case 104:
                fragment = new VideoJukeBoxFragment();
                title = getString(R.string.title_Video_Juke);
                break;
            case 105:
                fragment = new AccreditedMediaListFragment();
                title = getString(R.string.title_Accredited_Media);
                break;
            case 4:
                fragment = new QuizFragment();
                title = getString(R.string.title_Quiz);
                break;
            case 11:
                fragment = new DiscussionForumFragment();
                title = getString(R.string.title_DiscussionForum);
                break;
            case 12:
                fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
                break;
            case 16:
                fragment = new GalleryFragment();
                title = getString(R.string.title_Gallery);
                break;
            case 20:
                fragment = new CommitteeMembersFragment();
                title = getString(R.string.title_CommitteeMembers);
                break;
            case 22:
                fragment = new HighlightsFragment();
                title = getString(R.string.title_Highlights);
                break;
            case 23:
                fragment = new MajorHighlightsFragment();
                title = getString(R.string.title_MajorHighlights);
                break;
            case 24:
                fragment = new AdvertisementFragment();
                title = getString(R.string.title_Advertisement);
                break;
            case 25:
                fragment = new ContactListFragment();
                title = getString(R.string.title_Contact);
                break;
        }

        // Only a chosen fragment changes the screen: the second container is hidden, the first is
        // shown and its content is replaced. commit schedules the transaction rather than running
        // it at once.
        if (fragment != null) {
            final Fragment finalFragment = fragment;
            container_body2.setVisibility(View.GONE);
            container_body.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, finalFragment);
            fragmentTransaction.commit();
            //set the toolbar title
            if (position == 0) {
                final String finalTitle = title;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getSupportActionBar().setTitle(finalTitle);
                    }
                }, 500);

            } else {
                getSupportActionBar().setTitle(title);
            }
        }


    }

    /**
     * Used by logout after LogoutAsync has been started. It unregisters push messaging, blanks the
     * user preferences, clears the four login flags and the custom preferences, signs out of the
     * social sessions and deletes the chat history and notification detail records.
     */
    private void logoutFromAllAndClearAllData(){

        GCMRegistrar.unregister(HomeActivity.this);
        generalHelper.savePreferences("is_user_login_preff","no");
        generalHelper.savePreferences("logged_in_user_id","");
        generalHelper.savePreferences("user_community_exist","0");
        generalHelper.savePreferences("fcm_token","");
        // Blanking the device address makes initBLEModule and the onStart check skip BLE on later
        // starts.
        generalHelper.savePreferences("user_mac_address","");
        generalHelper.savePreferences("logged_in_user_hotel","");
        generalHelper.savePreferences("logged_in_user_industry","");
        usaerLoginPreferenceUtil.setCustomLogin(false);
        usaerLoginPreferenceUtil.setFaceBookLogin(false);
        usaerLoginPreferenceUtil.setTwitterLogin(false);
        usaerLoginPreferenceUtil.setLinkedInLogin(false);
        CustomPreff customPreff=new CustomPreff(HomeActivity.this);
        customPreff.clearAllCustomPreffefence();
        LoginSocial.logOutFromFaceBookNew();
        logOutFromLinkedIn();
        //custom database
        DBHelperUserChat dbHelperUserChat=new DBHelperUserChat(HomeActivity.this);
        DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage=new DBHelperEventFestivalNotificationMessage(HomeActivity.this);
        LinkedInDBHelper linkedInDBHelper =new LinkedInDBHelper(this);
        TwitterDBHelper twitterDBHelper =new TwitterDBHelper(this);
        dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
        dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
    }
    /**
     * Clears the helper's tokens and removes three keys from the LIKEDIN_OAUTH preferences, opened
     * with mode 0 (private); commit writes synchronously. Any exception is logged and swallowed,
     * so logout continues.
     */
    private void logOutFromLinkedIn() {
        try{
            LinkedInHelper mLinkedinHelper = new LinkedInHelper(HomeActivity.this);
            mLinkedinHelper.clearTokens();

            getSharedPreferences("LIKEDIN_OAUTH", 0)
                    .edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Mirrors displayView for the second menu but uses container_body2. Positions 0 to 3 act only
     * after registration is complete, while 4 and 5 always open their fragments.
     */
    private void displayView2(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new EditProfileFragment();
                    title = getString(R.string.title_EditProfile);
                }
                break;
            case 1:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    title = getString(R.string.title_QRCode);
                }
                break;

            case 2:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new BookmarkListFragment();
                    title = getString(R.string.title_My_Favorites);
                }
                break;

            case 3:
                if(usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new NoteListFragment();
                    title = getString(R.string.title_NoteList);
                }
                break;
            case 4:
                fragment = new BlockListFragment();
                title = getString(R.string.title_Blockeduser);
                break;
            case 5:
                fragment = new PrivacySettingsFragment();
                title = getString(R.string.title_PrivacySettings);
                break;
            case 6:
                // The connection is checked first, so an offline user sees the connection error
                // even when unregistered; an online but unregistered user gets no response.
                if(InternetReachability.hasConnection(this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        // Logout runs only when OK is tapped; Cancel has a null listener, so it
                        // just dismisses the dialog. fragment stays null in this case, so the
                        // containers are left unchanged.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure you want to logout?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                logout();
                            }
                        });
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                }else {
                    InternetReachability.showConnectionErrorMessage(this);
                }

                break;
        }

        // Here the second container is shown and the first hidden, the reverse of displayView, and
        // the title is set immediately for every position.
        if (fragment != null) {
            container_body2.setVisibility(View.VISIBLE);
            container_body.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body2, fragment);
            fragmentTransaction.commit();
            //set the toolbar title
            getSupportActionBar().setTitle(title);
        }

    }


    /**
     * The token must be read before logoutFromAllAndClearAllData blanks fcm_token; otherwise
     * LogoutAsync would receive the empty value. The local clearing does not wait for the
     * background task to finish.
     */
    private void logout() {
        String fcmToken=generalHelper.loadPreferences("fcm_token");
        new LogoutAsync(HomeActivity.this,fcmToken).execute();
        logoutFromAllAndClearAllData();
        // With registration reset, the gated drawer positions send the user to LoginSocial or do
        // nothing.
        usaerLoginPreferenceUtil.saveRegisterCompleately(false);
        AppUtill.showLog("Going to SignOut...");
        // Resetting flag makes later drawer taps go to displayView.
        flag = 0;
        Intent intent = new Intent(HomeActivity.this, LoginSocial.class);
        // CLEAR_TOP removes the activities above an existing LoginSocial in the task; this
        // activity does not call finish itself here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Cancels every notification this app is currently showing.
        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notifManager.cancelAll();
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
