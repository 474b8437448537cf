/*
 * Loads the leaderboard page into a JavaScript-enabled WebView and tints the spinner and action
 * bar with the stored event_color. The page address is built once in onCreateView and kept in the
 * url field. The reload button and the share intent both read that field. Every link opened inside
 * the page stays in the same WebView, and the spinner shows until onPageFinished. The root view
 * holds focus so that a released back key can switch the host activity to drawer item 0.
 */
package com.zenbetra.fragments;

import com.zenbetra.social.helper.UtilityEventApp;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * Shows the GALRIDEX leaderboard page in a WebView tinted with the stored event colour. Back returns
 * to the first drawer item, and share sends the page address as plain text.
 */
public class GALRIDEXLeaderBoardFragment extends Fragment {
    /**
     * Reads stored preferences: event_color for tinting and logged_in_user_id for the page
     * address.
     */
    private GeneralHelper generalHelper;
    private WebView torritraWebview;
    private Toolbar toolbar;
    /**
     * Stays empty until onCreateView builds the address, so the reload and share handlers must
     * only run after that.
     */
    private String url = "";
    private ImageView ivShareWebsite, ivReloadWebsite;
    private ProgressBar progressBarWebview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_torritra_website, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);

        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException if the stored event_color is not a
        // colour string it can parse, so that preference must hold one before this fragment is
        // created.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);


        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        torritraWebview.getSettings().setJavaScriptEnabled(true);
        // Routing link navigation through this client keeps followed links inside the WebView
        // instead of handing them to another app. The spinner is shown for each new load and
        // hidden once the page has finished.
        torritraWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                // Returning true tells the WebView that the client has taken the navigation, which
                // it has done by calling loadUrl itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBarWebview.setVisibility(View.GONE);
                torritraWebview.setVisibility(View.VISIBLE);
            }

        });

        // A non-empty stored user id is appended as an id query parameter, so an id of 42 gives
        // the result of UtilityEventApp.host followed by "?id=42". With no logged-in user the bare
        // address is used.
        if (!generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(""))
            url = UtilityEventApp.host("https://galridex.com/ges/leaderboard")+"?id="+generalHelper.loadPreferences("logged_in_user_id");
        else
            url = UtilityEventApp.host("https://galridex.com/ges/leaderboard");

        torritraWebview.loadUrl(url);

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Installs a new client that behaves like the first one, then reloads.
                torritraWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        progressBarWebview.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressBarWebview.setVisibility(View.GONE);
                        torritraWebview.setVisibility(View.VISIBLE);
                    }

                });

                // Loads the address built in onCreateView, not whatever page the user followed a
                // link to, so a reload always returns to the leaderboard.
                torritraWebview.loadUrl(url);


            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });
        // The key listener only receives events while the view has focus, hence
        // focusable-in-touch-mode plus requestFocus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean return_value = false;

                // Acting only on ACTION_UP makes a single back press navigate once. The matching
                // ACTION_DOWN and all other keys return false, so they still reach default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The drawer's highlighted row is kept in a static field, so it is reset to 0
                    // and the drawer list is refreshed to match the page just opened.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return_value = true;
                }

                return return_value;
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu, so the action bar shows no options while this
        // page is up.
        menu.clear();

    }

    private void shareTextImage() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the chooser's activity from the task if the
        // task is later reset from the launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GALRIDEX Leader Board");
        // The shared text is the address in url, including the ?id= parameter when a user is
        // logged in.
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(shareIntent, "Share!"));
    }

}
