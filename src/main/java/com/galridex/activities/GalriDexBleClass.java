/*
 * Drives a Bluetooth LE wearable band from an Activity. It loads conference and scan settings from
 * preferences, refreshes them from a server, and connects to the band by MAC address. It then
 * follows a reply-driven command chain, in which each notification delivered to the broadcast
 * receiver decides the next command to send. The chain programs the clock, RSSI, scan, meeting
 * settings and one entry per conference day, then reads step data and contact records, which are
 * stored in the local database and uploaded. Sync starts only after the disclaimer is accepted,
 * and a Timer repeats the settings check at minutes 1, 16, 31 and 46 of each hour.
 */
package com.galridex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.daldara.social.R;
import com.galridex.constants.Utils;
import com.galridex.database.DatabaseHandler;
import com.galridex.models.ConferanceDataResponse;
import com.galridex.models.Conference;
import com.galridex.models.ConferenceDateData;
import com.galridex.models.ConferenceDateResponse;
import com.galridex.models.ConferenceScoreResponse;
import com.galridex.network.NetworkManager;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nits.com.blemodule.bletest.bleconnection.RFLampDevice;
import nits.com.blemodule.bletest.bleconnection.Tools;
import nits.com.blemodule.bletest.constants.CommonsMethods;
import nits.com.blemodule.bletest.constants.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class GalriDexBleClass {


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;
    private BluetoothDevice BLE_device;
    /**
     * Set when the final steps reply starts the record read in getData, so repeated final replies
     * don't start it twice. Each path of sendConferanceData that does not throw clears it again.
     */
    private boolean isCalled = false;
    private int REQUEST_ENABLE_BT = 1;
    /**
     * Static so that the static calledCommands can reach it. Each new instance overwrites it, so
     * it refers to the activity of the most recently constructed instance.
     */
    private static Activity activity;
    /**
     * Number of conference days to program, from start to end inclusive and capped at 5. It is set
     * in setConferenceTimeForMultipleDays and compared with setTimeCount by the 0x32 and 0x33
     * branches.
     */
    private int days;
    /**
     * Index of the next conference day. setConference increments it after scheduling each day, and
     * the 0x32 branch resets it to zero once it reaches days.
     */
    private int setTimeCount = 0;
    /**
     * Countdown of step-day requests still to send. getSteps sets it to the day count and
     * calledStepsCommand decrements it before each request, so zero means the request for day
     * index 0 has gone out.
     */
    private int stepsSendCalled = 0;
    private String startConferenceDate;
    private String endConferenceDate;
    /**
     * yyyy-MM-dd date of the newest day whose score the server accepted. It only moves forward,
     * through sendConferenceScore.
     */
    private String lastSyncDate;
    private String meetingTime;
    private String scanTime;
    private String rssiValue;
    /**
     * Records whether the pending getConferenceDates call came from construction or the disclaimer
     * (true) or from the timer (false). connectToBand reads it when the server call ends.
     */
    private boolean isFromLaunch = true;
    private ProgressDialog dialog;
    private final boolean isDisclaimerAccepted;
    private final String macId;
    private final DatabaseHandler mDataBaseHandler;
    private int totalSyncDays;
    private String scanStopTime;
    /**
     * Copy of the ISFIRSTTIME preference, reread on each 0x01 reply. The preference is set true
     * when the last conference day is acknowledged and cleared when the server sends changed
     * settings. While it is true, a 0x01 reply skips setup and goes straight to reading steps.
     */
    private static Boolean isFirstTime;
    private GeneralHelper generalHelper;
    private Dialog progressdialog;

    /**
     * Reads the settings, the last sync date and disclaimer acceptance from preferences. Sync
     * begins here only if the disclaimer was accepted earlier; otherwise the dialog's OK button
     * starts it. Band replies are ignored until the caller also calls registerReceiver.
     */
    public GalriDexBleClass(Activity activity, String macId) {
        this.activity = activity;
        this.macId = macId;
        isFirstTime = (Boolean) Utils.getPreferences(this.activity, Utils.ISFIRSTTIME, Utils.PREFTYPE_BOOLEAN);
        dialog = new ProgressDialog(activity);
        mDataBaseHandler = DatabaseHandler.getInstance(this.activity);
        generalHelper = new GeneralHelper(this.activity);
        initializeAdapter();
        // Each of the six settings falls back to a fixed default when its preference is empty, so
        // the date parsing and comparisons below have a value to work with.
        startConferenceDate = (String) Utils.getPreferences(this.activity, Utils.CONFERENCE_START_DATE, Utils.PREFTYPE_STRING);
        if (startConferenceDate.equalsIgnoreCase("")) {
            startConferenceDate = "2017-11-28";
        }
        endConferenceDate = (String) Utils.getPreferences(this.activity, Utils.CONFERENCE_END_DATE, Utils.PREFTYPE_STRING);
        if (endConferenceDate.equalsIgnoreCase("")) {
            endConferenceDate = "2017-11-30";
        }
        meetingTime = (String) Utils.getPreferences(this.activity, Utils.CONFERENCE_MEETING_TIME, Utils.PREFTYPE_STRING);
        if (meetingTime.equalsIgnoreCase("")) {
            meetingTime = "5";
        }
        scanTime = (String) Utils.getPreferences(this.activity, Utils.SCAN_START_TIME, Utils.PREFTYPE_STRING);
        if (scanTime.equalsIgnoreCase("")) {
            scanTime = "10";
        }
        rssiValue = (String) Utils.getPreferences(this.activity, Utils.RSSI, Utils.PREFTYPE_STRING);
        if (rssiValue.equalsIgnoreCase("")) {
            rssiValue = "95";
        }
        scanStopTime = (String) Utils.getPreferences(this.activity, Utils.SCAN_STOP_TIME, Utils.PREFTYPE_STRING);
        if (scanStopTime.equalsIgnoreCase("")) {
            scanStopTime = "10";
        }

        // With no stored sync date, the conference start date is used and persisted, so the first
        // sync counts days from the start of the conference (capped at 3 by getTotalSyncDays).
        lastSyncDate = (String) Utils.getPreferences(this.activity, Utils.LAST_SYNC_DATE, Utils.PREFTYPE_STRING);
        if (lastSyncDate.equalsIgnoreCase("")) {
            lastSyncDate = startConferenceDate;
            Utils.saveStringPreferences(this.activity, Utils.LAST_SYNC_DATE, lastSyncDate);
        }
        // Read once into a final field; acceptance through the dialog updates only the preference,
        // which the next construction sees.
        isDisclaimerAccepted = (Boolean) Utils.getPreferences(this.activity, Utils.ISDISCLAIMERACCEPTED, Utils.PREFTYPE_BOOLEAN);
        if (!isDisclaimerAccepted) {
            showDisclaimerDialog();
        } else {
            getConferenceDates(true);
            startIncrementalSyncTimer();
        }
    }

    /**
     * Runs when the band's GATT services are discovered. If the shared device reports that it is
     * not connected, a fresh RFLampDevice is built from Tools.device and nothing is sent.
     * Otherwise the band's clock is set to the current time after 2 s, using a Handler on the
     * calling thread's Looper.
     */
    public static void calledCommands() {

        if (!Tools.mDevice.isConnected()) {
            Tools.mDevice = new RFLampDevice(activity.getApplicationContext(), Tools.device);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Tools.CommandSetTime(Calendar.getInstance());
                }
            }, 2000);
        }
    }

    /**
     * A result below one only happens when the stored sync date is more than a day in the future;
     * it is then treated as a single day.
     */
    private void getSteps() {
        totalSyncDays = getTotalSyncDays();
        if (totalSyncDays < 1) {
            totalSyncDays = 1;
        }
        // Example: a last sync two days before today gives 3. The countdown starts at 3 and the
        // first request is for day index 2, then 1, then 0, each sent when a 0x07 reply ends the
        // previous day.
        stepsSendCalled = totalSyncDays;
        calledStepsCommand();
    }

    /**
     * Decrements before sending, so the index sent is one less than the count left. It is called
     * once from getSteps and then from the 0x07 branch after each day's final reply.
     */
    private void calledStepsCommand() {
        stepsSendCalled--;
        Tools.Command_Steps(stepsSendCalled);
    }

    /**
     * Counts days from the stored last sync date, reread from preferences and parsed as local
     * midnight, up to now, including today and capped at 3. A date that fails to parse leaves the
     * difference at zero, which gives 1.
     */
    private int getTotalSyncDays() {
        //Getting current date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long diffInMillisec = 0;
        Calendar calender = Calendar.getInstance();
        lastSyncDate = (String) Utils.getPreferences(activity, Utils.LAST_SYNC_DATE, Utils.PREFTYPE_STRING);
        try {
            Date syncDate = simpleDateFormat.parse(lastSyncDate);
            Date currentDate = calender.getTime();
            diffInMillisec = currentDate.getTime() - syncDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // toDays truncates. A last sync two days ago, with the clock at 15:00 today, is 2 days 15
        // hours, so 2 + 1 = 3; a last sync dated today gives 0 + 1 = 1.
        int totalSyncdays = (int) TimeUnit.MILLISECONDS.toDays(diffInMillisec) + 1;
        //Limit to 3 days
        if (totalSyncdays > 3) {
            totalSyncdays = 3;
        }
        return totalSyncdays;
    }

    /**
     * Shows the stored disclaimer text, and only OK persists acceptance and starts sync. The
     * dialog is cancelable: closing it another way starts nothing, and because the flag stays
     * false it appears again at the next construction.
     */
    private void showDisclaimerDialog() {
        String disclaimerText = (String) Utils.getPreferences(activity, Utils.DISCLAIMERTEXT, Utils.PREFTYPE_STRING);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("DISCLAIMER");
        builder.setCancelable(true);
        builder.setMessage(disclaimerText);
        builder.setPositiveButton("OK", null);
        // This second call replaces the listener set just above, so OK runs this handler.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                Utils.saveBooleanPreferences(activity, Utils.ISDISCLAIMERACCEPTED, true);
                getConferenceDates(true);
                startIncrementalSyncTimer();
            }
        });
        builder.show();
    }

    /**
     * Handles adapter state changes and the band's GATT broadcasts. For data broadcasts, the first
     * byte is the reply ID and selects the next command, so the order of band replies alone drives
     * setup, step reading and record reading. Unknown IDs, and empty or missing payloads, are
     * ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        break;
                    // When Bluetooth is switched on, for example after enableBT's system prompt,
                    // the connection to macId starts automatically. Turning Bluetooth off does
                    // nothing here.
                    case BluetoothAdapter.STATE_ON:
                        initialiseConnection();
                        break;
                }
            } else if (intent.getAction().equals("com.light.ble.service.ACTION_GATT_SERVICES_DISCOVERED")) {
                calledCommands();
            } else if (intent
                    .getAction()
                    .equals("com.light.ble.service.ACTION_GATT_CONNECTED")) {
                // Connecting and disconnecting both only hide the connecting dialog.
                DialogHide();
            } else if (intent.getAction().equals("com.light.ble.service.ACTION_GATT_DISCONNECTED")) {
                DialogHide();
            } else if (intent.getAction().equals("com.light.ble.service.ACTION_DATA_AVAILABLE")) {

                byte[] value = intent.getByteArrayExtra("com.light.ble.service.EXTRA_DATA");
                if (value == null || value.length == 0) {
                    return;
                }
                byte Command_ID = value[0];
                switch (Command_ID) {
                    // 0x5A is answered with the stored RSSI setting, 0x3A with a request for the
                    // band's meeting time, and 0x3C with the stored meeting time.
                    case 0x5A:
                        Tools.CommandSetRSSI(rssiValue);
                        break;
                    // 0x32 acknowledges a programmed conference day. While setTimeCount < days the
                    // next day is programmed; otherwise the counter is reset, ISFIRSTTIME is
                    // persisted as true and the steps read starts. Example: days = 3 sends days 0,
                    // 1 and 2, and the third 0x32 (setTimeCount = 3) finishes.
                    case 0x32:
                        if (setTimeCount < days) {
                            setConference();
                        } else {
                            setTimeCount = 0;
                            Utils.saveBooleanPreferences(activity, Utils.ISFIRSTTIME, true);
                            getSteps();
                        }
                        break;
                    case 0x3A:
                        Tools.CommandGetMeetingTime();
                        break;
                    case 0x3B:
                        Tools.getMeetingTime(value);
                        // After the band's meeting time is parsed, the day count is derived and
                        // the conference days are programmed, starting at the current
                        // setTimeCount.
                        setConferenceTimeForMultipleDays();
                        break;
                    case 0x3C:
                        Tools.CommandSetMeetingTime(meetingTime);
                        break;
                    // Chooses between full setup and a steps-only sync using the ISFIRSTTIME
                    // preference. Before setup has finished, a progress dialog is shown and the
                    // scan start and stop times are sent; afterwards the steps read begins
                    // directly.
                    case 0x01:
                        isFirstTime = (Boolean) Utils.getPreferences(activity, Utils.ISFIRSTTIME, Utils.PREFTYPE_BOOLEAN);
                        if (!isFirstTime) {
                            createProgressDialog();
                            Tools.CommandSetScanTime(scanTime, scanStopTime);     //Default Scan Time is 10
                        } else {
                            getSteps();
                        }
                        break;
                    // Requests the stored time of each programmed day in turn while setTimeCount <
                    // days, and resets the counter once all have been requested.
                    case 0x33:
                        if (setTimeCount < days) {
                            getConferanceTime();
                            setTimeCount++;
                        } else {
                            setTimeCount = 0;
                        }
                        break;
                    case 0x34:
                        // 0x34 carries one contact record, and a reply shorter than two bytes is
                        // ignored.
                        if (value.length < 2) {
                            break;
                        }
                        // The second byte, converted by Util.ConvertDecimal2BCD, selects the case:
                        // -2 is only logged, -1 ends the records and schedules the upload, and any
                        // other value is a record to store.
                        int deviceNo = Util.ConvertDecimal2BCD(value[1]);
                        if (deviceNo != -2) {
                            ArrayList<String> conferanceData = Tools.getConferanceData(value);
                            String macId = conferanceData.get(0);
                            String logDate = conferanceData.get(1);
                            String logDateTime = conferanceData.get(2);
                            int totalTime = Integer.parseInt(conferanceData.get(3));
                            int signalStrength = Integer.parseInt(conferanceData.get(4));
                            if (deviceNo != -1) {
                                // One row is kept per remote MAC and log date. A new pair is
                                // inserted, and an existing one is updated only when the reported
                                // total time grew, so replaying the same or an older record
                                // changes nothing.
                                if (!mDataBaseHandler.isExist(macId, logDate)) {
                                    mDataBaseHandler.insertConferance(macId, logDate, logDateTime, totalTime, signalStrength, "new");
                                } else {
                                    if (mDataBaseHandler.isTotalTimeIncrease(macId, logDate, totalTime)) {
                                        mDataBaseHandler.updateData(macId, logDate, logDateTime, totalTime, signalStrength, "new");
                                    }
                                }
                            } else {
                                // The upload runs 2 s after the end marker, on a Handler of the
                                // receiving thread.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendConferanceData();
                                    }
                                }, 2000);
                            }
                        } else {
                            Log.e("Data delete", "Data Deleted");
                        }
                        break;
                    // 0x07 carries step data for one day index, which is stored through
                    // insertSteps. Once the countdown is at zero, the first such reply starts the
                    // record read (guarded by isCalled) and closes the setup dialog with a toast.
                    // Before that, a second byte of 0 or -1 requests the next lower day index.
                    case 0x07:
                        ContentValues cv = Tools.readDeviceActiveTime(value);
                        mDataBaseHandler.insertSteps(cv);
                        if (stepsSendCalled == 0) {
                            if (!isCalled) {
                                isCalled = true;
                                getData();
                                if ((progressdialog != null) && progressdialog.isShowing()) {
                                    progressdialog.dismiss();
                                    Toast.makeText(activity, "GalriDex Setup Complete", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else if (value.length > 1 && (value[1] == 0 || value[1] == -1)) {
                            calledStepsCommand();
                        }
                        // The score upload needs the logDate from the parsed values, so it is
                        // skipped when there are none.
                        if (cv != null) {
                            String logDate = cv.getAsString("logDate");
                            sendConferenceScore(logDate);
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    };

    /**
     * Sends the get-conference-time command after 1 s. The runnable reads setTimeCount when it
     * fires, not when it is scheduled, so it sends the value left by the increment that the 0x33
     * branch makes right after this call.
     */
    private void getConferanceTime() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Tools.CommandGetConferanceTime(setTimeCount);
            }
        }, 1000);

    }

    /**
     * Looks up the BluetoothManager once and takes its adapter. It returns false when either is
     * unavailable, which leaves mBluetoothAdapter null so that connect returns early.
     */
    public boolean initializeAdapter() {


        try {
            if (mBluetoothManager == null) {
                mBluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
                if (mBluetoothManager == null) {
                    return false;
                }
            }
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Launch-time connect. It asks the user to enable Bluetooth when it is off, after which the
     * STATE_ON broadcast connects. It connects when the connecting dialog is not showing and a MAC
     * is set, and otherwise shows a toast. Exceptions are swallowed.
     */
    private void connect() {
        try {
            if (mBluetoothAdapter == null)
                return;

            if (!mBluetoothAdapter.isEnabled()) {
                enableBT();
            } else if (!dialog.isShowing() && macId != null && !macId.equalsIgnoreCase("")) {
                initialiseConnection();
            } else {
                CommonsMethods.timeToast(activity, "Enter Mac Address");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Timer-time connect. It has no enable prompt and no dialog check, and an adapter that is off
     * or a missing MAC gives the same toast.
     */
    private void connectInBackground() {
        try {
            if (mBluetoothAdapter.isEnabled() && macId != null && !macId.equalsIgnoreCase("")) {
                initialiseConnection();
            } else {
                CommonsMethods.timeToast(activity, "Enter Mac Address");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the shared Tools.mDevice with a new RFLampDevice for macId, and the outcome arrives
     * later as GATT broadcasts to the receiver. getRemoteDevice throws IllegalArgumentException
     * for a malformed address; the empty catch absorbs it and the previous device stays in place.
     */
    private void  initialiseConnection() {

        try {

            dialog.setTitle("Connecting  please wait...");
            dialog.setCanceledOnTouchOutside(false);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            BLE_device = mBluetoothAdapter.getRemoteDevice(macId);
            Tools.mDevice = new RFLampDevice(activity.getApplicationContext(), BLE_device);
            Log.e("IsConnect:", "" + Tools.mDevice.isConnected());

        } catch (Exception e) {
        }
    }


    /**
     * Opens the system prompt to turn Bluetooth on. The activity receives the result under
     * REQUEST_ENABLE_BT, and the connection itself follows from the STATE_ON broadcast if the
     * receiver is registered.
     */
    private void enableBT() {
        try {
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                    activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Derives the number of conference days from the stored start and end dates, inclusive and
     * capped at 5, then programs the first day. A parse failure leaves the difference at zero, so
     * only one day is counted.
     */
    private void setConferenceTimeForMultipleDays() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long diffInMillisec = 0;
        try {
            Date startDate = simpleDateFormat.parse(startConferenceDate);
            Date endDate = simpleDateFormat.parse(endConferenceDate);
            diffInMillisec = endDate.getTime() - startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: an end date three days after the start gives 3 + 1 = 4 days, while a seven-day
        // range would give 8, cut to 5.
        days = (int) TimeUnit.MILLISECONDS.toDays(diffInMillisec) + 1;

        //Limit to 5 days
        if (days > 5) {
            days = 5;
        }
        setConference();
    }

    /**
     * Programs conference day setTimeCount as the start date plus setTimeCount days, at the
     * current time of day (see getCalender), and sends it after 1 s. If the start date fails to
     * parse, today is used instead. The increment here is what moves the next 0x32 reply on to the
     * following day.
     */
    private void setConference() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calender = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(startConferenceDate);
            calender = getCalender(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("setTimeCount", setTimeCount + "/" + days);
        // Calendar.add rolls over the month and year, so the 30th of a 30-day month plus 2 gives
        // the 2nd of the next month.
        calender.add(Calendar.DATE, setTimeCount);
        setConferanceTime(setTimeCount, calender);
        setTimeCount++;
    }

    /**
     * The index and calendar are captured when the runnable is scheduled, so later changes to
     * setTimeCount don't affect the day sent.
     */
    private void setConferanceTime(final int i, final Calendar calender) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Tools.CommandSetConferanceTime(i, calender);
            }
        }, 1000);
    }

    /**
     * Builds a calendar for the current moment and overwrites its day, month and year with those
     * of dateObj, as formatted in the default time zone. The hour, minute and second stay at the
     * current time.
     */
    public Calendar getCalender(Date dateObj) {
        Calendar calendar = new GregorianCalendar();
        int day = Integer.parseInt((String) DateFormat.format("dd", dateObj));
        int month = Integer.parseInt((String) DateFormat.format("MM", dateObj));
        int year = Integer.parseInt((String) DateFormat.format("yyyy", dateObj));
        calendar.set(Calendar.DATE, day);
        // Calendar months are zero-based, so the formatted month 1..12 is reduced by one.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        return calendar;
    }

    /**
     * Uploads the stored contact rows. After the rows are read, the band is told to delete its
     * records before the upload is attempted, so from then on the database rows are its only copy
     * here. Each path that does not throw clears isCalled, so a later steps read can start the
     * record read again.
     */
    private void sendConferanceData() {

        try {
            ArrayList<Conference> conferenceList = mDataBaseHandler.getConferenceData();
            Tools.CommandDeleteData();
            if (conferenceList.size() > 0) {
                String data = createJSONData(conferenceList);
                if (Utils.isNetworkAvailable(activity)) {
                    String body = "";
                    try {
                        // The JSON array is URL-encoded as UTF-8 for the request body; if encoding
                        // fails, the body stays empty.
                        body = URLEncoder.encode(data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NetworkManager.getInstance().sendGesData(body, NetworkManager.REQUEST.ADD_GES_CONFERENCE_DATA, new NetworkManager.RequestCallback() {
                        @Override
                        public void onSuccess(NetworkManager.REQUEST type, Response response) {
                            ConferanceDataResponse conferanceDataResponse = (ConferanceDataResponse) response.body();
                            if (conferanceDataResponse.getCode() == 200) {
                                conferanceDataResponse.getData();
                                // The status update and disconnect happen only for code 200. Any
                                // other code still clears isCalled, but leaves the band connected
                                // and the rows unchanged.
                                mDataBaseHandler.updateStatus();
                                Log.e("called", "3");
                                if ((Tools.mDevice != null) && Tools.mDevice.isConnected()) {
                                    Tools.mDevice.closeDevice();
                                }
                            }
                            isCalled = false;
                        }

                        @Override
                        public void onFailure(NetworkManager.REQUEST type) {
                            Log.e("Data Send result", "Failed");
                            isCalled = false;
                            if (Tools.mDevice.isConnected()) {
                                Tools.mDevice.closeDevice();
                            }
                        }
                    });
                } else {
                    InternetReachability.showConnectionErrorMessage(activity);
                    isCalled = false;
                }
            } else {
                if ((Tools.mDevice != null) && Tools.mDevice.isConnected()) {
                    Tools.mDevice.closeDevice();
                }
                isCalled = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Serialises each row as an object holding this instance's macId as localMacId, the row's
     * remote MAC, start time, duration and signal strength, and a fixed distance of near. It
     * returns an empty string for a null or empty list, or when a put throws.
     */
    private String createJSONData(ArrayList<Conference> conferenceList) {
        String data = "";
        JSONArray jsonArray = new JSONArray();
        if (conferenceList != null) {
            try {
                if (conferenceList.size() > 0) {
                    JSONObject jsonObject;
                    for (int i = 0; i < conferenceList.size(); i++) {
                        jsonObject = new JSONObject();
                        jsonObject.put("localMacId", macId);
                        jsonObject.put("remoteMacId", conferenceList.get(i).getRemoteMacId());
                        jsonObject.put("startTime", conferenceList.get(i).getStartTime());
                        jsonObject.put("duration", conferenceList.get(i).getDuration());
                        jsonObject.put("signalStrength", conferenceList.get(i).getSignalStrength());
                        jsonObject.put("distance", "near");
                        jsonArray.put(jsonObject);
                    }
                    data = jsonArray.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Uploads the score stored for logDate, with the logged-in user's name and id from
     * GeneralHelper preferences and a 15 s timeout. When the server answers 200, the stored last
     * sync date advances to logDate only if logDate is later. The next getTotalSyncDays then
     * counts from the newest confirmed day, and the date never moves backwards.
     */
    private void sendConferenceScore(final String logDate) {
        try {
            String[] scoreAndDate = mDataBaseHandler.getScoreAndDate(logDate);
            String fName = generalHelper.loadPreferences("logged_in_firstname");
            String lName = generalHelper.loadPreferences("logged_in_lastname");
            String userId = generalHelper.loadPreferences("logged_in_user_id");
            // This local macId, read from preferences, shadows the field, so the request carries
            // the stored user MAC rather than the constructor argument.
            String macId = generalHelper.loadPreferences("user_mac_address");
            if (Utils.isNetworkAvailable(activity)) {
                Map<String, Object> options = NetworkManager.getInstance().getRequestQueryMap(activity);
                options.put("score", scoreAndDate[0]);
                options.put("logDate", scoreAndDate[1]);
                options.put("firstName", fName);
                options.put("lastName", lName);
                options.put("gesHId", userId);
                options.put("macId", macId);
                NetworkManager.getInstance().setTimeout(15).request(options, NetworkManager.REQUEST.ADD_UPDATE_GES_USER, new NetworkManager.RequestCallback() {
                    @Override
                    public void onSuccess(NetworkManager.REQUEST type, Response response) {
                        ConferenceScoreResponse conferenceScoreResponse = (ConferenceScoreResponse) response.body();
                        if (conferenceScoreResponse.getCode() == 200) {
                            conferenceScoreResponse.getData();
                            if (isCurrentSyncDateAfter(logDate)) {
                                Utils.saveStringPreferences(activity, Utils.LAST_SYNC_DATE, logDate);
                                lastSyncDate = logDate;
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetworkManager.REQUEST type) {
                    }
                });
            } else {
                InternetReachability.showConnectionErrorMessage(activity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when logDate is strictly later than lastSyncDate, with both parsed as
     * yyyy-MM-dd; the same day or a parse failure gives false. Example: a last sync on the 10th
     * and a logDate of the 12th gives true.
     */
    private boolean isCurrentSyncDateAfter(String logDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date lastDate = simpleDateFormat.parse(lastSyncDate);
            Date currentDate = simpleDateFormat.parse(logDate);
            if (currentDate.getTime() - lastDate.getTime() > 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides the dialog through runOnUiThread so it can be called from any thread; hide keeps the
     * dialog instance for reuse.
     */
    public void DialogHide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.hide();
            }
        });
    }

    /**
     * Sends read-data commands for indices 0 through 14, fifteen in all, back to back without
     * waiting for replies in between.
     */
    public void getData() {
        for (int i = 0; i <= 14; i++) {
            Tools.Command_ReadData(i);
        }
    }

    /**
     * Registers on the application context with the filter from Tools.registerReceiver. Without
     * this the receiver gets no broadcasts and the command chain never advances.
     * unregisterReceiver uses the same context, as it must.
     */
    public void registerReceiver() {
        IntentFilter filter = Tools.registerReceiver();
        activity.getApplicationContext().registerReceiver(receiver, filter);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and printed.
     */
    public void unregisterReceiver() {
        try {
            activity.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer and task for the periodic settings check; both are non-null only between
     * startIncrementalSyncTimer and stopIncrementalSynctimertask.
     */
    private Timer timer_incremental;
    private TimerTask timerTask_fifteen;

    /**
     * Creates at most one timer, so a second call while one exists does nothing. The task runs
     * immediately and then every 60 s on the Timer's own background thread, and switches to the UI
     * thread so that getConferenceDates(false) and everything after it start there.
     */
    private void startIncrementalSyncTimer() {
        if (timer_incremental == null) {
            timer_incremental = new Timer();
            timerTask_fifteen = new TimerTask() {
                public void run() {
                    Calendar now = Calendar.getInstance();
                    final int minute = now.get(Calendar.MINUTE);
                    // minute % 15 == 1 matches minutes 1, 16, 31 and 46, so the check runs about
                    // four times an hour, one minute past each quarter.
                    if (minute % 15 == 1) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                getConferenceDates(false);
                            }
                        });
                    }
                }
            };
            timer_incremental.schedule(timerTask_fifteen, 0, 60000);
        }
    }

    /**
     * Timer path after the settings check. If the band is still connected, only the steps read
     * starts, without reprogramming. Otherwise, if Bluetooth is on, a background reconnect begins,
     * and service discovery then restarts the reply chain from the time command.
     */
    private void startIncrementalSyncModule() {
        try {
            if ((Tools.mDevice != null) && Tools.mDevice.isConnected() && !macId.equalsIgnoreCase("")) {
                getSteps();
            } else {
                if (mBluetoothAdapter.isEnabled()) {
                    connectInBackground();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and clears both the timer and the task, so startIncrementalSyncTimer can create new
     * ones later; a second call does nothing.
     */
    public void stopIncrementalSynctimertask() {

        if (timer_incremental != null) {
            timer_incremental.cancel();
            timer_incremental = null;
            timerTask_fifteen.cancel();
            timerTask_fifteen = null;
        }

    }

    /**
     * Fetches the conference settings with a 7 s timeout and then connects. fromLaunch is kept in
     * a field because the callback reads it through connectToBand. Offline or failed requests
     * still connect using the stored settings, while an answer with a code other than 200 connects
     * nothing.
     */
    private void getConferenceDates(boolean fromLaunch) {
        try {
            isFromLaunch = fromLaunch;
            if (Utils.isNetworkAvailable(activity)) {
                NetworkManager.getInstance().setTimeout(7).request(activity, NetworkManager.REQUEST.GES_CONFERENCE_DATE, new NetworkManager.RequestCallback() {
                    @Override
                    public void onSuccess(NetworkManager.REQUEST type, Response response) {
                        ConferenceDateResponse conferanceDataResponse = (ConferenceDateResponse) response.body();
                        if (conferanceDataResponse.getCode() == 200) {
                            ConferenceDateData data = conferanceDataResponse.getData();
                            // New settings are saved to preferences and taken into the fields
                            // of this instance, which program the band. Clearing ISFIRSTTIME
                            // makes the next 0x01 reply send the scan time again.
                            if (isValueChanged(data)) {
                                Utils.saveBooleanPreferences(activity, Utils.ISFIRSTTIME, false);
                                Utils.saveStringPreferences(activity, Utils.CONFERENCE_START_DATE, data.getStartDate());
                                Utils.saveStringPreferences(activity, Utils.CONFERENCE_END_DATE, data.getEndDate());
                                Utils.saveStringPreferences(activity, Utils.SCAN_START_TIME, data.getScanTimeInSeconds());
                                Utils.saveStringPreferences(activity, Utils.SCAN_STOP_TIME, data.getscanStopTimeInSeconds());
                                Utils.saveStringPreferences(activity, Utils.CONFERENCE_MEETING_TIME, data.getConferenceTimeInMinutes());
                                Utils.saveStringPreferences(activity, Utils.RSSI, data.getRssi());
                                startConferenceDate = data.getStartDate();
                                endConferenceDate = data.getEndDate();
                                scanTime = data.getScanTimeInSeconds();
                                scanStopTime = data.getscanStopTimeInSeconds();
                                meetingTime = data.getConferenceTimeInMinutes();
                                rssiValue = data.getRssi();
                            }
                            connectToBand();
                        }
                    }

                    @Override
                    public void onFailure(NetworkManager.REQUEST type) {
                        connectToBand();
                    }
                });
            } else {
                connectToBand();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Launch calls go through connect, which can prompt to enable Bluetooth; timer calls go
     * through startIncrementalSyncModule, which never prompts.
     */
    private void connectToBand() {
        if (!isFromLaunch) {
            startIncrementalSyncModule();
        } else {
            connect();
        }
    }

    /**
     * Compares the server values with the fields case-insensitively; any difference, including a
     * null server value, counts as a change.
     */
    public boolean isValueChanged(ConferenceDateData data) {
        if (!startConferenceDate.equalsIgnoreCase(data.getStartDate()) || !endConferenceDate.equalsIgnoreCase(data.getEndDate())
                || !meetingTime.equalsIgnoreCase(data.getConferenceTimeInMinutes()) || !scanTime.equalsIgnoreCase(data.getScanTimeInSeconds()) ||
                !rssiValue.equalsIgnoreCase(data.getRssi())) {
            return true;
        }
        return false;

    }

    /**
     * Creates a new dialog from R.layout.pblayout on each call, and touching outside does not
     * dismiss it. The 0x07 branch dismisses it when the steps read finishes.
     */
    private void createProgressDialog() {
        progressdialog = new Dialog(activity);
        progressdialog.setTitle("");
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.setContentView(R.layout.pblayout);
        progressdialog.show();
    }
}
