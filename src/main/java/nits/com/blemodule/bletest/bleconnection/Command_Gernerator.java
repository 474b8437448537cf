package nits.com.blemodule.bletest.bleconnection;

/** Check byte of the 16-byte wristband command frames. */
public class Command_Gernerator {

    /**
     * CRC-8 (polynomial x^8+x^2+x+1 = 0x07, initial value 0, no reflection, no final XOR) over
     * bytes 0..14, written into byte 15; returns the frame.
     */
    public static byte[] calculateCRC8_16(byte[] frame) {
        int crc = 0;
        for (int i = 0; i < 15; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        frame[15] = (byte) crc;
        return frame;
    }
}
