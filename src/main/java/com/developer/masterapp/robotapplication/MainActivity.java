/*
 * Drives a robot over Bluetooth by writing one byte per command to the connected socket. Touches
 * on the circular pad map by pixel position to the up, left, down or right command, with stop sent
 * on release. The four corner buttons send their own commands, and all command strings are static
 * fields loaded from the preferences that CommandActivity writes. onStart either asks to enable
 * Bluetooth or connects to the saved address, and onDeviceConnected stores the socket and its
 * output stream so writeData can send; until then, writes are dropped.
 */
package com.developer.masterapp.robotapplication;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.kaczmarek.circledpad.CircleDPad;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.aflak.bluetooth.Bluetooth;
import me.aflak.bluetooth.interfaces.BluetoothCallback;
import me.aflak.bluetooth.interfaces.DeviceCallback;

public class MainActivity extends AppCompatActivity implements DeviceCallback, BluetoothCallback, View.OnClickListener {
    Bluetooth bluetooth;
    CircleDPad dPad;
    FloatingActionButton btnSettings;
    Button btn_top_left, btn_top_right, btn_bottom_left, btn_bottom_right;
    String TAG="MYROBOT";
    int BUTTON_UP=2;
    int BUTTON_DOWN=0;
    int BUTTON_LEFT=1;
    int BUTTON_RIGHT=3;
    int KEY_PRESSED=MotionEvent.ACTION_DOWN;
    int KEY_RELEASED=MotionEvent.ACTION_UP;
    ActivityResultLauncher<Intent> bluetoothEnableActivity;
    /**
     * Request code for the location permission request, which onRequestPermissionsResult matches.
     */
    final int LOCATION_REQUEST_CODE=2021;
    int SELECT_DEVICE_REQUEST_CODE=1993;

    /**
     * Static so a connection made by one instance carries over to a new MainActivity, such as the
     * one CommandActivity starts after saving; onCreate picks up its output stream.
     */
    static BluetoothSocket socket=null;
    /**
     * Null until a device connects or an existing socket is found; writeData drops commands while
     * it is null.
     */
    OutputStream outputStream=null;
    CommandDialog cmdDialog;
    SharedPreferences cmdSharedPref;
    InputStream inStream=null;
    /**
     * Commands held as text and parsed on each send. The corner commands stay null until setData
     * runs, and sending null makes Integer.parseInt throw NumberFormatException, which onClick
     * catches.
     */
    static String CMD_TL;
    static String CMD_TR;
    static String CMD_BL;
    static String CMD_BR;
    static String CMD_UP;
    static String CMD_DOWN;
    static String CMD_LEFT;
    static String CMD_RIGHT;
    static String CMD_STOP;
    ImageView green_status;
    View decorView;
    int uiOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView  = getWindow().getDecorView();
        // The same flags are applied again in onStart so the screen is full screen again each time
        // it returns to the foreground.
        uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_main);

        btnSettings = findViewById(R.id.btn_settings);
        btn_top_left = findViewById(R.id.btn_top_left);
        btn_bottom_left = findViewById(R.id.btn_bottom_left);
        btn_top_right = findViewById(R.id.btn_top_right);
        btn_bottom_right = findViewById(R.id.btn_bottom_right);

        green_status=findViewById(R.id.green_status);

        btn_top_left.setOnClickListener(this);
        btn_top_right.setOnClickListener(this);
        btn_bottom_left.setOnClickListener(this);
        btn_bottom_right.setOnClickListener(this);
        bluetooth = new Bluetooth(this);
        bluetooth.setDeviceCallback(this);
        bluetooth.setBluetoothCallback(this);


        cmdSharedPref= getSharedPreferences(getString(R.string.cmd_shared_pref), Context.MODE_PRIVATE);
        setDefaultCommands();

        // Reuses a socket left by an earlier instance so commands work without waiting for a new
        // connection callback.
        try {
            if (socket!=null){
                outputStream=socket.getOutputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        dPad=findViewById(R.id.cdp);

        dPad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // x and y are relative to the pad view, in pixels, and are compared directly
                    // with the fixed bounds below, with no scaling for the view's size.
                    if (motionEvent.getAction() == KEY_PRESSED) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        Log.d(TAG,"X "+x);
                        Log.d(TAG,"Y "+y);

                        // The regions overlap and the first match wins. A touch at x=200, y=200
                        // lies in both the up box (177–568, 14–256) and the left box (14–260,
                        // 170–587) and sends up. A touch at x=400, y=400 matches no box and sends
                        // nothing on press.
                        if(x>177f&&x<568f&&y>14f&&y<256f){
                            Log.d(TAG, "UP Pressed");
                            writeData(CMD_UP);

                        } else if (x > 14f && x < 260f && y > 170f && y < 587f) {
                            Log.d(TAG, "Left Pressed");
                            writeData(CMD_LEFT);

                        } else if (x > 157f && x < 598f && y > 520f && y < 745f) {
                            Log.d(TAG, "Down Pressed");
                            writeData(CMD_DOWN);

                        } else if(x>500f&&x<806f&&y>185f&&y<596f){
                            Log.d(TAG, "Right Pressed");
                            writeData(CMD_RIGHT);
                        }
                    }else if(motionEvent.getAction()==KEY_RELEASED){
                        // Any release sends stop, including one after a press that matched no
                        // region.
                        writeData(CMD_STOP);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false leaves the event unconsumed by this listener, so the pad's own
                // touch handling still runs.
                return false;
            }
        });


        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             startActivity(new Intent(MainActivity.this,CommandActivity.class));
            }
        });

        checkPermission();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The library's onStart and onStop are called in the matching lifecycle methods so its
        // callbacks follow this screen's started state.
        bluetooth.onStart();
        // The library calls onBluetoothOn only when Bluetooth turns on while this screen is started.
        if (!bluetooth.isEnabled()) {
            bluetooth.showEnableDialog(this);
        } else if (socket == null || !socket.isConnected()) {
            onBluetoothOn();
        }
        decorView.setSystemUiVisibility(uiOptions);

        // "-1" marks a command set that was never saved; once CommandActivity has saved, setData
        // replaces the defaults with the stored values.
        String cmdup =cmdSharedPref.getString(getResources().getString(R.string.cmdBtnUp),"-1");
        Log.d(TAG,"cmdup "+cmdup);
        if (!cmdup.equals("-1")){
            setData();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        bluetooth.onStop();
    }

    /**
     * Parses before the null check, so an invalid command throws NumberFormatException even with
     * no connection. OutputStream.write(int) sends only the low eight bits, so "300" goes out as
     * 44 and "-1" as 255.
     */
    public void writeData(String data) throws IOException {
        int idata=Integer.parseInt(data);
        // nothing to send to until a device is connected
        if (outputStream==null){
            return;
        }
        outputStream.write(idata);
    }

    /**
     * Uses "BUTTON" as the label and "-1" as the command for any missing key; writeData would send
     * such a command as byte 255.
     */
    public void setData(){

        btn_top_left.setText(cmdSharedPref.getString(getResources().getString(R.string.btnTopLeft),"BUTTON"));
        btn_top_right.setText(cmdSharedPref.getString(getResources().getString(R.string.btnTopRight),"BUTTON"));
        btn_bottom_left.setText(cmdSharedPref.getString(getResources().getString(R.string.btnBottomLeft),"BUTTON"));
        btn_bottom_right.setText(cmdSharedPref.getString(getResources().getString(R.string.btnBottomRight),"BUTTON"));

        CMD_TL=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnTopLeft),"-1");
        CMD_TR=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnTopRight),"-1");
        CMD_BL=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnBottomLeft),"-1");
        CMD_BR=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnBottomRight),"-1");
        CMD_UP =cmdSharedPref.getString(getResources().getString(R.string.cmdBtnUp),"-1");
        CMD_DOWN=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnDown),"-1");
        CMD_LEFT=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnLeft),"-1");
        CMD_RIGHT=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnRight),"-1");
        CMD_STOP=cmdSharedPref.getString(getResources().getString(R.string.cmdBtnStop),"-1");

    }

    /**
     * Fills only the five pad commands, and only when no up command has been saved; saved values
     * are loaded later by setData in onStart.
     */
    public void setDefaultCommands(){
        if (cmdSharedPref.getString(getResources().getString(R.string.cmdBtnUp),"-1").equals("-1")){
            CMD_UP = "2";
            CMD_DOWN="1";
            CMD_LEFT="3";
            CMD_RIGHT="4";
            CMD_STOP="5";
        }
    }

    public void checkPermission(){
        // Runtime permission checks apply only from API 23; older versions grant permissions at
        // install.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){


            // Only the fine-location state decides. When it is denied, fine, coarse and background
            // location are requested together under LOCATION_REQUEST_CODE.
            switch (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                case PERMISSION_DENIED:
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION},LOCATION_REQUEST_CODE);
                    break;
                case PERMISSION_GRANTED:
                    Log.d(TAG, "Permission Granted");
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is matched by request code, but nothing here changes whatever the user
        // answers.
        switch (requestCode){
            case LOCATION_REQUEST_CODE:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the enable dialog opened in onStart so the library can act on the
        // user's choice.
        bluetooth.onActivityResult(requestCode,resultCode);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        Log.d(TAG,device+" Device Connected");
        try {
            // Stored in the static field so later instances reuse it. View changes below go
            // through runOnUiThread because this callback may arrive off the UI thread.
            socket=bluetooth.getSocket();
            outputStream =socket.getOutputStream();

        } catch (IOException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                green_status.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.this, "Device Connected Successfully", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device, String message) {
        Log.d(TAG,device+" Device Disconnected "+message);
        // Only the indicator and a toast change; socket and outputStream are kept as they are.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                green_status.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Device Disconnected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMessage(byte[] message) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onConnectError(BluetoothDevice device, String message) {
        Log.d(TAG,device+" Connection Error "+message);

    }

    @Override
    public void onBluetoothTurningOn() {

    }

    @Override
    public void onBluetoothOn() {
        Log.d(TAG,"Bluetooth Turned On ");

         // Connects to the device address saved under the device_mac key in the same preferences
         // file.
         bluetooth.connectToAddress(cmdSharedPref.getString(getResources().getString(R.string.device_mac),""));


    }

    @Override
    public void onBluetoothTurningOff() {

    }

    @Override
    public void onBluetoothOff() {
        Log.d(TAG,"Bluetooth Turned Off ");
        green_status.setVisibility(View.GONE);
    }

    @Override
    public void onUserDeniedActivation() {

    }


    @Override
    public void onClick(View view) {
        // Each corner button sends its own command. A failed write and an unset or non-numeric
        // command are both caught and printed, so a bad entry does not end the screen.
        switch (view.getId()){
            case R.id.btn_top_left:
                try {
                    writeData(CMD_TL);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_top_right:
                try {
                    writeData(CMD_TR);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_bottom_left:
                try {
                    writeData(CMD_BL);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_bottom_right:
                try {
                    writeData(CMD_BR);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
