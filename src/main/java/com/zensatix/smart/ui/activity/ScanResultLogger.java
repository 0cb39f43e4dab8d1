/*
 * Logs BLE scan results as they arrive, writing one error-level line per result under the tag
 * TestBleActivity.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

public final class ScanResultLogger extends ScanCallback {
    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        BluetoothDevice dev = result.getDevice();
        // Results whose device reports no name are skipped, so only named devices reach the log.
        if (dev.getName() != null) {
            Log.e("TestBleActivity", "onScanCallback " + dev.getAddress() +
                    " name " + dev.getName() + " " + result.getRssi());
        }
    }
}
