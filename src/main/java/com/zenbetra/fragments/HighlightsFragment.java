/*
 * Shows a fixed list of event highlight entries in a vertical RecyclerView, styled with the event
 * colour. onCreateView restyles the action bar and status bar, fills the list through prepareData,
 * and only then builds the adapter over it, so those two steps must stay in that order. The
 * placeholder images and the button end up hidden, leaving only the list visible. A back key
 * release calls HomeActivity.onDrawerItemSelected with position 0 and refreshes the drawer's
 * shared selection state.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.HighlightsAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class HighlightsFragment extends Fragment 
{
	private Button tvKnowMore;
	
	private LinearLayout linearMain;

	private ImageView noFaq;
	
	private ImageView noFaqConnection;
	
	private RecyclerView recyclerView;
	
	private HighlightsAdapter listAdapter;
	
	/**
	 * Entries handed to the adapter. This is null until prepareData runs, and each call to
	 * prepareData replaces it with a new list.
	 */
	private ArrayList<FaqBeen> data;

	private GeneralHelper generalHelper;
	
	private Typeface typeFace1;
	
	private ScrollView scrollView;
	

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

		
		View view = inflater.inflate(R.layout.faq, container, false);

		generalHelper = new GeneralHelper(getActivity());
		
		// setHasOptionsMenu makes the system call onCreateOptionsMenu below for this fragment. The
		// action bar is then shown and tinted with the colour GeneralHelper returns.
		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		(((HomeActivity) getActivity()).getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(generalHelper.eventColor()));
		
		noFaq=(ImageView)view.findViewById(R.id.noFaq);
		noFaq.setImageDrawable(getResources().getDrawable(R.drawable.no_highlights_icon));
		noFaqConnection=(ImageView)view.findViewById(R.id.noFaqConnection);
		
        // From API 16 the layout flags set below let the content extend under the status bar while
        // keeping its insets stable.
        if (Build.VERSION.SDK_INT >= 16) 
        {
        	Window window = getActivity().getWindow();
			{
				// On API 21 and above the status bar is made transparent. setStatusBarColor only
				// takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and
				// FLAG_TRANSLUCENT_STATUS cleared.
				if (Build.VERSION.SDK_INT >= 21) 
				{
					// Call some material design APIs here
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.setStatusBarColor(Color.TRANSPARENT);
				}
				
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}
		
		tvKnowMore = (Button)view.findViewById(R.id.tvKnowMore);
		// Color.parseColor throws IllegalArgumentException for a string it can't parse, such as an
		// empty or malformed preference. The catch then falls back to a fixed colour.
		try
		{
			tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
		}
		catch(Exception e)
		{
			tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
		}
		
		linearMain=(LinearLayout)view.findViewById(R.id.linearMain);	
		scrollView= (ScrollView) view.findViewById(com.facebook.R.id.scrollView);
		
		tvKnowMore.setVisibility(View.GONE);
		// Must run before the adapter is created below; otherwise HighlightsAdapter would receive
		// a null list.
		prepareData();
		
		// The root view must be focusable and hold focus to receive key events through the
		// listener set next.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener( new View.OnKeyListener()
		{
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
				// Acting only on ACTION_UP handles each press once. Returning true consumes the
				// key, so no further back handling runs for it.
				if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
				{
					// back pressed
					((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
					// selected_item is static state shared with the drawer adapter. Notifying the
					// drawer list redraws its rows so the highlighted row matches position 0. The
					// null check skips the refresh while the drawer list has no adapter.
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
		
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		listAdapter = new HighlightsAdapter(getActivity(),data);
		recyclerView.setAdapter(listAdapter);
		
		// Only the list is shown; both placeholder images are hidden whatever the list contains.
		recyclerView.setVisibility(View.VISIBLE);
		noFaq.setVisibility(View.GONE);
		noFaqConnection.setVisibility(View.GONE);
		
		return view;
	}

	/**
	 * Clearing first drops any items already in the menu, such as those from a previously shown
	 * fragment, before the home menu is inflated.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		// Inflate the menu items for use in the action bar
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
	}

	/**
	 * Builds a new list of FaqBeen entries, each with a title, body text and the app icon. The
	 * order of the add calls at the end sets the display order.
	 */
	public void prepareData() 
	{
		data = new ArrayList<FaqBeen>();
        
		FaqBeen faqBeen = new FaqBeen();
		faqBeen.setFaqQuestion("Keynote sessions");
		faqBeen.setFaqAnswer("Powerful Keynote sessions by:- \n" +
				"Global Business and HR Thought Leaders\n" +
				"CEOs in the Spotlight");
		faqBeen.setFaqImage(R.drawable.app_icon);
		
		
		FaqBeen faqBeen2 = new FaqBeen();
		faqBeen2.setFaqQuestion("SHRMI pitch");
		faqBeen2.setFaqAnswer("SHRMi Pitch: HR Start-up - Mentor interaction platform where new HRTech ideas are presented by entrepreneurs to Investors.");
		faqBeen2.setFaqImage(R.drawable.app_icon);
	
		
		FaqBeen faqBeen3 = new FaqBeen();
		faqBeen3.setFaqQuestion("Research and study launches");
		faqBeen3.setFaqAnswer("SHRM Insights – Research & Study launches on various workplace trends");
		faqBeen3.setFaqImage(R.drawable.app_icon);
	
		FaqBeen faqBeen4 = new FaqBeen();
		faqBeen4.setFaqQuestion("Focused senior level interactions");
		faqBeen4.setFaqAnswer("Focused Senior Level Interactions  - Listen to and meet the brightest minds in the Industry");
		faqBeen4.setFaqImage(R.drawable.app_icon);
		
		FaqBeen faqBeen5 = new FaqBeen();
		faqBeen5.setFaqQuestion("World class content");
		faqBeen5.setFaqAnswer("Over 30 session with World Class content covering a gamut of HR and Business Topics");
		faqBeen5.setFaqImage(R.drawable.app_icon);
		
		FaqBeen faqBeen6 = new FaqBeen();
		faqBeen6.setFaqQuestion("50+ HR solutions");
		faqBeen6.setFaqAnswer("Showcase of 50+ HR solutions and services at the SHRMIAC Exposition");
		faqBeen6.setFaqImage(R.drawable.app_icon);
		
		FaqBeen faqBeen7 = new FaqBeen();
		faqBeen7.setFaqQuestion("SHRM india HR excellence awards");
		faqBeen7.setFaqAnswer("The 2017 edition of SHRM India HR Excellence Awards : Celebrate the best of next practices across 11 HR categories in India/South Asia");
		faqBeen7.setFaqImage(R.drawable.app_icon);
		
	
		
		data.add(faqBeen);
		data.add(faqBeen3);
		data.add(faqBeen4);
		data.add(faqBeen5);
		data.add(faqBeen6);
		data.add(faqBeen7);
		
	}
}
