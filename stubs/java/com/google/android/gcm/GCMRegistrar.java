/*
 * Stand-in for GCMRegistrar of Google's old GCM client library (gcm.jar), which can't be had here.
 * Only the member the app calls; there is no push service to unregister from.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    /** Unregisters the device from push messages: nothing to do without the push service. */
    public static void unregister(Context context) {
    }
}
