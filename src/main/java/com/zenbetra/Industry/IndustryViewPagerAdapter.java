/*
 * Feeds a ViewPager four fixed industry tabs, creating each fragment once in the constructor.
 * titles is a parallel list read by the same position as tabFragments, so the two must stay in the
 * same order and length. getItem returns the stored instance each time instead of building a new
 * one, and getCount follows the fragment list.
 */
package com.zenbetra.Industry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

public class IndustryViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> tabFragments=new ArrayList<>();
    ArrayList<String> titles=new ArrayList<>();
    private ArrayList<Post> postArrayList;
    public IndustryViewPagerAdapter(FragmentManager fm) {
        super(fm);

        tabFragments.add(new MediaIndustryFragment("Media and Entertainment"));
        tabFragments.add(new HealthIndustryFragment("Health"));
        tabFragments.add(new EnergyIndustryFragment("Energy"));
        tabFragments.add(new FintechIndustryFragment("Fintech"));


        titles.add("Media and Entertainment");
        titles.add("Health");
        titles.add("Energy");
        titles.add("Fintech");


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
        return titles.get(position);
    }
}
