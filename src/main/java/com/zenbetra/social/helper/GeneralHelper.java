package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Preferences (the default SharedPreferences, shared with com.galridex.constants.Utils), the
 * asset font, and the plain HTTP calls of the web services.
 */
public class GeneralHelper {

    private static final int TIMEOUT_MILLIS = 30000;

    private Context context;
    private SharedPreferences sharedPreferences;

    public GeneralHelper(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, or "" when the key was never saved. */
    public String loadPreferences(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void savePreferences(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** The stored flag, or false when the key was never saved. */
    public boolean loadBoolPreferences(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void saveBoolPreferences(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** The stored "event_color", or the default teal #168881 when it is missing or unreadable. */
    public int eventColor() {
        try {
            return Color.parseColor(loadPreferences("event_color"));
        } catch (RuntimeException e) {
            return Color.parseColor("#168881");
        }
    }

    /** A font from the assets folder. */
    public Typeface fontTypeFace(String assetFontName) {
        return Typeface.createFromAsset(context.getAssets(), assetFontName);
    }

    /** GET of a URL whose query already holds the encoded request; the body, or "" on failure (an HTTP error too). */
    public static String callWS(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            return readBody(connection);
        } catch (Exception e) {
            AppUtill.showLog(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Form POST of the pairs to the URL; the body, or "" on failure. */
    public static String callPostWS(String url, ArrayList<NameValuePair> nameValuePairs) {
        HttpURLConnection connection = null;
        try {
            byte[] form = formBody(nameValuePairs).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(form.length);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(form);
            outputStream.close();
            return readBody(connection);
        } catch (Exception e) {
            AppUtill.showLog(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Form POST used by the discussion-forum style services (arguments in the other order). */
    public static String createDiscussionForum(ArrayList<NameValuePair> nameValuePairs, String url) {
        return callPostWS(url, nameValuePairs);
    }

    /** The text URL-encoded as UTF-8, for a query value. */
    public static String uriEncoding(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** True when the text is a JSON object or a JSON array. */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            try {
                new JSONArray(text);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    private static String formBody(ArrayList<NameValuePair> nameValuePairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String readBody(HttpURLConnection connection) throws Exception {
        if (connection.getResponseCode() >= 400) {
            return "";
        }
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        inputStream.close();
        return body.toString("UTF-8");
    }
}
