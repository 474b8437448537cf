/*
 * Inflates the shared plain screen layout and sets only its title text to the meetings title. The
 * screen has no other content or behaviour; the other plain screens in this package are built the
 * same way with their own titles.
 */
package com.zenbetra.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.R;

/**
 * The user's meetings screen (drawer item 9).
 */
public class MyAppointmentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvScreenTitle)).setText(R.string.title_MyAppointment);
        return view;
    }
}
