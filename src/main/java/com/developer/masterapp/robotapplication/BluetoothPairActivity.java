package com.developer.masterapp.robotapplication;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import me.aflak.bluetooth.Bluetooth;
import me.aflak.bluetooth.interfaces.BluetoothCallback;
import me.aflak.bluetooth.interfaces.DiscoveryCallback;

/**
 * Launcher. Scans for Bluetooth devices and lists them in a DeviceSelectDialog; the picked device's
 * address is saved for MainActivity, which then opens.
 */
public class BluetoothPairActivity extends AppCompatActivity implements DiscoveryCallback, BluetoothCallback {
    Bluetooth bluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bluetooth = new Bluetooth(this);
        bluetooth.setDiscoveryCallback(this);
        bluetooth.setBluetoothCallback(this);

        new DeviceSelectDialog(this).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bluetooth.onStart();
        // Without Bluetooth the library asks for it, and onBluetoothOn scans once it is on. A scan
        // that is still running goes on: the library's receiver for it is registered already.
        if (!bluetooth.isEnabled()) {
            bluetooth.showEnableDialog(this);
        } else if (!bluetooth.getBluetoothAdapter().isDiscovering()) {
            onBluetoothOn();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        bluetooth.onStop();
    }

    /**
     * Called on a new instance from DeviceSelectDialog, so it works only through context.
     */
    public void selectedDevice(BluetoothDevice device, Context context) {
        context.getSharedPreferences(context.getString(R.string.cmd_shared_pref), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.device_mac), device.getAddress()).apply();
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onBluetoothOn() {
        // Each scan starts from empty lists, so the rows keep matching the devices in bdList.
        DeviceSelectDialog.bdList.clear();
        DeviceSelectDialog.deviceNameList.clear();
        DeviceSelectDialog.adapter.notifyDataSetChanged();
        DeviceSelectDialog.progressBar.setVisibility(View.VISIBLE);
        bluetooth.startScanning();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // Same position in both lists, so a tapped row picks its own device.
        DeviceSelectDialog.bdList.add(device);
        DeviceSelectDialog.deviceNameList.add(device.getName());
        DeviceSelectDialog.adapter.notifyItemInserted(DeviceSelectDialog.deviceNameList.size() - 1);
    }

    @Override
    public void onDiscoveryFinished() {
        DeviceSelectDialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDiscoveryStarted() {
    }

    @Override
    public void onDevicePaired(BluetoothDevice device) {
    }

    @Override
    public void onDeviceUnpaired(BluetoothDevice device) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onBluetoothTurningOn() {
    }

    @Override
    public void onBluetoothTurningOff() {
    }

    @Override
    public void onBluetoothOff() {
    }

    @Override
    public void onUserDeniedActivation() {
    }
}
