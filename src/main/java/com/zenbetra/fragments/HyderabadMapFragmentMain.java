/*
 * Shows the venue floor maps as three swipeable tabs. The view is inflated, the action bar is
 * shown and tinted with the stored event colour, and then a pager adapter on the child fragment
 * manager supplies one map fragment per tab title. Finally the tab strip is bound to the pager.
 * The titles array sets both the page count and the tab labels, so adding a floor means adding a
 * title and a matching case in getItem.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * The venue maps: the ground, first and second floor maps in three tabs.
 */
public class HyderabadMapFragmentMain extends Fragment {

    private TabLayout tabsMap;
    private ViewPager viewPagerMap;
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hyderabad_map_main, container, false);
        // The helper reads the stored "event_color" preference, which Color.parseColor turns into
        // the action bar background.
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        tabsMap = (TabLayout) view.findViewById(R.id.tabsMap);
        viewPagerMap = (ViewPager) view.findViewById(R.id.viewPagerMap);
        final String[] titles = {getString(R.string.infob_ground_floor), getString(R.string.infob_first_floor),
                getString(R.string.infob_second_floor)};
        // The child fragment manager is used because the map pages are nested inside this
        // fragment; the adapter creates each page only when the pager first asks for it.
        viewPagerMap.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0, and any position not listed, falls to the ground floor, so with
                // three titles positions 0, 1 and 2 give the ground, first and second floor.
                switch (position) {
                    case 1:
                        return new HydrabadMapFirstFragment();
                    case 2:
                        return new HydrabadMapSecondFragment();
                    default:
                        return new HydrabadMapGroundFragment();
                }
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
        // Binding after setAdapter lets the tab strip create one tab per page, each labelled from
        // getPageTitle.
        tabsMap.setupWithViewPager(viewPagerMap);
        return view;
    }
}
