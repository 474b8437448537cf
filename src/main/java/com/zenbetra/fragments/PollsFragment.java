/*
 * Lists the event's polls and sends votes. onCreateView tints the action bar and then either
 * starts PollsListAsync, whose pollsList callback builds one card per poll, or shows the
 * no-connection view. Each card's Submit sends the event, poll, chosen option and logged-in user
 * to ConductPollAsync. getResponseConductPoll then shows the server's message at the top and
 * scrolls there. The inflater is kept from onCreateView so that addPoll can inflate cards later,
 * when the async answer arrives.
 */
package com.zenbetra.fragments;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.quabelix.social.async.ConductPollAsync;
import com.quabelix.social.async.PollsListAsync;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The event's polls: each question with its options; the chosen option is sent with
 * ConductPollAsync and the server's message (the result) is shown above the polls.
 */
public class PollsFragment extends Fragment implements PollsListAsync.PollsListInterface,
        ConductPollAsync.ConductPollInterface {

    private LinearLayout linearPolls;
    private TextView tvPollMessage;
    private View linearNoData;
    private View viewNoConnection;
    private View scrollPolls;
    private GeneralHelper generalHelper;
    /**
     * Kept from onCreateView because addPoll runs later, from the async callback, and needs it to
     * inflate each poll card.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polls, container, false);
        this.inflater = inflater;
        // Needed for onCreateOptionsMenu to be called; that method clears the menu, so this screen
        // shows no action bar items.
        setHasOptionsMenu(true);
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        linearPolls = (LinearLayout) view.findViewById(R.id.linearPolls);
        tvPollMessage = (TextView) view.findViewById(R.id.tvPollMessage);
        linearNoData = view.findViewById(R.id.linearNoData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        scrollPolls = view.findViewById(R.id.scrollPolls);

        // Offline, the polls area is hidden and no request is made, so pollsList never runs and
        // the no-connection view stays.
        if (InternetReachability.hasConnection(getActivity())) {
            new PollsListAsync(getActivity(), this).execute();
        } else {
            scrollPolls.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        // Back key returns to the first drawer item
        view.setFocusableInTouchMode(true);
        // The root view must be focusable and hold focus for its key listener to receive the back
        // key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press causes one switch; returning true
                // consumes the key so it is not handled further.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Resetting the static selection and refreshing the drawer list makes the
                    // drawer highlight item 0, matching the screen that was just opened.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void pollsList(JSONArray polls) {
        // The callback can arrive after the fragment is detached; without an activity the views
        // and getString cannot be used, so the result is dropped.
        if (getActivity() == null)
            return;
        // A null or empty array means there are no polls: the scroll area is replaced by the
        // no-data view and nothing is built.
        if (polls == null || polls.length() == 0) {
            scrollPolls.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing first keeps a repeated callback from stacking a second copy of every card.
        linearPolls.removeAllViews();
        // A JSONException stops the loop at the poll that caused it; cards for the earlier polls
        // stay, and the failing poll gets none because addPoll adds its card only at the end.
        try {
            for (int i = 0; i < polls.length(); i++) {
                addPoll(polls.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** One poll: its question, one radio button per option (tagged with the option's id), Submit. */
    private void addPoll(JSONObject poll) throws JSONException {
        // Inflated with the list as parent for its layout parameters but not attached; it is added
        // only at the end, after its options and Submit are set up.
        View pollView = inflater.inflate(R.layout.layout_poll_item, linearPolls, false);
        ((TextView) pollView.findViewById(R.id.tvPollQuestion)).setText(poll.getString("question"));
        final RadioGroup rgPollOptions = (RadioGroup) pollView.findViewById(R.id.rgPollOptions);
        JSONArray options = poll.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            // Each button needs its own id because RadioGroup tracks the checked button by id;
            // generateViewId gives ids that do not clash with the layout's ids.
            radioButton.setId(View.generateViewId());
            radioButton.setText(options.getJSONObject(i).getString("option_text"));
            // The option id travels on the tag, so the click handler can send it without reading
            // the JSON again.
            radioButton.setTag(options.getJSONObject(i).getString("option_id"));
            rgPollOptions.addView(radioButton);
        }
        // Read once and captured by the listener, so each card submits for its own poll.
        final String pollId = poll.getString("poll_id");
        Button btnPollSubmit = (Button) pollView.findViewById(R.id.btnPollSubmit);
        btnPollSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is chosen; findViewById then
                // returns null, and the user is asked to choose an option.
                View chosen = rgPollOptions.findViewById(rgPollOptions.getCheckedRadioButtonId());
                if (chosen == null) {
                    Toast.makeText(getActivity(), R.string.info_poll_choose, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                // Four form fields are sent: the event id, this poll's id, the tag of the chosen
                // button and the stored logged-in user id.
                nameValuePairs.add(new BasicNameValuePair("event_id", UtilityEventApp.EVENT_ID));
                nameValuePairs.add(new BasicNameValuePair("poll_id", pollId));
                nameValuePairs.add(new BasicNameValuePair("option_id", (String) chosen.getTag()));
                nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper.loadPreferences("logged_in_user_id")));
                new ConductPollAsync(getActivity(), UtilityEventApp.URL_FOR_CONDUCT_POLL, nameValuePairs,
                        PollsFragment.this).execute();
            }
        });
        linearPolls.addView(pollView);
    }

    @Override
    public void getResponseConductPoll(ConductPollInfo conductPollInfo) {
        // As in pollsList, an answer that arrives after detach is ignored.
        if (getActivity() == null)
            return;
        tvPollMessage.setVisibility(View.VISIBLE);
        // A null result means no usable answer and shows the not-sent text; otherwise the server's
        // message is shown as given.
        tvPollMessage.setText(conductPollInfo == null ? getString(R.string.info_poll_not_sent)
                : conductPollInfo.getMessage());
        // The message sits above the polls, so the scroll area returns to the top to make it
        // visible after a submit from a lower card.
        scrollPolls.scrollTo(0, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already placed in the menu, leaving this screen's action bar without
        // menu items.
        menu.clear();
    }
}
