/*
 * Lists notification items in a ListView, each row showing the message and a formatted send time.
 * getView reuses convertView when the ListView supplies one and otherwise inflates the
 * notification row layout. formatTime turns a millisecond timestamp held as text into a readable
 * date, and NotificationListAdapter uses it too.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.ResuiltInfoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Event/festival notification rows: the message and when it was sent.
 */
public class NotificationBaseAdapter extends BaseAdapter {

    private ArrayList<ResuiltInfoItem> resuiltInfoItems;
    private Context mContext;

    public NotificationBaseAdapter(ArrayList<ResuiltInfoItem> resuiltInfoItems, Context context) {
        this.resuiltInfoItems = resuiltInfoItems;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return resuiltInfoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return resuiltInfoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notification_list_item, parent, false);
        }
        ResuiltInfoItem item = resuiltInfoItems.get(position);
        ((TextView) convertView.findViewById(R.id.tvNotificationMessage)).setText(item.getMessage());
        ((TextView) convertView.findViewById(R.id.tvNotificationTime)).setText(formatTime(item.getTime()));
        return convertView;
    }

    /** Milliseconds as text to a date and time; anything else is shown as it is. */
    static String formatTime(String time) {
        try {
            // hh is a 12-hour clock, so "a" is needed to tell AM from PM. The English locale keeps
            // month names and AM/PM in English on any device. The default time zone applies:
            // "86400000" shows as "02 Jan 1970, 12:00 AM" when the zone is UTC.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as an already formatted time, is returned
            // unchanged. A null time also makes parseLong throw NumberFormatException, so null
            // comes back as null.
            return time;
        }
    }
}
