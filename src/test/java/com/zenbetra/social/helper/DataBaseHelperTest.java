/*
 * Exercises DataBaseHelper on the Robolectric application. It runs the paged attendee insert the
 * attendee screen builds and reads it back through the paged getter. It stores people-viewed and
 * connection rows from JSON and reads them back with their counts. It also checks the columns of a
 * SideBar row with a raw query. Text fields go in Base64 for the paged table and in plain text
 * from JSON for the other two, and every getter must return plain text.
 */
package com.zenbetra.social.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Base64;

import com.zenbetra.social.been.AttendeeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The offline store: what the attendee screen stores is what its offline lists read back; side bar rows keep their fields. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * The test class is created once per test method, so each test gets its own helper instance.
     */
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    /**
     * NO_WRAP keeps the encoded text free of line breaks, which would otherwise end up inside the
     * SQL string literals.
     */
    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Builds one attendee as JSON with plain text fields, the id as a string and is_bookmark as
     * the integer 0.
     */
    private static JSONObject attendee(int userId, String mongoId, String firstname) throws Exception {
        return new JSONObject()
                .put("user_id", String.valueOf(userId)).put("user_mongo_id", mongoId)
                .put("firstname", firstname).put("lastname", "Rao").put("profile_img", "p.jpg")
                .put("aboutme", "").put("designation", "CTO").put("organization", "Acme")
                .put("linkedin_public_url", "").put("fb_id", "").put("twitter_public_url", "")
                .put("create_time_mili", "1511800000000").put("is_bookmark", 0);
    }

    @Test
    public void recentPageStoredAsBase64IsReadBackDecodedFromTheOffset() {
        // The statement the attendee screen builds for a page: text columns Base64, ids plain.
        db.insertAttendeeDataNew("INSERT INTO 'AttendeeInfo' ('user_id','user_mongo_id','firstname','lastname',"
                + "'profile_img','aboutme','designation','organization','linkedin_public_url','fb_id',"
                + "'twitter_public_url','create_time_mili','color','is_bookmark') VALUES "
                + "('11','m11','" + b64("Asha") + "','" + b64("Rao") + "','" + b64("a.jpg") + "','" + b64("")
                + "','" + b64("CTO") + "','" + b64("Acme") + "','" + b64("") + "','','" + b64("")
                + "','1511800000000','#D81B60','0'),"
                + "('12','m12','" + b64("Vikram") + "','" + b64("Shah") + "','" + b64("") + "','" + b64("")
                + "','" + b64("CEO") + "','" + b64("Zeta") + "','" + b64("") + "','','" + b64("")
                + "','1511800000001','#3949AB','1');");

        // The first argument acts as a one-based start row: 1 returns both rows, and 2 returns
        // only the second. get_id gives the user_mongo_id, and the colour comes back unencoded, as
        // it was stored.
        List<AttendeeInfo> all = db.getAttendeeInfoDataJSONByCountNew(1, 200);
        assertEquals(2, all.size());
        assertEquals("m11", all.get(0).get_id());
        assertEquals("Asha", all.get(0).getFirstname());
        assertEquals("Acme", all.get(0).getOrganization());
        assertEquals("#D81B60", all.get(0).getColor());

        List<AttendeeInfo> secondOnward = db.getAttendeeInfoDataJSONByCountNew(2, 200);
        assertEquals(1, secondOnward.size());
        assertEquals("Vikram", secondOnward.get(0).getFirstname());
    }

    @Test
    public void peopleViewedAndConnectionsAreCachedWithTheirMongoIds() throws Exception {
        db.insertAttendeeInfoPeopleData(attendee(21, "m21", "Asha"));
        db.insertAttendeeInfoPeopleData(attendee(22, "m22", "Vikram"));
        // The same user again updates its row instead of adding one.
        db.insertAttendeeInfoPeopleData(attendee(21, "m21", "Asha K"));
        // Connections are counted and read separately from the people-viewed rows, so this one row
        // gives a connection count of 1.
        db.insertAttendeeInfoConnectionData(attendee(31, "m31", "Meera"));

        assertEquals(2, db.getAttendeePeopleCount());
        List<AttendeeInfo> people = db.getAttendeeInfoPeopleDataJSONByCount(1, 200);
        assertEquals("m21", people.get(0).get_id());
        assertEquals("Asha K", people.get(0).getFirstname());
        assertEquals("m22", people.get(1).get_id());

        assertEquals(1, db.getAttendeeConnectionCount());
        List<AttendeeInfo> connections = db.getAttendeeInfoConnectionDataJSONByCount(1, 200);
        assertEquals("m31", connections.get(0).get_id());
        assertEquals("Meera", connections.get(0).getFirstname());
    }

    @Test
    public void aSideBarRowIsStoredWithItsIdNameAndColour() {
        db.insertSideBarData("7", "Venue", "#1E88E5");
        // The row is read straight from the SideBar table, so the check covers the stored columns
        // and not a getter's mapping.
        Cursor row = db.getReadableDatabase().rawQuery("SELECT side_bar_id, side_bar_name, side_bar_color FROM SideBar", null);
        assertTrue(row.moveToFirst());
        assertEquals(Arrays.asList("7", "Venue", "#1E88E5"), Arrays.asList(row.getString(0), row.getString(1), row.getString(2)));
        row.close();
    }
}
