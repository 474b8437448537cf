package com.zenbetra.activityStream;

import android.content.Context;

import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Shared values of the activity stream screens.
 */
public class Utils {

    /**
     * The asset font of the option rows.
     */
    public static String TYPEFACE = UtilityEventApp.Roboto;

    /**
     * Rounds to whole pixels.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
