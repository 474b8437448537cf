/*
 * Shows event media in a two-column grid, toggled between images and videos by two bottom buttons.
 * Each toggle fetches a list of groups on a background task. Each group becomes one tab, and the
 * selected tab's comma-separated string is split into grid cells. The isImage flag is shared state
 * that decides which list is used by the tab listener, the load callbacks and onItemClicked. A
 * grid item tap comes back through onItemClicked with the cell index, which opens the image viewer
 * or an external video link.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldara.social.GalleryImagesActivity;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.GalleryImagesListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GalleryImagesListAsync;
import com.quabelix.social.async.GalleryVideoListAsync;

import java.util.ArrayList;

public class GalleryFragment extends Fragment implements
        SearchView.OnQueryTextListener, View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Starts true, so the first load fetches images. Changing it is what makes a late result from
     * the other mode be ignored.
     */
    private boolean isImage = true;
    private Button btnImages, btnVideos;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    private View relLayGallery;
    private View linearNoData, linearNoDataVideo;
    private View viewNoConnection;
    private TabLayout tabs;
    /**
     * One entry per tab, with list index equal to tab position. Replaced each time an image load
     * succeeds.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArray;
    /**
     * Video groups, indexed by tab position in the same way as the image list.
     */
    private ArrayList<GalleryVideoListBean> mGalleryVideoListArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery, container,
                false);

        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        linearNoData = view.findViewById(R.id.linearNoData);
        linearNoDataVideo = view.findViewById(R.id.linearNoDataVideo);

        relLayGallery = view.findViewById(R.id.relLayGallery);
        btnImages = (Button) view.findViewById(R.id.btnImages);
        btnVideos = (Button) view.findViewById(R.id.btnVideos);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Stays hidden until a load returns at least one group.
        recyclerView.setVisibility(View.GONE);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),
                2);
        recyclerView.setLayoutManager(mLayoutManager);


        /**
         * Back key returns to the first drawer item
         */
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean return_value = false;

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return_value = true;
                }

                return return_value;
            }
        });

        // Each selection rebuilds the grid from the current mode's list. For example, a group
        // string "a.jpg,b.jpg" gives two cells. The list must already be set for the selected
        // position, or get() fails.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isImage)
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                else
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        btnImages.setTypeface(typeFace);
        btnVideos.setTypeface(typeFace);

        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);

        // Images starts highlighted to match isImage. Each button's text colour is the other
        // state's background, so text stays readable on either background.
        btnImages.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnVideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnImages.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnVideos.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

        // Only the image list is fetched at start; videos are fetched the first time the Videos
        // button is pressed.
        getGalleryImagesList();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * When offline, no request is sent: the gallery is hidden and the no-connection view and
     * message are shown. The request is only started once a connection is detected.
     */
    private void getGalleryImagesList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new GalleryImagesListAsync(getActivity(), onLoadGalleryImageListListener, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Same connection check as the image fetch, but it starts the video task and reports to the
     * video listener.
     */
    private void getGalleryVideosList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            new GalleryVideoListAsync(getActivity(), onLoadGalleryVideoListListener, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    GalleryVideoListAsync.OnLoadGalleryVideoListListener onLoadGalleryVideoListListener = new GalleryVideoListAsync.OnLoadGalleryVideoListListener() {
        @Override
        public void onLoadAgenda(final ArrayList<GalleryVideoListBean> alFeed) {
            // A result that arrives after the mode has changed back to images is ignored.
            if (isImage) return;

            // The field is assigned before the tabs are rebuilt, so the tab listener, if it fires
            // while tabs are added, reads this new list.
            mGalleryVideoListArray = alFeed;
            try {
                // A null or empty result shows the video-specific no-data panel and hides the tabs
                // and grid.
                if (mGalleryVideoListArray != null && mGalleryVideoListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    tabs.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.VISIBLE);
                    // Tabs are cleared first so that repeated loads replace the tabs rather than
                    // adding to them.
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryVideoListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(mGalleryVideoListArray.get(i).getGroupName()));
                    }

                    // Fills the grid for whichever tab is selected after the rebuild. False marks
                    // the cells as video thumbnails.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };

    private GalleryImagesListAsync.OnLoadGalleryImageListListener onLoadGalleryImageListListener = new GalleryImagesListAsync.OnLoadGalleryImageListListener() {
        @Override
        public void onLoadAgenda(final ArrayList<GalleryImageListBean> alFeed) {
            // A result that arrives after the mode has changed to videos is ignored.
            if (!isImage) return;

            // Same field-before-tabs order as the video callback, for the same reason.
            mGalleryImageListArray = alFeed;
            try {
                if (mGalleryImageListArray != null && mGalleryImageListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryImageListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(mGalleryImageListArray.get(i).getGroupName()));
                    }
                    // True marks the cells as images, which is what onItemClicked relies on
                    // through isImage.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    // An empty image result uses the generic no-data panel, while an empty video
                    // result uses the video one.
                    linearNoData.setVisibility(View.VISIBLE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Returning false on submit and on text change leaves the search view's default handling in
     * place; no filtering happens here.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnImages:

                // Pressing the already active button does nothing, so a fetch is only started when
                // the mode actually changes.
                if (!isImage) {
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);

                    // The flag changes before the fetch starts, so a still-running video load that
                    // finishes later hits the guard in its callback and is dropped.
                    isImage = true;
                    getGalleryImagesList();
                }
                break;

            case R.id.btnVideos:

                if (isImage) {
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);

                    // Set before the video fetch so that a late image result is discarded.
                    isImage = false;
                    getGalleryVideosList();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called with the index of the tapped cell within the selected tab's split list.
     */
    public void onItemClicked(int position) {
        if (isImage) {
            Intent intent = new Intent(getActivity(), GalleryImagesActivity.class);
            intent.putExtra("position", position);
            // Passes the whole selected group, and the cast throws ClassCastException unless
            // GalleryImageListBean implements Parcelable. The position tells the viewer which
            // image to start on.
            intent.putExtra("image", (Parcelable) mGalleryImageListArray.get(tabs.getSelectedTabPosition()));
            startActivity(intent);
        } else {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoUrl().split(",")[position]));
            startActivity(webIntent);
        }
    }

}
