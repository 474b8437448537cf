/*
 * Drives one band over Bluetooth LE. The constructor records the device in Tools.device and starts
 * the GATT connection. The callback then carries setup through connect, service discovery and the
 * notification-descriptor write, broadcasting each step. sendUpdate queues frames, writeNext hands
 * them to the write characteristic one at a time, and onCharacteristicWrite clears the writing
 * flag and starts the next one. The queue and the writing flag are guarded by the object's lock,
 * because GATT callbacks arrive on a different thread from the caller's.
 */
package nits.com.blemodule.bletest.bleconnection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;
import java.util.UUID;

import nits.com.blemodule.bletest.constants.CommonsMethods;

/**
 * GATT client of one band. It connects as soon as it is constructed, discovers the band's service,
 * enables notifications on its notify characteristic and then reports the connection events and
 * every notification as broadcasts (the actions Tools.registerReceiver listens for). Frames given
 * to sendUpdate are written one after another: a frame is written once the previous write is
 * acknowledged.
 */
public class RFLampDevice {

    /**
     * Receivers must use these exact action strings. EXTRA_DATA carries the raw notified bytes and
     * is attached only to ACTION_DATA_AVAILABLE.
     */
    public static final String ACTION_GATT_CONNECTED = "com.light.ble.service.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.light.ble.service.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.light.ble.service.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.light.ble.service.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.light.ble.service.EXTRA_DATA";

    /** The band's service, the characteristic frames are written to and the one it notifies on. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor, written to switch notifications on. */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Set from the GATT callback and from closeDevice outside the lock; isConnected reads it
     * without locking.
     */
    private boolean connected = false;
    /**
     * True while a characteristic write waits for its onCharacteristicWrite acknowledgment. GATT
     * runs one such operation at a time, so new frames wait in the queue meanwhile.
     */
    private boolean writing = false;
    private final LinkedList<byte[]> frames = new LinkedList<byte[]>();

    public RFLampDevice(Context context, BluetoothDevice device) {
        this.context = context;
        Tools.device = device;
        // autoConnect false asks for a direct connection now. mGattCallback is already set here
        // because field initializers run before the constructor body.
        mBluetoothGatt = device.connectGatt(context, false, mGattCallback);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                broadcastUpdate(ACTION_GATT_CONNECTED, null);
                // Discovery starts only once the link is up; its result arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                // Frames queued before a drop are discarded, so they are never sent after a
                // reconnect. Clearing writing lets a later connection start writing again.
                synchronized (RFLampDevice.this) {
                    frames.clear();
                    writing = false;
                }
                broadcastUpdate(ACTION_GATT_DISCONNECTED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // When discovery fails nothing is set up and no broadcast follows, so
            // ACTION_GATT_SERVICES_DISCOVERED never arrives for this connection.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service == null) {
                CommonsMethods.printLog("e", "RFLampDevice", "band service not found");
                return;
            }
            mWriteCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            // Enabling notification locally is not enough; the band starts sending only once the
            // CCCD write below reaches it.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        // ACTION_GATT_SERVICES_DISCOVERED is broadcast only from here, once the band has answered
        // the notification-descriptor write.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Notifications are on: the band can now be talked to.
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED, null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Each acknowledgment clears the flag, whatever its status, and the next queued frame
            // goes out. A frame the band rejected is not retried.
            synchronized (RFLampDevice.this) {
                writing = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification value is broadcast as received, with no parsing here.
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic.getValue());
        }
    };

    private void broadcastUpdate(String action, byte[] value) {
        Intent intent = new Intent(action);
        // Connection events carry no extra; only data broadcasts set EXTRA_DATA.
        if (value != null) {
            intent.putExtra(EXTRA_DATA, value);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Queues one frame for the band; false when there is no connection to write it to.
     */
    public synchronized boolean sendUpdate(byte[] value) {
        // Until onServicesDiscovered has found the write characteristic, frames are refused rather
        // than queued.
        if (!connected || mWriteCharacteristic == null) {
            return false;
        }
        // Frames join the tail and writeNext takes from the head, so they go out in the order
        // sendUpdate was called.
        frames.add(value);
        writeNext();
        return true;
    }

    private synchronized void writeNext() {
        // Once writeCharacteristic accepts a frame, writing stays true and the loop ends, so at
        // most one frame is in flight. A refused frame resets the flag and the next one is tried,
        // so the refused frame is dropped. Example: with A and B queued, A refused and B accepted,
        // A is lost and B is in flight.
        while (!writing && !frames.isEmpty() && mWriteCharacteristic != null) {
            byte[] frame = frames.poll();
            writing = true;
            mWriteCharacteristic.setValue(frame);
            if (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic)) {
                CommonsMethods.printLog("e", "RFLampDevice", "write failed: " + Tools.byte2Hex(frame));
                writing = false;
            }
        }
    }

    /**
     * Reflects the last connection callback or closeDevice; it does not mean services have been
     * discovered.
     */
    public boolean isConnected() {
        return connected;
    }

    public void closeDevice() {
        synchronized (this) {
            frames.clear();
            writing = false;
        }
        // close releases the GATT client, so this object can't connect again; a new RFLampDevice
        // is needed.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        // With connected false, any later sendUpdate returns false instead of queuing.
        connected = false;
    }
}
