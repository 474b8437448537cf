/*
 * Feeds a fragment pager a fixed set of seven pages, each a fragment built once in the constructor
 * and given the same text that is stored in a parallel list of titles. The pager asks for the
 * count, then for the fragment and title at each position, so both lists must keep the same length
 * and order.
 */
package com.zenbetra.hotelmeetups;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

public class HotelMeetupIndianViewPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Post> postArrayList;

    public HotelMeetupIndianViewPagerAdapter(FragmentManager fm) {
        super(fm);
        // Each fragment is created once and kept for the adapter's life, so getItem hands back the
        // same instance on every call for a position.
        tabFragments.add(new HotelFormulaFragment("Hotel Formula 1"));
        tabFragments.add(new HotelLemonGachiFragment("Lemon Tree Hotel Gachibowli"));
        tabFragments.add(new HotelLemonHitecFragment("Lemon Tree Hotel Hitec"));
        tabFragments.add(new HotelIBISFragment("Ibis Hotel"));
        tabFragments.add(new HotelDeccanFragment("Deccan Serai Hotel"));
        tabFragments.add(new HotelOakwoodFragment("Oakwood Residence Kapil Hyderabad"));
        tabFragments.add(new HotelEllaSuiteFragment("Ellaa Suites Hotel"));

        titles.add("Hotel Formula 1");
        titles.add("Lemon Tree Hotel Gachibowli");
        titles.add("Lemon Tree Hotel Hitec");
        titles.add("Ibis Hotel");
        titles.add("Deccan Serai Hotel");
        titles.add("Oakwood Residence Kapil Hyderabad");
        titles.add("Ellaa Suites Hotel");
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
        // The superclass result is discarded. The title comes from titles at the same index, and a
        // position past its size throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
