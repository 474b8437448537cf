/*
 * SQLite helper for two tables. One holds conference log rows, looked up by MAC id and log date,
 * each carrying start time, total time, signal strength and a 'new' or 'old' status. The other
 * holds step counts looked up by log date. Callers share one instance from getInstance. Writers
 * follow a check-then-write pattern: isExist or isStepsExist decides between insert and update,
 * and insertSteps does that check itself. getConferenceData returns rows still marked 'new', and
 * updateStatus then marks every row 'old'.
 */
package com.galridex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galridex.models.Conference;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * The version is 1 and onUpgrade is empty, so raising the version would run onUpgrade without
     * changing any table.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "DB_Conferance.db";
    // database table names
    public static final String TABLE_CONFERANCE = "table_conferance";
    public static final String TABLE_STEPS = "table_steps";

    public final String COL_LOCAL_ID = "local_id";
    public final String COL_MAC_ID = "mac_id";
    public final String COL_LOGDATE = "log_date";
    public final String COL_LOGDATETIME = "log_date_time";
    public final String COL_TOTALTIME = "log_total_time";
    public final String COL_SIGNAL_STRENGTH = "signal_strength";
    public final String COL_STATUS = "status";
    public final String COL_STEPS = "steps";


    /**
     * The column order here fixes the indexes that getConferenceData reads: local_id 0, mac_id 1,
     * log_date 2, log_date_time 3, log_total_time 4, status 5, signal_strength 6. No unique
     * constraint covers MAC id and date, so keeping one row per pair depends on callers checking
     * isExist first.
     */
    private String createConferanceTable = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CONFERANCE + " ("
            + COL_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COL_MAC_ID + " TEXT DEFAULT ''," + COL_LOGDATE + " TEXT,"
            + COL_LOGDATETIME + " TEXT DEFAULT '',"
            + COL_TOTALTIME + " INTEGER DEFAULT 0," + COL_STATUS + " TEXT DEFAULT 'new',"
            + COL_SIGNAL_STRENGTH + " INTEGER DEFAULT 0)";

    /**
     * Steps are stored as TEXT, with one row per date as long as rows are written through
     * insertSteps.
     */
    private String createStepsTable = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STEPS + " ("
            + COL_LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COL_LOGDATE + " TEXT," + COL_STEPS + " TEXT)";


    private static DatabaseHandler mDatabaseHandler = null;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Lazily creates one shared helper, built from the application context so it does not keep the
     * caller's activity alive. The first getReadableDatabase or getWritableDatabase call opens the
     * file and runs onCreate if the database is new.
     */
    public static DatabaseHandler getInstance(Context context) {
        if (mDatabaseHandler == null) {
            mDatabaseHandler = new DatabaseHandler(context.getApplicationContext());
        }
        return mDatabaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // IF NOT EXISTS keeps both statements harmless if a table is already present.
        sqLiteDatabase.execSQL(createConferanceTable);
        sqLiteDatabase.execSQL(createStepsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Insert Conferance
     *
     * @return always true
     */
    public boolean insertConferance(String macID, String date, String startTime, int totalTime, int signalStrength, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_MAC_ID, macID);
        cv.put(COL_LOGDATE, date);
        cv.put(COL_LOGDATETIME, startTime);
        cv.put(COL_TOTALTIME, totalTime);
        cv.put(COL_SIGNAL_STRENGTH, signalStrength);
        cv.put(COL_STATUS, status);

        // The row id (or -1 on failure) from insert is discarded, so the method returns true
        // either way.
        db.insert(TABLE_CONFERANCE, null, cv);
        return true;
    }

    /**
     * Insert Steps data, or update it if the date already exists
     *
     * @return false if cv is null, otherwise true
     */
    public boolean insertSteps(ContentValues cv) {
        if (cv == null)
            return false;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues darray = new ContentValues();
        // The incoming values use the keys "steps" and "logDate", not the column names, so they
        // are copied into column-keyed values before writing.
        darray.put(COL_STEPS, cv.getAsString("steps"));
        darray.put(COL_LOGDATE, cv.getAsString("logDate"));
        // A date that is already present is updated instead of inserted, which keeps one steps row
        // per date when writes go through here.
        if (!isStepsExist(cv.getAsString("logDate"))) {
            db.insert(TABLE_STEPS, null, darray);
        } else
            updateSteps(cv.getAsString("steps"), cv.getAsString("logDate"));
        return true;
    }

    /**
     * Check whether steps for the date already exist
     */
    public boolean isStepsExist(String date) {

        boolean isExist = false;
        try {
            String countQuery = "select * from " + TABLE_STEPS
                    + " where " + COL_LOGDATE + " = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{date});
            // A successful moveToFirst already implies at least one row; a query error is
            // swallowed and reads as false.
            if (cursor != null && cursor.moveToFirst())
                if (cursor.getCount() > 0)
                    isExist = true;
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
        }

        return isExist;

    }

    /**
     * Update Steps
     */
    public void updateSteps(String steps, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_LOGDATE, date);
        cv.put(COL_STEPS, steps);
        // Every row with this date gets the new steps value; rewriting log_date with the same date
        // leaves it unchanged.
        db.update(TABLE_STEPS, cv, "" + COL_LOGDATE + " = ?", new String[]{date});
    }

    /**
     * Update Conference
     */
    public void updateData(String macId, String date, String startTime, int totalTime, int signalStrength, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_MAC_ID, macId);
        cv.put(COL_LOGDATE, date);
        cv.put(COL_LOGDATETIME, startTime);
        cv.put(COL_TOTALTIME, totalTime);
        cv.put(COL_SIGNAL_STRENGTH, signalStrength);
        cv.put(COL_STATUS, status);
        // Matches on both MAC id and log date and overwrites every column except local_id in all
        // matching rows. With no match, nothing changes and no row is inserted.
        db.update(TABLE_CONFERANCE, cv, "" + COL_MAC_ID + " = ? AND " + COL_LOGDATE + " = ?", new String[]{macId, date});
    }


    /**
     * Check is data already exist or not
     */
    public boolean isExist(String macId, String date) {

        boolean isExist = false;
        try {
            String countQuery = "select * from " + TABLE_CONFERANCE
                    + " where " + COL_MAC_ID + " = ? AND " + COL_LOGDATE + " = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{macId, date});
            if (cursor != null && cursor.moveToFirst())
                if (cursor.getCount() > 0)
                    isExist = true;
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
        }

        return isExist;

    }

    /**
     * Check is totalTime is increasing in database.
     * @return true if increasing else false
     */
    public boolean isTotalTimeIncrease(String macId, String date, int cTotalTime){
        boolean isIncrease = false;
        int dbTotalTime;
        try{
            String countQuery = "select "+ COL_TOTALTIME +" from " + TABLE_CONFERANCE
                    + " where " + COL_MAC_ID + " = ? AND " + COL_LOGDATE + " = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{macId, date});
            // Compares against the first matching row only, and only a strictly larger value
            // counts. Stored 120 and current 150 give a diff of 30 and true; 150 against 150 gives
            // false; no stored row gives false.
            if (cursor != null && cursor.moveToFirst()){
               dbTotalTime = cursor.getInt(0);
                int diff = cTotalTime - dbTotalTime;
                if(diff > 0)
                    isIncrease = true;
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isIncrease;
    }

    /**
     * Get conference data whose status is still 'new'.
     */
    public ArrayList<Conference> getConferenceData() {
        ArrayList<Conference> value = new ArrayList<Conference>();
        Cursor cursor = null;

        try {
            // 'new' is the same literal the status column defaults to and that updateStatus
            // replaces with 'old'.
            String selectQuery = "SELECT * FROM " + TABLE_CONFERANCE +" where "+COL_STATUS +" ='new'";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Conference conference = new Conference();
                    // Columns are read by position, matching the create statement: 1 is MAC id, 3
                    // the start time from log_date_time, 4 the total time and 6 the signal
                    // strength. log_date and status are not copied.
                    conference.setRemoteMacId(cursor.getString(1));
                    conference.setStartTime(cursor.getString(3));
                    conference.setDuration(cursor.getString(4));
                    conference.setSignalStrength(cursor.getString(6));
                    value.add(conference);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            if(cursor != null)
                cursor.close();
        }

        return value;
    }


    /**
     * Get the steps and log date stored for the given date.
     * @return array of steps and date; entries stay null if nothing is found
     */
    public String[] getScoreAndDate(String date) {
        Cursor cursor = null;
        String data[] = new String[2];
        try {
            String selectQuery = "SELECT " + COL_STEPS + "," + COL_LOGDATE + " FROM " + TABLE_STEPS
                    + " where " + COL_LOGDATE + " = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{date});
            // moveToLast takes the last matching row if a date has several; with none, both
            // entries stay null.
            if (cursor != null && cursor.moveToLast()) {
                String steps = cursor.getString(0);
                String cDate = cursor.getString(1);
                data[0] = steps;
                data[1] = cDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            if(cursor != null)
                cursor.close();
        }

        return data;
    }

    /**
     * Set the status of all conference data from new to old.
     */
    public void updateStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_STATUS, "old");
        // A null where clause updates every row, including ones that are already 'old'.
        db.update(TABLE_CONFERANCE, cv, null, null);
    }


}
