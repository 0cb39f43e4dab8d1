/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: decoding of the watch's
 * daily resting heart-rate packets (replayed by the SDK's BleCommandTestUtils). A packet is
 * F7 08, two bytes of sequence, then records of year (2 bytes), month, day and rate; F7 08 FD ends
 * the transfer. Each record is reported as it arrives, the whole list at the end.
 */
package com.yc.utesdk.data;

import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HeartRateDataProcessing {
    private static HeartRateDataProcessing instance;
    private final List<HeartRateRestInfo> received = new ArrayList<>();

    public static synchronized HeartRateDataProcessing getInstance() {
        if (instance == null) {
            instance = new HeartRateDataProcessing();
        }
        return instance;
    }

    public void dealWithHeartRate24(byte[] data, String command) {
        if (data == null || data.length < 3 || (data[0] & 0xFF) != 0xF7 || data[1] != 0x08) {
            LogUtils.e("HeartRateDataProcessing", "not a resting heart-rate packet: " + command);
            return;
        }
        UteListenerManager listeners = UteListenerManager.getInstance();
        if ((data[2] & 0xFF) == 0xFD) {
            List<HeartRateRestInfo> all = new ArrayList<>(received);
            received.clear();
            listeners.onHeartRateRestSyncSuccess(all);
            return;
        }
        if (received.isEmpty()) {
            listeners.onHeartRateRestSyncing();
        }
        for (int i = 4; i + 5 <= data.length; i += 5) {
            int year = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            HeartRateRestInfo info = new HeartRateRestInfo();
            info.setCalendar(String.format(Locale.US, "%04d%02d%02d", year, data[i + 2] & 0xFF, data[i + 3] & 0xFF));
            info.setRestHeartRate(data[i + 4] & 0xFF);
            received.add(info);
            listeners.onHeartRateRest(info);
        }
    }
}
