/*
 * Lists server notifications in a ListView using the same row layout and time formatting as
 * NotificationBaseAdapter, but reads from a list of NotificationListInfo. Rows are recycled
 * through convertView, and each one is refilled from the item at its position.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.NotificationListInfo;

import java.util.ArrayList;

/**
 * Rows of the server notification list: the message and when it was sent.
 */
public class NotificationListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NotificationListInfo> notificationListInfos;

    public NotificationListAdapter(Context context, ArrayList<NotificationListInfo> notificationListInfos) {
        this.mContext = context;
        this.notificationListInfos = notificationListInfos;
    }

    @Override
    public int getCount() {
        return notificationListInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationListInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id does not follow its item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notification_list_item, parent, false);
        }
        NotificationListInfo info = notificationListInfos.get(position);
        ((TextView) convertView.findViewById(R.id.tvNotificationMessage)).setText(info.getMessage());
        ((TextView) convertView.findViewById(R.id.tvNotificationTime)).setText(NotificationBaseAdapter.formatTime(info.getTime()));
        return convertView;
    }
}
