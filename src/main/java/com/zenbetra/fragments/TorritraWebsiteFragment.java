/*
 * Shows the event website in a WebView with JavaScript enabled, with an indeterminate progress bar
 * tinted in the event colour while pages load. The WebViewClient keeps link navigation inside the
 * WebView and toggles the progress bar. The reload button installs a client that behaves the same
 * way and loads the start page again. The share button offers the site address as plain text
 * through a chooser, and the back key returns to drawer position 0.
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

public class TorritraWebsiteFragment extends Fragment 
{
	private WebView torritraWebview;

	private ProgressBar progressBarWebview;

	private Toolbar toolbar;

	private ImageView ivReloadWebsite,ivShareWebsite;

	private GeneralHelper generalHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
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
		// The indeterminate drawable is tinted by multiplying its colours with the event colour
		// from preferences.
		progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")),PorterDuff.Mode.MULTIPLY);

		(((HomeActivity) getActivity()).getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));	


		torritraWebview.getSettings().setJavaScriptEnabled(true);
		torritraWebview.setWebViewClient(new WebViewClient() 
		{

			// Loading the URL here and returning true keeps navigation in this WebView instead of
			// handing it to another app. It also shows the progress bar for the new page.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				progressBarWebview.setVisibility(View.VISIBLE);
				view.loadUrl(url);
				return true;
			}

			// Hides the progress bar once a page has finished loading.
			@Override
			public void onPageFinished(WebView view, String url) 
			{
				progressBarWebview.setVisibility(View.GONE);
				torritraWebview.setVisibility(View.VISIBLE);
			}
		});

		// The start page is whatever UtilityEventApp.host returns for the fixed site address.
		torritraWebview.loadUrl(UtilityEventApp.host("http://www.eventsite.example/"));

		ivReloadWebsite.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The new client behaves the same as the one set earlier. The reload loads the
				// start page again, not the page currently shown.
				torritraWebview.setWebViewClient(new WebViewClient() 
				{

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) 
					{
						progressBarWebview.setVisibility(View.VISIBLE);
						view.loadUrl(url);
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) 
					{
						progressBarWebview.setVisibility(View.GONE);
						torritraWebview.setVisibility(View.VISIBLE);
					}
				});

				torritraWebview.loadUrl(UtilityEventApp.host("http://www.eventsite.example/"));
			}
		});

		ivShareWebsite.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				shareTextImage();
			}
		});

		//BACK BUTTON 
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener( new View.OnKeyListener()
		{
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
				// Back handling matches the other drawer fragments: position 0 is selected, the
				// static drawer selection is reset, and the key is consumed.
				if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
				{
					// back pressed
					((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
					NavigationDrawerAdapter.selected_item = 0;
					if (FragmentDrawer.recyclerView.getAdapter() != null) 
					{
						FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
					}
					return true;
				}

				return false;
			}
		} );
		//BACK BUTTON 

		return view;
	}

	/**
	 * Builds an ACTION_SEND plain-text intent carrying a fixed subject and the fixed site address,
	 * not the page currently shown. It then opens a chooser titled "Share!".
	 */
	private void shareTextImage()
	{
		Intent waIntent = new Intent("android.intent.action.SEND");
		waIntent.setType("text/plain");
		// This flag removes the chosen share activity from the task when the task is reset, so
		// relaunching the app from the launcher does not reopen it.
		waIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		waIntent.putExtra(Intent.EXTRA_SUBJECT, "Powered By Eventhost");
		waIntent.putExtra(Intent.EXTRA_TEXT, "http://www.eventsite.example/");
		startActivity(Intent.createChooser(waIntent, "Share!"));		
	}
}
