/*
 * Edits and stores the numeric robot commands and the corner-button labels that MainActivity sends
 * and shows. On create it reads each value from the private preferences file named by
 * cmd_shared_pref into the static ButtonPojo setters, then copies them back through the getters
 * into the text fields, so setPojoData must run before setButtonData. Pressing save writes every
 * field, trimmed, under the same resource-named keys that MainActivity reads, and then opens
 * MainActivity.
 */
package com.developer.masterapp.robotapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class CommandActivity extends AppCompatActivity {
    /**
     * Preferences file shared with MainActivity by name; both classes must use the same string
     * resources as keys, or saved values will not be found.
     */
    SharedPreferences cmdSharedPref;
    /**
     * One editor is made per activity instance and reused for every save; each save overwrites all
     * thirteen keys.
     */
    SharedPreferences.Editor cmdeditor;
    /**
     * Fields holding the command for each direction, stop and each corner button; they stay text
     * here and are parsed to an int only when MainActivity sends them.
     */
    EditText cmdBtnUp,cmdBtnDown,cmdBtnLeft,cmdBtnRight,cmdBtnStop,cmdBtnTopLeft,cmdBtnTopRight,cmdBtnBottomLeft,cmdBtnBottomRight;
    String defaultValue = "-1";
    /**
     * Fields for the labels shown on the four corner buttons in MainActivity, not for commands.
     */
    EditText btnTopLeft,btnTopRight,btnBottomLeft,btnBottomRight;
    Button btnCmdSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar=getSupportActionBar();
        if (actionbar!=null){
            actionbar.hide();
        }
        setContentView(R.layout.activity_command);

        cmdSharedPref= getSharedPreferences(getString(R.string.cmd_shared_pref), Context.MODE_PRIVATE);
        cmdeditor=cmdSharedPref.edit();

        cmdBtnUp=findViewById(R.id.cmdBtnUp);
        cmdBtnDown=findViewById(R.id.cmdBtnDown);
        cmdBtnLeft=findViewById(R.id.cmdBtnLeft);
        cmdBtnRight=findViewById(R.id.cmdBtnRight);
        cmdBtnStop=findViewById(R.id.cmdBtnStop);
        cmdBtnTopLeft=findViewById(R.id.cmdBtnTopLeft);
        cmdBtnTopRight=findViewById(R.id.cmdBtnTopRight);
        cmdBtnBottomLeft=findViewById(R.id.cmdBtnBottomLeft);
        cmdBtnBottomRight=findViewById(R.id.cmdBtnBottomRight);
        btnTopLeft=findViewById(R.id.btnTopLeft);
        btnTopRight=findViewById(R.id.btnTopRight);
        btnBottomLeft=findViewById(R.id.btnBottomLeft);
        btnBottomRight=findViewById(R.id.btnBottomRight);

        btnCmdSave=findViewById(R.id.btnCmdSave);
        btnCmdSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCommands();
            }
        });

        // Load order matters: setButtonData reads the ButtonPojo values that setPojoData has just
        // filled from preferences.
        setPojoData();
        setButtonData();

    }
    /**
     * Stores each trimmed field without checking that it is a number. MainActivity parses these
     * with Integer.parseInt, so an empty or non-numeric command fails only when it is sent. Saving
     * "-1" as the up command makes MainActivity's onStart treat the whole set as never saved and
     * skip reloading it.
     */
    public void saveCommands() {
            cmdeditor.putString(getResources().getString(R.string.cmdBtnUp), cmdBtnUp.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnDown), cmdBtnDown.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnLeft), cmdBtnLeft.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnRight), cmdBtnRight.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnStop), cmdBtnStop.getText().toString().trim());

            cmdeditor.putString(getResources().getString(R.string.btnTopLeft),btnTopLeft.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.btnTopRight),btnTopRight.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.btnBottomLeft),btnBottomLeft.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.btnBottomRight),btnBottomRight.getText().toString().trim());

            cmdeditor.putString(getResources().getString(R.string.cmdBtnTopLeft),cmdBtnTopLeft.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnTopRight),cmdBtnTopRight.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnBottomLeft),cmdBtnBottomLeft.getText().toString().trim());
            cmdeditor.putString(getResources().getString(R.string.cmdBtnBottomRight),cmdBtnBottomRight.getText().toString().trim());

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the MainActivity started next reads the new values.
            cmdeditor.apply();
            Toast.makeText(this, "Commands Saved", Toast.LENGTH_SHORT).show();
            // The new MainActivity's onStart reloads every command and label, because the up key
            // now holds a saved value.
            startActivity(new Intent(this,MainActivity.class));


    }
    /**
     * Defaults for keys never saved: directions 2, 1, 3, 4 and stop 5 match
     * MainActivity.setDefaultCommands, labels get BTN_TL-style placeholders, and corner commands
     * stay empty.
     */
    private void setPojoData() {
        ButtonPojo.setCmdBtnUp(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnUp),"2"));
        ButtonPojo.setCmdBtnDown(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnDown),"1"));
        ButtonPojo.setCmdBtnLeft(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnLeft),"3"));
        ButtonPojo.setCmdBtnRight(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnRight),"4"));
        ButtonPojo.setCmdBtnStop(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnStop),"5"));


        ButtonPojo.setBtnTopLeft(cmdSharedPref.getString(getResources().getString(R.string.btnTopLeft),"BTN_TL"));
        ButtonPojo.setBtnTopRight(cmdSharedPref.getString(getResources().getString(R.string.btnTopRight),"BTN_TR"));
        ButtonPojo.setBtnBottomLeft(cmdSharedPref.getString(getResources().getString(R.string.btnBottomLeft),"BTN_BL"));
        ButtonPojo.setBtnBottomRight(cmdSharedPref.getString(getResources().getString(R.string.btnBottomRight),"BTN_BR"));

        ButtonPojo.setCmdBtnTopLeft(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnTopLeft),""));
        ButtonPojo.setCmdBtnTopRight(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnTopRight),""));
        ButtonPojo.setCmdBtnBottomLeft(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnBottomLeft),""));
        ButtonPojo.setCmdBtnBottomRight(cmdSharedPref.getString(getResources().getString(R.string.cmdBtnBottomRight),""));


    }
    /**
     * Shows saved values, or the defaults chosen in setPojoData, in the editable fields.
     */
    private void setButtonData() {
        cmdBtnUp.setText(ButtonPojo.getCmdBtnUp());
        cmdBtnDown.setText(ButtonPojo.getCmdBtnDown());
        cmdBtnLeft.setText(ButtonPojo.getCmdBtnLeft());
        cmdBtnRight.setText(ButtonPojo.getCmdBtnRight());
        cmdBtnStop.setText(ButtonPojo.getCmdBtnStop());

        btnTopLeft.setText(ButtonPojo.getBtnTopLeft());
        btnTopRight.setText(ButtonPojo.getBtnTopRight());
        btnBottomLeft.setText(ButtonPojo.getBtnBottomLeft());
        btnBottomRight.setText(ButtonPojo.getBtnBottomRight());

        cmdBtnTopLeft.setText(ButtonPojo.getCmdBtnTopLeft());
        cmdBtnTopRight.setText(ButtonPojo.getCmdBtnTopRight());
        cmdBtnBottomLeft.setText(ButtonPojo.getCmdBtnBottomLeft());
        cmdBtnBottomRight.setText(ButtonPojo.getCmdBtnBottomRight());

    }
}
