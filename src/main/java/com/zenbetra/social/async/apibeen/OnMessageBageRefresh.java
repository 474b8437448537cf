package com.zenbetra.social.async.apibeen;

/**
 * Told when the notifications have been (re)loaded and shown, so the unread badge can be refreshed.
 */
public interface OnMessageBageRefresh {

    void onNotificationRefreshStart();
}
