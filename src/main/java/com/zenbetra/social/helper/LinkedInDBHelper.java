package com.zenbetra.social.helper;

import android.content.Context;

/** The cached LinkedIn friends (table LinkedInFriendList of DBHelper's database). */
public class LinkedInDBHelper extends DBHelper {

    public LinkedInDBHelper(Context context) {
        super(context);
    }
}
