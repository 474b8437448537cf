/*
 * Main screen that, once a MAC address is stored in preferences, creates a GalriDexBleClass for it
 * and ties that object to the activity lifecycle. onStart registers its receiver. onDestroy
 * unregisters it, closes Tools.mDevice if it is connected, and calls stopIncrementalSynctimertask.
 * When no address is stored, bleClass stays null and every lifecycle hook skips the Bluetooth
 * work. inflateText appends one formatted TextView per entry to layDynamic.
 */
package com.galridex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldara.social.R;
import com.galridex.constants.Utils;

import java.util.ArrayList;

import nits.com.blemodule.bletest.bleconnection.Tools;
import nits.com.blemodule.bletest.constants.CommonsMethods;

public class MainActivity extends AppCompatActivity{

    public static final int REQUEST_ENABLE_BT = 1;
    private LinearLayout layDynamic;
    private String macId;

    /**
     * For Test
     *
     */
    private EditText edMac;
    /**
     * Set to TRUE to use the Bluetooth LE module
     */
    private boolean isBleModuleOn = true;
    private GalriDexBleClass bleClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        layDynamic = (LinearLayout) findViewById(R.id.layDynamic);
        // Reading with PREFTYPE_STRING yields "" rather than null when the key is missing or the
        // read fails.
        macId = (String) Utils.getPreferences(this, Utils.LOCAL_MAC_ADDRESS, Utils.PREFTYPE_STRING);
        initBLEModule();
    }

    private void initBLEModule(){
        // Both the non-empty address and the flag must hold; otherwise bleClass stays null, which
        // onStart and onDestroy check before touching it.
        if(macId != null && !macId.equalsIgnoreCase("") && isBleModuleOn){
            bleClass = new GalriDexBleClass(this,macId);
            Utils.saveStringPreferences(this, Utils.LOCAL_MAC_ADDRESS, macId);
        }
    }

    @Override
    protected void onStart() {
        if(isBleModuleOn && bleClass != null)
            bleClass.registerReceiver();
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if(isBleModuleOn && bleClass != null){
            bleClass.unregisterReceiver();
            if(Tools.mDevice.isConnected()){
                Tools.mDevice.closeDevice();
            }
            bleClass.stopIncrementalSynctimertask();

        }
        super.onDestroy();
    }


    /**
     * Creates a TextView for the given conference entry and adds it to the dynamic layout.
     */
    protected void inflateText(ArrayList<String> conferanceData) {
        TextView textView = new TextView(this);
        // Reads indexes 0, 2, 3 and 4 and skips 1, so the list needs at least five entries or get
        // throws IndexOutOfBoundsException.
        textView.setText("MacId: " + conferanceData.get(0) + "\nDate:" + conferanceData.get(2) + "\nTotal Time: " + conferanceData.get(3) + "\nSignal Strength: " + conferanceData.get(4));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Padding is given in dp and converted to pixels, 16 horizontal and 8 vertical, while the
        // margins set above are raw pixel values.
        textView.setPadding(CommonsMethods.dpToPx(this, 16), CommonsMethods.dpToPx(this, 8), CommonsMethods.dpToPx(this, 16),
                CommonsMethods.dpToPx(this, 8));        textView.setLayoutParams(layoutParams);
        layDynamic.addView(textView);
    }



}
