// Library source, unchanged: Android-PullToRefresh 2.1.1, from the served apklib com.github.chrisbanes.pulltorefresh:library (PullToRefreshWebView* left out: they need android.util.FloatMath).
package com.handmark.pulltorefresh.library.internal;

import android.util.Log;

public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
		Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
	}

}
