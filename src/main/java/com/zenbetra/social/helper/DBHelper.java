package com.zenbetra.social.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The social database "EventApp.db": cached Twitter and LinkedIn friends and the user chat
 * history. Subclasses query it through executeSelectQuery.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "EventApp.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TwitterFriendList (Id INTEGER PRIMARY KEY, twitterId TEXT, name TEXT, "
                + "desc TEXT, language TEXT, profImagePath TEXT, backImagePath TEXT, screenName TEXT, status TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS LinkedInFriendList (Id INTEGER PRIMARY KEY, linkedInId TEXT, name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS UserChatHistory (Id INTEGER PRIMARY KEY, chat_id TEXT, message TEXT, "
                + "sender TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Runs the statement and returns its cursor already on the first row (null on failure). A
     * DELETE runs too: moving the cursor executes it.
     */
    public Cursor executeSelectQuery(String query) {
        try {
            Cursor cursor = getWritableDatabase().rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            return cursor;
        } catch (Exception e) {
            AppUtill.showLog(e);
            return null;
        }
    }
}
