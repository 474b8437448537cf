/*
 * Reads and clears rows of the TwitterFriendList table through the executeSelectQuery helper
 * inherited from DBHelper, building each SQL statement as a string from the column constants
 * below. Lookups by twitterId or screenName pass the value through escapeSqlValue before placing
 * it in a quoted literal. Each method closes the cursor it gets back before returning, and
 * failures become fallback results of false, -1 or null.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.Cursor;

import com.zenbetra.social.been.TwiterUserDBInfo;

import java.util.ArrayList;

public class TwitterDBHelper extends DBHelper {
	private static final String TABLE_TWITTER_IDS = "TwitterFriendList";
	private static final String TWITTER_PRIMARY_KEY_ID = "Id";
	private static final String TWITER_ID = "twitterId";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "desc";
	private static final String LANGUAGE = "language";
	private static final String PROFILE_IMAGE_PATH = "profImagePath";
	private static final String BACK_IMAGE_PATH = "backImagePath";
	private static final String SCREAN_NAME = "screenName";
	private static final String STATUS = "status";

	
	public TwitterDBHelper(Context context) {
		super(context);

	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeSqlValue(String value) {
		// String.valueOf turns a null into the text "null", so a null id matches rows holding that
		// word; O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
	
	public void deleteALlTableFromTwiterTable(){
		// Removes every row but keeps the table; any cursor the helper hands back is closed at
		// once.
		String deleteTableaDetail="DELETE FROM "+TABLE_TWITTER_IDS;
		Cursor cursor = executeSelectQuery(deleteTableaDetail);
		if (cursor != null) {
			cursor.close();
		}
	}
	
	
	public boolean isTwitterIdAvailable(String id) {
		boolean isAvilable = false;
		Cursor cursor = null;
		try {
			String selectLinkedInQuery = "SELECT "+TWITTER_PRIMARY_KEY_ID+" FROM " + TABLE_TWITTER_IDS
					+ " WHERE " +TWITER_ID+ "='" + escapeSqlValue(id) + "'";
			cursor = executeSelectQuery(selectLinkedInQuery);
			// A non-null cursor with at least one row means the twitterId exists; a null cursor,
			// zero rows or a logged exception all give false.
			if (cursor != null && cursor.getCount() != 0) {
				isAvilable = true;
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return isAvilable;
	}
	
	public int twitterDatabaseId(String linkedInId){
		// -1 is the not-found result, returned for no match, a null cursor or any exception, which
		// the empty catch drops without logging.
		int id=-1;
		Cursor cursor=null;
		try{
			String query="SELECT * FROM "+TABLE_TWITTER_IDS+" WHERE "+TWITER_ID+"='"+ escapeSqlValue(linkedInId)+"'";
			cursor=executeSelectQuery(query);
			if(cursor!=null && cursor.getCount()!=0){
				// Reads Id as an int from the cursor's current row, so if several rows share the
				// twitterId only that row's Id comes back.
				id=cursor.getInt(cursor.getColumnIndex(TWITTER_PRIMARY_KEY_ID));
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return id;
	}

	public boolean isTwitterScreenIdAvailable(String id) {
		boolean isAvilable = false;
		Cursor cursor = null;
		try {
			String selectLinkedInQuery = "SELECT * FROM " + TABLE_TWITTER_IDS
					+ " WHERE " +SCREAN_NAME+ "='" + escapeSqlValue(id) + "'";
			cursor = executeSelectQuery(selectLinkedInQuery);
			if (cursor != null && cursor.getCount() != 0) {
				isAvilable = true;
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return isAvilable;
	}
	
	
	public ArrayList<TwiterUserDBInfo> getTwitterUserInInfoList() {

		ArrayList<TwiterUserDBInfo> facebookUserInfoList = null;
		Cursor cursor = null;

		try {
			String SQL_SELECTALL = "SELECT * FROM "
					+ TABLE_TWITTER_IDS;

			cursor = executeSelectQuery(SQL_SELECTALL);

			// Callers get null, not an empty list, for a null cursor, an empty table or any
			// exception.
			if (cursor == null) {
				return null;
			}

			if (cursor.getCount() != 0) {
				facebookUserInfoList = new ArrayList<TwiterUserDBInfo>();

				TwiterUserDBInfo twiterUserDBInfo = new TwiterUserDBInfo();

				// Maps count rows from the cursor's current position, calling moveToNext after
				// each: for 3 rows it reads three and moves three times. Each row gets a fresh
				// object, and every column, Id included, is read as a string.
				for (int index = 0; index < cursor.getCount(); index++) {
					twiterUserDBInfo = new TwiterUserDBInfo();
					twiterUserDBInfo.setDbId(cursor.getString(cursor
							.getColumnIndex(TWITTER_PRIMARY_KEY_ID)));
					twiterUserDBInfo.setTwiterId(cursor.getString(cursor
							.getColumnIndex(TWITER_ID)));
					twiterUserDBInfo.setName(cursor.getString(cursor
							.getColumnIndex(NAME)));
					twiterUserDBInfo.setDescription(cursor.getString(cursor
							.getColumnIndex(DESCRIPTION)));
					twiterUserDBInfo.setLanguage(cursor.getString(cursor
							.getColumnIndex(LANGUAGE)));
					twiterUserDBInfo.setProfileImagePath(cursor.getString(cursor
							.getColumnIndex(PROFILE_IMAGE_PATH)));
					twiterUserDBInfo.setBackImageName(cursor.getString(cursor
							.getColumnIndex(BACK_IMAGE_PATH)));
					twiterUserDBInfo.setScreenName(cursor.getString(cursor
							.getColumnIndex(SCREAN_NAME)));
					twiterUserDBInfo.setStatus(cursor.getString(cursor
							.getColumnIndex(STATUS)));
					facebookUserInfoList.add(twiterUserDBInfo);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// A failure partway through discards the rows already mapped.
			facebookUserInfoList = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return facebookUserInfoList;
	}
	

}
