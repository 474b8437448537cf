/*
 * Stores the app's event, attendee, speaker, exhibitor, chat and assistant data in a local SQLite
 * database through Android's SQLiteOpenHelper. Most tables hold a single JSON text column. An
 * insert method appends the serialized object as a new row, and the matching getter walks every
 * row and keeps the last one, so a getter sees only the newest insert. Attendee, speaker and chat
 * rows are written by lookup-then-update-or-insert methods, exhibitor and assistant rows by plain
 * inserts, and all are read back as bean lists. The constructor moves an older external-storage
 * database into place before anything opens it, and onUpgrade drops and rebuilds every table.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.VirtualAssistantDataHelper;
import com.message.MessageListInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods share the helper's one cached connection, which getReadableDatabase or
 * getWritableDatabase reopens after a close. Methods marked synchronized only exclude each other
 * on the same instance; they do not exclude other instances or the unsynchronized methods.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * The file name goes to the SQLiteOpenHelper constructor. moveLegacyDatabase also uses it for
	 * both the external-storage source and the getDatabasePath target, so a new value starts an
	 * empty database and looks for a legacy file under the new name.
	 */
	public static String DATABASE_NAME = "GES.db";
	/**
	 * onCreate creates every table named here and onUpgrade drops each one. The names are spliced
	 * unquoted into SQL strings, so a value must stay a plain identifier. Renaming one without
	 * raising DB_VERSION leaves installed databases without a table of the new name.
	 */
	public static String EVENT_TABLE_NAME = "EventDetail";
	public static String SIDE_BAR_TABLE = "SideBar";
	public static String VIRTUAL_ASSISTANT = "VirtualAssistant";
	public static String SPEAKER_TABLE = "SpeakerList";
	public static String SCHEDULE_TABLE = "ScheduleList";
	public static String MY_SCHEDULE_TABLE = "MyScheduleList";
	public static String COMMITTEE_MEMBER_TABLE = "CommitteeList";
	public static String SPONSORS_TABLE = "SponsorsList";
	public static String ATTENDEE_TABLE = "AttendeeList";
	public static String ATTENDEE_INFO_PEOPLE_TABLE = "AttendeeInfoPeople";
	public static String ATTENDEE_INFO_CONNECTION_TABLE = "AttendeeInfoConnection";
	public static String ATTENDEE_INFO_TABLE = "AttendeeInfo";
	public static String ATTENDEE_INFO_TABLE_PEOPLE_I_MET = "AttendeeInfoPeopleMet";
	public static String EXHIBITOR_INFO_TABLE = "ExhibitorInfo";
	public static String SPEAKER_INFO_TABLE = "SpeakerInfo";
	public static String EXHIBITOR_TABLE = "ExhibitorList";
	public static String SUPPORTER_TABLE = "SupporterList";
	public static String BOOKMARKLIST_TABLE = "BookmarkList";
	public static String NOTELIST_TABLE = "NoteList";
	public static String DF_TABLE_NEWEST = "DFList";
	public static String DF_TABLE_ACTIVE = "DFListActive";
	public static String DF_TABLE_VOTED = "DFListVoted";
	public static String POLL_TABLE_ALL = "PollListAll";
	public static String POLL_TABLE_RECENT = "PollListRecent";
	public static String POLL_TABLE_ACTIVE = "PollListActive";
	public static String CONTACT_TABLE = "ContactTable";
	public static String MESSAGELIST_TABLE = "MessageList";
	public static String GROUP_LIST_TABLE = "GroupListTable";

	/**
	 * These name the single TEXT column of each JSON table. SQLite stores the string values, not
	 * the Java field names, so SPEAKER_DATA refers to the column spelled spekaer_data. The
	 * getters' getColumnIndex lookups only find a column when the value matches what onCreate
	 * used.
	 */
	public static String SIDE_BAR_DATA = "sidebar_data";
	public static String EVENT_DATA = "event_data";
	public static String SPEAKER_DATA = "spekaer_data";
	public static String SCHEDULE_DATA = "schedule_data";
	public static String MY_SCHEDULE_DATA = "my_schedule_data";
	public static String COMMITTEE_MEMBER_DATA = "committee_data";
	public static String SPONSORS_MEMBER_DATA = "sponsors_data";
	public static String ATTENDEE_DATA = "attendee_data";
	public static String EXHIBITOR_DATA = "exhibitor_data";
	public static String SUPPORTER_DATA = "supporter_data";
	public static String BOOKMARK_DATA = "bookmark_data";
	public static String NOTELIST_DATA = "notelist_data";
	public static String DF_DATA_NEWEST = "df_data";
	public static String DF_DATA_ACTIVE = "df_data_active";
	public static String DF_DATA_VOTED = "df_data_voted";
	public static String POLL_DATA_ALL = "poll_data_all";
	public static String POLL_DATA_RECENT = "poll_data_recent";
	public static String POLL_DATA_ACTIVE = "poll_data_active";
	public static String CONTACT_LIST_DATA = "contact_list";
	public static String MESSAGE_LIST_DATA = "message_list_data";
	public static String GROUP_LIST_DATA = "group_list_data";

	/**
	 * ID is the INTEGER PRIMARY KEY of the JSON tables and of the speaker, exhibitor and three
	 * people tables, so SQLite fills it with the next rowid on insert. In AttendeeInfo it is a
	 * plain INTEGER, and in MessageList and GroupListTable it is one half of a composite key. No
	 * shown insert writes it.
	 */
	public static String ID = "id";

	/**
	 * These column names are shared by AttendeeInfo, AttendeeInfoPeople, AttendeeInfoConnection
	 * and AttendeeInfoPeopleMet. The insert methods read JSON keys with the same strings, so
	 * server field names and column names must match. attendee_user_id must hold digits because
	 * every lookup passes it through Integer.parseInt.
	 */
	public static String attendee_id = "attendee_id";
	public static String attendee_user_id = "user_id";
	public static String attendee_firstname = "firstname";
	public static String attendee_user_mongo_id = "user_mongo_id";
	public static String attendee_lastname = "lastname";
	public static String attendee_profile_img = "profile_img";
	public static String attendee_aboutme = "aboutme";
	public static String attendee_designation = "designation";
	public static String attendee_organization = "organization";
	public static String attendee_linkedin_public_url = "linkedin_public_url";
	public static String attendee_fb_id = "fb_id";
	public static String attendee_twitter_public_url = "twitter_public_url";
	public static String attendee_create_time_mili = "create_time_mili";
	public static String attendee_is_bookmark = "is_bookmark";
	/**
	 * Only AttendeeInfo and AttendeeInfoPeopleMet have this column. The People and Connection
	 * tables lack it, which is why their insert and read methods leave color out.
	 */
	public static String attendee_color = "color";

	/**
	 * These are the SpeakerInfo columns. speaker_id is an ordinary INTEGER column there, not a
	 * key, so insertSpeakerInfoData's lookup is what keeps a single row per speaker.
	 */
	public static String speaker_id = "speaker_id";
	public static String speaker_title = "speaker_title";
	public static String speaker_name = "speaker_name";
	public static String speaker_profile_img = "speaker_profile_img";
	public static String speaker_description = "speaker_description";
	public static String speaker_long_description = "speaker_long_description";
	public static String speaker_linkedin_link = "speaker_linkedin_link";
	public static String speaker_twitter_follow = "speaker_twitter_follow";
	public static String speaker_rating = "speaker_rating";
	public static String speaker_position = "speaker_position";
	public static String speaker_user_rating = "speaker_user_rating";
	public static String speaker_category = "speaker_category";
	/**
	 * This is the same string as attendee_is_bookmark and exhibitor_is_bookmark. All three
	 * constants therefore name the one is_bookmark column of whichever table a query targets, and
	 * any of them can stand in for another.
	 */
	public static String speaker_is_bookmark = "is_bookmark";
	public static String speaker_color = "speaker_color";

	/**
	 * These are the MessageList columns. _ID holds the record's own text id from
	 * MessageListInfo.get_id, separate from the integer ID column. CHAT_ID is the value
	 * insertMessageListData matches on.
	 */
	public static String _ID = "_id";
	public static String CHAT_ID = "chat_id";
	public static String MESSAGE_TEXT = "message";
	public static String LAST_MESSAGE_AT = "last_message_at";
	public static String USER_MONGO_ID = "user_mongo_id";
	public static String MESSAGE_USER_FN = "message_user_fn";
	public static String MESSAGE_USER_LN = "message_user_ln";
	public static String MESSAGE_USER_THUMB = "message_user_thumb";
	public static String MESSAGE_USER_ORIGNAL = "message_user_original";
	public static String MESSAGE_UNREAD = "message_unread";
	public static String USER_IS_BLOCKED = "user_is_blocked";

	/**
	 * These are the GroupListTable columns, mirroring the chat columns with a group suffix.
	 * _IDGROUP carries MessageListInfo.get_id, and CHAT_ID_GROUP is the match key in
	 * insertGroupListData.
	 */
	public static String _IDGROUP = "_isgroup";
	public static String CHAT_ID_GROUP = "chat_id_group";
	public static String MESSAGE_TEXT_GROUP = "message_text_group";
	public static String LAST_MESSAGE_AT_GROUP = "last_message_at_group";
	public static String GROUP_NAME = "group_name";
	public static String GROUP_AVATOR = "group_avtor";
	public static String GROUP_LAST_USER_FIRSTNAME = "group_last_user_first";
	public static String GROUP_LAST_USER_SECONDNAME = "group_last_user_second";
	public static String GROUP_UNREAD = "group_unread";

	/**
	 * These are the ExhibitorInfo columns. exhibitor_brochure is the only field
	 * insertExhibitorInfoData accepts as missing from the JSON, storing an empty string in its
	 * place.
	 */
	public static String exhibitor_id = "exhibitor_id";
	public static String exhibitor_name = "exhibitor_name";
	public static String exhibitor_emailid = "exhibitor_emailid";
	public static String exhibitor_logo_img = "exhibitor_logo_img";
	public static String exhibitor_description = "exhibitor_description";
	public static String exhibitor_website = "exhibitor_website";
	public static String exhibitor_fb = "exhibitor_fb";
	public static String exhibitor_brochure = "exhibitor_brochure";
	public static String exhibitor_twitter = "exhibitor_twitter";
	public static String exhibitor_position = "exhibitor_position";
	public static String exhibitor_phone = "exhibitor_phone";
	public static String exhibitor_is_bookmark = "is_bookmark";

	public static String SIDEID = "ID";
	/**
	 * insertSideBarData writes these extra SideBar columns and leaves sidebar_data NULL. Rows from
	 * insertSideBarJson leave these three NULL instead.
	 */
	public static String SIDE_BAR_ID = "side_bar_id";
	public static String SIDE_BAR_NAME = "side_bar_name";
	public static String SIDE_BAR_COLOR = "side_bar_color";

	/**
	 * virtual_id is the VirtualAssistant INTEGER PRIMARY KEY, and SQLite assigns it because
	 * addVirtualAssistantData never sets it. user_id holds the same string as attendee_user_id and
	 * filters getVirtualAssistant.
	 */
	public static String virtual_id = "virtual_id";
	public static String user_id = "user_id";

	/**
	 * onCreate orders the VirtualAssistant columns as id, content type, message, state, time,
	 * sender, height, width, user_id and ishtml. getVirtualAssistant reads them by position 0 to
	 * 9, so adding or reordering a column needs matching changes in both places.
	 */
	public static String virtual_message = "virtual_message";
	public static String virtual_state = "virtual_state";
	public static String virtual_content_type = "virtual_content_type";
	public static String virtual_time = "virtual_time";
	public static String virtual_sender = "virtual_sender";
	public static String virtual_height = "virtual_height";
	public static String virtual_width = "virtual_width";
	public static String virtual_ishtml = "virtual_ishtml";

	/**
	 * The data directory's path is concatenated into this string. moveLegacyDatabase and
	 * copyDataBase then append the result under the external storage directory, so it acts as a
	 * relative subfolder of external storage.
	 */
	private static String DB_PATH = Environment.getDataDirectory()
			+ "/com.daldara.social.helper/database/";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which discards every
	 * table's contents. Lowering it below an installed database's version reaches onDowngrade,
	 * which this class does not override and SQLiteOpenHelper answers with an exception by
	 * default.
	 */
	private static int DB_VERSION = 13;
	/**
	 * copyDataBase uses this context to open the bundled asset.
	 */
	private Context context;
	private ContentValues[] contentValuesArray;
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * The list starts empty, and only doingSomethingwithArray reads its size.
	 */
	private List<ContentValues> contentValuesList = new ArrayList<ContentValues>();

	/**
	 * The super call only records the name and version. The file opens lazily on the first
	 * getReadableDatabase or getWritableDatabase, which is why the legacy move can still run here
	 * first. Errors from copyDataBase are caught inside it or by the empty catch below, so they
	 * never reach the caller.
	 */
	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
		this.context = context;

		generalHelper = new GeneralHelper(context);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
		// This must run before anything opens the database. Opening first would create an empty
		// file at the target path, target.exists() would then be true, and the legacy file would
		// never be moved.
		moveLegacyDatabase(context);
		try {
			copyDataBase();
		} catch (Exception s) {
		}
	}

	/**
	 * Moves the database from its old external-storage location to context.getDatabasePath. It
	 * does nothing when the target already exists or no legacy file is present, so it copies at
	 * most once per install. An IOException is printed and swallowed, and the legacy file stays in
	 * place.
	 */
	private void moveLegacyDatabase(Context context) {
		File legacy = new File(Environment.getExternalStorageDirectory()
				+ File.separator + DB_PATH + File.separator + DATABASE_NAME);
		File target = context.getDatabasePath(DATABASE_NAME);
		if (target.exists() || !legacy.exists()) {
			return;
		}
		try {
			// The databases directory may not exist before the first open, and FileOutputStream
			// does not create parent folders.
			target.getParentFile().mkdirs();
			InputStream in = new FileInputStream(legacy);
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of file, which ends the loop. For example, a 2500-byte
				// file is copied as chunks of 1024, 1024 and 452 bytes, and each write takes only
				// the length actually read.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.flush();
			} finally {
				out.close();
				in.close();
			}
			// This runs only if the copy and both closes succeeded, since an IOException jumps
			// straight to the catch.
			legacy.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * SQLiteOpenHelper calls this inside a transaction when the file's stored version is 0, as for
	 * a new file, and again from onUpgrade after the drops. If any CREATE throws, the transaction
	 * rolls back, the version stays 0 and the next open retries the whole schema.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// This is the template for the JSON tables. ID as INTEGER PRIMARY KEY aliases the rowid,
		// so each insert gets the next rowid without the caller supplying one.
		String createEventTableQuery = "CREATE TABLE " + EVENT_TABLE_NAME
				+ " ( " + ID + " INTEGER PRIMARY KEY," + EVENT_DATA + " TEXT ) ";
		String createSideBarTableQuery = "CREATE TABLE " + SIDE_BAR_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + SIDE_BAR_DATA
				+ " TEXT," + SIDE_BAR_ID + " TEXT," + SIDE_BAR_NAME + " TEXT," + SIDE_BAR_COLOR + " TEXT ) ";
		String createSpeakerTableQuery = "CREATE TABLE " + SPEAKER_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + SPEAKER_DATA
				+ " TEXT ) ";
		String createScheduleTableQuery = "CREATE TABLE " + SCHEDULE_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + SCHEDULE_DATA
				+ " TEXT ) ";
		String createMyScheduleTableQuery = "CREATE TABLE " + MY_SCHEDULE_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + MY_SCHEDULE_DATA
				+ " TEXT ) ";
		String createCommitteeTableQuery = "CREATE TABLE "
				+ COMMITTEE_MEMBER_TABLE + " ( " + ID + " INTEGER PRIMARY KEY,"
				+ COMMITTEE_MEMBER_DATA + " TEXT ) ";
		String createSponsorTableQuery = "CREATE TABLE " + SPONSORS_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + SPONSORS_MEMBER_DATA
				+ " TEXT ) ";

		String createAtendeeTableQuery = "CREATE TABLE " + ATTENDEE_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + ATTENDEE_DATA
				+ " TEXT ) ";

		// The declared type of user_id contains INT, so SQLite still gives it integer affinity and
		// the numeric comparisons in the WHERE clauses match stored values. This table has no
		// color column and user_id is not a key, so insertAttendeeInfoPeopleData's existence check
		// is what prevents duplicate user rows.
		String createAttendeeInfoPeopleTable = "CREATE TABLE "
				+ ATTENDEE_INFO_PEOPLE_TABLE
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ "user_id INTERGER,"
				+ "user_mongo_id TEXT,"
				+ "firstname TEXT,"
				+ "lastname TEXT,"
				+ "profile_img TEXT, "
				+ "aboutme TEXT, "
				+ "designation TEXT,"
				+ "organization TEXT,"
				+ "linkedin_public_url TEXT,"
				+ "fb_id TEXT,"
				+ "twitter_public_url TEXT,"
				+ "create_time_mili TEXT," + "is_bookmark INTEGER )";

		// The layout is the same as AttendeeInfoPeople. insertAttendeeInfoConnectionData relies on
		// the same lookup-before-insert to keep one row per user id.
		String createAttendeeInfoConnectionTable = "CREATE TABLE "
				+ ATTENDEE_INFO_CONNECTION_TABLE
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ "user_id INTERGER,"
				+ "user_mongo_id TEXT,"
				+ "firstname TEXT,"
				+ "lastname TEXT,"
				+ "profile_img TEXT, "
				+ "aboutme TEXT, "
				+ "designation TEXT,"
				+ "organization TEXT,"
				+ "linkedin_public_url TEXT,"
				+ "fb_id TEXT,"
				+ "twitter_public_url TEXT,"
				+ "create_time_mili TEXT," + "is_bookmark INTEGER )";

		// virtual_id takes the next rowid on each addVirtualAssistantData call. Every other column
		// is TEXT, including content type, which getVirtualAssistant parses back with
		// Integer.parseInt.
		String createVirtualAssistantTableQuery = "CREATE TABLE "
				+ VIRTUAL_ASSISTANT + " ( " + virtual_id
				+ " INTEGER PRIMARY KEY, " + virtual_content_type + " TEXT, "
				+ virtual_message + " TEXT, " + virtual_state + " TEXT, "
				+ virtual_time + " TEXT, " + virtual_sender + " TEXT, "
				+ virtual_height + " TEXT, " + virtual_width + " TEXT, "
				+ user_id + " TEXT, " + virtual_ishtml + " TEXT   ) ";

		String createDFNewestTableQuery = "CREATE TABLE " + DF_TABLE_NEWEST
				+ " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_NEWEST
				+ " TEXT ) ";
		String createDFActiveTableQuery = "CREATE TABLE " + DF_TABLE_ACTIVE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_ACTIVE
				+ " TEXT ) ";
		String createDFVotedTableQuery = "CREATE TABLE " + DF_TABLE_VOTED
				+ " ( " + ID + " INTEGER PRIMARY KEY," + DF_DATA_VOTED
				+ " TEXT ) ";
		String createPollAllTableQuery = "CREATE TABLE " + POLL_TABLE_ALL
				+ " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_ALL
				+ " TEXT ) ";
		String createPollRecentTableQuery = "CREATE TABLE " + POLL_TABLE_RECENT
				+ " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_RECENT
				+ " TEXT ) ";
		String createPollActiveTableQuery = "CREATE TABLE " + POLL_TABLE_ACTIVE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + POLL_DATA_ACTIVE
				+ " TEXT ) ";
		String createExhibitorTableQuery = "CREATE TABLE " + EXHIBITOR_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + EXHIBITOR_DATA
				+ " TEXT ) ";
		String createSupporterTableQuery = "CREATE TABLE " + SUPPORTER_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + SUPPORTER_DATA
				+ " TEXT ) ";
		String createBookmarkTableQuery = "CREATE TABLE " + BOOKMARKLIST_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + BOOKMARK_DATA
				+ " TEXT ) ";
		String createNoteTableQuery = "CREATE TABLE " + NOTELIST_TABLE + " ( "
				+ ID + " INTEGER PRIMARY KEY," + NOTELIST_DATA + " TEXT ) ";
		String createContactTableQuery = "CREATE TABLE " + CONTACT_TABLE
				+ " ( " + ID + " INTEGER PRIMARY KEY," + CONTACT_LIST_DATA
				+ " TEXT ) ";
		// The composite key pairs ID with CHAT_ID, but the insert methods never write ID, so it
		// stays NULL. SQLite allows NULL in a non-INTEGER primary key and treats NULLs as
		// distinct, so OR REPLACE never finds a conflict. One row per chat therefore depends on
		// the existence check in insertMessageListData.
		String createMessageListTable = "CREATE TABLE IF NOT EXISTS "
				+ MESSAGELIST_TABLE + " ( " + ID + " INTEGER, " + _ID
				+ " TEXT," + CHAT_ID + " TEXT," + MESSAGE_TEXT + " TEXT,"
				+ LAST_MESSAGE_AT + " TEXT, " + USER_MONGO_ID + " TEXT, "
				+ MESSAGE_USER_FN + " TEXT," + MESSAGE_USER_LN + " TEXT,"
				+ MESSAGE_USER_THUMB + " TEXT," + MESSAGE_USER_ORIGNAL
				+ " TEXT," + MESSAGE_UNREAD + " TEXT," + USER_IS_BLOCKED
				+ " TEXT,PRIMARY KEY (" + ID + "," + CHAT_ID + ") )";

		// The key works the same way as in MessageList, with CHAT_ID_GROUP as the matched column.
		// insertGroupListData's lookup is likewise what keeps one row per group chat.
		String createGroupListTable = "CREATE TABLE IF NOT EXISTS "
				+ GROUP_LIST_TABLE + " ( " + ID + " INTEGER, " + _IDGROUP
				+ " TEXT," + CHAT_ID_GROUP + " TEXT," + MESSAGE_TEXT_GROUP
				+ " TEXT," + LAST_MESSAGE_AT_GROUP + " TEXT, " + GROUP_NAME
				+ " TEXT, " + GROUP_AVATOR + " TEXT," + GROUP_LAST_USER_FIRSTNAME
				+ " TEXT," + GROUP_LAST_USER_SECONDNAME + " TEXT,"
				+ GROUP_UNREAD + " TEXT,PRIMARY KEY (" + ID + "," + CHAT_ID_GROUP
				+ ") )";

		// Here user_id is the INTEGER PRIMARY KEY and becomes the rowid. A second plain insert
		// with the same user id fails and db.insert returns -1, which is why
		// insertAttendeeInfoData updates instead when the id is present. ID is an ordinary
		// nullable column that no shown method writes.
		String createAttendeeInfoTable = "CREATE TABLE "
				+ ATTENDEE_INFO_TABLE
				+ " ( "
				+ ID
				+ " INTEGER,"
				+ "user_id INTEGER PRIMARY KEY,"
				+ "user_mongo_id TEXT,"
				+ "firstname TEXT,"
				+ "lastname TEXT,"
				+ "profile_img TEXT, "
				+ "aboutme TEXT, "
				+ "designation TEXT,"
				+ "organization TEXT,"
				+ "linkedin_public_url TEXT,"
				+ "fb_id TEXT,"
				+ "twitter_public_url TEXT,"
				+ "create_time_mili TEXT,"
				+ "color TEXT,"
				+ "is_bookmark INTEGER )";

		// The columns match AttendeeInfo, including color, but the table is keyed by its own ID.
		// Duplicate user ids are kept out only by insertAttendeeInfoDataPeoplIMet's lookup.
		String createAttendeePeopleInfoTable = "CREATE TABLE "
				+ ATTENDEE_INFO_TABLE_PEOPLE_I_MET
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ "user_id INTERGER,"
				+ "user_mongo_id TEXT,"
				+ "firstname TEXT,"
				+ "lastname TEXT,"
				+ "profile_img TEXT, "
				+ "aboutme TEXT, "
				+ "designation TEXT,"
				+ "organization TEXT,"
				+ "linkedin_public_url TEXT,"
				+ "fb_id TEXT,"
				+ "twitter_public_url TEXT,"
				+ "create_time_mili TEXT," + "color TEXT,"
				+ "is_bookmark INTEGER )";

		// speaker_id sits alongside the rowid key. is_bookmark is INTEGER, and
		// getSpeakerInfoDataJSON reads it with getInt and turns it into a string.
		String createSpeakerInfoTable = "CREATE TABLE "
				+ SPEAKER_INFO_TABLE
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ "speaker_id INTEGER,"
				+ "speaker_title TEXT,"
				+ "speaker_name TEXT,"
				+ "speaker_profile_img TEXT, "
				+ "speaker_description TEXT, "
				+ "speaker_long_description TEXT,"
				+ "speaker_linkedin_link TEXT,"
				+ "speaker_twitter_follow TEXT,"
				+ "speaker_rating TEXT,"
				+ "speaker_position TEXT,"
				+ "speaker_user_rating TEXT,"
				+ "speaker_category TEXT," + "is_bookmark INTEGER,"
				+ "speaker_color TEXT )";

		// exhibitor_id is an ordinary column. insertExhibitorInfoData does no lookup, so each call
		// adds a row even for an id already stored.
		String createExhibitorInfoTable = "CREATE TABLE "
				+ EXHIBITOR_INFO_TABLE
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ "exhibitor_id INTEGER,"
				+ "exhibitor_name TEXT,"
				+ "exhibitor_emailid TEXT,"
				+ "exhibitor_logo_img TEXT, "
				+ "exhibitor_description TEXT, "
				+ "exhibitor_website TEXT,"
				+ "exhibitor_fb TEXT,"
				+ "exhibitor_brochure TEXT,"
				+ "exhibitor_twitter TEXT,"
				+ "exhibitor_position TEXT,"
				+ "exhibitor_phone TEXT," + "is_bookmark INTEGER )";

		// Only MessageList and GroupListTable use IF NOT EXISTS. Any other table already present
		// makes its CREATE throw, and inside the onCreate transaction that undoes all the tables
		// created before it.
		db.execSQL(createVirtualAssistantTableQuery);
		db.execSQL(createEventTableQuery);
		db.execSQL(createSideBarTableQuery);
		db.execSQL(createSpeakerTableQuery);
		db.execSQL(createScheduleTableQuery);
		db.execSQL(createMyScheduleTableQuery);
		db.execSQL(createCommitteeTableQuery);
		db.execSQL(createSponsorTableQuery);
		db.execSQL(createAtendeeTableQuery);
		db.execSQL(createDFNewestTableQuery);
		db.execSQL(createDFActiveTableQuery);
		db.execSQL(createDFVotedTableQuery);
		db.execSQL(createPollAllTableQuery);
		db.execSQL(createPollRecentTableQuery);
		db.execSQL(createPollActiveTableQuery);
		db.execSQL(createExhibitorTableQuery);
		db.execSQL(createSupporterTableQuery);
		db.execSQL(createBookmarkTableQuery);
		db.execSQL(createNoteTableQuery);
		db.execSQL(createAttendeeInfoTable);
		db.execSQL(createAttendeePeopleInfoTable);
		db.execSQL(createSpeakerInfoTable);
		db.execSQL(createExhibitorInfoTable);
		db.execSQL(createContactTableQuery);
		db.execSQL(createAttendeeInfoPeopleTable);
		db.execSQL(createAttendeeInfoConnectionTable);
		db.execSQL(createMessageListTable);
		db.execSQL(createGroupListTable);
	}

	/**
	 * Both version numbers are ignored and the whole schema is rebuilt. Any version step, for
	 * example 12 to 13, loses attendee, chat, assistant and JSON cache rows alike until the insert
	 * methods fill the tables again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets each drop succeed even when that table is absent from the installed file.
		db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SIDE_BAR_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + VIRTUAL_ASSISTANT);
		db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SCHEDULE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + MY_SCHEDULE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + COMMITTEE_MEMBER_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SPONSORS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_NEWEST);
		db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_ACTIVE);
		db.execSQL("DROP TABLE IF EXISTS " + DF_TABLE_VOTED);
		db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ALL);
		db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_RECENT);
		db.execSQL("DROP TABLE IF EXISTS " + POLL_TABLE_ACTIVE);
		db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SUPPORTER_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + BOOKMARKLIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NOTELIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_TABLE_PEOPLE_I_MET);
		db.execSQL("DROP TABLE IF EXISTS " + SPEAKER_INFO_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + EXHIBITOR_INFO_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CONTACT_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_PEOPLE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ATTENDEE_INFO_CONNECTION_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + GROUP_LIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + MESSAGELIST_TABLE);

		// This recreates every table inside the same upgrade transaction. Because the drops above
		// removed all of them, the plain CREATE TABLE statements in onCreate do not collide.
		onCreate(db);
	}

	// -------------------------Insert Data in database
	// Start----------------------------------
	public void insertSideBarJson(JSONObject jsonObject) {
		// Each call appends a row rather than replacing one. getSideBarDataString returns only the
		// last row's JSON, and earlier rows stay until deleteSideBar clears the table.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SIDE_BAR_DATA, jsonObject.toString());
		db.insert(SIDE_BAR_TABLE, null, contentValues);
		// Closing ends this connection. The next getReadableDatabase or getWritableDatabase call
		// on the helper opens a fresh one, so later methods keep working.
		db.close();
	}

	public void insertEventDetailJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(EVENT_DATA, jsonObject.toString());
		db.insert(EVENT_TABLE_NAME, null, contentValues);
		db.close();
	}

	public void insertSpekaerDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SPEAKER_DATA, jsonObject.toString());
		db.insert(SPEAKER_TABLE, null, contentValues);
		db.close();
	}

	public void insertScheduleDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SCHEDULE_DATA, jsonObject.toString());
		db.insert(SCHEDULE_TABLE, null, contentValues);
		db.close();
	}

	public void insertMyScheduleDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(MY_SCHEDULE_DATA, jsonObject.toString());
		db.insert(MY_SCHEDULE_TABLE, null, contentValues);
		db.close();
	}

	public void insertCommitteeDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(COMMITTEE_MEMBER_DATA, jsonObject.toString());
		db.insert(COMMITTEE_MEMBER_TABLE, null, contentValues);
		db.close();
	}

	public void insertSponsorDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SPONSORS_MEMBER_DATA, jsonObject.toString());
		db.insert(SPONSORS_TABLE, null, contentValues);
		db.close();
	}

	/**
	 * Unlike most neighbouring inserts, this one leaves the connection open. getAttendeeDataJSON
	 * later reads back the last row.
	 */
	public void insertAttendeeDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ATTENDEE_DATA, jsonObject.toString());
		db.insert(ATTENDEE_TABLE, null, contentValues);
	}

	/**
	 * This is the only synchronized JSON insert. It shares the instance lock with the synchronized
	 * attendee readers and counters, so it cannot run while one of those is in progress on the
	 * same helper.
	 */
	public synchronized void insertDFActiveDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(DF_DATA_ACTIVE, jsonObject.toString());
		db.insert(DF_TABLE_ACTIVE, null, contentValues);
	}

	/**
	 * Each DF insert pairs with its getter (getDFNewestJsonData, getDFActiveJsonData or
	 * getDFVotedJsonData), which keeps only its own table's last row. A new insert changes what
	 * that getter returns, while older rows remain.
	 */
	public void insertDFNewestDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(DF_DATA_NEWEST, jsonObject.toString());
		db.insert(DF_TABLE_NEWEST, null, contentValues);
	}

	public void insertDFVotedDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(DF_DATA_VOTED, jsonObject.toString());
		db.insert(DF_TABLE_VOTED, null, contentValues);
	}

	/**
	 * The three poll tables pair with their getters the same way: the last inserted row is what
	 * getPollAllJsonData, getPollRecentJsonData or getPollActiveJsonData returns.
	 */
	public void insertPollAllDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(POLL_DATA_ALL, jsonObject.toString());
		db.insert(POLL_TABLE_ALL, null, contentValues);
	}

	public void insertPollRecentDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(POLL_DATA_RECENT, jsonObject.toString());
		db.insert(POLL_TABLE_RECENT, null, contentValues);
	}

	public void insertPollActiveDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(POLL_DATA_ACTIVE, jsonObject.toString());
		db.insert(POLL_TABLE_ACTIVE, null, contentValues);
	}

	public void insertExhibitorDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(EXHIBITOR_DATA, jsonObject.toString());
		db.insert(EXHIBITOR_TABLE, null, contentValues);
		db.close();
	}

	public void insertSupporterDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SUPPORTER_DATA, jsonObject.toString());
		db.insert(SUPPORTER_TABLE, null, contentValues);
		db.close();
	}

	public void insertBookmarkDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(BOOKMARK_DATA, jsonObject.toString());
		db.insert(BOOKMARKLIST_TABLE, null, contentValues);
		db.close();
	}

	public void insertNoteListDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(NOTELIST_DATA, jsonObject.toString());
		db.insert(NOTELIST_TABLE, null, contentValues);
		db.close();
	}

	/**
	 * getContactListJsonData returns the newest contact JSON row, and deleteContactList clears
	 * them all.
	 */
	public void insertContactListDataJson(JSONObject jsonObject) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CONTACT_LIST_DATA, jsonObject.toString());
		db.insert(CONTACT_TABLE, null, contentValues);
		db.close();
	}

	/**
	 * Upserts one chat summary. It counts rows with the same chat id, then compiles either an
	 * UPDATE of every column except the chat id or an INSERT of all eleven values. Parameters left
	 * unbound because a field is null run as NULL, so on the update path a null first name sets
	 * message_user_fn to NULL. All exceptions are printed and swallowed.
	 */
	public void insertMessageListData(MessageListInfo messageListInfo) {

		SQLiteDatabase db = getWritableDatabase();

		try {
			// getChat_id returns a String, and String.valueOf turns a null id into the text null.
			// A missing chat id therefore matches only rows whose chat_id is literally that text.
			Cursor res = db.rawQuery("SELECT * FROM " + MESSAGELIST_TABLE
					+ " WHERE " + CHAT_ID + " = ?",
					new String[] { String.valueOf(messageListInfo.getChat_id()) });
			long cnt;
			ContentValues contentValues = new ContentValues();
			// The cursor is closed before any write, so only the count carries forward and no
			// cursor stays open during the update.
			boolean exists = res.getCount() > 0;
			res.close();
			if (exists) {

				String updateSQL = "UPDATE " + MESSAGELIST_TABLE + " SET "
						+ _ID + "=?, " + MESSAGE_TEXT + "=?, "
						+ LAST_MESSAGE_AT + "=?, " + USER_MONGO_ID + "=?, "
						+ MESSAGE_USER_FN + "=?, " + MESSAGE_USER_LN + "=?, "
						+ MESSAGE_USER_THUMB + "=?, " + MESSAGE_USER_ORIGNAL
						+ "=?, " + MESSAGE_UNREAD + "=?, " + USER_IS_BLOCKED
						+ "=? WHERE " + CHAT_ID + " = ?";

				SQLiteStatement stmt = db.compileStatement(updateSQL);

				// bindString rejects null with IllegalArgumentException. A record without get_id
				// here, or without a chat id on the insert path, fails at this point, and the
				// catch below drops the whole write.
				stmt.bindString(1, messageListInfo.get_id());
				if (messageListInfo.getMessage() != null)
					stmt.bindString(2, messageListInfo.getMessage());
				if (messageListInfo.getLastMessageAt() != null)
					stmt.bindString(3, messageListInfo.getLastMessageAt());
				if (messageListInfo.getUsere_mongo_id() != null)
					stmt.bindString(4, messageListInfo.getUsere_mongo_id());
				if (messageListInfo.getFirstname() != null)
					stmt.bindString(5, messageListInfo.getFirstname());
				if (messageListInfo.getLastname() != null)
					stmt.bindString(6, messageListInfo.getLastname());
				if (messageListInfo.getThumb() != null)
					stmt.bindString(7, messageListInfo.getThumb());
				if (messageListInfo.getOrignal() != null)
					stmt.bindString(8, messageListInfo.getOrignal());
				if (messageListInfo.getUnRead() != null)
					stmt.bindString(9, messageListInfo.getUnRead());
				if (messageListInfo.getIsBlock() != null)
					stmt.bindString(10, messageListInfo.getIsBlock());
				// Every row with this chat id is updated. cnt is the number of changed rows, which
				// is 1 when a single row matches.
				stmt.bindString(11, String.valueOf(messageListInfo.getChat_id()));

				cnt = stmt.executeUpdateDelete();
				Log.e("DatabaseHelper", "message list update status : " + cnt);
				// Clearing and closing releases the compiled statement, and a new one is compiled
				// on every call.
				stmt.clearBindings();
				stmt.close();
			} else {
				// OR REPLACE has no key to collide on because ID is left NULL, so this acts as a
				// plain insert.
				String insertSQL = "INSERT OR REPLACE INTO " + MESSAGELIST_TABLE
						+ "(" + _ID + "," + CHAT_ID + "," + MESSAGE_TEXT + ","
						+ LAST_MESSAGE_AT + "," + USER_MONGO_ID + ","
						+ MESSAGE_USER_FN + "," + MESSAGE_USER_LN + "," + MESSAGE_USER_THUMB + ","
						+ MESSAGE_USER_ORIGNAL + "," + MESSAGE_UNREAD + ","
						+ USER_IS_BLOCKED + ") values(?,?,?,?,?,?,?,?,?,?,?)";

				SQLiteStatement stmt = db.compileStatement(insertSQL);
				stmt.bindString(1, messageListInfo.get_id());
				stmt.bindString(2, messageListInfo.getChat_id());

				if (messageListInfo.getMessage() != null)
					stmt.bindString(3, messageListInfo.getMessage());
				if (messageListInfo.getLastMessageAt() != null)
					stmt.bindString(4, messageListInfo.getLastMessageAt());
				if (messageListInfo.getUsere_mongo_id() != null)
					stmt.bindString(5, messageListInfo.getUsere_mongo_id());
				if (messageListInfo.getFirstname() != null)
					stmt.bindString(6, messageListInfo.getFirstname());
				if (messageListInfo.getLastname() != null)
					stmt.bindString(7, messageListInfo.getLastname());
				// Only the thumbnail falls back to an empty string on insert. Other null fields
				// become NULL, and the update path leaves a null thumbnail unbound, which also
				// writes NULL.
				if (messageListInfo.getThumb() != null) {
					stmt.bindString(8, messageListInfo.getThumb());
				} else {
					stmt.bindString(8, "");
				}
				if (messageListInfo.getOrignal() != null)
					stmt.bindString(9, messageListInfo.getOrignal());
				if (messageListInfo.getUnRead() != null)
					stmt.bindString(10, messageListInfo.getUnRead());
				if (messageListInfo.getIsBlock() != null)
					stmt.bindString(11, messageListInfo.getIsBlock());
				// executeInsert returns the new rowid, or -1 when SQLite rejects the row.
				cnt = stmt.executeInsert();
				Log.e("DatabaseHelper", "message list insert status : " + cnt);
				stmt.clearBindings();
				stmt.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Group counterpart of insertMessageListData with the same lookup, update or insert flow.
	 * Every optional text field falls back to an empty string on both paths, so a group without an
	 * avatar is stored with group_avtor as an empty string rather than NULL. Only _isgroup and
	 * chat_id_group on the insert path end up NULL when absent.
	 */
	public void insertGroupListData(MessageListInfo messageListInfo) {

		SQLiteDatabase db = getWritableDatabase();

		try {
			Cursor res = db.rawQuery("SELECT * FROM " + GROUP_LIST_TABLE
					+ " WHERE " + CHAT_ID_GROUP + " = ?",
					new String[] { String.valueOf(messageListInfo.getChat_id()) });
			long cnt = -1;
			ContentValues contentValues = new ContentValues();
			boolean exists = res.getCount() > 0;
			res.close();
			if (exists)
			{
				String updateSQL = "UPDATE " + GROUP_LIST_TABLE + " SET "
						+ _IDGROUP + "=?, " + MESSAGE_TEXT_GROUP + "=?, "
						+ LAST_MESSAGE_AT_GROUP + "=?, " + GROUP_NAME + "=?, "
						+ GROUP_AVATOR + "=?, " + GROUP_LAST_USER_FIRSTNAME + "=?, "
						+ GROUP_LAST_USER_SECONDNAME + "=?, " + GROUP_UNREAD
						+ "=? WHERE " + CHAT_ID_GROUP + " = ?";

				SQLiteStatement stmt = db.compileStatement(updateSQL);

				// On the update path get_id is bound without a null check. A record lacking it
				// throws, and the catch discards the update.
				stmt.bindString(1, messageListInfo.get_id());
				if (messageListInfo.getMessage() != null)
					stmt.bindString(2, messageListInfo.getMessage());
				else
					stmt.bindString(2, "");
				if (messageListInfo.getLastMessageAt() != null)
					stmt.bindString(3, messageListInfo.getLastMessageAt());
				else
					stmt.bindString(3, "");
				if (messageListInfo.getGroupName() != null)
					stmt.bindString(4, messageListInfo.getGroupName());
				else
					stmt.bindString(4, "");
				if (messageListInfo.getGroupAvator() != null)
					stmt.bindString(5, messageListInfo.getGroupAvator());
				else
					stmt.bindString(5, "");
				if (messageListInfo.getFirstname() != null)
					stmt.bindString(6, messageListInfo.getFirstname());
				else
					stmt.bindString(6, "");
				if (messageListInfo.getLastname() != null)
					stmt.bindString(7, messageListInfo.getLastname());
				else
					stmt.bindString(7, "");
				if (messageListInfo.getUnRead() != null)
					stmt.bindString(8, messageListInfo.getUnRead());
				else
					stmt.bindString(8, "");
				// The chat id is turned into text the same way as in the lookup, so the WHERE
				// matches the row just counted.
				stmt.bindString(9, String.valueOf(messageListInfo.getChat_id()));

				cnt = stmt.executeUpdateDelete();
				Log.e("DatabaseHelper", "group list update status : " + cnt);
				stmt.clearBindings();
				stmt.close();
			} else
			{
				String insertSQL = "INSERT OR REPLACE INTO "
						+ GROUP_LIST_TABLE + "(" + _IDGROUP + ","
						+ CHAT_ID_GROUP + "," + MESSAGE_TEXT_GROUP + ","
						+ LAST_MESSAGE_AT_GROUP + "," + GROUP_NAME + ","
						+ GROUP_AVATOR + "," + GROUP_LAST_USER_FIRSTNAME + ","
						+ GROUP_LAST_USER_SECONDNAME + "," + GROUP_UNREAD
						+ ") values(?,?,?,?,?,?,?,?,?)";

				SQLiteStatement stmt = db.compileStatement(insertSQL);
				if (messageListInfo.get_id() != null)
					stmt.bindString(1, messageListInfo.get_id());
				if (messageListInfo.getChat_id() != null)
					stmt.bindString(2, messageListInfo.getChat_id());
				if (messageListInfo.getMessage() != null)
					stmt.bindString(3, messageListInfo.getMessage());
				else
					stmt.bindString(3, "");
				if (messageListInfo.getLastMessageAt() != null)
					stmt.bindString(4, messageListInfo.getLastMessageAt());
				else
					stmt.bindString(4, "");
				if (messageListInfo.getGroupName() != null)
					stmt.bindString(5, messageListInfo.getGroupName());
				else
					stmt.bindString(5, "");
				if (messageListInfo.getGroupAvator() != null)
					stmt.bindString(6, messageListInfo.getGroupAvator());
				else
					stmt.bindString(6, "");
				if (messageListInfo.getFirstname() != null)
					stmt.bindString(7, messageListInfo.getFirstname());
				else
					stmt.bindString(7, "");
				if (messageListInfo.getLastname() != null)
					stmt.bindString(8, messageListInfo.getLastname());
				else
					stmt.bindString(8, "");
				if (messageListInfo.getUnRead() != null)
					stmt.bindString(9, messageListInfo.getUnRead());
				else
					stmt.bindString(9, "");
				cnt = stmt.executeInsert();
				Log.e("DatabaseHelper", "group list insert status : " + cnt);
				stmt.clearBindings();
				stmt.close();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds one MessageListInfo per chat row, newest first by last_message_at. The column is
	 * TEXT, so DESC compares strings: 9 sorts ahead of 10, and only values of equal width order as
	 * numbers would. If a read fails mid-loop, the exception is printed and the rows read so far
	 * are returned.
	 */
	public ArrayList<MessageListInfo> getMessageListData() {

		SQLiteDatabase db = getWritableDatabase();
		MessageListInfo messageListInfo;
		ArrayList<MessageListInfo> messageListInfos = new ArrayList<MessageListInfo>();
		Cursor cursor = db.rawQuery(" SELECT * FROM " + MESSAGELIST_TABLE
				+ " ORDER BY " + LAST_MESSAGE_AT + " DESC", null);

		try {

			// On an empty cursor moveToFirst leaves the position past the end. isAfterLast is then
			// true at once, so the loop never runs and an empty list is returned.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				messageListInfo = new MessageListInfo();
				messageListInfo.set_id(cursor.getString(cursor
						.getColumnIndex(_ID)));
				messageListInfo.setChat_id(cursor.getString(cursor
						.getColumnIndex(CHAT_ID)));
				messageListInfo.setMessage(cursor.getString(cursor
						.getColumnIndex(MESSAGE_TEXT)));
				messageListInfo.setUsere_mongo_id(cursor.getString(cursor
						.getColumnIndex(USER_MONGO_ID)));
				messageListInfo.setFirstname(cursor.getString(cursor
						.getColumnIndex(MESSAGE_USER_FN)));
				messageListInfo.setLastname(cursor.getString(cursor
						.getColumnIndex(MESSAGE_USER_LN)));
				messageListInfo.setThumb(cursor.getString(cursor
						.getColumnIndex(MESSAGE_USER_THUMB)));
				messageListInfo.setOrignal(cursor.getString(cursor
						.getColumnIndex(MESSAGE_USER_ORIGNAL)));
				messageListInfo.setLastMessageAt(cursor.getString(cursor
						.getColumnIndex(LAST_MESSAGE_AT)));
				messageListInfo.setUnRead(cursor.getString(cursor
						.getColumnIndex(MESSAGE_UNREAD)));
				messageListInfo.setIsBlock(cursor.getString(cursor
						.getColumnIndex(USER_IS_BLOCKED)));
				messageListInfos.add(messageListInfo);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return messageListInfos;
	}

	/**
	 * Same pattern for GroupListTable, sorted by last_message_at_group as text. The thumb,
	 * original image, mongo id and blocked fields that the chat reader fills stay unset, because
	 * the group table has no such columns.
	 */
	public ArrayList<MessageListInfo> getGroupMessageListData() {

		SQLiteDatabase db = getWritableDatabase();
		MessageListInfo messageListInfo;
		ArrayList<MessageListInfo> messageListInfos = new ArrayList<MessageListInfo>();
		Cursor cursor = db.rawQuery(" SELECT * FROM " + GROUP_LIST_TABLE
				+ " ORDER BY " + LAST_MESSAGE_AT_GROUP + " DESC", null);

		try {

			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				messageListInfo = new MessageListInfo();
				messageListInfo.set_id(cursor.getString(cursor
						.getColumnIndex(_IDGROUP)));
				messageListInfo.setChat_id(cursor.getString(cursor
						.getColumnIndex(CHAT_ID_GROUP)));
				messageListInfo.setMessage(cursor.getString(cursor
						.getColumnIndex(MESSAGE_TEXT_GROUP)));
				messageListInfo.setFirstname(cursor.getString(cursor
						.getColumnIndex(GROUP_LAST_USER_FIRSTNAME)));
				messageListInfo.setLastname(cursor.getString(cursor
						.getColumnIndex(GROUP_LAST_USER_SECONDNAME)));
				messageListInfo.setLastMessageAt(cursor.getString(cursor
						.getColumnIndex(LAST_MESSAGE_AT_GROUP)));
				messageListInfo.setUnRead(cursor.getString(cursor
						.getColumnIndex(GROUP_UNREAD)));
				messageListInfo.setGroupName(cursor.getString(cursor
						.getColumnIndex(GROUP_NAME)));
				messageListInfo.setGroupAvator(cursor.getString(cursor
						.getColumnIndex(GROUP_AVATOR)));
				messageListInfos.add(messageListInfo);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return messageListInfos;
	}

	/**
	 * Clears every chat summary, so the next insertMessageListData calls take the insert path.
	 */
	public void deleteMessageListData() {

		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + MESSAGELIST_TABLE);
	}

	public void deleteGroupListData() {

		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + GROUP_LIST_TABLE);
	}

	/**
	 * Upserts one attendee into AttendeeInfo by numeric user_id, rewriting every non-key column
	 * when the row exists. Names, image, about me, designation, organization and the two URLs are
	 * stored as Base64 of their UTF-8 bytes, so Ann becomes QW5u. Mongo id, fb_id, create time and
	 * color stay plain. Only getAttendeeInfoDataJSONByCountNew decodes these fields; the other
	 * AttendeeInfo readers return the Base64 text.
	 */
	public void insertAttendeeInfoData(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			// A non-numeric user_id makes Integer.parseInt throw NumberFormatException, which
			// neither catch handles, so it reaches the caller. A missing JSON key throws
			// JSONException, and nothing is written.
			Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_TABLE
					+ " WHERE " + attendee_user_id + " = "
					+ Integer.parseInt(jsonObject.getString(attendee_user_id)),
					null);

			// The inner try ensures the finally closes the cursor whichever branch runs. getBytes
			// declares UnsupportedEncodingException, but every Java platform must support UTF-8.
			try {
				if (res.getCount() > 0) {
					ContentValues contentValues = new ContentValues();

					System.out
							.println("Something with mongo id -- "
									+ jsonObject
											.getString(attendee_user_mongo_id));

					contentValues.put(attendee_user_mongo_id,
							jsonObject.getString(attendee_user_mongo_id));
					// NO_WRAP keeps the Base64 output on one line with no trailing newline. The
					// New reader passes the same flag to Base64.decode.
					contentValues.put(
							attendee_firstname,
							Base64.encodeToString(jsonObject.getString(
									attendee_firstname).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_lastname,
							Base64.encodeToString(jsonObject.getString(
									attendee_lastname).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_profile_img,
							Base64.encodeToString(jsonObject.getString(
									attendee_profile_img).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_aboutme,
							Base64.encodeToString(
									jsonObject.getString(attendee_aboutme)
											.getBytes("UTF-8"), Base64.NO_WRAP));
					contentValues.put(attendee_designation, Base64
							.encodeToString(jsonObject.getString(
									attendee_designation).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(attendee_organization, Base64
							.encodeToString(jsonObject.getString(
									attendee_organization).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues
							.put(attendee_linkedin_public_url, Base64
									.encodeToString(
											jsonObject
													.getString(attendee_linkedin_public_url)
													.getBytes("UTF-8"),
											Base64.NO_WRAP));
					contentValues.put(attendee_fb_id,
							jsonObject.getString(attendee_fb_id));
					contentValues
							.put(attendee_twitter_public_url, Base64
									.encodeToString(
											jsonObject
													.getString(attendee_twitter_public_url)
													.getBytes("UTF-8"),
											Base64.NO_WRAP));
					contentValues.put(attendee_create_time_mili,
							jsonObject.getString(attendee_create_time_mili));
					contentValues.put(attendee_color,
							jsonObject.getString(attendee_color));
					// getInt accepts a JSON number or a numeric string for is_bookmark. Anything
					// else throws JSONException and aborts the write before the update runs.
					contentValues.put(attendee_is_bookmark,
							jsonObject.getInt(attendee_is_bookmark));
					// The key is not in contentValues, so the update rewrites the other columns
					// and leaves user_id unchanged.
					long n = db.update(
							ATTENDEE_INFO_TABLE,
							contentValues,
							attendee_user_id
									+ " = "
									+ Integer.parseInt(jsonObject
											.getString(attendee_user_id)), null);
					Log.e("DATABASE", "UPDATED ATTENDEE RETURNED " + n);
				} else {
					ContentValues contentValues = new ContentValues();

					System.out
							.println("Something with mongo id -- "
									+ jsonObject
											.getString(attendee_user_mongo_id));
					contentValues.put(attendee_user_id,
							Integer.parseInt(jsonObject
									.getString(attendee_user_id)));
					contentValues.put(attendee_user_mongo_id,
							jsonObject.getString(attendee_user_mongo_id));
					contentValues.put(
							attendee_firstname,
							Base64.encodeToString(jsonObject.getString(
									attendee_firstname).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_lastname,
							Base64.encodeToString(jsonObject.getString(
									attendee_lastname).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_profile_img,
							Base64.encodeToString(jsonObject.getString(
									attendee_profile_img).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(
							attendee_aboutme,
							Base64.encodeToString(
									jsonObject.getString(attendee_aboutme)
											.getBytes("UTF-8"), Base64.NO_WRAP));
					contentValues.put(attendee_designation, Base64
							.encodeToString(jsonObject.getString(
									attendee_designation).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues.put(attendee_organization, Base64
							.encodeToString(jsonObject.getString(
									attendee_organization).getBytes("UTF-8"),
									Base64.NO_WRAP));
					contentValues
							.put(attendee_linkedin_public_url, Base64
									.encodeToString(
											jsonObject
													.getString(attendee_linkedin_public_url)
													.getBytes("UTF-8"),
											Base64.NO_WRAP));
					contentValues.put(attendee_fb_id,
							jsonObject.getString(attendee_fb_id));
					contentValues
							.put(attendee_twitter_public_url, Base64
									.encodeToString(
											jsonObject
													.getString(attendee_twitter_public_url)
													.getBytes("UTF-8"),
											Base64.NO_WRAP));
					contentValues.put(attendee_create_time_mili,
							jsonObject.getString(attendee_create_time_mili));
					contentValues.put(attendee_color,
							jsonObject.getString(attendee_color));
					contentValues.put(attendee_is_bookmark,
							jsonObject.getInt(attendee_is_bookmark));
					long n = db.insert(ATTENDEE_INFO_TABLE, null,
							contentValues);
					Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} finally {
				res.close();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one caller-built SQL statement inside a transaction. execSQL executes a single
	 * statement, so a bulk load has to arrive as one statement, such as a multi-row INSERT. If it
	 * throws, the exception is printed, setTransactionSuccessful is skipped and endTransaction
	 * rolls back. The two printed timestamps bracket the statement for timing.
	 */
	public void insertAttendeeDataNew(String insertQuery){
		SQLiteDatabase db = getWritableDatabase();
		System.out.println("Something with for insert start time -- "
				+ System.currentTimeMillis());

		db.beginTransaction();
		try {
			db.execSQL(insertQuery);
			// This must come after execSQL, so that a failure leaves the transaction unmarked and
			// endTransaction rolls back instead of committing.
			db.setTransactionSuccessful();
			System.out.println("Something with for insert end time -- "
					+ System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Upserts into AttendeeInfoPeopleMet by user_id, storing every text field as received with no
	 * Base64, so getAttendeeInfoDataJSONByCountPeopleIMet can return them directly.
	 * create_time_mili is never written here and stays NULL in this table. A JSONException from a
	 * missing key is printed, and nothing is written.
	 */
	public void insertAttendeeInfoDataPeoplIMet(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor res = db.rawQuery("SELECT * FROM "
					+ ATTENDEE_INFO_TABLE_PEOPLE_I_MET + " WHERE "
					+ attendee_user_id + " = "
					+ Integer.parseInt(jsonObject.getString(attendee_user_id)),
					null);

			if (res.getCount() > 0) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_color,
						jsonObject.getString(attendee_color));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				// As on the other update paths, user_id stays out of the values and only
				// identifies the row.
				long n = db.update(
						ATTENDEE_INFO_TABLE_PEOPLE_I_MET,
						contentValues,
						attendee_user_id
								+ " = "
								+ Integer.parseInt(jsonObject
										.getString(attendee_user_id)), null);
				Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
			} else {
				ContentValues contentValues = new ContentValues();

				contentValues.put(attendee_user_id,
						Integer.parseInt(jsonObject
								.getString(attendee_user_id)));
				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_color,
						jsonObject.getString(attendee_color));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				long n = db.insert(ATTENDEE_INFO_TABLE_PEOPLE_I_MET, null,
						contentValues);
				Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
			}
			res.close();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same upsert for AttendeeInfoPeople. It writes create_time_mili but no color, since this
	 * table has no color column, and it stores values unencoded.
	 */
	public void insertAttendeeInfoPeopleData(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor res = db.rawQuery("SELECT * FROM "
					+ ATTENDEE_INFO_PEOPLE_TABLE + " WHERE " + attendee_user_id
					+ " = "
					+ Integer.parseInt(jsonObject.getString(attendee_user_id)),
					null);

			if (res.getCount() > 0) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_create_time_mili,
						jsonObject.getString(attendee_create_time_mili));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				long n = db.update(
						ATTENDEE_INFO_PEOPLE_TABLE,
						contentValues,
						attendee_user_id
								+ " = "
								+ Integer.parseInt(jsonObject
										.getString(attendee_user_id)), null);
				Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
			} else {
				ContentValues contentValues = new ContentValues();

				contentValues.put(attendee_user_id,
						Integer.parseInt(jsonObject
								.getString(attendee_user_id)));
				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_create_time_mili,
						jsonObject.getString(attendee_create_time_mili));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				long n = db.insert(ATTENDEE_INFO_PEOPLE_TABLE, null,
						contentValues);
				Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
			}
			res.close();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same upsert for AttendeeInfoConnection. The printed mongo id on the insert path is
	 * diagnostic output only.
	 */
	public void insertAttendeeInfoConnectionData(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor res = db.rawQuery("SELECT * FROM "
					+ ATTENDEE_INFO_CONNECTION_TABLE + " WHERE "
					+ attendee_user_id + " = "
					+ Integer.parseInt(jsonObject.getString(attendee_user_id)),
					null);

			if (res.getCount() > 0) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_create_time_mili,
						jsonObject.getString(attendee_create_time_mili));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				long n = db.update(
						ATTENDEE_INFO_CONNECTION_TABLE,
						contentValues,
						attendee_user_id
								+ " = "
								+ Integer.parseInt(jsonObject
										.getString(attendee_user_id)), null);
				Log.e("DATABASE", "INSERT UPDATED ATTENDEE RETURNED " + n);
			} else {
				ContentValues contentValues = new ContentValues();

				System.out
						.println("Something with mongo id -- "
								+ jsonObject
										.getString(attendee_user_mongo_id));

				contentValues.put(attendee_user_id,
						Integer.parseInt(jsonObject
								.getString(attendee_user_id)));
				contentValues.put(attendee_user_mongo_id,
						jsonObject.getString(attendee_user_mongo_id));
				contentValues.put(attendee_firstname,
						jsonObject.getString(attendee_firstname));
				contentValues.put(attendee_lastname,
						jsonObject.getString(attendee_lastname));
				contentValues.put(attendee_profile_img,
						jsonObject.getString(attendee_profile_img));
				contentValues.put(attendee_aboutme,
						jsonObject.getString(attendee_aboutme));
				contentValues.put(attendee_designation,
						jsonObject.getString(attendee_designation));
				contentValues.put(attendee_organization,
						jsonObject.getString(attendee_organization));
				contentValues
						.put(attendee_linkedin_public_url,
								jsonObject
										.getString(attendee_linkedin_public_url));
				contentValues.put(attendee_fb_id,
						jsonObject.getString(attendee_fb_id));
				contentValues.put(attendee_twitter_public_url,
						jsonObject.getString(attendee_twitter_public_url));
				contentValues.put(attendee_create_time_mili,
						jsonObject.getString(attendee_create_time_mili));
				contentValues.put(attendee_is_bookmark,
						jsonObject.getInt(attendee_is_bookmark));

				long n = db.insert(ATTENDEE_INFO_CONNECTION_TABLE, null,
						contentValues);
				Log.e("DATABASE", "INSERT ATTENDEE RETURNED " + n);
			}
			res.close();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Allocates a ContentValues array with one null slot per entry in contentValuesList. Nothing
	 * is copied into it.
	 */
	public void doingSomethingwithArray() {

		contentValuesArray = new ContentValues[contentValuesList.size()];
	}

	/**
	 * Upserts a speaker by numeric speaker_id. Because speaker_id is not a key in SpeakerInfo,
	 * this lookup is the only thing keeping one row per speaker. Fields are stored as given, with
	 * is_bookmark as an integer read through getInt.
	 */
	public void insertSpeakerInfoData(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor res = db.rawQuery("SELECT * FROM " + SPEAKER_INFO_TABLE
					+ " WHERE " + speaker_id + " = "
					+ Integer.parseInt(jsonObject.getString(speaker_id)), null);

			// One ContentValues serves both branches. Only the insert branch adds speaker_id, so
			// an update never changes the id.
			ContentValues contentValues = new ContentValues();

			if (res.getCount() > 0) {

				contentValues.put(speaker_title,
						jsonObject.getString(speaker_title));
				contentValues.put(speaker_name,
						jsonObject.getString(speaker_name));
				contentValues.put(speaker_profile_img,
						jsonObject.getString(speaker_profile_img));
				contentValues.put(speaker_description,
						jsonObject.getString(speaker_description));
				contentValues.put(speaker_long_description,
						jsonObject.getString(speaker_long_description));
				contentValues.put(speaker_linkedin_link,
						jsonObject.getString(speaker_linkedin_link));
				contentValues.put(speaker_twitter_follow,
						jsonObject.getString(speaker_twitter_follow));
				contentValues.put(speaker_rating,
						jsonObject.getString(speaker_rating));
				contentValues.put(speaker_position,
						jsonObject.getString(speaker_position));
				contentValues.put(speaker_user_rating,
						jsonObject.getString(speaker_user_rating));
				contentValues.put(speaker_category,
						jsonObject.getString(speaker_category));
				contentValues.put(speaker_is_bookmark,
						jsonObject.getInt(speaker_is_bookmark));
				contentValues.put(speaker_color,
						jsonObject.getString(speaker_color));

				db.update(SPEAKER_INFO_TABLE, contentValues,
						speaker_id + " = "
								+ Integer.parseInt(jsonObject
										.getString(speaker_id)), null);
			} else {

				contentValues.put(speaker_id,
						Integer.parseInt(jsonObject.getString(speaker_id)));
				contentValues.put(speaker_title,
						jsonObject.getString(speaker_title));
				contentValues.put(speaker_name,
						jsonObject.getString(speaker_name));
				contentValues.put(speaker_profile_img,
						jsonObject.getString(speaker_profile_img));
				contentValues.put(speaker_description,
						jsonObject.getString(speaker_description));
				contentValues.put(speaker_long_description,
						jsonObject.getString(speaker_long_description));
				contentValues.put(speaker_linkedin_link,
						jsonObject.getString(speaker_linkedin_link));
				contentValues.put(speaker_twitter_follow,
						jsonObject.getString(speaker_twitter_follow));
				contentValues.put(speaker_rating,
						jsonObject.getString(speaker_rating));
				contentValues.put(speaker_position,
						jsonObject.getString(speaker_position));
				contentValues.put(speaker_user_rating,
						jsonObject.getString(speaker_user_rating));
				contentValues.put(speaker_category,
						jsonObject.getString(speaker_category));
				contentValues.put(speaker_is_bookmark,
						jsonObject.getInt(speaker_is_bookmark));
				contentValues.put(speaker_color,
						jsonObject.getString(speaker_color));

				db.insert(SPEAKER_INFO_TABLE, null, contentValues);
				db.close();
			}
			res.close();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts one exhibitor without checking for an existing exhibitor_id. Calling it twice for
	 * the same id stores two rows, and getExhibitorInfoDataJSON returns both. Every key except the
	 * brochure is required, and a missing one throws JSONException before the insert, so no
	 * partial row is stored.
	 */
	public void insertExhibitorInfoData(JSONObject jsonObject) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		try {

			contentValues.put(exhibitor_id,
					Integer.parseInt(jsonObject.getString(exhibitor_id)));
			contentValues.put(exhibitor_name,
					jsonObject.getString(exhibitor_name));
			contentValues.put(exhibitor_emailid,
					jsonObject.getString(exhibitor_emailid));
			contentValues.put(exhibitor_logo_img,
					jsonObject.getString(exhibitor_logo_img));
			contentValues.put(exhibitor_description,
					jsonObject.getString(exhibitor_description));
			contentValues.put(exhibitor_website,
					jsonObject.getString(exhibitor_website));
			contentValues.put(exhibitor_fb, jsonObject.getString(exhibitor_fb));

			if (!jsonObject.has(exhibitor_brochure)) {
				contentValues.put(exhibitor_brochure, "");
			} else {
				contentValues.put(exhibitor_brochure,
						jsonObject.getString(exhibitor_brochure));
			}

			contentValues.put(exhibitor_twitter,
					jsonObject.getString(exhibitor_twitter));
			contentValues.put(exhibitor_position,
					jsonObject.getString(exhibitor_position));
			contentValues.put(exhibitor_phone,
					jsonObject.getString(exhibitor_phone));
			// speaker_is_bookmark and exhibitor_is_bookmark both name the is_bookmark column, so
			// this fills the exhibitor table's bookmark flag.
			contentValues.put(speaker_is_bookmark,
					jsonObject.getInt(speaker_is_bookmark));

			db.insert(EXHIBITOR_INFO_TABLE, null, contentValues);
			db.close();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// ----------------------------Delete Table Data
	// Start------------------------------

	public void deleteMySchedule() {
		// The delete methods empty a table but keep its schema. A delete from with no WHERE and
		// db.delete with a null clause both remove every row. With no AUTOINCREMENT declared, the
		// next insert into an emptied rowid table gets id 1 again.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + MY_SCHEDULE_TABLE);
	}

	public void deleteSpeaker() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + SPEAKER_TABLE);
	}

	public void deleteSideBar() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + SIDE_BAR_TABLE);
	}

	/**
	 * This clears the same table as deleteAttendeeInfo: both empty AttendeeInfo.
	 */
	public void deleteAttendee() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + ATTENDEE_INFO_TABLE);
	}

	public void deleteAttendeePeoplIMet() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + ATTENDEE_INFO_TABLE_PEOPLE_I_MET);
	}

	public void deleteSchedule() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + SCHEDULE_TABLE);
	}

	public void deleteEventInfo() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + EVENT_TABLE_NAME);
	}

	public void deleteSponsorTable() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + SPONSORS_TABLE);
	}

	public void deleteCommitteeMember() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + COMMITTEE_MEMBER_TABLE);
	}

	public void deleteExhibitorList() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + EXHIBITOR_TABLE);
	}

	/**
	 * A null where clause removes every assistant message for every user, not only the current
	 * one.
	 */
	public void removeAssitantData() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(VIRTUAL_ASSISTANT, null, null);
	}

	public void deleteDFDataNewest() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DF_TABLE_NEWEST, null, null);
	}

	public void deleteDFDataActive() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DF_TABLE_ACTIVE, null, null);
	}

	public void deleteDFDataVoted() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(DF_TABLE_VOTED, null, null);
	}

	public void deletePollDataAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(POLL_TABLE_ALL, null, null);
	}

	public void deletePollDataActive() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(POLL_TABLE_ACTIVE, null, null);
	}

	public void deletePollDataRecent() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(POLL_TABLE_RECENT, null, null);
	}

	public void deleteSupporterDataRecent() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(SUPPORTER_TABLE, null, null);
	}

	public void deleteBookmarkDataRecent() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(BOOKMARKLIST_TABLE, null, null);
	}

	public void deleteNoteDataRecent() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(NOTELIST_TABLE, null, null);
	}

	public void deleteAttendeeInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + ATTENDEE_INFO_TABLE);
	}

	public void deleteSpeakerInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + SPEAKER_INFO_TABLE);
	}

	public void deleteExhibitorInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + EXHIBITOR_INFO_TABLE);
	}

	public void deleteContactList() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + CONTACT_TABLE);
	}

	// ----------------------------Get Table Data
	// Start------------------------------

	public int getProfilesCountVirtualAssistant() {
		// Counts by loading every row and asking the cursor for its size, which walks the whole
		// table. getAttendeeCount uses count(*) instead.
		String countQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();

		// return count
		return cnt;

	}

	/**
	 * Returns how many event JSON rows exist. Zero means getEventDataJSON would return null.
	 */
	public int getEventInforRowCount() {
		String countQuery = "SELECT  * FROM " + EVENT_TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();

		// return count
		return cnt;

	}

	/**
	 * Creates the DB_PATH folder under external storage and copies the bundled EventApp.db asset
	 * into it, but only when the folder does not yet exist. If the folder exists without the file,
	 * nothing is copied. Every exception, including a missing asset, is printed and passed to
	 * AppUtill.showErrorLog, so the declared IOException never escapes.
	 */
	public void copyDataBase() throws IOException {

		try {

			File file = new File(Environment.getExternalStorageDirectory(), DB_PATH);
			 if(!file.exists()){
				 file.mkdirs();
				// --------------Copy the bundled database out of the assets
				  InputStream myInput = context.getAssets().open("EventApp.db");
				  OutputStream myOutput = null;
				  try {

				 String outFileName = DB_PATH + "EventApp.db";

				  File filesb = new File(Environment.getExternalStorageDirectory(),DB_PATH + "EventApp.db");
				  filesb.createNewFile();
				 myOutput = new FileOutputStream(Environment.getExternalStorageDirectory()+outFileName);

			  byte[] buffer = new byte[1024];
			  int length;
				 while ((length = myInput.read(buffer)) > 0) {
					 myOutput.write(buffer, 0, length);
				}

			  myOutput.flush();
				  } finally {
					  // The nested finally closes the input even when closing the output throws.
					  try {
						  if (myOutput != null)
							  myOutput.close();
					  } finally {
						  myInput.close();
					  }
				  }
				System.out.println("Created");
			 }
		} catch (Exception ex)

		{
			ex.printStackTrace();
			AppUtill.showErrorLog(ex.toString());
		}
	}

	/**
	 * Appends one assistant message, omitting virtual_id so SQLite assigns the next rowid. Content
	 * type must be a number or numeric text, because getVirtualAssistant parses it back with
	 * Integer.parseInt.
	 */
	public void addVirtualAssistantData(
			VirtualAssistantDataHelper virtualAssistantDataHelper) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(virtual_content_type, virtualAssistantDataHelper.getContent_type());
		values.put(virtual_message, virtualAssistantDataHelper.getMsg());
		values.put(virtual_state, virtualAssistantDataHelper.getState());
		values.put(virtual_time, virtualAssistantDataHelper.getTime());
		values.put(virtual_sender, virtualAssistantDataHelper.getSender());
		values.put(virtual_height, virtualAssistantDataHelper.getHeight());
		values.put(virtual_width, virtualAssistantDataHelper.getWidth());
		values.put(user_id, virtualAssistantDataHelper.getUser_id());
		values.put(virtual_ishtml, virtualAssistantDataHelper.getIs_html());	//defines if the string is html or not
		db.insert(VIRTUAL_ASSISTANT, null, values);
		db.close();
	}

	
	/**
	 * Returns the open cursor for the row whose virtual_id equals id, and the caller owns it and
	 * must close it. An unknown id yields an empty cursor, not null.
	 */
	public Cursor getSelectedRowDataVirtual( int id) {

		SQLiteDatabase db = this.getReadableDatabase();
				 return db.rawQuery( "SELECT  * FROM " + VIRTUAL_ASSISTANT+ " where "+virtual_id+"="+id, null );
	}
	
	
	/**
	 * Returns one user's stored assistant messages in whatever order the query yields, since no
	 * ORDER BY is given. A null UserId becomes the text null through String.valueOf.
	 */
	public ArrayList<VirtualAssistantDataHelper> getVirtualAssistant(String UserId) {

		ArrayList<VirtualAssistantDataHelper> virtualAssistant = new ArrayList<VirtualAssistantDataHelper>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + VIRTUAL_ASSISTANT+" where "+ user_id + " = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(UserId) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				VirtualAssistantDataHelper virtualData = new VirtualAssistantDataHelper();
				// Positions follow the CREATE order of VirtualAssistant. A NULL or non-numeric id
				// or content type makes Integer.parseInt throw out of this method.
				virtualData.setId(Integer.parseInt(cursor.getString(0)));
				virtualData.setContent_type(Integer.parseInt(cursor.getString(1)));
				virtualData.setMsg(cursor.getString(2));
				virtualData.setState(cursor.getString(3));
				virtualData.setTime(cursor.getString(4));
				virtualData.setSender(cursor.getString(5));
				virtualData.setHeight(cursor.getString(6));
				virtualData.setWidth(cursor.getString(7));
				virtualData.setUser_id(cursor.getString(8));
				virtualData.setIs_html(cursor.getString(9));

				virtualAssistant.add(virtualData);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return virtualAssistant;
	}

	// ======================================Insert into side bar table

	public void insertSideBarData(String id, String name, String color) {
		// Fills the id, name and colour columns of a new SideBar row and leaves sidebar_data NULL.
		// If this row is last, getSideBarDataString returns null even when an earlier
		// insertSideBarJson row holds data.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SIDE_BAR_ID, id);
		contentValues.put(SIDE_BAR_NAME, name);
		contentValues.put(SIDE_BAR_COLOR, color);
		db.insert(SIDE_BAR_TABLE, null, contentValues);
		db.close();
	}

	/**
	 * Scans all SideBar rows and keeps the sidebar_data of the last one. An empty table returns
	 * null.
	 */
	public String getSideBarDataString() {
		String data = null;
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + SIDE_BAR_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			data = res.getString(res.getColumnIndex(SIDE_BAR_DATA));
		}
		res.close();
		return data;
	}

	/**
	 * The same last-row rule applies to EventDetail, and the raw JSON text is returned without
	 * parsing.
	 */
	public String getEventDataJSON() {
		String data = null;
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + EVENT_TABLE_NAME, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			data = res.getString(res.getColumnIndex(EVENT_DATA));
		}
		res.close();
		return data;
	}

	/**
	 * Parses each row in turn and keeps the last one that parses. Invalid JSON is printed and
	 * skipped, so with rows A (valid) then B (invalid) the method returns A. An empty table
	 * returns null.
	 */
	public JSONObject getSpeakerJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(SPEAKER_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * Returns the same last SpeakerList row as text, unparsed, so invalid JSON passes through
	 * unchanged.
	 */
	public String getSpeakerString() {
		String data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			data = res.getString(res.getColumnIndex(SPEAKER_DATA));
		}
		res.close();

		return data;
	}

	public JSONObject getScheduleJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + SCHEDULE_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(SCHEDULE_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * MyScheduleList is independent of ScheduleList; only insertMyScheduleDataJson and
	 * deleteMySchedule change what this returns.
	 */
	public JSONObject getMyScheduleJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + MY_SCHEDULE_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(MY_SCHEDULE_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getCommitteMemberJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + COMMITTEE_MEMBER_TABLE,
				null);
		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(COMMITTEE_MEMBER_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getSponsorsJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + SPONSORS_TABLE, null);
		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(SPONSORS_MEMBER_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getExhbitorJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + EXHIBITOR_TABLE, null);
		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(EXHIBITOR_DATA)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * Reads the AttendeeList JSON cache, which is separate from the structured AttendeeInfo table
	 * filled by insertAttendeeInfoData.
	 */
	public JSONObject getAttendeeDataJSON() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(ATTENDEE_DATA)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();

		return data;
	}

	/**
	 * Each of the three DF getters reads only its own table, so the newest, active and voted lists
	 * can be cleared and refreshed separately.
	 */
	public JSONObject getDFNewestJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_NEWEST, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(DF_DATA_NEWEST)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getDFActiveJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_ACTIVE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(DF_DATA_ACTIVE)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getDFVotedJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + DF_TABLE_VOTED, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(DF_DATA_VOTED)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * Poll getters read their own tables in the same way, and a table with only invalid rows
	 * yields null.
	 */
	public JSONObject getPollAllJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_ALL, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(POLL_DATA_ALL)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getPollActiveJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_ACTIVE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(POLL_DATA_ACTIVE)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getPollRecentJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + POLL_TABLE_RECENT, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(POLL_DATA_RECENT)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getSupporterJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + SUPPORTER_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(SUPPORTER_DATA)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getBookmarkJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + BOOKMARKLIST_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(BOOKMARK_DATA)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	public JSONObject getNoteListJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + NOTELIST_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(NOTELIST_DATA)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * Returns the newest parseable contact list JSON, or null for an empty table.
	 */
	public JSONObject getContactListJsonData() {
		JSONObject data = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + CONTACT_TABLE, null);

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			try {
				data = new JSONObject(res.getString(res
						.getColumnIndex(CONTACT_LIST_DATA)));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		res.close();
		return data;
	}

	/**
	 * Returns up to 200 AttendeeInfo rows starting at row startID, counted from 1. startID 1 gives
	 * OFFSET 0 (rows 1 to 200), and startID 201 gives OFFSET 200. The page size of 200 is fixed in
	 * the SQL, and a startID of 0 or less gives a negative OFFSET, which SQLite treats as 0.
	 * Stored text comes back as is, so Base64 fields from insertAttendeeInfoData stay encoded.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCount(int startID, int totalItemsToFetch) {

		int offset = startID - 1;
		Log.e("DATABASE", "OFFSET " + offset);
		SQLiteDatabase db = this.getReadableDatabase();

		// No ORDER BY is given, so page boundaries follow SQLite's scan order. Rows inserted
		// between calls can change which rows a later page returns.
		Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE + " LIMIT 200 OFFSET " + offset,null);

		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			// user_id is the primary key of AttendeeInfo and is never NULL, so getInt always
			// yields the stored id before it is turned into text.
			attendeeInfo.setUser_id(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_user_id))));
			attendeeInfo.set_id(res.getString(res
					.getColumnIndex(attendee_user_mongo_id)));
			attendeeInfo.setFirstname(res.getString(res
					.getColumnIndex(attendee_firstname)));
			attendeeInfo.setLastname(res.getString(res
					.getColumnIndex(attendee_lastname)));
			attendeeInfo.setProfile_img(res.getString(res
					.getColumnIndex(attendee_profile_img)));
			attendeeInfo.setAboutme(res.getString(res
					.getColumnIndex(attendee_aboutme)));
			attendeeInfo.setDesignation(res.getString(res
					.getColumnIndex(attendee_designation)));
			attendeeInfo.setOrganization(res.getString(res
					.getColumnIndex(attendee_organization)));
			attendeeInfo.setLinkedin_public_url(res.getString(res
					.getColumnIndex(attendee_linkedin_public_url)));
			attendeeInfo.setFb_id(res.getString(res
					.getColumnIndex(attendee_fb_id)));
			attendeeInfo.setTwitter_public_url(res.getString(res
					.getColumnIndex(attendee_twitter_public_url)));
			attendeeInfo.setCreate_time_mili(res.getString(res
					.getColumnIndex(attendee_create_time_mili)));
			attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_is_bookmark))));
			attendeeInfo.setColor(res.getString(res.getColumnIndex(attendee_color)));
			attendeeInfo.setStatus("Success");
			attendeeInfos.add(attendeeInfo);
		}
		Log.e("Attendee", "Got " + attendeeInfos.size() + " rows from database !");
		res.close();
		return attendeeInfos;
	}

	/**
	 * Same 200-row page as getAttendeeInfoDataJSONByCount, but it reverses
	 * insertAttendeeInfoData's encoding: the eight Base64 fields are decoded and read as UTF-8, so
	 * QW5u yields Ann. fb_id, create time and color are read plain. Text that is not valid Base64
	 * makes Base64.decode throw IllegalArgumentException, which nothing here catches.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCountNew(int startID, int totalItemsToFetch) {

		int offset = startID - 1;
		Log.e("DATABASE", "OFFSET " + offset);
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE + " LIMIT 200 OFFSET " + offset,
		null);

		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			// The try covers only the charset exception from new String. If it ever fired, that
			// one row would be skipped and the rest returned.
			try {
				attendeeInfo.setUser_id(String.valueOf(res.getInt(res
				.getColumnIndex(attendee_user_id))));
				attendeeInfo.set_id(res.getString(res
				.getColumnIndex(attendee_user_mongo_id)));
				attendeeInfo.setFirstname(new String(Base64.decode(res.getString(res
 				.getColumnIndex(attendee_firstname)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setLastname(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_lastname)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setProfile_img(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_profile_img)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setAboutme(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_aboutme)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setDesignation(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_designation)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setOrganization(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_organization)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setLinkedin_public_url(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_linkedin_public_url)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setFb_id(res.getString(res
				.getColumnIndex(attendee_fb_id)));
				attendeeInfo.setTwitter_public_url(new String(Base64.decode(res.getString(res
				.getColumnIndex(attendee_twitter_public_url)), Base64.NO_WRAP), "utf-8"));
				attendeeInfo.setCreate_time_mili(res.getString(res
				.getColumnIndex(attendee_create_time_mili)));
				// is_bookmark is read with getString, so the stored integer 1 arrives as the text
				// 1, the same value the other readers build with String.valueOf(getInt).
				attendeeInfo.setIs_bookmark(res.getString(res
				.getColumnIndex(attendee_is_bookmark)));
				attendeeInfo.setColor(res.getString(res.getColumnIndex(attendee_color)));
				attendeeInfo.setStatus("Success");
				attendeeInfos.add(attendeeInfo);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		Log.e("Attendee", "Got " + attendeeInfos.size() + " rows from database !");
		res.close();
		return attendeeInfos;
	}

	/**
	 * Returns every AttendeeInfoPeopleMet row at once with no paging. No create time is read,
	 * since insertAttendeeInfoDataPeoplIMet never writes that column.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSONByCountPeopleIMet() {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM "
				+ ATTENDEE_INFO_TABLE_PEOPLE_I_MET, null);

		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			attendeeInfo.setUser_id(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_user_id))));
			attendeeInfo.set_id(res.getString(res
					.getColumnIndex(attendee_user_mongo_id)));
			attendeeInfo.setFirstname(res.getString(res
					.getColumnIndex(attendee_firstname)));
			attendeeInfo.setLastname(res.getString(res
					.getColumnIndex(attendee_lastname)));
			attendeeInfo.setProfile_img(res.getString(res
					.getColumnIndex(attendee_profile_img)));
			attendeeInfo.setAboutme(res.getString(res
					.getColumnIndex(attendee_aboutme)));
			attendeeInfo.setDesignation(res.getString(res
					.getColumnIndex(attendee_designation)));
			attendeeInfo.setOrganization(res.getString(res
					.getColumnIndex(attendee_organization)));
			attendeeInfo.setLinkedin_public_url(res.getString(res
					.getColumnIndex(attendee_linkedin_public_url)));
			attendeeInfo.setFb_id(res.getString(res
					.getColumnIndex(attendee_fb_id)));
			attendeeInfo.setTwitter_public_url(res.getString(res
					.getColumnIndex(attendee_twitter_public_url)));
			attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_is_bookmark))));
			attendeeInfo.setColor(res.getString(res.getColumnIndex(attendee_color)));
			attendeeInfo.setStatus("Success");
			attendeeInfos.add(attendeeInfo);
		}
		Log.e("Attendee", "Got " + attendeeInfos.size() + " rows from database !");
		res.close();
		return attendeeInfos;
	}

	/**
	 * Paged reader for AttendeeInfoPeople with the same startID-to-OFFSET mapping. It skips color
	 * because this table has no such column, where getColumnIndex would return -1.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoPeopleDataJSONByCount(int startID, int totalItemsToFetch) {

		int offset = startID - 1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_PEOPLE_TABLE + " LIMIT 200 OFFSET " + offset,
		null);

		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			attendeeInfo.setUser_id(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_user_id))));
			attendeeInfo.set_id(res.getString(res
					.getColumnIndex(attendee_user_mongo_id)));
			attendeeInfo.setFirstname(res.getString(res
					.getColumnIndex(attendee_firstname)));
			attendeeInfo.setLastname(res.getString(res
					.getColumnIndex(attendee_lastname)));
			attendeeInfo.setProfile_img(res.getString(res
					.getColumnIndex(attendee_profile_img)));
			attendeeInfo.setAboutme(res.getString(res
					.getColumnIndex(attendee_aboutme)));
			attendeeInfo.setDesignation(res.getString(res
					.getColumnIndex(attendee_designation)));
			attendeeInfo.setOrganization(res.getString(res
					.getColumnIndex(attendee_organization)));
			attendeeInfo.setLinkedin_public_url(res.getString(res
					.getColumnIndex(attendee_linkedin_public_url)));
			attendeeInfo.setFb_id(res.getString(res
					.getColumnIndex(attendee_fb_id)));
			attendeeInfo.setTwitter_public_url(res.getString(res
					.getColumnIndex(attendee_twitter_public_url)));
			attendeeInfo.setCreate_time_mili(res.getString(res
					.getColumnIndex(attendee_create_time_mili)));
			attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_is_bookmark))));
			attendeeInfo.setStatus("Success");
			attendeeInfos.add(attendeeInfo);
		}
		Log.e("AttendeePeople", "Got " + attendeeInfos.size() + " rows from database !");
		res.close();
		return attendeeInfos;
	}

	/**
	 * Connection counterpart, with identical 200-row paging and no color.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoConnectionDataJSONByCount(int startID, int totalItemsToFetch) {

		int offset = startID - 1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM "
				+ ATTENDEE_INFO_CONNECTION_TABLE + " LIMIT 200 OFFSET " + offset, null);

		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			attendeeInfo.setUser_id(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_user_id))));
			attendeeInfo.set_id(res.getString(res
					.getColumnIndex(attendee_user_mongo_id)));
			attendeeInfo.setFirstname(res.getString(res
					.getColumnIndex(attendee_firstname)));
			attendeeInfo.setLastname(res.getString(res
					.getColumnIndex(attendee_lastname)));
			attendeeInfo.setProfile_img(res.getString(res
					.getColumnIndex(attendee_profile_img)));
			attendeeInfo.setAboutme(res.getString(res
					.getColumnIndex(attendee_aboutme)));
			attendeeInfo.setDesignation(res.getString(res
					.getColumnIndex(attendee_designation)));
			attendeeInfo.setOrganization(res.getString(res
					.getColumnIndex(attendee_organization)));
			attendeeInfo.setLinkedin_public_url(res.getString(res
					.getColumnIndex(attendee_linkedin_public_url)));
			attendeeInfo.setFb_id(res.getString(res
					.getColumnIndex(attendee_fb_id)));
			attendeeInfo.setTwitter_public_url(res.getString(res
					.getColumnIndex(attendee_twitter_public_url)));
			attendeeInfo.setCreate_time_mili(res.getString(res
					.getColumnIndex(attendee_create_time_mili)));
			attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_is_bookmark))));
			attendeeInfo.setStatus("Success");
			attendeeInfos.add(attendeeInfo);
		}
		Log.e("AttendeeConnection", "Got " + attendeeInfos.size() + " rows from database !");
		res.close();
		return attendeeInfos;
	}

	/**
	 * count(*) returns exactly one row even for an empty table, so the getCount check passes and
	 * the row count is returned. If the query throws, the exception is printed and 0 is returned.
	 * With 450 rows, the 200-row pages start at 1, 201 and 401.
	 */
	public synchronized int getAttendeeCount() {
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor res12 = db.rawQuery("SELECT count(*) as cnt FROM "
					+ ATTENDEE_INFO_TABLE, null);
			if (res12.getCount() > 0) {

				res12.moveToFirst();
				count = res12.getInt(res12.getColumnIndex("cnt"));

			}
			res12.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Counts AttendeeInfoPeople the same way, for paging through
	 * getAttendeeInfoPeopleDataJSONByCount.
	 */
	public synchronized int getAttendeePeopleCount() {
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor res12 = db.rawQuery("SELECT count(*) as cnt FROM "
					+ ATTENDEE_INFO_PEOPLE_TABLE, null);
			if (res12.getCount() > 0) {

				res12.moveToFirst();
				count = res12.getInt(res12.getColumnIndex("cnt"));

			}
			res12.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * Counts AttendeeInfoConnection the same way, for paging through
	 * getAttendeeInfoConnectionDataJSONByCount.
	 */
	public synchronized int getAttendeeConnectionCount() {
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor res12 = db.rawQuery("SELECT count(*) as cnt FROM "
					+ ATTENDEE_INFO_CONNECTION_TABLE, null);
			if (res12.getCount() > 0) {

				res12.moveToFirst();
				count = res12.getInt(res12.getColumnIndex("cnt"));

			}
			res12.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Reads all AttendeeInfo rows without paging. Like the non-New paged reader, it returns stored
	 * text undecoded and omits color.
	 */
	public synchronized ArrayList<AttendeeInfo> getAttendeeInfoDataJSON() {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + ATTENDEE_INFO_TABLE, null);


		ArrayList<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
		AttendeeInfo attendeeInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			attendeeInfo = new AttendeeInfo();
			attendeeInfo.setUser_id(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_user_id))));
			attendeeInfo.set_id(res.getString(res
					.getColumnIndex(attendee_user_mongo_id)));
			attendeeInfo.setFirstname(res.getString(res
					.getColumnIndex(attendee_firstname)));
			attendeeInfo.setLastname(res.getString(res
					.getColumnIndex(attendee_lastname)));
			attendeeInfo.setProfile_img(res.getString(res
					.getColumnIndex(attendee_profile_img)));
			attendeeInfo.setAboutme(res.getString(res
					.getColumnIndex(attendee_aboutme)));
			attendeeInfo.setDesignation(res.getString(res
					.getColumnIndex(attendee_designation)));
			attendeeInfo.setOrganization(res.getString(res
					.getColumnIndex(attendee_organization)));
			attendeeInfo.setLinkedin_public_url(res.getString(res
					.getColumnIndex(attendee_linkedin_public_url)));
			attendeeInfo.setFb_id(res.getString(res
					.getColumnIndex(attendee_fb_id)));
			attendeeInfo.setTwitter_public_url(res.getString(res
					.getColumnIndex(attendee_twitter_public_url)));
			attendeeInfo.setCreate_time_mili(res.getString(res.getColumnIndex(attendee_create_time_mili)));
			attendeeInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(attendee_is_bookmark))));
			attendeeInfo.setStatus("Success");
			attendeeInfos.add(attendeeInfo);
		}

		res.close();
		return attendeeInfos;
	}

	/**
	 * Maps each SpeakerInfo row to a SpeakerInfo bean, turning the integer id and bookmark flag
	 * into strings with String.valueOf.
	 */
	public ArrayList<SpeakerInfo> getSpeakerInfoDataJSON() {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor res = db.rawQuery("SELECT  * FROM " + SPEAKER_INFO_TABLE, null);

		ArrayList<SpeakerInfo> speakerInfos = new ArrayList<SpeakerInfo>();
		SpeakerInfo speakerInfo;
		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			speakerInfo = new SpeakerInfo();
			speakerInfo.setId(String.valueOf(res.getInt(res
					.getColumnIndex(speaker_id))));
			speakerInfo.setSpeaker_title(res.getString(res
					.getColumnIndex(speaker_title)));
			speakerInfo.setName(res.getString(res.getColumnIndex(speaker_name)));
			speakerInfo.setProfileImage(res.getString(res
					.getColumnIndex(speaker_profile_img)));
			speakerInfo.setLinkedinPublicProfile(res.getString(res
					.getColumnIndex(speaker_linkedin_link)));
			speakerInfo.setTwiterPublicProfile(res.getString(res
					.getColumnIndex(speaker_twitter_follow)));
			speakerInfo.setSpeaker_rating(res.getString(res
					.getColumnIndex(speaker_rating)));
			speakerInfo.setSpeaker_position(res.getString(res
					.getColumnIndex(speaker_position)));
			speakerInfo.setSpeaker_category(res.getString(res
					.getColumnIndex(speaker_category)));
			speakerInfo.setSpeaker_long_description(res.getString(res
					.getColumnIndex(speaker_long_description)));
			speakerInfo.setSpeaker_description(res.getString(res
					.getColumnIndex(speaker_description)));
			speakerInfo.setSpeaker_user_rating(res.getString(res
					.getColumnIndex(speaker_user_rating)));
			speakerInfo.setIsBookmark(String.valueOf(res.getInt(res
					.getColumnIndex(speaker_is_bookmark))));
			// String.valueOf of a NULL colour gives the text null, not a Java null.
			speakerInfo.setColor(String.valueOf(res.getString(res
					.getColumnIndex(speaker_color))));
			speakerInfo.setStatus("Success");

			speakerInfos.add(speakerInfo);
		}
		res.close();
		return speakerInfos;
	}

	/**
	 * Turns each ExhibitorInfo row into a bean. Duplicate exhibitor ids from repeated inserts
	 * appear as separate entries.
	 */
	public ArrayList<ExhibitorInfo> getExhibitorInfoDataJSON() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT  * FROM " + EXHIBITOR_INFO_TABLE, null);
		ArrayList<ExhibitorInfo> exhibitorInfos = new ArrayList<ExhibitorInfo>();
		ExhibitorInfo exhibitorInfo;

		for (res.moveToFirst(); res.isAfterLast() == false; res.moveToNext()) {
			exhibitorInfo = new ExhibitorInfo();
			exhibitorInfo.setId(String.valueOf(res.getInt(res
					.getColumnIndex(exhibitor_id))));
			exhibitorInfo.setExhibitorName(res.getString(res
					.getColumnIndex(exhibitor_name)));
			exhibitorInfo.setExhibitorBrochure(res.getString(res
					.getColumnIndex(exhibitor_brochure)));
			exhibitorInfo.setExhibitorDetail(res.getString(res
					.getColumnIndex(exhibitor_description)));
			exhibitorInfo.setExhibitorEmail(res.getString(res
					.getColumnIndex(exhibitor_emailid)));
			exhibitorInfo.setExhibitorFB(res.getString(res
					.getColumnIndex(exhibitor_fb)));
			exhibitorInfo.setExhibitorLogo(res.getString(res
					.getColumnIndex(exhibitor_logo_img)));
			exhibitorInfo.setExhibitorNumber(res.getString(res
					.getColumnIndex(exhibitor_phone)));
			exhibitorInfo.setExhibitorTwitter(res.getString(res
					.getColumnIndex(exhibitor_twitter)));
			exhibitorInfo.setExhibitorWebsite(res.getString(res
					.getColumnIndex(exhibitor_website)));
			exhibitorInfo.setExhibitorPosition(res.getString(res
					.getColumnIndex(exhibitor_position)));
			exhibitorInfo.setIs_bookmark(String.valueOf(res.getInt(res
					.getColumnIndex(exhibitor_is_bookmark))));

			exhibitorInfos.add(exhibitorInfo);
		}
		res.close();
		return exhibitorInfos;
	}

	/**
	 * Sets is_bookmark for one attendee if a row with that user id exists; the SELECT only decides
	 * whether to run the UPDATE. getReadableDatabase returns the writable connection when one can
	 * be opened, which is why the UPDATE works through it. The connection is closed afterwards.
	 */
	public void updateAttendeeBookmark(int id, int bookmarkStatus) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_TABLE
				+ " WHERE " + attendee_user_id + " = " + id, null);
		if (res.getCount() > 0) {
			db.execSQL("UPDATE " + ATTENDEE_INFO_TABLE + " SET "
					+ attendee_is_bookmark + " = " + bookmarkStatus + " WHERE "
					+ attendee_user_id + " = " + id);
		}
		res.close();
		db.close();
	}
	/**
	 * The same check-then-update for AttendeeInfoPeople, where several rows may share a user id
	 * and all are updated.
	 */
	public void updateAttendeePeopleBookmark(int id, int bookmarkStatus) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + ATTENDEE_INFO_PEOPLE_TABLE
				+ " WHERE " + attendee_user_id + " = " + id, null);
		if (res.getCount() > 0) {
			db.execSQL("UPDATE " + ATTENDEE_INFO_PEOPLE_TABLE + " SET "
					+ attendee_is_bookmark + " = " + bookmarkStatus + " WHERE "
					+ attendee_user_id + " = " + id);
		}
		res.close();
		db.close();
	}
	/**
	 * The same check-then-update for AttendeeInfoConnection.
	 */
	public void updateAttendeeConnectionBookmark(int id, int bookmarkStatus) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM "
				+ ATTENDEE_INFO_CONNECTION_TABLE + " WHERE "
				+ attendee_user_id + " = " + id, null);
		if (res.getCount() > 0) {
			db.execSQL("UPDATE " + ATTENDEE_INFO_CONNECTION_TABLE + " SET "
					+ attendee_is_bookmark + " = " + bookmarkStatus + " WHERE "
					+ attendee_user_id + " = " + id);
		}
		res.close();
		db.close();
	}

	/**
	 * Updates every SpeakerInfo row carrying this speaker_id, since the column is not unique.
	 */
	public void updateSpeakerBookmark(int id, int bookmarkStatus) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + SPEAKER_INFO_TABLE
				+ " WHERE " + speaker_id + " = " + id, null);
		if (res.getCount() > 0) {
			db.execSQL("UPDATE " + SPEAKER_INFO_TABLE + " SET "
					+ speaker_is_bookmark + " = " + bookmarkStatus + " WHERE "
					+ speaker_id + " = " + id);
		}
		res.close();
		db.close();
	}

	/**
	 * Updates every duplicate row for this exhibitor_id together, so repeated inserts keep a
	 * consistent bookmark flag.
	 */
	public void updateExhibitorBookmark(int id, int bookmarkStatus) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("SELECT * FROM " + EXHIBITOR_INFO_TABLE
				+ " WHERE " + exhibitor_id + " = " + id, null);
		if (res.getCount() > 0) {
			db.execSQL("UPDATE " + EXHIBITOR_INFO_TABLE + " SET "
					+ exhibitor_is_bookmark + " = " + bookmarkStatus
					+ " WHERE " + exhibitor_id + " = " + id);
		}
		res.close();
		db.close();
	}

	public int getProfilesCount() {

		// Counts rows of the AttendeeList JSON cache, not AttendeeInfo; getAttendeeCount counts
		// the structured attendee rows.
		String countQuery = "SELECT  * FROM " + ATTENDEE_TABLE;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();

		// return count
		return cnt;

	}

}
