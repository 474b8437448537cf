package com.zenbetra.activityStream;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the feed lists: the list's default add, remove and change animations.
 */
public class ActivityStreamItemAnimatior extends DefaultItemAnimator {
}
