/*
 * Puts two fragment tabs in a ViewPager linked to a TabLayout. The adapter gives
 * NotificationFragment for the first position and NotificationFragment2 for the other, with titles
 * taken from two string resources. As an OnMessageBageRefresh, the activity answers
 * onNotificationRefreshStart by storing "0" as the notification badge count.
 */
package com.daldara.social;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.torritra.social.message_and_notification.NotificationFragment;
import com.torritra.social.message_and_notification.NotificationFragment2;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

/**
 * The notifications screen (HomeActivity action ACTIVITY_NOTIFICATION; an Activity despite its
 * name): the event/festival notifications and the user's notification list in two tabs. Once the
 * notifications have been shown, the unread notification badge count is cleared.
 */
public class NotificationActivityFragment extends AppCompatActivity implements OnMessageBageRefresh {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.infob_notifications);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The titles array sets the page count at two. getPageTitle indexes the same array, so the
        // count and the titles cannot drift apart.
        final String[] titles = {getString(R.string.infob_event_updates), getString(R.string.infob_notifications)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerNotification);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only position 0 gets NotificationFragment, and every other position gets
                // NotificationFragment2. FragmentPagerAdapter calls getItem only when no fragment
                // exists yet for a position, so returning a new instance here is expected.
                return position == 0 ? new NotificationFragment() : new NotificationFragment2();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabsNotification)).setupWithViewPager(viewPager);
    }

    @Override
    public void onNotificationRefreshStart() {
        // Saves the string "0" through a new preference helper each time the callback fires.
        new UsaerLoginPreferenceUtil(this).saveNotificationBagecount("0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow finishes the screen, and other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
