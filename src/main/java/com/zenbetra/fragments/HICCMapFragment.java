/*
 * Shows a venue map image in a zoomable layout, loading its address from the stored hicc_map
 * preference. When that preference is empty, a no-data panel is shown instead. Otherwise Picasso
 * loads the image asynchronously and reveals the zoom view when it finishes. While the root view
 * holds focus, a released back key returns the host activity to drawer item 0 and refreshes the
 * drawer highlight.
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
import com.daldara.social.ZoomLayoutView;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.SideBarDataAsync;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class HICCMapFragment extends Fragment {
    private GeneralHelper generalHelper;
    private ImageView ivVenueMap;
    private ZoomLayoutView ivZoomVIew;
    private LinearLayout linearNotDataBookmark;
    private ProgressBar progressBarImage;
    private ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // The action bar is shown and tinted before inflation, so Color.parseColor fails here if
        // event_color does not hold a colour string it can parse.
        View view = inflater.inflate(R.layout.fragment_event_venue_map, container, false);


        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean return_value = false;

                // Only ACTION_UP is handled, so one press navigates once. All other key events
                // return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Resets the static drawer selection and notifies the drawer list so its
                    // highlight follows the navigation.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return_value = true;
                }

                return return_value;
            }
        });

        ivVenueMap = (ImageView) view.findViewById(R.id.ivVenueMap);
        linearNotDataBookmark = (LinearLayout) view.findViewById(R.id.linearNotDataBookmark);
        progressBarImage = (ProgressBar) view.findViewById(R.id.progressBarImage);
        ivZoomVIew = (ZoomLayoutView) view.findViewById(R.id.ivZoomVIew);

        // Animates progress from 0 to 300 over 4000 ms, slowing toward the end. The animation is
        // timed on its own and does not follow the real image download.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
        animation.setDuration(4000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        progressBarImage.setVisibility(View.VISIBLE);
        // An empty stored address means no map is available, so the spinner is hidden and the
        // no-data panel is shown without any network request.
        if (generalHelper.loadPreferences("hicc_map").equalsIgnoreCase("")) {
            ivVenueMap.setVisibility(View.GONE);
            progressBarImage.setVisibility(View.GONE);
            linearNotDataBookmark.setVisibility(View.VISIBLE);

        } else {
            String venue_map = generalHelper.loadPreferences("hicc_map");

            // The shadow drawable fills the view while loading and again on error. Both callbacks
            // hide the spinner and show the zoom view, so a failed load still reveals the view,
            // now holding the error drawable.
            Picasso.with(getContext())
                    .load(venue_map)
                    .error(R.drawable.shadow)
                    .placeholder(R.drawable.shadow)
                    .into(ivVenueMap, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBarImage.setVisibility(View.GONE);
                            ivZoomVIew.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBarImage.setVisibility(View.GONE);
                            ivZoomVIew.setVisibility(View.VISIBLE);
                        }
                    });

            // Hidden at once rather than in the callbacks, since a map address exists whether or
            // not the download succeeds.
            linearNotDataBookmark.setVisibility(View.GONE);
        }

        return view;
    }

    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu so that no option items appear while the map is shown.
        menu.clear();

    }
}
