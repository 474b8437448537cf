/*
 * Shows one venue map image: on view creation it reads an image address from the
 * "map_hydrabad_second" preference. When that preference is empty it shows a no-data panel;
 * otherwise Picasso loads the image while a progress bar animates. The action bar is shown and
 * tinted from the "event_color" preference, which must hold a colour string Color.parseColor
 * accepts or view creation throws. Releasing the back key sends the host HomeActivity to drawer
 * item 0 and resets the shared drawer selection so the drawer list redraws.
 */
package com.zenbetra.fragments;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.SideBarDataAsync;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class HydrabadMapSecondFragment extends Fragment {

    private ImageView ivVenueMap;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private LinearLayout linearNotDataBookmark;

    private ProgressBar progressBarImage;

    public HydrabadMapSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu below is called for this fragment, which is where the
        // activity's menu items are cleared away.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        View view = inflater.inflate(R.layout.fragment_event_venue_map, container, false);
        // The root view must be focusable and focused to receive the key events handled by the
        // listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is acted on, so one press triggers one
                // navigation; returning true consumes it so the default back handling does not
                // also run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // selected_item is a static shared with the drawer adapter; after setting it
                    // to 0, notifyDataSetChanged makes the drawer list redraw its highlighted row,
                    // and the null check skips this when no adapter is attached yet.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });


        ivVenueMap = (ImageView) view.findViewById(R.id.ivVenueMap);
        linearNotDataBookmark = (LinearLayout) view.findViewById(R.id.linearNotDataBookmark);

        progressBarImage = (ProgressBar) view.findViewById(R.id.progressBarImage);

        // Animates the bar's progress from 0 to 300 over 30000 ms, fast at first and slowing
        // toward the end, so the bar keeps moving while the image downloads.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
        animation.setDuration(30000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        progressBarImage.setVisibility(View.VISIBLE);


        // An empty preference means there is no map to show, so the image and the spinner are
        // hidden and only the no-data panel is visible.
        if (generalHelper.loadPreferences("map_hydrabad_second").equalsIgnoreCase("")) {
            ivVenueMap.setVisibility(View.GONE);
            progressBarImage.setVisibility(View.GONE);
            linearNotDataBookmark.setVisibility(View.VISIBLE);
        } else {
            String venue_map = generalHelper.loadPreferences("map_hydrabad_second");

            // Picasso loads asynchronously and shows the venue_map_not_found drawable if the load
            // fails; both callbacks hide the progress bar, so it disappears whether or not the
            // load succeeds.
            Picasso.with(getContext())
                    .load(venue_map)
                    .error(R.drawable.venue_map_not_found)
                    .into(ivVenueMap, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBarImage.setVisibility(View.GONE);
                        }
                    });

            // Runs right after the load is started, without waiting for its result, so the no-data
            // panel is hidden even if the image later fails to load.
            linearNotDataBookmark.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes every item the activity added, so this screen shows no
        // options.
        menu.clear();
    }

    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {


        }
    };
}
