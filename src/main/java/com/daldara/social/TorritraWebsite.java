/*
 * Shows a web page inside the app. onCreate sets the toolbar title from the "title" extra and
 * enables JavaScript on a WebView. It then loads the "url" extra after passing it through
 * UtilityEventApp.host, and the WebViewClient keeps every later navigation in this view and drives
 * the spinner.
 */
package com.daldara.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.helper.UtilityEventApp;

/**
 * A web page in its own screen: the page at extra "url" under the title in extra "title".
 */
public class TorritraWebsite extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBarWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torritra_website);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // above; getStringExtra returns null when the "title" extra is absent.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        webView = (WebView) findViewById(R.id.webViewWebsite);
        progressBarWebview = (ProgressBar) findViewById(R.id.progressBarWebview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay in this screen; the spinner shows until each page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                // Returning true tells the WebView that the app handled the URL itself, so this
                // loadUrl call is what actually loads it into this view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBarWebview.setVisibility(View.GONE);
            }
        });
        // A direct loadUrl does not pass through shouldOverrideUrlLoading, so the spinner's state
        // during this first load comes from the layout's initial visibility.
        webView.loadUrl(UtilityEventApp.host(getIntent().getStringExtra("url")));
    }
}
