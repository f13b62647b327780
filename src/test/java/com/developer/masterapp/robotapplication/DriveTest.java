/*
 * Drives MainActivity under Robolectric with a robot address already saved, then checks which
 * bytes reach the shadow socket for d-pad touches and corner button clicks. Each test saves the
 * address and clears the static socket first. It waits for the green status view to show before
 * touching anything, and reads back what was written through sent().
 */
package com.developer.masterapp.robotapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The robot is Robolectric's shadow Bluetooth socket: what MainActivity writes is read from its sink. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    static final String ROBOT = "00:11:22:33:44:55";
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Uses the literal file name and keys, so the tests depend on the app's preference name and
     * key resources holding these same strings.
     */
    SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("cmd_shared_pref", Context.MODE_PRIVATE);

    @Before
    public void aSavedRobotAndNoEarlierConnection() {
        saved.edit().putString("device_mac", ROBOT).commit();
        // The socket field is static, so without this a connection from an earlier test would
        // carry over into this one.
        MainActivity.socket = null;
    }

    MainActivity drive() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    MainActivity waitForConnection(MainActivity drive) throws InterruptedException {
        View status = drive.findViewById(R.id.green_status);
        // Up to 500 rounds of sleeping 10 ms and idling the main looper, about five seconds in
        // all. The sleep lets other threads progress, and the idle runs whatever they posted to
        // the main thread.
        for (int i = 0; i < 500 && status.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, status.getVisibility());
        return drive;
    }

    MainActivity connected() throws InterruptedException {
        shadowOf(adapter).setEnabled(true);
        return waitForConnection(drive());
    }

    void touch(MainActivity drive, int action, float x, float y) {
        // Coordinates are in the pad view's own space, since the event goes straight to that view
        // with no offset.
        drive.findViewById(R.id.cdp).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    byte[] sent() throws Exception {
        InputStream sink = shadowOf(MainActivity.socket).getOutputStreamSink();
        // Reads everything currently buffered. The bytes are consumed, so a later call returns
        // only what was written after this one.
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    @Test
    public void connectsToTheSavedRobotOnStart() throws Exception {
        connected();
        assertEquals("Device Connected Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withBluetoothOffItAsksForBluetoothAndConnectsOnceItIsOn() throws Exception {
        MainActivity drive = drive();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(drive).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(true);
        drive.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitForConnection(drive);
    }

    @Test
    public void theDPadSendsTheDefaultCodesThenTheSavedOnes() throws Exception {
        MainActivity drive = connected();
        touch(drive, MotionEvent.ACTION_DOWN, 300, 100);
        touch(drive, MotionEvent.ACTION_UP, 300, 100);
        // A press then a release sends two bytes, the up code and then the stop code. With nothing
        // saved these are 2 and 5.
        assertArrayEquals(new byte[] {2, 5}, sent());

        // Saved strings are sent as their numeric value in one byte each, so "12" arrives as byte
        // 12, not as two characters.
        saved.edit().putString("cmdBtnUp", "12").putString("cmdBtnStop", "15").commit();
        drive = drive();
        touch(drive, MotionEvent.ACTION_DOWN, 300, 100);
        touch(drive, MotionEvent.ACTION_UP, 300, 100);
        assertArrayEquals(new byte[] {12, 15}, sent());
    }

    @Test
    public void eachHitBoxSendsItsCodeAndUpWinsWhereBoxesOverlap() throws Exception {
        MainActivity drive = connected();
        float[][] points = {{300, 100}, {100, 400}, {350, 650}, {700, 400}, {200, 200}, {5, 5}};
        for (float[] point : points) {
            touch(drive, MotionEvent.ACTION_DOWN, point[0], point[1]);
        }
        // Six presses give five bytes: (300,100) sends up's 2, (100,400) left's 3, (350,650)
        // down's 1 and (700,400) right's 4. (200,200) lies in both the up and left boxes and sends
        // up's 2, and (5,5) lies in no box. No release is sent, so no stop code appears.
        assertArrayEquals(new byte[] {2, 3, 1, 4, 2}, sent());
    }

    @Test
    public void aCornerButtonSendsItsSavedCodeAndOneWithNoCodeSendsNothing() throws Exception {
        // An empty corner code means that button sends nothing and the activity keeps running,
        // while "65" is sent as the single byte 65.
        saved.edit().putString("cmdBtnUp", "2").putString("cmdBtnTopLeft", "65").putString("cmdBtnTopRight", "").commit();
        MainActivity drive = connected();
        drive.findViewById(R.id.btn_top_left).performClick();
        drive.findViewById(R.id.btn_top_right).performClick();
        assertArrayEquals(new byte[] {65}, sent());
        assertFalse(drive.isFinishing());
    }

    @Test
    public void asksForLocationWhenCreated() {
        ShadowActivity.PermissionsRequest request = shadowOf(drive()).getLastRequestedPermission();
        assertEquals(2021, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }
}
