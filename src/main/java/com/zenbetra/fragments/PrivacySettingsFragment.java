/*
 * Shows five privacy and notification switches, sets each one from a stored preference, and sends
 * every change the user makes to the privacy-settings endpoint. A switch change creates a
 * PrivacySettingNotificationUpdateAsync task. The task shows a progress indicator, calls
 * muteNotificationMethod on a background thread, and on a "200" status writes the matching
 * preference so the switch opens in that state next time. The preferences are the shared state:
 * onCreateView reads them, and onPostExecute writes them. The back key asks for confirmation
 * before it finishes the host activity.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacySettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Each switch has one key that serves as both its preference name and its form field. A stored
     * "1" means the setting is off.
     */
    private SwitchCompat switchGroupAddition, switchGroupNotification, switchPersonalNotification, switchMobileNotification, switchEmailNotification;
    /**
     * Built in onCreateView and used only from the background thread in muteNotificationMethod, so
     * it must exist before any switch can fire.
     */
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    /**
     * These label views exist here only to receive the shared typeface.
     */
    private TextView tvGroupChatAddition, tvGroupChatAddition2, tVGroupNotification, tVGroupNotification2, tvPersonalNot, tvPersonalNot2, tvMobileNotification, tvMobileNotification2, tvEmailNotification, tvEmailNotification2;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        // Attaching it here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.fragment_event_privacy_settings, container, false);
        // This call is needed for onCreateOptionsMenu to run, and that method is what clears the
        // menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        client = new OkHttpClient();
        // Only the connect timeout is changed, to 60 seconds. Read and write timeouts keep
        // OkHttp's defaults.
        client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();

        generalHelper = new GeneralHelper(getActivity());

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        /*Setting event color*/
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        switchGroupAddition = (SwitchCompat) view.findViewById(R.id.switchGroupAddition);
        switchGroupNotification = (SwitchCompat) view.findViewById(R.id.switchGroupNotification);
        switchPersonalNotification = (SwitchCompat) view.findViewById(R.id.switchPersonalNotification);
        switchMobileNotification = (SwitchCompat) view.findViewById(R.id.switchMobileNotification);
        switchEmailNotification = (SwitchCompat) view.findViewById(R.id.switchEmailNotification);


        tvGroupChatAddition = (TextView) view.findViewById(R.id.tvGroupChatAddition);
        tvGroupChatAddition2 = (TextView) view.findViewById(R.id.tvGroupChatAddition2);
        tVGroupNotification = (TextView) view.findViewById(R.id.tVGroupNotification);
        tVGroupNotification2 = (TextView) view.findViewById(R.id.tVGroupNotification2);
        tvPersonalNot = (TextView) view.findViewById(R.id.tvPersonalNot);
        tvPersonalNot2 = (TextView) view.findViewById(R.id.tvPersonalNot2);
        tvMobileNotification = (TextView) view.findViewById(R.id.tvMobileNotification);
        tvMobileNotification2 = (TextView) view.findViewById(R.id.tvMobileNotification2);
        tvEmailNotification = (TextView) view.findViewById(R.id.tvEmailNotification);
        tvEmailNotification2 = (TextView) view.findViewById(R.id.tvEmailNotification2);


        tvGroupChatAddition.setTypeface(typeface);
        tvGroupChatAddition2.setTypeface(typeface);
        tVGroupNotification.setTypeface(typeface);
        tVGroupNotification2.setTypeface(typeface);
        tvPersonalNot.setTypeface(typeface);
        tvPersonalNot2.setTypeface(typeface);
        tvMobileNotification.setTypeface(typeface);
        tvMobileNotification2.setTypeface(typeface);
        tvEmailNotification.setTypeface(typeface);
        tvEmailNotification2.setTypeface(typeface);


        // Stored "1" means the setting is off, so the switch is unchecked. Any other value leaves
        // it checked. The same rule repeats for the four blocks below.
        if (generalHelper.loadPreferences("group_chat_addition").equalsIgnoreCase("1")) {
            switchGroupAddition.setChecked(false);
        } else {
            switchGroupAddition.setChecked(true);
        }

        if (generalHelper.loadPreferences("group_chat_noty").equalsIgnoreCase("1")) {
            switchGroupNotification.setChecked(false);
        } else {
            switchGroupNotification.setChecked(true);
        }

        if (generalHelper.loadPreferences("personal_chat_noty").equalsIgnoreCase("1")) {
            switchPersonalNotification.setChecked(false);
        } else {
            switchPersonalNotification.setChecked(true);
        }

        if (generalHelper.loadPreferences("mobile_noty").equalsIgnoreCase("1")) {
            switchMobileNotification.setChecked(false);
        } else {
            switchMobileNotification.setChecked(true);
        }

        if (generalHelper.loadPreferences("email_noty").equalsIgnoreCase("1")) {
            switchEmailNotification.setChecked(false);
        } else {
            switchEmailNotification.setChecked(true);
        }


        // The listeners are attached only after all five setChecked calls above. Setting the
        // initial states therefore never sends a request.
        switchGroupAddition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Connectivity is checked before the task is built, because the task's constructor
                // shows the indicator at once. When offline, nothing is sent and the stored
                // preference keeps its old value.
                if (InternetReachability.hasConnection(getContext())) {
                    if (isChecked) {
                        // The switch key doubles as the form field name and the preference key.
                        // Tasks run on the serial executor, so quick repeated toggles are sent
                        // and finish in the order they were made.
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "group_chat_addition", "YES").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "group_chat_addition", "NO").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }
            }
        });

        // Same flow as the group addition switch, with the key group_chat_noty.
        switchGroupNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (InternetReachability.hasConnection(getContext())) {
                    if (isChecked) {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "group_chat_noty", "YES").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "group_chat_noty", "NO").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }
            }
        });

        // Same flow, with the key personal_chat_noty.
        switchPersonalNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (InternetReachability.hasConnection(getContext())) {
                    if (isChecked) {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "personal_chat_noty", "YES").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "personal_chat_noty", "NO").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }
            }
        });

        // Same flow, with the key mobile_noty.
        switchMobileNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (InternetReachability.hasConnection(getContext())) {
                    if (isChecked) {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "mobile_noty", "YES").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "mobile_noty", "NO").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }
            }
        });

        // Same flow, with the key email_noty.
        switchEmailNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (InternetReachability.hasConnection(getContext())) {
                    if (isChecked) {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "email_noty", "YES").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        new PrivacySettingNotificationUpdateAsync(
                                getActivity(), "email_noty", "NO").executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(getContext());
                }
            }
        });


        /*Backpress listener*/
        view.setFocusableInTouchMode(true);
        // The root view must be focusable to get key events, or the OnKeyListener below would
        // never see the back key.
        view.setFocusable(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP half of a back press opens the dialog, so one press shows it
                // once. The ACTION_DOWN half returns false and is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // This closes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                    });

                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    // Returning true consumes the key-up, so the system back handling does not
                    // also run.
                    return true;
                }
                return false;
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        // The action bar is shown again on every resume, not only when the view is first built.
        super.onResume();
        ((HomeActivity) getActivity()).getSupportActionBar().show();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes any items the host activity added, so this screen shows an empty menu.
        menu.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    private void shareTextImage() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\nEvent Name: " + generalHelper.loadPreferences("event_name") + "\n" +
                "Event Date: " + generalHelper.loadPreferences("event_date") + "\n" + "Event Address: " + generalHelper.loadPreferences("event_address") + "\n\n" +
                "Join the event to network with people coming to the event.\n" + "https://play.google.com/store/apps/details?id=com.hubilobaseapp.social");
        startActivity(Intent.createChooser(sendIntent, "Share!"));
    }


    /**
     * Runs on the task's background thread because execute() blocks until the server replies. It
     * posts one form field named after the switch key, with the value YES or NO, and returns the
     * raw body text. An IOException returns the empty string, which onPostExecute treats as no
     * reply.
     */
    private String muteNotificationMethod(String muteKey, String flag) {
        RequestBody formBody = new FormBody.Builder()
                .add(muteKey, flag)
                .build();
        String responseData = "";

        // The headers identify the event, the organiser, the logged-in user's token, the platform
        // and the app version. Only the form body changes from one switch to another.
        Request request = new Request.Builder()
                .addHeader("event_id", UtilityEventApp.EVENT_ID_STATIC.trim())
                .addHeader("access_token", generalHelper.loadPreferences("logged_in_user_access_token".trim()))
                .addHeader("organiser_id", UtilityEventApp.ORGANIZER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_UPDATE_PRIVACY_SETTINGS)
                .post(formBody)
                .build();
        try {
            responseData = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseData;
    }

    /**
     * key names the switch, and response holds the YES or NO being sent, not the server's reply.
     * One task is created per toggle and runs once.
     */
    private class PrivacySettingNotificationUpdateAsync extends AsyncTask<String, String, String> {
        private String key, response;
        private Activity activity;
        private ActivityIndicator activityIndicator;

        public PrivacySettingNotificationUpdateAsync(Activity activity, String key, String response) {
            this.activity = activity;
            this.key = key;
            this.response = response;
            // The constructor runs on the UI thread inside the switch listener, so the indicator
            // is visible before doInBackground starts.
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Updating Please wait...");
        }

        @Override
        protected String doInBackground(String... params) {
            // The key and value come from the constructor, so the params passed to execute are not
            // used.
            return muteNotificationMethod(key, response);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Something with privacy policy response -- " + s);

            // An empty body, which is the IOException case, skips parsing and goes straight to
            // dismissing the indicator.
            if (!s.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("status")) {
                        // A numeric 200 also matches, because getString returns the number as
                        // text. Any other status leaves the preference unchanged.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                            // YES stores "0" and NO stores "1", which is the reverse of the check
                            // in onCreateView. For example, turning email off sends email_noty=NO.
                            // On status 200 it saves email_noty as "1", so the switch opens
                            // unchecked next time.
                            if (response.equalsIgnoreCase("YES")) {

                                // Only the five known keys are saved. A key outside this chain is
                                // sent to the server but never stored.
                                if (key.equalsIgnoreCase("group_chat_addition")) {
                                    generalHelper.savePreferences("group_chat_addition", "0");
                                } else if (key.equalsIgnoreCase("group_chat_noty")) {
                                    generalHelper.savePreferences("group_chat_noty", "0");
                                } else if (key.equalsIgnoreCase("personal_chat_noty")) {
                                    generalHelper.savePreferences("personal_chat_noty", "0");
                                } else if (key.equalsIgnoreCase("mobile_noty")) {
                                    generalHelper.savePreferences("mobile_noty", "0");
                                } else if (key.equalsIgnoreCase("email_noty")) {
                                    generalHelper.savePreferences("email_noty", "0");
                                }
                            } else {
                                if (key.equalsIgnoreCase("group_chat_addition")) {
                                    generalHelper.savePreferences("group_chat_addition", "1");
                                } else if (key.equalsIgnoreCase("group_chat_noty")) {
                                    generalHelper.savePreferences("group_chat_noty", "1");
                                } else if (key.equalsIgnoreCase("personal_chat_noty")) {
                                    generalHelper.savePreferences("personal_chat_noty", "1");
                                } else if (key.equalsIgnoreCase("mobile_noty")) {
                                    generalHelper.savePreferences("mobile_noty", "1");
                                } else if (key.equalsIgnoreCase("email_noty")) {
                                    generalHelper.savePreferences("email_noty", "1");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is logged and otherwise ignored, and the indicator
                    // is still dismissed below.
                    e.printStackTrace();
                }
            }


            // This runs whatever the outcome: empty reply, bad JSON, non-200 status or success.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

        }
    }

}
