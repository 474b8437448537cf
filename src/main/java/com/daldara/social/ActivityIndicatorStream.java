package com.daldara.social;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/** The loading dialog of the message-board feeds: a spinning progress bar only. */
public class ActivityIndicatorStream extends Dialog {

    public ActivityIndicatorStream(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
    }
}
