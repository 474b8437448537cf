/*
 * Feeds hand-built 16-byte replies to Tools' decoders and checks their output. The sighting record
 * gives a list of MAC, day, time, duration and signal. The steps reply gives ContentValues, or
 * null when the band's status byte is not 0x00.
 */
package nits.com.blemodule.bletest.bleconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Decoding the wristband's replies. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Any byte not given stays 0, up to 16. Each int is cast to byte, so 200 is stored as -56, and
     * the decoder must read it unsigned to give "200".
     */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[16];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    @Test
    public void sightingRecordGivesPeerMacDayTimeAndDuration() {
        // 0x34 record 1: peer mac sent low byte first, 2017-11-28 10:05:09 in BCD, 200 units, signal 52.
        byte[] reply = frame(0x34, 0x01, 0x01, 0xEE, 0xDD, 0xCC, 0xBB, 0xAA,
                0x17, 0x11, 0x28, 0x10, 0x05, 0x09, 200, 0x52);

        // Bytes 2 to 7 reversed give AA:BB:CC:DD:EE:01. 0x17 0x11 0x28 read as BCD give
        // 2017-11-28. 0x52 is read as the digits "52", while 200 is read as a plain number.
        List<String> record = Tools.getConferanceData(reply);

        assertEquals(Arrays.asList("AA:BB:CC:DD:EE:01", "2017-11-28", "2017-11-28 10:05:09", "200", "52"), record);
    }

    @Test
    public void stepsReplyGivesStepsAndDayOnlyWhenTheBandAnswersOk() {
        // 0x07 answer for 2017-11-30: 0x01 0x2C = 300 steps.
        ContentValues day = Tools.readDeviceActiveTime(frame(0x07, 0x00, 0x00, 0x17, 0x11, 0x30, 0x00, 0x01, 0x2C));
        assertEquals(Integer.valueOf(300), day.getAsInteger("steps"));
        assertEquals("2017-11-30", day.getAsString("logDate"));

        assertNull(Tools.readDeviceActiveTime(frame(0x07, 0xFF, 0x00, 0x17, 0x11, 0x30, 0x00, 0x01, 0x2C)));
    }
}
