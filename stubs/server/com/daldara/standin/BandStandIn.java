/*
 * Stand-in for the wristband (a Bluetooth LE device that can't be had here; tests only). It sits
 * behind Robolectric's Bluetooth shadows: when the app opens a GATT connection to the band's
 * address, the band offers its service (a write and a notify characteristic), and every frame the
 * app writes (16 bytes, CRC-8 check byte last) is answered with notifications as a band does:
 * byte 0 echoes the command; settings are kept; steps are read per day back from the band's
 * clock; the stored sighting records are read in blocks and end with 0xFF; 0x34 0xFE deletes
 * them. What it answers comes from the data it holds (given by the test) and what the app wrote.
 */
package com.daldara.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import nits.com.blemodule.bletest.bleconnection.RFLampDevice;

public class BandStandIn {

    /** Sighting records the band answers per read block. */
    static final int RECORDS_PER_BLOCK = 4;

    /** One meeting the band recorded: the other band, when, for how long, how strong. */
    public static class Sighting {
        public final String remoteMac;
        public final String startTime;
        public final int minutes;
        public final int signal;

        Sighting(String remoteMac, String startTime, int minutes, int signal) {
            this.remoteMac = remoteMac;
            this.startTime = startTime;
            this.minutes = minutes;
            this.signal = signal;
        }
    }

    public final String mac;
    /** Steps per day ("yyyy-MM-dd"). */
    public final Map<String, Integer> steps = new LinkedHashMap<>();
    /** Sightings still stored on the band. */
    public final List<Sighting> sightings = new ArrayList<>();

    /** The band's clock as last set ("yyyy-MM-dd HH:mm:ss"), and the settings written to it. */
    public String clock = "";
    public int scanSeconds = -1;
    public int scanStopSeconds = -1;
    public int rssi = -1;
    public int meetingMinutes = -1;
    /** Conference day slots by index: "yyyy-MM-dd HH:mm-HH:mm". */
    public final Map<Integer, String> slots = new TreeMap<>();
    public boolean connected;
    /** Frames ignored for a wrong length or check byte. */
    public int rejected;

    private final Handler radio = new Handler(Looper.getMainLooper());

    private BandStandIn(String mac) {
        this.mac = mac;
    }

    /** Puts a band with this address in range; Bluetooth is switched on. */
    public static BandStandIn attach(Context context, String mac) {
        final BandStandIn band = new BandStandIn(mac);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(band::accept);
        return band;
    }

    public BandStandIn steps(String date, int count) {
        steps.put(date, count);
        return this;
    }

    public BandStandIn sighting(String remoteMac, String startTime, int minutes, int signal) {
        sightings.add(new Sighting(remoteMac, startTime, minutes, signal));
        return this;
    }

    /** A new GATT connection of the app to this band: offer the service, then connect. */
    private void accept(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(RFLampDevice.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(RFLampDevice.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(RFLampDevice.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(RFLampDevice.CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);

        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                final List<byte[]> replies = answer(characteristic.getValue().clone());
                app.onCharacteristicWrite(g, characteristic, status);
                for (final byte[] reply : replies) {
                    radio.post(() -> {
                        if (connected) {
                            notify.setValue(reply);
                            app.onCharacteristicChanged(g, notify, reply);
                        }
                    });
                }
            }
        });
        radio.post(() -> shadow.notifyConnection(mac));
    }

    /** What the band does with one frame, and the notifications it sends back. */
    List<byte[]> answer(byte[] frame) {
        List<byte[]> replies = new ArrayList<>();
        if (frame.length != 16 || (frame[15] & 0xff) != crc8(frame)) {
            // A frame whose check byte does not match is ignored, as by the band.
            rejected++;
            return replies;
        }
        int command = frame[0] & 0xff;
        switch (command) {
            case 0x01:
                clock = String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", bcd(frame[1]), bcd(frame[2]),
                        bcd(frame[3]), bcd(frame[4]), bcd(frame[5]), bcd(frame[6]));
                replies.add(reply(command, 0));
                break;
            case 0x5A:
                scanSeconds = frame[1] & 0xff;
                scanStopSeconds = frame[2] & 0xff;
                replies.add(reply(command, 0));
                break;
            case 0x3C:
                rssi = bcd(frame[2]);
                replies.add(reply(command, 0));
                break;
            case 0x3A:
                meetingMinutes = bcd(frame[1]);
                replies.add(reply(command, 0));
                break;
            case 0x3B:
                replies.add(reply(command, toBcd(Math.max(meetingMinutes, 0))));
                break;
            case 0x32: {
                int slot = bcd(frame[1]);
                slots.put(slot, String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d-%02d:%02d",
                        bcd(frame[3]), bcd(frame[4]), bcd(frame[5]), bcd(frame[6]), bcd(frame[7]),
                        bcd(frame[11]), bcd(frame[12])));
                replies.add(reply(command, frame[1]));
                break;
            }
            case 0x33: {
                String stored = slots.get(bcd(frame[1]));
                byte[] reply = reply(command, frame[1]);
                if (stored != null) {
                    reply[3] = toBcd(Integer.parseInt(stored.substring(11, 13)));
                    reply[4] = toBcd(Integer.parseInt(stored.substring(14, 16)));
                    reply[5] = toBcd(Integer.parseInt(stored.substring(17, 19)));
                    reply[6] = toBcd(Integer.parseInt(stored.substring(20, 22)));
                }
                replies.add(reply);
                break;
            }
            case 0x07:
                replies.add(stepsReply(bcd(frame[1])));
                break;
            case 0x34:
                if ((frame[1] & 0xff) == 0xFE) {
                    sightings.clear();
                    replies.add(reply(command, 0xFE));
                } else {
                    int block = bcd(frame[1]);
                    int from = block * RECORDS_PER_BLOCK;
                    for (int i = from; i < Math.min(from + RECORDS_PER_BLOCK, sightings.size()); i++) {
                        replies.add(record(i + 1, sightings.get(i)));
                    }
                    // The first block past the data carries the end mark.
                    int usedBlocks = (sightings.size() + RECORDS_PER_BLOCK - 1) / RECORDS_PER_BLOCK;
                    if (block == usedBlocks) {
                        replies.add(reply(command, 0xFF));
                    }
                }
                break;
            default:
                break;
        }
        return replies;
    }

    /** The steps of the day n days before the band's clock; 0xFF when it holds none. */
    private byte[] stepsReply(int daysBack) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(clock.substring(0, 10)));
        } catch (Exception e) {
            throw new IllegalStateException("band clock not set", e);
        }
        day.add(Calendar.DATE, -daysBack);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        Integer count = steps.get(date);
        byte[] reply = reply(0x07, count == null ? 0xFF : 0x00);
        reply[3] = toBcd(day.get(Calendar.YEAR) % 100);
        reply[4] = toBcd(day.get(Calendar.MONTH) + 1);
        reply[5] = toBcd(day.get(Calendar.DATE));
        int value = count == null ? 0 : count;
        reply[6] = (byte) (value >> 16);
        reply[7] = (byte) (value >> 8);
        reply[8] = (byte) value;
        return reply;
    }

    /** One sighting record: the other band's mac (last octet first), start, minutes, signal. */
    private static byte[] record(int number, Sighting sighting) {
        byte[] reply = reply(0x34, number);
        String[] octets = sighting.remoteMac.split(":");
        for (int k = 0; k < 6; k++) {
            reply[7 - k] = (byte) Integer.parseInt(octets[k], 16);
        }
        String t = sighting.startTime;
        reply[8] = toBcd(Integer.parseInt(t.substring(2, 4)));
        reply[9] = toBcd(Integer.parseInt(t.substring(5, 7)));
        reply[10] = toBcd(Integer.parseInt(t.substring(8, 10)));
        reply[11] = toBcd(Integer.parseInt(t.substring(11, 13)));
        reply[12] = toBcd(Integer.parseInt(t.substring(14, 16)));
        reply[13] = toBcd(Integer.parseInt(t.substring(17, 19)));
        reply[14] = (byte) sighting.minutes;
        reply[15] = toBcd(sighting.signal);
        return reply;
    }

    private static byte[] reply(int command, int second) {
        byte[] reply = new byte[16];
        reply[0] = (byte) command;
        reply[1] = (byte) second;
        return reply;
    }

    /** Check byte of a frame: CRC-8, polynomial 0x07, initial 0, over bytes 0..14. */
    static int crc8(byte[] frame) {
        int crc = 0;
        for (int i = 0; i < 15; i++) {
            crc ^= frame[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
        return crc;
    }

    static int bcd(byte b) {
        return ((b >> 4) & 0x0f) * 10 + (b & 0x0f);
    }

    static byte toBcd(int value) {
        return (byte) (((value / 10) << 4) | (value % 10));
    }
}
