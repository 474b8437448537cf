/*
 * Builds fixed 16-byte command frames for a band and parses the band's reply frames into readable
 * strings, a list of values or ContentValues. Every Command method follows the same path: it puts
 * a command code in byte 0 and arguments in the next bytes, leaving the rest zero, then runs
 * Command_Gernerator.calculateCRC8_16 on the filled array and sends it through the shared static
 * mDevice. The parsing methods read fixed offsets from a frame the caller already received, so the
 * array must be long enough for the highest index each one reads. The byte2Hex helpers serve
 * logging and MAC formatting, and registerReceiver supplies the broadcast filter for connection
 * and data events.
 */
package nits.com.blemodule.bletest.bleconnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.util.Log;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nits.com.blemodule.bletest.constants.CommonsMethods;
import nits.com.blemodule.bletest.constants.Util;

public class Tools {
	public static BluetoothDevice device = null;
	/**
	 * Shared target of every Command method; it must be assigned before any of them runs, or the
	 * sendUpdate call throws NullPointerException.
	 */
	public static RFLampDevice mDevice = null;
	
	/**
	 * Byte array to Hex
	 * @param b
	 * @return
	 */
	public static String byte2Hex(byte[] b)
	{
		String stmp = "";
		String str = "";
		// A null or empty array yields "no data" instead of an empty string; otherwise each byte
		// becomes two uppercase hex digits plus a space, so {0x0A, (byte)0xFF} gives "0A FF " with
		// a trailing space.
		if(b != null && b.length > 0){
			StringBuilder hexStr = new StringBuilder(b.length);
			for (byte tmp : b)
			{
				stmp = String.format("%02X ", tmp);
				hexStr.append(stmp);
			}
			str = hexStr.toString();
		}
		else str = "no data";
		return str;
	}
	
	/**
	 * Byte to Hex
	 * @param b
	 * @return
	 */
	public static String byte2Hex(byte b)
	{
			// %X on a negative byte prints its unsigned value, so (byte)-1 gives "FF ", always
			// with a trailing space that callers trim.
			return String.format("%02X ", b);
	}

	// FUNCTION CALLS //
	public static void CommandSetTime(Calendar c) {
		byte[] value = new byte[16];
		value[0] = 0x01; // Date code
		// Year is sent as an offset from 2000 (2024 gives 24), and MONTH gets +1 because Calendar
		// months start at 0.
		value[1] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.YEAR) - 2000));
		value[2] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.MONTH) + 1));
		value[3] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.DATE)));
		value[4] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.HOUR_OF_DAY)));
		value[5] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.MINUTE)));
		value[6] = Util.ConvertDecimal2BCD((byte) (c.get(Calendar.SECOND)));

		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	
	/**
	 * Method To set Conferance Room Start & End Time
	 * @param sequence
	 * @param calender
	 */
	public static void CommandSetConferanceTime(int sequence,
			Calendar calender) {

		byte[] value = new byte[16];
		value[0] = 0x32; /* for command code*/
		value[1] = Util.ConvertDecimal2BCD((byte) (sequence));/* for sequence */
		// Besides the sequence and the calendar's date, every other field is constant: byte 2 is
		// 1, the first time pair is 07:30 and the second is 20:00 on the same date.
		value[2] = Util.ConvertDecimal2BCD((byte) (1));
		// Year % 100 keeps only the last two digits, so 2024 gives 24, the same as the year - 2000
		// in CommandSetTime for years in that century.
		value[3] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.YEAR) % 100));
		value[4] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.MONTH) + 1));
		value[5] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.DATE)));
		value[6] = Util.ConvertDecimal2BCD((byte) (7));/* for hour */
		value[7] = Util.ConvertDecimal2BCD((byte) (30));/* for minute */
		value[8] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.YEAR) % 100));
		value[9] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.MONTH) + 1));
		value[10] = Util.ConvertDecimal2BCD((byte) (calender.get(Calendar.DATE)));
		value[11] = Util.ConvertDecimal2BCD((byte) (20));/* for hour */
		value[12] = Util.ConvertDecimal2BCD((byte) (0));/* for minute */
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	
	/**
	 * Method To Read Data from Band for the given read code
	 * @param data_read_code
	 */
	public static void Command_ReadData(int data_read_code) {
		byte[] value = new byte[16];
		value[0] = 0x34;/* Read data  */
		// The int is cast to byte before conversion, so only its low 8 bits survive.
		value[1] = Util.ConvertDecimal2BCD((byte) (data_read_code));
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	
	/**
	 * Method To Get Conferance Room Scheduling Time From Band 
	 * 
	 * @param sequence
	 */
	public static void CommandGetConferanceTime(int sequence) {
		byte[] value = new byte[16];
		value[0] = 0x33;/* for command code*/
		value[1] = Util.ConvertDecimal2BCD((byte) (sequence));/* for sequence */
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
		Log.e("GetConferanceTime", "  " + byte2Hex(value));
	}

	
	/**
	 * Methos To Set Steps For Tracking Sports Activity
	 * @param num
	 */
	public static void Command_Steps(int num) {
		Log.e("stepsSendCalled:", ""+num);
		byte[] value = new byte[16];
		value[0] = 0x07;
		value[1] = Util.ConvertDecimal2BCD((byte) (num));
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	
	/*
	 * Sets the meeting time in the band
	 */
	
	public static void CommandSetMeetingTime(String time)
	{
		Log.e("meeting time", time);
		byte[] value= new byte[16];
		value[0]=(byte)0x3A;
		// Integer.parseInt throws NumberFormatException on non-numeric text, before anything is
		// sent.
		value[1]=Util.ConvertDecimal2BCD((byte) (Integer.parseInt(time)));
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	
	/*
	 * Sets the RSSI value in band
	 */
	
	public static void CommandSetRSSI(String rssi)
	{
		Log.e("rssiValue", rssi);
		byte[] value= new byte[16];
		value[0]=(byte)0x3C;
		value[1]=Util.ConvertDecimal2BCD((byte) (3));
		// Byte 1 is always 3; the parsed RSSI string goes into byte 2.
		value[2]=Util.ConvertDecimal2BCD((byte) (Integer.parseInt(rssi)));
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	/**
	 * Sets the scanning time of band 
	 * @param startTime
	 * @param endTime
	 */
	public static void CommandSetScanTime(String startTime, String endTime) {
		Log.e("scan time", startTime);
		byte[] value = new byte[16];
		value[0] = (byte) 0x5a;
		// Unlike the other commands, these two values are stored raw without ConvertDecimal2BCD;
		// the int-to-byte cast keeps the low 8 bits, so "200" is stored as 0xC8.
		value[1] = (byte) (Integer.parseInt(startTime));
		value[2] = (byte) (Integer.parseInt(endTime));
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
	}
	

	/*
	 * Call this method to empty data saved in your band
	 */
	public static void CommandDeleteData() {
		byte[] value = new byte[16];
		// Same command code as Command_ReadData, with 0xFE as its argument.
		value[0] = (byte) 0x34;
		BigInteger bi = new BigInteger("FE", 16);
		// Because 0xFE has its top bit set, BigInteger.toByteArray prepends a zero sign byte and
		// returns {0x00, 0xFE}, which is why index 1 is taken.
		byte[] b = bi.toByteArray();
		value[1] = b[1];
		Command_Gernerator.calculateCRC8_16(value);
		Log.e("Command", "  " + byte2Hex(value));
		mDevice.sendUpdate(value);
	}
	

   /* Register the BroadcastReceiver to a register the action to receive*/

	public static IntentFilter registerReceiver() {
		// Only builds the filter; the caller must pass it to Context.registerReceiver, and the
		// custom action strings must match the ones the broadcasting service sends exactly.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction("com.light.ble.service.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.light.ble.service.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.light.ble.service.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.light.ble.service.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	
	/**
	 * This method decodes the conference start and end time returned from band
	 * and returns it as a readable string
	 * 
	 * @param byte_array
	 * @return
	 */
	public static String getConferanceTime(byte[] byte_array)
	{
		// Reads bytes 3 to 6 as start hour, start minute, end hour and end minute; numbers are not
		// zero-padded, so 20 and 0 print as "20:0".
		int start_hour = Util.ConvertBCD2Decimal(byte_array[3]);
		int start_min = Util.ConvertBCD2Decimal(byte_array[4]);
		int end_hour = Util.ConvertBCD2Decimal(byte_array[5]);
		int end_min = Util.ConvertBCD2Decimal(byte_array[6]);
		return "Conferance Time is:" + start_hour + ":" + start_min + " to " + end_hour + ":" + end_min+"on";
	}
	
	public static String getMeetingTime(byte[] byte_array)
	{
		// Byte 1 holds the minute count; the array needs at least two entries.
		int minuts=Util.ConvertBCD2Decimal(byte_array[1]);
		return "meeting time "+minuts+"min";
		
	}
	
	
	
	
	public static ArrayList<String> getConferanceData(byte[] byte_array)
	{
		ArrayList<String> mScannedData = new ArrayList<String>();
		// Bytes 2 to 7 hold the MAC in reverse order, so byte 7 becomes the first group; trim
		// drops the space byte2Hex appends.
		String macIdbyte6 = byte2Hex(byte_array[2]).toUpperCase().trim();
		String macIdbyte5 = byte2Hex(byte_array[3]).toUpperCase().trim();
		String macIdbyte4 = byte2Hex(byte_array[4]).toUpperCase().trim();
		String macIdbyte3 = byte2Hex(byte_array[5]).toUpperCase().trim();
		String macIdbyte2 = byte2Hex(byte_array[6]).toUpperCase().trim();
		String macIdbyte1 = byte2Hex(byte_array[7]).toUpperCase().trim();
		
		/** year range is 2000 to 2099 **/
		int year = Util.ConvertBCD2Decimal(byte_array[8]);
		int month = Util.ConvertBCD2Decimal(byte_array[9]);
		int day = Util.ConvertBCD2Decimal(byte_array[10]);
		int hour = Util.ConvertBCD2Decimal(byte_array[11]);
		int minute = Util.ConvertBCD2Decimal(byte_array[12]);
		int secound = Util.ConvertBCD2Decimal(byte_array[13]);
		
		java.text.SimpleDateFormat dateFormatYYYYMMDDHHmmss = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
		SimpleDateFormat dateFormatYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
		Date logDateTime = null;
		Date logDate = null;
		
		Calendar cal = Calendar.getInstance();
		// Calendar.set leaves milliseconds from the current time, but the formats used here print
		// whole seconds only.
		cal.set(Integer.parseInt("20"+year), month-1, day, hour, minute, secound);
		logDateTime = cal.getTime();
		
		Calendar cal1 = Calendar.getInstance();
		// Keeps the current time of day from getInstance, which the yyyy-MM-dd format then
		// ignores.
		cal1.set(Integer.parseInt("20"+year), month-1, day);
		logDate = cal1.getTime();
		
		// Formatting as hex and parsing back reads the byte as unsigned, so (byte)0xC8 gives 200
		// rather than -56.
		int total_time = Integer.parseInt(String.format("%02X",byte_array[14]),16);
		int signal_strength= Util.ConvertBCD2Decimal(byte_array[15]);
		
		String mac_id=macIdbyte1+":"+macIdbyte2+":"+macIdbyte3+":"+macIdbyte4+":"+macIdbyte5+":"+macIdbyte6;
		// The order is fixed for callers: MAC, date, date-time, total time, signal strength.
		mScannedData.add(0,mac_id);
		mScannedData.add(1,dateFormatYYYYMMDD.format(logDate));
		mScannedData.add(2,dateFormatYYYYMMDDHHmmss.format(logDateTime));
		mScannedData.add(3,Integer.toString(total_time));
		mScannedData.add(4,Integer.toString(signal_strength));
		
		return mScannedData;
		
	}
	
	/**
	 * this method returns the step count and log date read from the band,
	 * or null when the response type is not 0
	 * @param byte_array
	 * @return
	 */
	public static ContentValues readDeviceActiveTime(byte[] byte_array){
		ContentValues cv = null;
		SimpleDateFormat dateFormat2;
		
		int _year = byte_array[3];
		int _month = byte_array[4]; // need -1
		int _day = byte_array[5];
		//byte to no
		_year = ((_year >> 4) * 10) + (_year & 0x0f);
		_month = ((_month >> 4) * 10) + (_month & 0x0f);
		_day = ((_day >> 4) * 10) + (_day & 0x0f);
		
		CommonsMethods.printLog("d", "RAMA", "Year = "+_year+ " Month = "+_month+ " Date = "+_day);
		//Date formating
		Date mDate2=null;
		Calendar cal7 = Calendar.getInstance();
		cal7.set(Integer.parseInt("20"+_year), _month-1, _day);
		dateFormat2=new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
		mDate2 = cal7.getTime();
		CommonsMethods.printLog("d", "", "inside 15 min of device  case 7 logDate to update = "+dateFormat2.format(mDate2));
		
		CommonsMethods.printLog("e", "BandDate", "20"+_year+"-"+_month+"-"+_day);
		
		// Masking with 0xff reads byte 1 as unsigned; only the value 0 fills cv, so any other
		// response type returns null.
		switch(0xff & byte_array[1]){
		case 0:
			CommonsMethods.printLog("d", "", "inside 15 min of device case 7 response 1");
			// Bytes 6 to 8 form a 24-bit big-endian count: 00 01 2C gives 256 + 44 = 300 steps.
			int active_time = 0x010000 * (0xff & byte_array[6]) + (0xff & byte_array[7])*0x000100 + (0xff & byte_array[8]);
			cv = new ContentValues();
			cv.put("steps", Integer.valueOf(active_time));
			cv.put("logDate", dateFormat2.format(mDate2));
			break;
		}
		return cv;
		
	}
		
	public static void CommandGetMeetingTime()
	{
		byte[] value= new byte[16];
		// Sends only the command code; no argument bytes are set.
		value[0]=(byte)0x3B;
		Command_Gernerator.calculateCRC8_16(value);
		mDevice.sendUpdate(value);
		
	}
}
