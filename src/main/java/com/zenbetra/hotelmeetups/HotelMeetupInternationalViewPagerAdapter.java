/*
 * Feeds a fragment pager a fixed set of six pages, each a fragment built once in the constructor
 * with a text that is repeated in a parallel list of titles. The pager reads the count and then
 * asks for the fragment and title by position, so the two lists must stay equal in length and
 * order.
 */
package com.zenbetra.hotelmeetups;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

public class HotelMeetupInternationalViewPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Post> postArrayList;

    public HotelMeetupInternationalViewPagerAdapter(FragmentManager fm) {
        super(fm);
        // Built here and kept, so getItem returns the same instance for a position every time it
        // is asked.
        tabFragments.add(new HotelNovotelFragment("Novotel Hyderabad Convention Center"));
        tabFragments.add(new HotelAvasaFragment("Hyderabad Marriott Hotel"));
        tabFragments.add(new HotelRadissonFragment("Radisson Hitec City"));
        tabFragments.add(new HotelHayttFragment("Hyatt Gachibowli"));
        tabFragments.add(new HotelSheratonFragment("Sheraton Hyderabad"));
        tabFragments.add(new HotelHolidayFragment("Holiday Inn Express & Suites Hyderabad"));


        titles.add("Novotel Hyderabad Convention Center");
        titles.add("Hyderabad Marriott Hotel");
        titles.add("Radisson Hitec City");
        titles.add("Hyatt Gachibowli");
        titles.add("Sheraton Hyderabad");
        titles.add("Holiday Inn Express & Suites Hyderabad");
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        super.getPageTitle(position);
        // The superclass call's result is ignored. The page title is read from titles by index,
        // which throws for a position beyond its six entries.
        return titles.get(position);
    }

}
