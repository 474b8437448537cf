/*
 * Shows an event's discussion topics and, for a tapped topic, that topic's comments, all within
 * one screen. Both kinds of request go through load, which builds a JSON query URL and starts
 * DiscussionForumAsync. The task's comments flag decides whether showTopics or showComments
 * receives the parsed data array. Both then call showOrEmpty, which shows either their list or the
 * shared empty text. The BACK listener reads these visibilities and topicIds to decide between
 * returning to the topics and leaving for drawer position 0.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.CustomAdapterDiscussionComment;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The discussion forum: the event's topics; a tap on a topic shows its comments (a comment opens
 * its writer's profile). BACK from the comments returns to the topics, from the topics to the
 * first drawer item.
 */
public class DiscussionForumFragment extends Fragment {

    /**
     * The two lists share one screen; only their visibility decides which is shown.
     */
    private ListView lvDiscussionTopics, lvDiscussionComments;
    private TextView tvDiscussionNoData;
    private GeneralHelper generalHelper;
    /**
     * Kept index-aligned with topicTitles: entry i of both lists describes the same topic. A
     * tapped row's position is used directly as an index here.
     */
    private ArrayList<String> topicIds = new ArrayList<String>();
    private ArrayList<String> topicTitles = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discussion_forum, container, false);
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        lvDiscussionTopics = (ListView) view.findViewById(R.id.lvDiscussionTopics);
        lvDiscussionComments = (ListView) view.findViewById(R.id.lvDiscussionComments);
        tvDiscussionNoData = (TextView) view.findViewById(R.id.tvDiscussionNoData);

        lvDiscussionTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position is valid for topicIds because the topic adapter is built from
                // topicTitles, which is filled in the same order.
                load(true, topicIds.get(position));
            }
        });

        // The root view has to be focusable in touch mode and focused, or its OnKeyListener never
        // receives the BACK key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one press acts once. The key-down falls
                // through and returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // The empty text with topics present can only mean an opened topic has no
                    // comments. The topics' own empty text appears only when topicIds is empty.
                    // Example: with zero topics and the empty text shown, the test fails and BACK
                    // leaves the screen instead.
                    if (lvDiscussionComments.getVisibility() == View.VISIBLE
                            || (tvDiscussionNoData.getVisibility() == View.VISIBLE && topicIds.size() > 0)) {
                        // Returns from comments to the topic list without reloading it, since
                        // topicIds and the topic adapter are still filled.
                        lvDiscussionComments.setVisibility(View.GONE);
                        tvDiscussionNoData.setVisibility(View.GONE);
                        lvDiscussionTopics.setVisibility(View.VISIBLE);
                        return true;
                    }
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    // The adapter check keeps the refresh from failing while the drawer has no
                    // adapter set.
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        // The first load always fetches the topics; comments are fetched only from a topic tap.
        load(false, null);
        return view;
    }

    /** Loads the topics, or (comments) the comments of one topic. */
    private void load(boolean comments, String discussionId) {
        // Offline, the request is skipped after the error message, and whatever lists are on
        // screen stay as they are.
        if (!InternetReachability.hasConnection(getActivity())) {
            InternetReachability.showConnectionErrorMessage(getActivity());
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Both requests send event_id. The comment request adds the topic's discussion_id, and
            // the topic request adds the logged-in user's id.
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            if (comments) {
                jsonObject.put("discussion_id", discussionId);
            } else {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is URI-encoded and appended to the chosen base URL, so the whole request
        // travels in the URL.
        String url = (comments ? UtilityEventApp.URL_FOR_DISCUSSION_FORUM_COMMENT_LIST : UtilityEventApp.URL_FOR_DISCUSSION_FORUM_LIST)
                + GeneralHelper.uriEncoding(jsonObject.toString());
        // The task is created here on the UI thread, which is where its constructor shows the
        // progress indicator.
        new DiscussionForumAsync(url, comments).execute();
    }

    private void showTopics(JSONArray data) throws JSONException {
        // Both lists are cleared before refilling so that ids and titles stay aligned with the new
        // rows.
        topicIds.clear();
        topicTitles.clear();
        for (int i = 0; i < data.length(); i++) {
            // getString throws JSONException when an item lacks discussion_id or title.
            // onPostExecute turns that into the connection error message.
            topicIds.add(data.getJSONObject(i).getString("discussion_id"));
            topicTitles.add(data.getJSONObject(i).getString("title"));
        }
        // The adapter shows topicTitles itself, so row i is title i and maps back to topicIds
        // entry i.
        lvDiscussionTopics.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, topicTitles));
        showOrEmpty(lvDiscussionTopics, topicTitles.size(), R.string.infob_no_topics);
    }

    private void showComments(JSONArray data) throws JSONException {
        ArrayList<DiscussionCommentInfo> commentInfos = new ArrayList<DiscussionCommentInfo>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            DiscussionCommentInfo info = new DiscussionCommentInfo();
            // optString yields an empty string for a missing field, so a comment without some
            // field still appears rather than failing the load.
            info.setFirstname(item.optString("firstname"));
            info.setLastname(item.optString("lastname"));
            info.setCommentDiscussion(item.optString("comment"));
            info.setCreate_time_mili(item.optString("create_time_mili"));
            info.setProfile_img(item.optString("profile_img"));
            commentInfos.add(info);
        }
        // The topic list is hidden first; showOrEmpty then shows either the comments or the empty
        // text in its place.
        lvDiscussionTopics.setVisibility(View.GONE);
        lvDiscussionComments.setAdapter(new CustomAdapterDiscussionComment(getActivity(), commentInfos));
        showOrEmpty(lvDiscussionComments, commentInfos.size(), R.string.infob_no_comments);
    }

    /**
     * With count 0 the list is hidden and the empty text shown; with count 3 the reverse. The text
     * is set in both cases, so it always names the current screen, topics or comments.
     */
    private void showOrEmpty(ListView listView, int count, int emptyText) {
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvDiscussionNoData.setText(emptyText);
        tvDiscussionNoData.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /** {"status":"Success","data":[…]}; another status means an empty list. */
    private class DiscussionForumAsync extends AsyncTask<Void, Void, String> {
        /**
         * Shown from the constructor and dismissed in onPostExecute, so it covers the whole
         * request.
         */
        private ActivityIndicator activityIndicator;
        private String url;
        private boolean comments;

        DiscussionForumAsync(String url, boolean comments) {
            this.url = url;
            this.comments = comments;
            activityIndicator = new ActivityIndicator(getActivity());
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the UI thread; its result string goes to onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The indicator is dismissed before the detach check so it never stays up after the
            // fragment is gone.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // If the fragment is no longer attached, the result is dropped; there are no views or
            // Activity left to update.
            if (getActivity() == null) {
                return;
            }
            try {
                // A reply that is not valid JSON throws here and ends in the connection error
                // message.
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than Success gives an empty array, so the screen shows its
                // empty text rather than an error. A reply without a status key throws instead.
                JSONArray data = jsonObject.getString("status").equalsIgnoreCase("Success")
                        ? jsonObject.getJSONArray("data") : new JSONArray();
                if (comments) {
                    showComments(data);
                } else {
                    showTopics(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        }
    }
}
