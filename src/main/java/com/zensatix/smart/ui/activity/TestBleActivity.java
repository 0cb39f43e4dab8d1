/*
 * A test screen whose buttons start and stop a BLE scan that logs named devices. Other buttons
 * connect to or disconnect from a fixed address through the GAIA transport queue, or send one
 * command over the current device connection. onCreate gets the LE scanner and routes all five
 * buttons to onClick, which dispatches on the view id.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.le.BluetoothLeScanner;
import android.os.Bundle;
import android.view.View;

import androidx.activity.BluetoothHelper;
import androidx.appcompat.app.AppCompatActivity;

import app.bluetooth.GaiaTransport;
import app.gaia2.GaiaClientService;
import app.transport.ClientHost;
import app.transport.RfcommClient;

import com.zensatix.smart.R;

public class TestBleActivity extends AppCompatActivity implements View.OnClickListener {
    public BluetoothLeScanner scanner;
    /**
     * A single callback instance is kept so that stopScan receives the same object that startScan
     * registered.
     */
    public final ScanResultLogger scanCallback = new ScanResultLogger();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ble);
        // getBluetoothLeScanner returns null while Bluetooth is off, so scanner can be null; the
        // scan buttons then do nothing.
        scanner = BluetoothHelper.getAdapter(this).getBluetoothLeScanner();

        this.findViewById(R.id.bt_startscan).setOnClickListener(this);
        this.findViewById(R.id.bt_stopscan).setOnClickListener(this);
        this.findViewById(R.id.bt_start_connect).setOnClickListener(this);
        this.findViewById(R.id.bt_break_connect).setOnClickListener(this);
        this.findViewById(R.id.bt_open_light).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.bt_startscan) {
            if (scanner != null) scanner.startScan(scanCallback);

        } else if (vid == R.id.bt_stopscan) {
            if (scanner != null) scanner.stopScan(scanCallback);

        } else if (vid == R.id.bt_start_connect) {
            // Connects over the GATT transport to the fixed address, regardless of any scan
            // result.
            GaiaClientService.getTransportQueue().connect(this, "00:00:5E:00:53:01", GaiaTransport.GAIA_TRANSPORT_GATT);

        } else if (vid == R.id.bt_break_connect) {
            // The cast assumes the queue's delegate is a ClientHost. Its client can be null, and then
            // nothing is disconnected.
            RfcommClient transport = ((ClientHost) GaiaClientService.getTransportQueue().delegate).client;
            if (transport != null) transport.disconnect();

        } else if (vid == R.id.bt_open_light) {
            byte[] data = {0, 0};
            // Sends command 7 with a two-byte payload of zeros.
            GaiaClientService.getQtilManager().getDeviceConnection().sendCommand(7, data);

        }
    }
}
