package com.zenbetra.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.HomeActivity;
import com.daldara.social.NavDrawerItem;
import com.daldara.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: the main menu (rows whose positions are HomeActivity.displayView's cases)
 * and the settings menu (positions of displayView2). "Settings" shows the settings rows and sets
 * HomeActivity.flag to 1; "Main Menu" returns to the main rows and sets it back to 0.
 */
public class FragmentDrawer extends Fragment {

    /** Static so that screens can refresh the drawer highlight after resetting selected_item. */
    public static RecyclerView recyclerView;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private TextView tvSettings, tvMainMenu;
    private FragmentDrawerListener drawerListener;

    public FragmentDrawer() {
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are not reused for other positions: the adapter leaves a row whose title it does
        // not know as the layout made it, so each such row needs a freshly inflated view.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        tvSettings = (TextView) layout.findViewById(R.id.tvSettings);
        tvMainMenu = (TextView) layout.findViewById(R.id.tvMainMenu);
        tvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.flag = 1;
                showMenu();
            }
        });
        tvMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.flag = 0;
                showMenu();
            }
        });
        showMenu();
        return layout;
    }

    /** Shows the rows of the menu HomeActivity.flag selects. */
    private void showMenu() {
        boolean settings = HomeActivity.flag != 0;
        String[] titles = getResources().getStringArray(settings ? R.array.nav_drawer_labels_settings : R.array.nav_drawer_labels);
        List<NavDrawerItem> data = new ArrayList<>();
        List<NavDrawerItem> icon = new ArrayList<>();
        for (String title : titles) {
            NavDrawerItem item = new NavDrawerItem();
            item.setTitle(title);
            data.add(item);
            NavDrawerItem image = new NavDrawerItem();
            image.setIcons(R.drawable.nav_row_icon);
            icon.add(image);
        }
        recyclerView.setAdapter(new NavigationDrawerAdapter(this, data, icon));
        tvSettings.setVisibility(settings ? View.GONE : View.VISIBLE);
        tvMainMenu.setVisibility(settings ? View.VISIBLE : View.GONE);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /** A row (its adapter position) or a sub menu entry (its fixed code) was tapped. */
    public void onItemClicked(View view, int position) {
        NavigationDrawerAdapter.selected_item = position;
        recyclerView.getAdapter().notifyDataSetChanged();
        mDrawerLayout.closeDrawer(containerView);
        drawerListener.onDrawerItemSelected(view, position);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
