/*
 * Checks the two fields on the UI thread, then LoginAsync sends the email, the password and the
 * event id as URI-encoded JSON and parses the reply. On a "status" of Success, saveUser copies the
 * "data" object into preferences and then EventDetailAsync runs. Both of that task's callbacks
 * call openHome, so a failed detail load does not block the login. Any other reply writes the
 * server's "msg", or "Login failed", into the message view. The preferences are written before the
 * detail request and before HomeActivity restarts.
 */
package com.daldara.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quabelix.social.async.EventDetailAsync;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login: the user signs in with email and password against the event server. On success the
 * user's preferences are stored and registration is marked complete, then the user's event details
 * are loaded (band address, hotel, industry, notification settings) and HomeActivity opens again.
 * An empty field or a refused login shows a message and the screen stays.
 */
public class LoginSocial extends AppCompatActivity {

    private EditText etEmail, etPassword;
    private TextView tvLoginMessage;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_social);
        generalHelper = new GeneralHelper(this);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvLoginMessage = (TextView) findViewById(R.id.tvLoginMessage);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so surrounding spaces are never sent and a field
                // holding only spaces counts as empty.
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The empty check comes before the network check, so the empty-field message shows
                // even when offline.
                if (email.isEmpty() || password.isEmpty()) {
                    tvLoginMessage.setText(R.string.login_empty_field);
                } else if (!InternetReachability.hasConnection(LoginSocial.this)) {
                    InternetReachability.showConnectionErrorMessage(LoginSocial.this);
                } else {
                    new LoginAsync(email, password).execute();
                }
            }
        });
    }

    /**
     * Facebook sign-out of the Facebook SDK, which this build does not hold: there is no Facebook
     * session to end.
     */
    public static void logOutFromFaceBookNew() {
    }

    /**
     * An inner task that shows the indicator from its constructor on the UI thread, then calls the
     * login URL in the background.
     */
    private class LoginAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private ActivityIndicator activityIndicator;

        LoginAsync(String email, String password) {
            activityIndicator = new ActivityIndicator(LoginSocial.this);
            activityIndicator.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", email);
                jsonObject.put("password", password);
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The whole JSON body travels in the URL, URI-encoded.
            url = UtilityEventApp.URL_FOR_LOGIN_EVENTAPP + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... voids) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // Kept when the reply is not JSON, has no "status", or carries no "msg".
            String message = "Login failed";
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The status is compared without case. A missing "status" throws from getString
                // and ends in the catch with the default message.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    saveUser(jsonObject.getJSONObject("data"));
                    new EventDetailAsync(LoginSocial.this, eventDetailInterface).execute();
                    // Returning here skips the message line, so a successful login leaves the
                    // message view as it was.
                    return;
                }
                // optString falls back to the current default when "msg" is absent.
                message = jsonObject.optString("msg", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tvLoginMessage.setText(message);
        }
    }

    private void saveUser(JSONObject user) {
        // optString returns an empty string for a missing key, so absent user fields are saved as
        // empty strings rather than skipped.
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, user.optString("user_id"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_FIRST_NAME_PREF, user.optString("firstname"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_LAST_NAME_PREF, user.optString("lastname"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_EMAIL_ID_PREF, user.optString("emailid"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_PROFILE, user.optString("profile_img"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_DESIGNATION, user.optString("designation"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_ORGANATION, user.optString("organization"));
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ACCESS_TOKEN, user.optString("access_token"));
        generalHelper.savePreferences(UtilityEventApp.USER_COMMUNITY_EXIST, user.optString("user_community_exist"));
        // The logged-in flag and the two helper flags below are written only after all the profile
        // fields are stored.
        generalHelper.savePreferences(UsaerLoginPreferenceUtil.IS_USER_LOGIN_PREFF, UsaerLoginPreferenceUtil.YES);
        usaerLoginPreferenceUtil.setCustomLogin(true);
        usaerLoginPreferenceUtil.saveRegisterCompleately(true);
    }

    /**
     * The detail result is not read here; success and failure both lead to the same openHome.
     */
    private EventDetailAsync.EventDetailInterface eventDetailInterface = new EventDetailAsync.EventDetailInterface() {
        @Override
        public void onGetEventDetail(EventInfo eventInfo) {
            openHome();
        }

        @Override
        public void onFailRequested() {
            openHome();
        }
    };

    /** Back to HomeActivity, started afresh so that it sets itself up for the logged-in user. */
    private void openHome() {
        // With CLEAR_TOP, if HomeActivity is already in the task, every activity above it is
        // finished and it receives this intent. finish then also ends this screen in case no
        // HomeActivity was on the stack.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
