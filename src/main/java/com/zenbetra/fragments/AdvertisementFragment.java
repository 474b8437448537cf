/*
 * Shows an event advertisement page in a WebView, taking its address from the stored
 * advertisement_url preference and tinting the spinner and action bar with the stored event_color.
 * onCreateView picks one of three states: no connection, connected with no address (the no-data
 * panel), or connected with an address, where the page loads with a spinner that the WebViewClient
 * hides when loading ends. A reload icon loads the stored address again, a share icon sends it as
 * plain text through the system chooser, and the back key asks before finishing the host activity.
 */
package com.zenbetra.fragments;

import com.zenbetra.social.helper.UtilityEventApp;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

public class AdvertisementFragment extends Fragment {
	/**
	 * Starting value from UtilityEventApp.host; onCreateView replaces it with the
	 * advertisement_url preference before any load, reload or share reads it.
	 */
	private String url = UtilityEventApp.host("http://www.eventpanel.example/webpanel/theme/160/advertisement.php?event=EVENT_ID");
	private GeneralHelper generalHelper;

	private WebView torritraWebview;
	private ProgressBar progressBarWebview;
	private ImageView ivReloadWebsite,ivShareWebsite;
	private Toolbar toolbar;
	private LinearLayout linearNoData;
	private View linearNoConnection;
	RelativeLayout linearWebsite;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_advertisement, container,
				false);
		// Needed so onCreateOptionsMenu below is called and can clear the menu for this screen.
		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		generalHelper = new GeneralHelper(getActivity());

		torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
		progressBarWebview = (ProgressBar) view
				.findViewById(R.id.progressBarWebview);

		ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
		ivShareWebsite=(ImageView)view.findViewById(R.id.ivShareWebsite);
		linearNoData = (LinearLayout) view.findViewById(R.id.linearNoData);
		linearNoConnection = view.findViewById(R.id.viewNoConnection);
		linearWebsite = (RelativeLayout) view.findViewById(R.id.linearWebsite);
		// Null or empty when no advertisement is stored; the check in the connected branch sends
		// that case to the no-data panel.
		url = generalHelper.loadPreferences("advertisement_url");

		torritraWebview.getSettings().setJavaScriptEnabled(true);
		progressBarWebview.setIndeterminate(true);
		// Color.parseColor throws IllegalArgumentException unless the stored event_color is a
		// color string such as #RRGGBB, so this preference must hold one; MULTIPLY blends the
		// spinner drawable with that color.
		progressBarWebview.getIndeterminateDrawable().setColorFilter(
				Color.parseColor(generalHelper.loadPreferences("event_color")),
				PorterDuff.Mode.MULTIPLY);

		((HomeActivity) getActivity()).getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(generalHelper
								.loadPreferences("event_color"))));

		if (InternetReachability.hasConnection(getActivity())) {
			torritraWebview.setVisibility(View.VISIBLE);
			linearWebsite.setVisibility(View.VISIBLE);
			linearNoConnection.setVisibility(View.GONE);
			linearNoData.setVisibility(View.GONE);
			if(url != null && !url.isEmpty()) {
				progressBarWebview.setVisibility(View.VISIBLE);
				// Loading the link in this same WebView and returning true keeps navigation inside
				// the fragment rather than handing it to a browser, and shows the spinner again
				// until onPageFinished hides it.
				torritraWebview.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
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
				torritraWebview.loadUrl(url);

				ivReloadWebsite.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Installs a fresh client with the same behaviour, then loads the stored
						// address, so a page reached by following links is replaced by the
						// advertisement's start page.
						torritraWebview.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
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

						torritraWebview.loadUrl(url);
					}
				});
			} else {
				progressBarWebview.setVisibility(View.GONE);
				torritraWebview.setVisibility(View.GONE);
				linearWebsite.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			}
			// Set whenever a connection exists, even when the address is empty; without a
			// connection the icon gets no listener.
			ivShareWebsite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareTextImage();	// native share
				}
			});
		} else {
			progressBarWebview.setVisibility(View.GONE);
			torritraWebview.setVisibility(View.GONE);
			linearWebsite.setVisibility(View.GONE);
			linearNoData.setVisibility(View.GONE);
			linearNoConnection.setVisibility(View.VISIBLE);
		}
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Matches the back key on its release only and consumes it, so the back stack is not
				// popped; OK finishes the whole host activity.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity(),R.style.AppCompatAlertDialogStyle);
					builder.setTitle("Confirmation");
					builder.setMessage("Are you sure you want to exit");

					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									getActivity().finish();
								}
							});
					builder.setNegativeButton("Cancel", null);
					builder.show();
					return true;

				} else {
					return false;
				}
			}
		});

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes the items the activity contributed, leaving this screen with an empty options
		// menu.
		menu.clear();
	}

	private void shareTextImage(){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Marks the chooser launched from here to be cleared from the task when the task is reset
		// from the launcher.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		share.putExtra(Intent.EXTRA_SUBJECT, "Advertisement");
		// Sends the address read from preferences, not the page the WebView may have navigated to
		// since.
		share.putExtra(Intent.EXTRA_TEXT, url);

		startActivity(Intent.createChooser(share, "Share!"));
	}
}
