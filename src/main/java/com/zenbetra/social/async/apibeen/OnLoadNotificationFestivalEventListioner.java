/*
 * Callback pair for loading festival and event notifications: success hands over the item list,
 * failure only reports it, and both carry the progress flag.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

/**
 * Result of loading the event/festival notifications (GetNotificationEventFestivalListAsync).
 */
public interface OnLoadNotificationFestivalEventListioner {

    void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems, boolean isProgressShow);

    void onLoadFail(boolean isProgressShow);
}
