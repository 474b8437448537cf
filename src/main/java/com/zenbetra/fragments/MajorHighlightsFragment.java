/*
 * Lists major highlights in a two-column grid. onCreateView sets up the RecyclerView and then
 * calls getMajorHighlightsList, which checks connectivity and starts MajorHighlightsListAsync. The
 * result arrives in onLoadMajorHighlightsListListener, which either attaches an adapter or shows
 * the no-data view. Releasing the back key asks for confirmation before finishing the host
 * activity.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.MajorHighlightsListAdapter;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.MajorHighlightsListAsync;

import java.util.ArrayList;

public class MajorHighlightsFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Context mContext;
    private View viewNoData;
    private GeneralHelper generalHelper;
    private View viewNoConnection;

    private Typeface typeFace;

    /**
     * Holds the list from the most recent load callback; it is null until the first result arrives
     * and is stored even when null.
     */
    private ArrayList<MajorHighlightsListBean> mHighlightsListBeen;

    public MajorHighlightsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_major_highlights, container, false);

        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        mContext = getActivity();
        generalHelper = new GeneralHelper(mContext);

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        viewNoData = view.findViewById(R.id.viewNoData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two spans per row; the span lookup below decides whether an item takes one span or both.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Every third position, starting at 0, takes both spans: positions 0, 3 and 6 have
                // remainder 0 and fill a row alone, while 1 and 2 or 4 and 5 take one span each
                // and share a row.
                return (position % 3 > 0) ? 1 : 2;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));


        // Being focusable and focused lets the view receive key events for the listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back release, so the fragment stays until the user
                // confirms in the dialog.
                if(keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            MajorHighlightsFragment.this.getActivity(),
                            R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming finishes the whole host activity, not just this fragment.
                            MajorHighlightsFragment.this.getActivity().finish();
                        }
                    });
                    // A null listener means Cancel only dismisses the dialog.
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return true;
                }
                return false;

            }
        });

        // Called last so that the views the listener touches have already been found and the
        // layout manager is set.
        getMajorHighlightsList();

        return view;
    }

    @Override
    public void onClick(View view) {
    }


    /* Get major highlights list */
    private void getMajorHighlightsList() {
        // Offline, the no-connection view and an error message are shown, and nothing is fetched
        // until the view is created again.
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            new MajorHighlightsListAsync(getActivity(), onLoadMajorHighlightsListListener, true).execute();
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Initialised as a field, so it already exists when getMajorHighlightsList passes it to the
     * async task; results arrive in onLoadAgenda.
     */
    MajorHighlightsListAsync.OnLoadMajorHighlightsListListener onLoadMajorHighlightsListListener = new MajorHighlightsListAsync.OnLoadMajorHighlightsListListener() {

        @Override
        public void onLoadAgenda(ArrayList<MajorHighlightsListBean> highlightsListBeen) {
            mHighlightsListBeen = highlightsListBeen;
            try {
                // Both a null list and an empty list show the no-data view; only a non-empty list
                // gets an adapter.
                if (mHighlightsListBeen != null && mHighlightsListBeen.size() > 0) {
                    viewNoData.setVisibility(View.GONE);
                    // A new adapter is built from the list on each successful load, replacing any
                    // previous one.
                    recyclerView.setAdapter(new MajorHighlightsListAdapter(getActivity(), mHighlightsListBeen));
                } else {
                    viewNoData.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while updating the views is only printed, and the screen keeps
                // whatever state it had.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {

        }
    };

}
