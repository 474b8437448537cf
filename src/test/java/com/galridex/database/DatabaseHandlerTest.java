/*
 * Builds a DatabaseHandler on the Robolectric application and feeds it sightings through record.
 * It then reads the pending rows with getConferenceData and marks them uploaded with updateStatus.
 * The tests show that only 'new' rows are pending, and that a later record turns a row back to
 * 'new' only when its total time has grown.
 */
package com.galridex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galridex.models.Conference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The wristband store: sightings are kept per remote band and day, 'new' until uploaded, then 'old'. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private static final String PEER = "AA:BB:CC:DD:EE:01";

    /**
     * JUnit creates the test class once per test method, so each test gets its own handler
     * instance.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /** What the band sync does with one decoded record. */
    private void record(String mac, String day, String at, int totalTime, int signal) {
        // A row is keyed by MAC and day. An equal or smaller total time leaves the existing row
        // unchanged, status included.
        if (!db.isExist(mac, day)) {
            db.insertConferance(mac, day, at, totalTime, signal, "new");
        } else if (db.isTotalTimeIncrease(mac, day, totalTime)) {
            db.updateData(mac, day, at, totalTime, signal, "new");
        }
    }

    @Test
    public void sightingIsNewUntilMarkedOldAndNewAgainWhenItsTimeGrows() {
        record(PEER, "2017-11-28", "2017-11-28 10:00:00", 5, 60);
        List<Conference> pending = db.getConferenceData();
        assertEquals(1, pending.size());
        assertEquals(PEER, pending.get(0).getRemoteMacId());
        assertEquals("5", pending.get(0).getDuration());

        // After updateStatus the pending list is empty, so getConferenceData returns only 'new'
        // rows.
        db.updateStatus();
        assertTrue(db.getConferenceData().isEmpty());

        // 9 is greater than the stored 5, so the row is updated with signal 61 and is pending
        // again.
        record(PEER, "2017-11-28", "2017-11-28 10:00:00", 9, 61);
        pending = db.getConferenceData();
        assertEquals(1, pending.size());
        assertEquals("9", pending.get(0).getDuration());
        assertEquals("61", pending.get(0).getSignalStrength());
    }

    @Test
    public void sightingWhoseTimeDidNotGrowStaysOld() {
        record(PEER, "2017-11-29", "2017-11-29 09:00:00", 7, 60);
        db.updateStatus();

        // 7 does not exceed the stored 7, so the next record of 7 changes nothing and the row
        // stays 'old'.
        assertFalse(db.isTotalTimeIncrease(PEER, "2017-11-29", 7));
        record(PEER, "2017-11-29", "2017-11-29 09:00:00", 7, 60);
        assertTrue(db.getConferenceData().isEmpty());
        // Another day with the same band is a sighting of its own.
        record(PEER, "2017-11-30", "2017-11-30 09:00:00", 3, 60);
        assertEquals(1, db.getConferenceData().size());
    }
}
