/*
 * Starts the app through its launcher entry and plays the Bluetooth broadcasts a real adapter
 * would send. It checks that found devices become rows in the picker dialog, that picking a row
 * saves that device's address and opens MainActivity, and that each scan begins with an empty
 * list. The adapter is enabled or left off per test to steer the picker's start-up path.
 */
package com.developer.masterapp.robotapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickDeviceTest {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    void broadcast(Activity activity, Intent intent) {
        activity.sendBroadcast(intent);
        // Idling the main looper lets the registered receivers handle the broadcast before the
        // test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void found(Activity activity, String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // An ACTION_FOUND broadcast carrying the device is what turns into a new row. The name set
        // on the shadow device becomes the row's text.
        broadcast(activity, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    RecyclerView rows() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.device_list);
    }

    String picked(Activity activity, int row) {
        // With so few rows all of them are laid out, so the child index matches the list position.
        rows().getChildAt(row).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity.getSharedPreferences("cmd_shared_pref", Context.MODE_PRIVATE).getString("device_mac", null);
    }

    @Test
    public void pickingAFoundDeviceSavesItsAddressAndOpensTheDriveScreen() throws Exception {
        shadowOf(adapter).setEnabled(true);
        Activity picker = StartApp.launch().get();
        found(picker, "00:11:22:33:44:55", "Rover");
        found(picker, "66:77:88:99:AA:BB", "Arm");
        assertEquals("Rover", ((TextView) rows().getChildAt(0)).getText().toString());
        assertEquals("Arm", ((TextView) rows().getChildAt(1)).getText().toString());

        broadcast(picker, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.progressBar).getVisibility());
        // Row 1 gives the second address, so names and devices stay in the same order.
        assertEquals("66:77:88:99:AA:BB", picked(picker, 1));
    }

    @Test
    public void withBluetoothOffThePickerAsksForItAndScansOnceItIsOn() throws Exception {
        Activity picker = StartApp.launch().get();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(picker).getNextStartedActivity().getAction());
        // With Bluetooth off the picker asks to enable it and does not scan until a STATE_ON
        // broadcast arrives.
        assertFalse(adapter.isDiscovering());

        shadowOf(adapter).setEnabled(true);
        broadcast(picker, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void aScanAfterAnEndedOneStartsWithNoRows() throws Exception {
        shadowOf(adapter).setEnabled(true);
        ActivityController<? extends Activity> controller = StartApp.launch();
        Activity picker = controller.get();
        found(picker, "00:11:22:33:44:55", "Rover");
        // Ending discovery matters: onStart only starts a new scan when the adapter is not already
        // discovering.
        adapter.cancelDiscovery();
        broadcast(picker, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        controller.stop().start();
        found(picker, "66:77:88:99:AA:BB", "Arm");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.progressBar).getVisibility());
        // Only the device found in the second scan is listed. The progress bar shows again because
        // that scan is still running.
        assertEquals(1, rows().getChildCount());
        assertEquals("66:77:88:99:AA:BB", picked(picker, 0));
    }
}
