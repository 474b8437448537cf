package nits.com.blemodule.bletest.constants;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Small helpers of the wristband module: logging, toasts and dp conversion. */
public class CommonsMethods {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void timeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void printStackTrace(Exception exception) {
        Log.e("BleModule", String.valueOf(exception), exception);
    }

    /** level "e" logs an error; any other level a debug line. */
    public static void printLog(String level, String tag, String message) {
        if ("e".equals(level)) {
            Log.e(tag, String.valueOf(message));
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }
}
