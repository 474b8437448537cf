/*
 * Shows an exhibitor from the intent and lets the user toggle its bookmark. A tap passes three
 * checks in order, a network connection, then completed registration, then community membership
 * stored as "1", before an AsyncTask sends the request. The reply's "add" field rewrites
 * is_bookmark on the shared exhibitorInfo, redraws the icon and notifies the list's static
 * listener if one is set. That one ExhibitorInfo instance is the state shared by the screen, the
 * task and the listener.
 */
package com.daldara.social;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterForExhibitorList;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One exhibitor (extra "exhibitor_activity_class_pref"): logo, name, email, phone, website and
 * description, with the bookmark toggle of the list (same checks and request). A changed bookmark
 * is reported back to the exhibitor list through ExhibitorBookmarkUpdate.
 */
public class ExhibitorDetails extends AppCompatActivity {

    /** Told when the bookmark of the shown exhibitor changed on this screen. */
    public interface ExhibitorBookmarkUpdate {
        /**
         * Receives the same instance this screen shows, with is_bookmark already set to "1" or
         * "0".
         */
        void updateExhibitorBookmark(ExhibitorInfo exhibitorInfo);
    }

    /**
     * Read from the intent in onCreate and changed in place by the bookmark task. The icon is
     * redrawn from its is_bookmark after every change.
     */
    private ExhibitorInfo exhibitorInfo;
    private ImageView ivExhibitorBookmark;
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.infob_exhibitor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        generalHelper = new GeneralHelper(this);

        // The extra is required, because the logo, the texts and the bookmark state all read from
        // it.
        exhibitorInfo = getIntent().getParcelableExtra("exhibitor_activity_class_pref");
        new ImageLoader(this).DisplayImage(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN + exhibitorInfo.getExhibitorLogo(),
                (ImageView) findViewById(R.id.ivExhibitorLogo), false, new ProgressBar(this), false, R.drawable.exhibitors_default_icon);
        ((TextView) findViewById(R.id.tvExhibitorDetailName)).setText(exhibitorInfo.getExhibitorName());
        ((TextView) findViewById(R.id.tvExhibitorDetailEmail)).setText(exhibitorInfo.getExhibitorEmail());
        ((TextView) findViewById(R.id.tvExhibitorDetailPhone)).setText(exhibitorInfo.getExhibitorNumber());
        ((TextView) findViewById(R.id.tvExhibitorDetailWebsite)).setText(exhibitorInfo.getExhibitorWebsite());
        ((TextView) findViewById(R.id.tvExhibitorDetailDescription)).setText(exhibitorInfo.getExhibitorDetail());

        ivExhibitorBookmark = (ImageView) findViewById(R.id.ivExhibitorBookmark);
        // Drawn once before the listener is attached, so the icon matches the stored state as soon
        // as the screen opens.
        showBookmark();
        ivExhibitorBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!InternetReachability.hasConnection(ExhibitorDetails.this)) {
                    InternetReachability.showConnectionErrorMessage(ExhibitorDetails.this);
                } else if (!new UsaerLoginPreferenceUtil(ExhibitorDetails.this).isRegisterCompleately()) {
                    Toast.makeText(ExhibitorDetails.this, "You need to login first", Toast.LENGTH_SHORT).show();
                } else if (!generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                    Toast.makeText(ExhibitorDetails.this, "Please join community", Toast.LENGTH_SHORT).show();
                } else {
                    // Each accepted tap starts a new task, and its constructor shows the indicator
                    // dialog until the reply is handled.
                    new ExhibitorFavouriteAsync(ExhibitorDetails.this).execute();
                }
            }
        });
    }

    private void showBookmark() {
        // An is_bookmark of "1", compared without case, shows the active icon, and any other value
        // shows the normal one.
        ivExhibitorBookmark.setImageResource(exhibitorInfo.getIs_bookmark().equalsIgnoreCase("1")
                ? R.drawable.bookmark_active : R.drawable.bookmark_normal);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow finishes the screen, and every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Toggles the bookmark on the server; the answer's "add" ("1" added, else removed) is followed. */
    private class ExhibitorFavouriteAsync extends AsyncTask<Void, Void, String> {
        private Context mContext;
        private ActivityIndicator activityIndicator;
        private String url;

        /**
         * Runs on the calling UI thread before execute, so the dialog is already up when the
         * background call starts. The request JSON holds the user id, the exhibitor id, the event
         * id and the fixed entity type "2". It is URI-encoded and appended to the bookmark URL.
         */
        ExhibitorFavouriteAsync(Context context) {
            mContext = context;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("bookmark_entity_id", exhibitorInfo.getId());
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("bookmark_entity_type", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {
            // The web call runs off the main thread, and its raw string is handed to
            // onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed only if it is still showing, so a dialog already closed is
            // left alone.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            try {
                // A reply that does not parse as JSON lands in the catch, so the state, the icon
                // and the list stay unchanged and no toast appears.
                JSONObject jsonObject = new JSONObject(result);
                // A reply without "add" also changes nothing and shows nothing.
                if (jsonObject.has("add")) {
                    // Only "1" means bookmarked. For example, "0" stores is_bookmark "0", shows
                    // the normal icon and the removal toast.
                    boolean added = jsonObject.getString("add").equalsIgnoreCase("1");
                    exhibitorInfo.setIs_bookmark(added ? "1" : "0");
                    showBookmark();
                    Toast.makeText(mContext, added ? "Bookmark saved succesfully" : "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                    // This static field on the list adapter is null when no list has registered.
                    // In that case only this screen reflects the change.
                    if (CustomAdapterForExhibitorList.exhibitorBookmarkUpdate != null) {
                        CustomAdapterForExhibitorList.exhibitorBookmarkUpdate.updateExhibitorBookmark(exhibitorInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
