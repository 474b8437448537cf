/*
 * Loads a venue map image into an ImageView with Picasso, using the address stored in preferences
 * under map_hydrabad. A decorative progress animation runs until Picasso reports success or
 * failure. When the stored address is empty, a no-data panel is shown instead of the image. The
 * back key returns the home screen to drawer position 0, and the options menu is cleared.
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

public class HydrabadMapGroundFragment extends Fragment 
{
	private ImageView ivVenueMap;
	
	private GeneralHelper generalHelper;
	
	private ImageLoader imageLoader;
	
	private LinearLayout linearNotDataBookmark;
	
	private ProgressBar progressBarImage;
	private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {

		@Override
		public void getSideBarData(SideBarInfo sideBarInfo)
		{
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Turning on the options menu makes onCreateOptionsMenu run, and it leaves the menu empty.
		// The action bar is tinted with the parsed event_color preference.
		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		generalHelper = new GeneralHelper(getActivity());
		imageLoader=new ImageLoader(getActivity());
		(((HomeActivity) getActivity()).getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

		View view=  inflater.inflate(R.layout.fragment_event_venue_map, container, false);

		view.setFocusableInTouchMode(true);
		view.requestFocus();
		// The back release is handled as in the other drawer fragments. It selects position 0,
		// resets NavigationDrawerAdapter.selected_item, refreshes the drawer list when an adapter
		// exists, and consumes the key.
		view.setOnKeyListener( new View.OnKeyListener()
		{
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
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


		ivVenueMap=(ImageView)view.findViewById(R.id.ivVenueMap);
		linearNotDataBookmark=(LinearLayout)view.findViewById(R.id.linearNotDataBookmark);
		progressBarImage=(ProgressBar)view.findViewById(R.id.progressBarImage);

		//PROGRESS BAR ANIMATION
		ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
		// Progress animates from 0 to 300 across 30 seconds with deceleration. It only gives
		// visual feedback and does not reflect the real download.
		animation.setDuration (30000); //in milliseconds
		animation.setInterpolator (new DecelerateInterpolator());
		animation.start ();
		progressBarImage.setVisibility(View.VISIBLE);
		//PROGRESS BAR ANIMATION
		//For Venue 
		if(generalHelper.loadPreferences("map_hydrabad").equalsIgnoreCase(""))
		{
			// An empty value for map_hydrabad means there is no map to load, so the image and
			// spinner are hidden and the no-data panel appears.
			ivVenueMap.setVisibility(View.GONE);
			progressBarImage.setVisibility(View.GONE);
			linearNotDataBookmark.setVisibility(View.VISIBLE);
		}
		else
		{
			String venue_map=generalHelper.loadPreferences("map_hydrabad");
			// On a failed load Picasso shows the not-found drawable. Either callback hides the
			// progress bar once the request completes.
			Picasso
					.with(getContext())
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
			
			// The no-data panel is hidden immediately, without waiting for the image.
			linearNotDataBookmark.setVisibility(View.GONE);
		}
		//For Venue

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		// No menu items are added, so the action bar stays empty here.
		menu.clear();
	}

}
