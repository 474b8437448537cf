package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences file of the custom (e-mail) login, cleared at logout. */
public class CustomPreff {

    private static final String CUSTOM_PREFF_FILE = "custom_preff";

    private SharedPreferences sharedPreferences;

    public CustomPreff(Context context) {
        sharedPreferences = context.getSharedPreferences(CUSTOM_PREFF_FILE, Context.MODE_PRIVATE);
    }

    public void clearAllCustomPreffefence() {
        sharedPreferences.edit().clear().apply();
    }
}
