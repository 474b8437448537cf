/*
 * Shows a web page whose address comes from the "the_indian_edge" preference in a WebView, but
 * only when InternetReachability reports a connection at view creation; otherwise it hides the web
 * content and shows a no-connection view. The WebViewClient keeps link navigation inside the
 * WebView, showing the progress bar for each new load and hiding it when a page finishes. The
 * action bar and the spinner are both tinted from the "event_color" preference. The back-key
 * handler that returns to drawer item 0 is attached only in the connected case. shareTextImage
 * builds a plain-text send intent and offers it through a chooser.
 */
package com.zenbetra.fragments;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

public class IndianEdgeGIFFragment extends Fragment {
    private View viewNoConnection;
    private WebView torritraWebview;
    private ProgressBar progressBarWebview;
    private TextView tvIndianEdge;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;

    public IndianEdgeGIFFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because every findViewById call below looks up views inside this layout.
        View view = inflater.inflate(R.layout.layout_indian_edge_fragment, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        tvIndianEdge = (TextView) view.findViewById(R.id.tvIndianEdge);

        WebSettings webSettings = torritraWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // MULTIPLY blends the spinner's drawable with the event colour, tinting it to match the
        // action bar set below.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")),
                PorterDuff.Mode.MULTIPLY);

        ((HomeActivity) getActivity()).getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper
                        .loadPreferences("event_color"))));
        // Connectivity is checked only once, at view creation; a connection that appears later
        // does not load the page until the view is created again.
        if (InternetReachability.hasConnection(getContext())) {
            tvIndianEdge.setVisibility(View.VISIBLE);
            viewNoConnection.setVisibility(View.GONE);
            torritraWebview.getSettings().setJavaScriptEnabled(true);
            // Wide viewport plus overview mode make the WebView size the page to its viewport and
            // start zoomed out so the page fits the screen width.
            torritraWebview.getSettings().setLoadWithOverviewMode(true);
            torritraWebview.getSettings().setUseWideViewPort(true);

            // Scrollbars are drawn over the content at the view's edge and stay visible instead of
            // fading out.
            torritraWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            torritraWebview.setScrollbarFadingEnabled(false);
            torritraWebview.setWebViewClient(new WebViewClient() {

                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app, and shows the spinner again for each
                // navigation.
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


            // Starts the first load; the client above receives its finish callback.
            torritraWebview.loadUrl(generalHelper.loadPreferences("the_indian_edge"));


            // Attached only in the connected branch, so when offline the back key is not
            // intercepted by this view.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                        NavigationDrawerAdapter.selected_item = 0;
                        if (FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                    return false;
                }
            });

        } else {
            // Offline: the web content, header text and spinner are hidden and only the
            // no-connection view is left visible.
            torritraWebview.setVisibility(View.GONE);
            tvIndianEdge.setVisibility(View.GONE);
            progressBarWebview.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Lets the superclass contribute first, then clears the menu so this screen ends up with
        // no items.
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    private void shareTextImage() {
        // ACTION_SEND with text/plain lets any app that accepts shared text receive the subject
        // and text extras set below.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // This flag makes the activity started by the share drop out of this task when the task is
        // reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, "Powered By Sample Events");
        share.putExtra(Intent.EXTRA_TEXT, "http://www.sample-events.example/");

        // createChooser always shows the picker titled "Share!" instead of going straight to a
        // default app.
        startActivity(Intent.createChooser(share, "Share!"));
    }
}
