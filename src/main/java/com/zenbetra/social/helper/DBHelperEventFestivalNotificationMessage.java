/*
 * Keeps event and festival notifications in a SQLite database of their own, separate from
 * DBHelper's. The database has one table of auto-numbered rows, each holding a message and a time.
 * Items are inserted one at a time, read back all at once as ResuiltInfoItem objects, and deleted
 * all together. Each method opens the database itself and closes it before returning, so no
 * connection is held between calls.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

/**
 * Local store of the event/festival notifications (table NotificationDetail): filled from the
 * server by GetNotificationEventFestivalListAsync, read first by NotificationFragment, emptied at
 * logout.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "EventFestivalNotification.db";
    private static final int DATABASE_VERSION = 1;
    public static final String NOTIFICATION_DETAIL_TABLE = "NotificationDetail";
    public static final String ID = "id";
    public static final String MESSAGE = "message";
    public static final String TIME = "time";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, the id of a deleted row is never handed out again.
        db.execSQL("CREATE TABLE " + NOTIFICATION_DETAIL_TABLE + " ( " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MESSAGE + " TEXT, " + TIME + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with every stored notification and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_DETAIL_TABLE);
        onCreate(db);
    }

    public void insertNotificationDetail(ResuiltInfoItem resuiltInfoItem) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MESSAGE, resuiltInfoItem.getMessage());
        contentValues.put(TIME, resuiltInfoItem.getTime());
        // Only message and time are copied in; SQLite fills the id. A failed insert returns -1,
        // and that value is not looked at here.
        db.insert(NOTIFICATION_DETAIL_TABLE, null, contentValues);
        db.close();
    }

    public ArrayList<ResuiltInfoItem> getEventFestivalListNotification() {
        ArrayList<ResuiltInfoItem> resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
        SQLiteDatabase db = getReadableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor res = db.rawQuery("SELECT * FROM " + NOTIFICATION_DETAIL_TABLE, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
            ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
            resuiltInfoItem.setMessage(res.getString(res.getColumnIndex(MESSAGE)));
            resuiltInfoItem.setTime(res.getString(res.getColumnIndex(TIME)));
            resuiltInfoItems.add(resuiltInfoItem);
        }
        res.close();
        db.close();
        return resuiltInfoItems;
    }

    public void deleteAllRecordFromTheNotificationDetail() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row. The AUTOINCREMENT counter is kept, so new rows
        // don't start again at 1.
        db.delete(NOTIFICATION_DETAIL_TABLE, null, null);
        db.close();
    }
}
