/*
 * Clears the user chat history table in DBHelper's shared database by passing a DELETE statement
 * through executeSelectQuery.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.Cursor;

/** The user chat history kept in DBHelper's database. */
public class DBHelperUserChat extends DBHelper {

    private static final String TABLE_USER_CHAT_HISTORY = "UserChatHistory";

    public DBHelperUserChat(Context context) {
        super(context);
    }

    public void deleteAllUserChatHistoryTableRecord() {
        // A null cursor means the statement failed and was only logged; otherwise the cursor is
        // closed at once.
        Cursor cursor = executeSelectQuery("DELETE FROM " + TABLE_USER_CHAT_HISTORY);
        if (cursor != null) {
            cursor.close();
        }
    }
}
