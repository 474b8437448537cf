/*
 * Holds shared preference key names, reads and writes values in the app's default
 * SharedPreferences, and checks network connectivity. Writers take a typed value and commit it at
 * once. The single reader takes a PREFTYPE_ code and returns an Object that the caller must cast
 * to the matching type. Read failures are logged through CommonsMethods.printStackTrace and
 * replaced by a per-type default, so callers get a value instead of an exception.
 */
package com.galridex.constants;

import com.zenbetra.social.helper.UtilityEventApp;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import nits.com.blemodule.bletest.constants.CommonsMethods;

public class Utils {
    /**
     * Preference keys and settings
     */
    public static String ISFIRSTTIME = "isFirstTime";
    public static String SERVER_URL = UtilityEventApp.host("https://api.fitness-app.example/organization/");
    public static String LOCAL_MAC_ADDRESS = "local_mac_address";
    public static String FIRSTNAME = "firstname";
    public static String LASTNAME = "lastname";
    public static String USERID = "userId";
    public static String CONFERENCE_START_DATE = "conference_start_date";
    public static String CONFERENCE_END_DATE = "conference_end_date";
    public static String ISLOGIN = "isLogin";
    public static String SCAN_START_TIME = "scan_start_time";
    public static String CONFERENCE_MEETING_TIME = "conference_meeting_time";
    public static String RSSI = "rssi";
    public static String ISDISCLAIMERACCEPTED = "isdisclaimeraccepted";
    public static String DISCLAIMERTEXT = "disclaimerText";
    public static String SCAN_STOP_TIME = "scanStop";
    public static String LAST_SYNC_DATE = "last_sync_date";

    /* Prefrences */
    public static final int PREFTYPE_BOOLEAN = 0;
    public static final int PREFTYPE_INT = 1;
    public static final int PREFTYPE_STRING = 2;
    public static final int PREFTYPE_LONG = 3;
    public static final int PREFTYPE_ARRAYLIST = 4;



    /**
     * Save String Prefences
     */
    public static void saveStringPreferences(Context context, String strKey, String strValue) {
        // A null context makes the call a silent no-op: nothing is written and nothing is logged.
        if (context != null) {
            try {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(strKey, strValue);
                // commit writes synchronously and returns a success flag that is ignored here, so
                // a failed write is not reported to the caller.
                editor.commit();
            } catch (Exception e) {
                CommonsMethods.printStackTrace(e);
            }
        }
    }

    /**
     * Save boolean Prefences
     */
    public static void saveBooleanPreferences(Context context, String strKey, boolean boolValue) {
        if (context != null) {
            try {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(strKey, boolValue);
                editor.commit();
            } catch (Exception e) {
                CommonsMethods.printStackTrace(e);
            }
        }
    }



    /**
     * Read Prefences
     */
    public static Object getPreferences(Context context, String key,
                                        int preferenceDataType) {
        Object data = null;
        try {
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // The type code picks the getter; a code outside 0 to 4 leaves data null. For example,
            // PREFTYPE_LONG on a missing key returns Long 0, while PREFTYPE_ARRAYLIST on a missing
            // key returns null.
            switch (preferenceDataType) {
                case PREFTYPE_STRING:
                    data = preferences.getString(key, "");
                    break;

                case PREFTYPE_INT:
                    data = preferences.getInt(key, 0);
                    break;

                case PREFTYPE_LONG:
                    data = preferences.getLong(key, 0);
                    break;

                case PREFTYPE_BOOLEAN:
                    data = preferences.getBoolean(key, false);
                    break;

                case PREFTYPE_ARRAYLIST:
                    // Read as one string with a null default, unlike the empty-string default of
                    // PREFTYPE_STRING.
                    data = preferences.getString(key, null);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Reached, for example, when the key holds a value of another type and the getter
            // throws ClassCastException. Each typed default is restored here, but
            // PREFTYPE_ARRAYLIST and unknown codes still return null.
            CommonsMethods.printStackTrace(e);
            switch (preferenceDataType) {
                case PREFTYPE_STRING:
                    data = "";
                    break;

                case PREFTYPE_INT:
                    data = 0;
                    break;

                case PREFTYPE_LONG:
                    data = 0L;
                    break;

                case PREFTYPE_BOOLEAN:
                    data = false;
                    break;

                default:
                    break;
            }
        }
        return data;
    }

    public static boolean isNetworkAvailable(Activity activity) {

        boolean status = false;

        if (activity != null) {
            try {

                ConnectivityManager cm = (ConnectivityManager) activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo infoact = cm.getActiveNetworkInfo();
                // Counts as available only when an active network exists and reports itself
                // connected; a null activity or any exception gives false.
                if (infoact != null && infoact.isConnected()) {
                    status = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return status;
    }

}
