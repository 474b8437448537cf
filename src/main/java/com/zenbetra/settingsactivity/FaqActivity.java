/*
 * Shows a list of FAQ entries inside the home activity. onCreateView inflates the layout, tints
 * the action bar and a button from saved event colours, makes the status bar transparent on newer
 * platforms, and hooks the back key so it returns the home activity to its first drawer item. It
 * then starts a FaqListAsync load when a connection exists, or shows a connection-error image if
 * not. The load reports to onFaqListLoadListener, which either fills the recycler with an adapter
 * or swaps in the no-FAQ image. The callback uses views assigned in onCreateView, so it must not
 * run before that method returns.
 */
package com.zenbetra.settingsactivity;

import android.content.Intent;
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
import com.daldara.social.TorritraWebsite;
import com.daldara.social.R;
import com.zenbetra.adapter.FaqExpandableListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.FaqListAsync;

import java.util.List;

public class FaqActivity extends Fragment {
    private FaqExpandableListAdapter listAdapter;
    private RecyclerView recyclerView;
    private ImageView noFaq, noFaqConnection;
    private Typeface typeFace1;
    private GeneralHelper generalHelper;
    private LinearLayout linearMain;
    private ScrollView scrollView;
    private Button tvKnowMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq, container, false);
        generalHelper = new GeneralHelper(getActivity());
        // Without this flag onCreateOptionsMenu is never called for this fragment. The casts below
        // require the host to be a HomeActivity, or they throw ClassCastException.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(generalHelper.eventColor()));

        noFaq = (ImageView) view.findViewById(R.id.noFaq);
        noFaqConnection = (ImageView) view.findViewById(R.id.noFaqConnection);
        tvKnowMore = (Button) view.findViewById(R.id.tvKnowMore);
        try {
            // Color.parseColor throws on a null or malformed saved value, and any such exception
            // falls back to a fixed colour.
            tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } catch (Exception e) {
            tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
        }

        linearMain=(LinearLayout)view.findViewById(R.id.linearMain);
        scrollView=(ScrollView)view.findViewById(R.id.scrollView);
        // The button starts hidden, and both load outcomes below leave it hidden as well.
        tvKnowMore.setVisibility(View.GONE);

        tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page activity, passing a fixed address and a title as the
                // extras named url and title.
                Intent intent = new Intent(getContext(), TorritraWebsite.class);
                intent.putExtra("url", "http://www.event-awards.example/awards");
                intent.putExtra("title","Awards");
                startActivity(intent);
            }
        });

        // setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // The status bar colour only takes effect when system bar backgrounds are drawn and
            // the translucent flag is cleared. The layout flags then let content extend under the
            // now transparent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // The root view must be focusable and hold focus, or its key listener receives no key
        // events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_UP handles each back press once, instead of on both the
                // down and the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Switches the home activity to drawer position 0, then resets the drawer's
                    // static selection to match and redraws the drawer list if it has an adapter.
                    NavigationDrawerAdapter.selected_item=0;
                    if(FragmentDrawer.recyclerView.getAdapter()!=null){
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Returning true consumes the event, so the default back handling does not
                    // also run. Other keys fall through with false.
                    return true;
                }
                return false;
            }
        });

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // With no connection the request is never started, so neither callback runs and only the
        // connection-error image is shown.
        if (InternetReachability.hasConnection(getActivity())) {
            new FaqListAsync(getActivity(), onFaqListLoadListener, "1").execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            noFaqConnection.setVisibility(View.VISIBLE);
        }


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    FaqListAsync.FaqInterface onFaqListLoadListener = new FaqListAsync.FaqInterface() {

        @Override
        public void onGetData(List<FaqBeen> arrayListFaqBeen) {
            // Expects a non-null list. An empty one hides the list, its container and the scroll
            // view, and shows only the no-FAQ image.
            if (arrayListFaqBeen.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                noFaq.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // A fresh adapter is built for each delivered list, replacing any earlier one.
                listAdapter = new FaqExpandableListAdapter(getActivity(), arrayListFaqBeen);
                recyclerView.setAdapter(listAdapter);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                noFaq.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailRequested() {
            // A failed request leaves the same screen as an empty result. The connection-error
            // image is not touched here.
            recyclerView.setVisibility(View.GONE);
            tvKnowMore.setVisibility(View.GONE);
            linearMain.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            noFaq.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        menu.clear();
        // Clearing first removes items added earlier by the activity or other fragments, so only
        // this menu's items remain.
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
    }

}
