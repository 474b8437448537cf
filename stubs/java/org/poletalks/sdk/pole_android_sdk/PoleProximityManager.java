/*
 * Stand-in for the beacon-proximity SDK's PoleProximityManager (the SDK can't be had here). It
 * scans for nothing: it only records which user the beacons were set up for and whether scanning
 * is on, as the app's calls leave it.
 */
package org.poletalks.sdk.pole_android_sdk;

import android.content.Context;

public class PoleProximityManager {

    /** The user id given to onCreateBeacons; null for a user who has not signed in. */
    public static String userId;
    public static boolean scanning;

    public static void onCreateBeacons(Context context, String userIdOrNull) {
        userId = userIdOrNull;
        scanning = false;
    }

    public static void startScanning() {
        scanning = true;
    }

    public static void destroyScanning() {
        scanning = false;
    }
}
