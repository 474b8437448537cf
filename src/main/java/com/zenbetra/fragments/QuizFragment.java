/*
 * Loads the URL stored in the quiz_show preference into a WebView, with a progress bar tinted in
 * the event colour while pages load. Link taps stay inside the WebView. Reload reads the
 * preference again and reloads it. Share sends that same URL as plain text through a chooser. The
 * back key asks for confirmation before it finishes the host activity.
 */
package com.zenbetra.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.zenbetra.social.helper.GeneralHelper;

public class QuizFragment extends Fragment {
    private Toolbar toolbar;
    private GeneralHelper generalHelper;
    private WebView torritraWebview;
    private ProgressBar progressBarWebview;
    private ImageView ivShareWebsite, ivReloadWebsite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment manager can add it to the container.
        View view = inflater.inflate(R.layout.layout_torritra_website, container, false);
        // This call is needed for onCreateOptionsMenu to run and clear the menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());

        /*Linking layout variable with java variable*/
        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);

        // Quiz pages need JavaScript, so it is switched on before the first load below.
        torritraWebview.getSettings().setJavaScriptEnabled(true);

        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // MULTIPLY tints the spinner with the event colour. The stored value must be parseable by
        // Color.parseColor, for example "#FF5722", or this line throws.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

        /*Setting event color*/
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        /*For webview work properly*/
        torritraWebview.getSettings().setJavaScriptEnabled(true);
        // Returning true after loadUrl keeps every link inside this WebView and shows the bar
        // again. onPageFinished hides it.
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

        // This first load runs with the client above already installed, so its finish also hides
        // the bar.
        torritraWebview.loadUrl(generalHelper.loadPreferences("quiz_show"));

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*For webview work properly*/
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
                // The preference is read again on every tap, so a changed quiz URL is picked up
                // without rebuilding the fragment.
                torritraWebview.loadUrl(generalHelper.loadPreferences("quiz_show"));
            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });

        view.setFocusableInTouchMode(true);
        // Focus lets the root view receive the back key in the listener below.
        view.requestFocus();

        /*Backpress listener*/
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Key-down events are consumed, so only the key-up opens the dialog and back
                    // never reaches the activity.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().finish();
                        }
                    });

                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return true;
                }
                return false;
            }
        });


        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }


    /*Share the quiz link.*/
    private void shareTextImage() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Only the quiz URL is sent, with no subject or other text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("quiz_show"));
        startActivity(Intent.createChooser(sendIntent, "Share!"));
    }

}
