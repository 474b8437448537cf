/*
 * Backs a plain ListView of attendees and narrows it by a case-insensitive substring match on the
 * full name. Two lists are kept: all holds every attendee and shown holds what the list displays.
 * They start as the same list. Each filter pass builds a new list from all, then publishResults
 * swaps it into shown and redraws. getCount, getItem and getView all read shown, so positions
 * always refer to the filtered rows.
 */
package com.zenbetra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.AttendeeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendee ListView's adapter (lvAttendeeList): one row per attendee, filtered on the names by
 * the screen's search text.
 */
public class CustomAdapterAttendeeList extends BaseAdapter implements Filterable {

    private List<AttendeeInfo> all = new ArrayList<>();
    /**
     * Starts as the same object as all, so before any filter runs every attendee is shown.
     */
    private List<AttendeeInfo> shown = all;

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_attendee_single_row, parent, false);
        }
        // The position indexes the filtered list, not all.
        AttendeeInfo info = shown.get(position);
        ((TextView) convertView.findViewById(R.id.tvAttendeeName)).setText(AttendeeRowAdapter.text(info.getFirstname()) + " " + AttendeeRowAdapter.text(info.getLastname()));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes an empty string, which every name contains, so
                // clearing the search brings back every row. For example, typing "AN" becomes "an"
                // and matches "Jo Anna".
                String lower = constraint == null ? "" : constraint.toString().toLowerCase();
                List<AttendeeInfo> found = new ArrayList<>();
                for (AttendeeInfo info : all) {
                    // The text is built the same way getView shows it: first name, a space, last
                    // name, lowercased. A query that spans both names, such as "ann s", can
                    // therefore match "Ann Smith".
                    if ((AttendeeRowAdapter.text(info.getFirstname()) + " " + AttendeeRowAdapter.text(info.getLastname())).toLowerCase().contains(lower)) {
                        found.add(info);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering. Replacing shown instead of editing
                // it leaves all untouched for the next pass.
                shown = (List<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
