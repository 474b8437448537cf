package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldara.social.AttendeeProfile;
import com.daldara.social.R;
import com.squareup.picasso.Picasso;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What the attendee list adapters share: one card row per attendee (name, designation,
 * organisation, colour bar, photo), a loading footer row after the last attendee while a next page
 * loads, a local search on the names and organisation, and a tap on a row opens AttendeeProfile
 * with the attendee.
 * The adapter keeps the list it was given: rows a caller adds to that list show after
 * notifyDataSetChanged. The footer is never stored in that list.
 */
abstract class AttendeeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    protected final Activity activity;
    protected final List<AttendeeInfo> attendeeInfos;
    /** The rows that match the current search; null while no search is on. */
    private List<AttendeeInfo> searched;
    private String query;
    private boolean footer;
    private final String intentFrom;

    AttendeeRowAdapter(Activity activity, List<AttendeeInfo> attendeeInfos, String intentFrom) {
        this.activity = activity;
        this.attendeeInfos = attendeeInfos;
        this.intentFrom = intentFrom;
    }

    /** Sets the class's static loading flag. */
    abstract void setLoadingAdded(boolean added);

    /** Sorts the list by name (first name, then last name, any case), from Z to A when descending. */
    protected void sortByName(final boolean descending) {
        Collections.sort(attendeeInfos, new Comparator<AttendeeInfo>() {
            @Override
            public int compare(AttendeeInfo a, AttendeeInfo b) {
                int order = text(a.getFirstname()).compareToIgnoreCase(text(b.getFirstname()));
                if (order == 0) {
                    order = text(a.getLastname()).compareToIgnoreCase(text(b.getLastname()));
                }
                return descending ? -order : order;
            }
        });
    }

    /** The rows shown, in the order shown. */
    protected List<AttendeeInfo> shown() {
        return searched != null ? searched : attendeeInfos;
    }

    /** Appends one batch of attendees; a loading footer goes away. */
    public void updateResults(List<AttendeeInfo> batch) {
        footer = false;
        setLoadingAdded(false);
        attendeeInfos.addAll(batch);
        if (query != null) {
            search(query);
        }
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        setLoadingAdded(true);
        showFooter();
    }

    /** Shows the loading footer row after the last attendee (once). */
    protected void showFooter() {
        if (!footer) {
            footer = true;
            notifyItemInserted(shown().size());
        }
    }

    public void removeLoadingFooter() {
        setLoadingAdded(false);
        if (footer) {
            footer = false;
            notifyItemRemoved(shown().size());
        }
    }

    /** Shows only the attendees whose first name, last name or organisation holds the text (any case). */
    public void search(String text) {
        query = text;
        String lower = text.toLowerCase();
        List<AttendeeInfo> found = new ArrayList<>();
        for (AttendeeInfo info : attendeeInfos) {
            if (text(info.getFirstname()).toLowerCase().contains(lower)
                    || text(info.getLastname()).toLowerCase().contains(lower)
                    || text(info.getOrganization()).toLowerCase().contains(lower)) {
                found.add(info);
            }
        }
        searched = found;
        notifyDataSetChanged();
    }

    public void resetSearch() {
        query = null;
        searched = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown().size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return footer && position == shown().size() ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_attendee_loading_footer, parent, false)) {
            };
        }
        return new AttendeeViewHolder(inflater.inflate(R.layout.layout_attendee_single_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof AttendeeViewHolder)) {
            return;
        }
        AttendeeViewHolder holder = (AttendeeViewHolder) viewHolder;
        final AttendeeInfo info = shown().get(position);
        holder.tvAttendeeName.setText(text(info.getFirstname()) + " " + text(info.getLastname()));
        showOrHide(holder.tvAttendeeDesig, text(info.getDesignation()));
        showOrHide(holder.tvAttendeeOrgan, text(info.getOrganization()));
        showOrHide(holder.tvAttendeeInfo, infoText(position));
        if (text(info.getColor()).startsWith("#")) {
            holder.viewColorAttendee.setBackgroundColor(Color.parseColor(info.getColor()));
        } else {
            holder.viewColorAttendee.setBackgroundColor(Color.LTGRAY);
        }
        if (!text(info.getProfile_img()).isEmpty()) {
            Picasso.with(activity).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + info.getProfile_img())
                    .error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.ivAttendeeProfile);
        } else {
            holder.ivAttendeeProfile.setImageResource(R.drawable.default_profile_pic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_activity_class_pref", (Parcelable) info);
                intent.putExtra("IntentFrom", intentFrom);
                activity.startActivity(intent);
            }
        });
    }

    /** The extra line under a row (the people-met tag); none by default. */
    protected String infoText(int position) {
        return "";
    }

    static String text(String value) {
        return value == null ? "" : value;
    }

    private static void showOrHide(TextView view, String value) {
        view.setText(value);
        view.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan, tvAttendeeInfo;
        final View viewColorAttendee;
        final ImageView ivAttendeeProfile;

        AttendeeViewHolder(View view) {
            super(view);
            tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            tvAttendeeDesig = (TextView) view.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeOrgan = (TextView) view.findViewById(R.id.tvAttendeeOrgan);
            tvAttendeeInfo = (TextView) view.findViewById(R.id.tvAttendeeInfo);
            viewColorAttendee = view.findViewById(R.id.viewColorAttendee);
            ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
        }
    }
}
