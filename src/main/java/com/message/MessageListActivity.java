/*
 * Fragment that inflates the shared plain-screen layout and sets its title to the conversation
 * string; it shows no list and keeps no state.
 */
package com.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.R;

/**
 * The conversation list screen (drawer item 2, registered users); a Fragment despite its name.
 */
public class MessageListActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvScreenTitle)).setText(R.string.title_conversation);
        return view;
    }
}
