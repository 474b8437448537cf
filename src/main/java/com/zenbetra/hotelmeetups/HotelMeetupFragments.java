/*
 * Shows the hotel meetup boards as two pagers in one layout, only one of them visible, with two
 * tab strips. The lower strip lists the hotels of the pager shown, and the upper one picks the
 * set. Switching sets through showGroup swaps the pagers' visibility and rebinds the hotel tabs to
 * the shown pager. It also turns the options menu of each pager's current board on or off. Both
 * adapters use the child fragment manager, so the hotel boards are nested in this fragment.
 */
package com.zenbetra.hotelmeetups;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldara.social.R;

/**
 * Hotel meetups (drawer Message Board, 51): two sets of hotel boards, Indian and International,
 * each a pager of hotel tabs (HotelMeetupIndianViewPagerAdapter,
 * HotelMeetupInternationalViewPagerAdapter). The upper tabs switch the set; the International
 * boards are built the first time that set is chosen.
 */
public class HotelMeetupFragments extends Fragment {

    /**
     * Both pagers live in the same layout; showGroup keeps exactly one of them visible.
     */
    private ViewPager viewPagerIndian, viewPagerInternational;
    private TabLayout tabLayoutHotels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_meetup_fragments, container, false);
        viewPagerIndian = (ViewPager) view.findViewById(R.id.viewPagerIndian);
        viewPagerInternational = (ViewPager) view.findViewById(R.id.viewPagerInternational);
        tabLayoutHotels = (TabLayout) view.findViewById(R.id.tabLayoutHotels);

        viewPagerIndian.setAdapter(new HotelMeetupIndianViewPagerAdapter(getChildFragmentManager()));
        // The hotel tabs start on the Indian set, which matches the group tab that TabLayout
        // selects first, the first one added.
        tabLayoutHotels.setupWithViewPager(viewPagerIndian);

        TabLayout tabLayoutHotelGroup = (TabLayout) view.findViewById(R.id.tabLayoutHotelGroup);
        tabLayoutHotelGroup.addTab(tabLayoutHotelGroup.newTab().setText(R.string.board_indian));
        tabLayoutHotelGroup.addTab(tabLayoutHotelGroup.newTab().setText(R.string.board_international));
        tabLayoutHotelGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second tab added, International; any other position shows the
                // Indian set. Reselecting a tab does nothing.
                showGroup(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    private void showGroup(boolean international) {
        ViewPager shown = international ? viewPagerInternational : viewPagerIndian;
        ViewPager hidden = international ? viewPagerIndian : viewPagerInternational;
        // On the first switch to International, the adapter is only set now, so its current
        // board's menu is not toggled. On every later switch, the shown board's menu is turned
        // back on.
        if (international && viewPagerInternational.getAdapter() == null) {
            viewPagerInternational.setAdapter(new HotelMeetupInternationalViewPagerAdapter(getChildFragmentManager()));
        } else {
            // Each board puts its own create item in the menu: only the shown set's board may.
            menuOf(shown, true);
        }
        // The hidden set's current board loses its menu, so only the visible board can add its
        // create item.
        menuOf(hidden, false);
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        // Rebinding replaces the hotel tabs with those of the shown pager.
        tabLayoutHotels.setupWithViewPager(shown);
    }

    /**
     * Calling instantiateItem between startUpdate and finishUpdate returns the fragment for the
     * current page, creating it if needed. Its menu visibility can therefore be changed without
     * moving the pager.
     */
    private void menuOf(ViewPager pager, boolean visible) {
        // A pager without an adapter has no boards, so nothing is done.
        if (pager.getAdapter() != null) {
            pager.getAdapter().startUpdate(pager);
            ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).setMenuVisibility(visible);
            pager.getAdapter().finishUpdate(pager);
        }
    }
}
