/*
 * Shows a title-less dialog that lists Bluetooth device names in a RecyclerView. When a row is
 * tapped, the device at that position in bdList is passed with the stored context to
 * BluetoothPairActivity.selectedDevice. The lists, adapter and progress bar are static, so code
 * outside the dialog can fill or update them while it is open.
 */
package com.developer.masterapp.robotapplication;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DeviceSelectDialog extends Dialog implements
        android.view.View.OnClickListener,MyRecyclerViewAdapter.ItemClickListener {

    Context context;
    /**
     * Must stay index-aligned with deviceNameList, because the tapped row's position is used
     * directly as an index into this list.
     */
    static ArrayList<BluetoothDevice> bdList=new ArrayList<>();
    static RecyclerView deviceList;
    static MyRecyclerViewAdapter adapter;
    static ArrayList<String> deviceNameList;
    static ProgressBar progressBar=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_select_dialog);
        // A fresh name list is made on every create, so names added to an earlier list are not
        // shown by the new adapter.
        deviceNameList = new ArrayList<>();
        progressBar=findViewById(R.id.progressBar);


        // set up the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.device_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyRecyclerViewAdapter(context, deviceNameList);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public DeviceSelectDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {
            new BluetoothPairActivity().selectedDevice(bdList.get(position),context);

    }
}
