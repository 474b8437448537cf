/*
 * Gives named keys to GeneralHelper's preference storage for the signed-in user's state:
 * registration progress, a first-time badge flag, notification and message badge counts, social
 * login flags and their secret tokens. The login-type flags are written as the text of a boolean
 * ("" + value) and read back by comparing with TRUE. The registration and badge-display flags use
 * the boolean load and save calls instead. Each getter and setter pair shares one key constant, so
 * both sides must keep using the same key.
 */
package com.zenbetra.social.helper;

import android.content.Context;

public class UsaerLoginPreferenceUtil extends GeneralHelper {

    /**
     * Keys under which values are stored; changing one of these strings leaves values saved under
     * the old key out of reach of these methods.
     */
    public static final String LOGGED_IN_USER_HOTEL = "logged_in_user_hotel";
    public static final String GROUP_CHAT_ADDITION = "group_chat_addition";
    public static final String GROUP_CHAT_NOTIFICATION = "group_chat_noty";
    public static final String PERSONAL_CHAT_NOTIFICATION = "personal_chat_noty";
    public static final String MOBILE_NOTIFICATION = "mobile_noty";
    public static final String LOGGED_IN_USER_INDUSTRY = "logged_in_user_industry";
    public static final String LOGGED_IN_ORGANATION = "logged_in_organization";
    public static final String LOGGED_IN_USER_PROFILE = "logged_in_ser_profile";
    public static final String EMAIL_NOTIFICATION = "email_noty";
    public static final String FIRST_TIME_DISPLAY_BAGE_COUNT = "first_time_display_bage_count";
    public static final String IS_REGISTER_COMPLEATELY_PREF = "is_register_compleately_pref";
    public static final String REGISTRATION_FORM_FILLED = "registration_form_filled";
    public static final String IS_USER_LOGIN_PREFF = "is_user_login_preff";
    public static final String LOGGED_IN_EMAIL_ID_PREF = "logged_in_email_id";
    public static final String LOGGED_IN_USER_ID_PREF = "logged_in_user_id";
    public static final String LOGGED_IN_FIRST_NAME_PREF = "logged_in_firstname";
    public static final String LOGGED_IN_LAST_NAME_PREF = "logged_in_lastname";
    public static final String LOGGED_IN_USER_PASSWORD_PREF = "logged_in_user_password";

    /**
     * NO, YES, FALSE and TRUE are stored values, not keys; TRUE equals the text that "" + true
     * produces, which the login getters compare against.
     */
    public static final String NO = "no";
    public static final String IS_LINKED_IN_LOGIN_PREF = "is_linked_in_login_pref";
    public static final String IS_CUSTOM_LOGIN_PREF = "is_custom_login_pref";
    public static final String IS_DIRECT_LOGIN = "is_direct_login";

    public static final String IS_FACEBOOK_LOGIN_PREF = "is_facebook_login_pref";
    public static final String IS_TWITTER_LOGIN_PREF = "is_twitter_login_pref";
    public static final String LINKEDIN_SECRET_PREF = "linkedin_secret_token_pref";

    public static final String TWITTER_SECRET_PREF = "twitter_secret_token_pref";
    public static final String NOTIFICATION_BAGE_COUNT_PREF = "notification_bage_count_pref";
    public static final String MESSAGE_BAGE_COUNT_PREF = "message_bage_count_pref";
    public static final String YES = "yes";

    public static final String LOGGED_IN_DESIGNATION = "logged_in_designation";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String USER_GROUP_ID_VIRTUAL_ASSISTANT = "user_group_id_virtual_assistant";

    public static final String ORGANIZATION = "organization";

    public static final String FIRST_TIME_IN_EVENT_OR_FESTIVAL_PREFF = "first_time_in_event_or_festival_preff";
    public static final String FIRST_TIME_IN_DISCOVER_EVENTS_PREFF = "first_time_in_discover_events_preff";
    public static final String FIRST_TIME_IN_DASHBOARD_PREFF = "first_time_in_dashboard_preff";

    public static final String LOGGED_IN_USER_ACCESS_TOKEN = "logged_in_user_access_token";

    public static final String LOGGED_IN_USER_MONGO_ID = "logged_in_user_mongo_id";

    public UsaerLoginPreferenceUtil(Context context) {
        super(context);

    }

    public boolean isFirstTimeLoadBageCount() {
        // Reads the key that setFirstTimeDisplayBageCount writes; what comes back when nothing has
        // been stored yet is decided by GeneralHelper.
        return loadBoolPreferences(FIRST_TIME_DISPLAY_BAGE_COUNT);
    }

    public void setFirstTimeDisplayBageCount(boolean isAllreadyDisplay) {
        saveBoolPreferences(FIRST_TIME_DISPLAY_BAGE_COUNT, isAllreadyDisplay);
    }

    public void saveRegisterCompleately(boolean isCompleated) {
        saveBoolPreferences(IS_REGISTER_COMPLEATELY_PREF, isCompleated);
    }

    public boolean isRegisterCompleately() {
        return loadBoolPreferences(IS_REGISTER_COMPLEATELY_PREF);
    }

    public void saveRegistrationFormFilled(boolean isCompleated) {
        saveBoolPreferences(REGISTRATION_FORM_FILLED, isCompleated);
    }

    public boolean isRegistrationFormFilled() {
        return loadBoolPreferences(REGISTRATION_FORM_FILLED);
    }

    public String getNotificationBageCount() {
        // Badge counts are kept and returned as text, not numbers; callers parse them if they need
        // arithmetic.
        return loadPreferences(NOTIFICATION_BAGE_COUNT_PREF);
    }

    public String getMessageBageCount() {
        return loadPreferences(MESSAGE_BAGE_COUNT_PREF);
    }

    public void saveNotificationBagecount(String bageCount) {
        // The "" + prefix turns a null count into the stored text "null" rather than passing null
        // on.
        savePreferences(NOTIFICATION_BAGE_COUNT_PREF, "" + bageCount);
    }

    public void saveMessageBagecount(String bageCount) {
        savePreferences(MESSAGE_BAGE_COUNT_PREF, "" + bageCount);
    }

    public void saveLinkedInSecretToken(String linekdInSecretToken) {
        // Tokens go into the same string store as every other value; a null token is saved as the
        // text "null".
        savePreferences(LINKEDIN_SECRET_PREF, "" + linekdInSecretToken);
    }

    public void saveTwitterSecretToken(String linekdInSecretToken) {
        savePreferences(TWITTER_SECRET_PREF, "" + linekdInSecretToken);
    }

    public String getLinkedInSecretToken() {
        return loadPreferences(LINKEDIN_SECRET_PREF);
    }

    /**
     * Returns the value saveTwitterSecretToken stored under TWITTER_SECRET_PREF.
     */
    public String getTwitterInSecretToken() {
        return loadPreferences(TWITTER_SECRET_PREF);
    }

    public void clearAllSocialConnectedPref() {
        // Resets only the four social login-type flags to "false"; the direct-login flag, the
        // secret tokens and the user details are left as they are.
        setCustomLogin(false);
        setFaceBookLogin(false);
        setLinkedInLogin(false);
        setTwitterLogin(false);
    }

    public boolean isCustomLogin() {
        boolean isCustomLogin = false;

        try {
            // Only the exact text "true" counts as set, and any other stored text gives false. An
            // exception, such as one from calling equals on a null value, also gives false after
            // its stack trace is printed.
            if (loadPreferences(IS_CUSTOM_LOGIN_PREF).equals(TRUE)) {
                isCustomLogin = true;
            } else {
                isCustomLogin = false;
            }
        } catch (Exception e) {
            isCustomLogin = false;
            e.printStackTrace();
        }
        return isCustomLogin;
    }

    public void setCustomLogin(boolean isCustomLogin) {
        // Writes "true" or "false", the exact form isCustomLogin compares against.
        savePreferences(IS_CUSTOM_LOGIN_PREF, "" + isCustomLogin);
    }

    public boolean isDirectLogin() {

        boolean isDirectLogin = false;

        try {
            // Same text comparison as isCustomLogin, applied to the direct-login flag, which
            // clearAllSocialConnectedPref does not reset.
            if (loadPreferences(IS_DIRECT_LOGIN).equals(TRUE)) {
                isDirectLogin = true;
            } else {
                isDirectLogin = false;
            }
        } catch (Exception e) {
            isDirectLogin = false;
            e.printStackTrace();
        }
        return isDirectLogin;
    }

    public void setDirectLogin(boolean isDirectLogin) {
        savePreferences(IS_DIRECT_LOGIN, "" + isDirectLogin);
    }

    public boolean isFaceBookLogin() {
        boolean isFaceBookLogin = false;
        try {
            // Same text comparison, for the Facebook flag that clearAllSocialConnectedPref turns
            // off.
            if (loadPreferences(IS_FACEBOOK_LOGIN_PREF).equals(TRUE)) {
                isFaceBookLogin = true;
            } else {
                isFaceBookLogin = false;
            }
        } catch (Exception e) {
            isFaceBookLogin = false;
            e.printStackTrace();
        }
        return isFaceBookLogin;
    }

    public void setFaceBookLogin(boolean isFaceBookLogin) {
        savePreferences(IS_FACEBOOK_LOGIN_PREF, "" + isFaceBookLogin);
    }

    public boolean isLinkedInLogin() {
        boolean isLinkedInLogin = false;
        try {

            if (loadPreferences(IS_LINKED_IN_LOGIN_PREF).equals(TRUE)) {
                isLinkedInLogin = true;
            } else {
                isLinkedInLogin = false;
            }
        } catch (Exception e) {
            // This catch does not reassign the flag, but it is still false, because the exception
            // comes before any assignment in the try.
            e.printStackTrace();
        }
        return isLinkedInLogin;
    }

    public void setLinkedInLogin(boolean isLinkedInLogin) {
        savePreferences(IS_LINKED_IN_LOGIN_PREF, "" + isLinkedInLogin);
    }

    public boolean isTwitterLogin() {
        boolean isTwitterLogin = false;
        try {
            if (loadPreferences(IS_TWITTER_LOGIN_PREF).equals(TRUE)) {
                isTwitterLogin = true;
            } else {
                isTwitterLogin = false;
            }
        } catch (Exception e) {
            isTwitterLogin = false;
            e.printStackTrace();
        }
        return isTwitterLogin;
    }

    public void setTwitterLogin(boolean isTwiiterLogin) {
        // Writes the text isTwitterLogin reads back; clearAllSocialConnectedPref calls this with
        // false.
        savePreferences(IS_TWITTER_LOGIN_PREF, "" + isTwiiterLogin);
    }

}
