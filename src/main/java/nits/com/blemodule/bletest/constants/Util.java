package nits.com.blemodule.bletest.constants;

/** BCD conversions of the wristband frames (one byte holds two decimal digits, tens in the high nibble). */
public class Util {

    /**
     * 45 becomes 0x45. Java's signed division keeps the markers -1 and -2 (0xFF, 0xFE) unchanged,
     * which the band frames use as end and delete codes.
     */
    public static byte ConvertDecimal2BCD(byte decimal) {
        return (byte) (((decimal / 10) << 4) | (decimal % 10));
    }

    /** 0x45 becomes 45; both nibbles are read unsigned. */
    public static int ConvertBCD2Decimal(byte bcd) {
        return ((bcd >> 4) & 0x0F) * 10 + (bcd & 0x0F);
    }
}
