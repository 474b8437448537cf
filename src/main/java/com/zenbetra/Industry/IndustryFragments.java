package com.zenbetra.Industry;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.daldara.social.R;
import com.zenbetra.activityStream.StartStream;

/**
 * Industry message boards (drawer Message Board, 52): the four industry boards of
 * IndustryViewPagerAdapter in tabs. Its menu creates a post on the user's own industry board;
 * the other industries' tabs replace it with the disabled menu.
 */
public class IndustryFragments extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_industry_fragments, container, false);
        setHasOptionsMenu(true);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPagerIndustry);
        viewPager.setAdapter(new IndustryViewPagerAdapter(getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.tabLayoutIndustry)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.messageboard_industry_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_industry_create_post) {
            startActivity(new Intent(getActivity(), StartStream.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
