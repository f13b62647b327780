/*
 * Opens the command settings from MainActivity's settings button and checks the thirteen fields'
 * starting values. It saves edited values padded with spaces and checks they are stored trimmed.
 * It then follows the intent the save starts back into MainActivity, to see the new corner label
 * shown and an untouched one left at its default.
 */
package com.developer.masterapp.robotapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void savedValuesAreTrimmedAndTheDriveScreenShowsTheLabels() {
        MainActivity drive = Robolectric.buildActivity(MainActivity.class).setup().get();
        drive.findViewById(R.id.btn_settings).performClick();
        Intent open = shadowOf(drive).getNextStartedActivity();
        assertEquals(CommandActivity.class.getName(), open.getComponent().getClassName());
        CommandActivity settings = Robolectric.buildActivity(CommandActivity.class, open).setup().get();

        int[] fields = {R.id.cmdBtnUp, R.id.cmdBtnDown, R.id.cmdBtnLeft, R.id.cmdBtnRight, R.id.cmdBtnStop,
                R.id.btnTopLeft, R.id.btnTopRight, R.id.btnBottomLeft, R.id.btnBottomRight,
                R.id.cmdBtnTopLeft, R.id.cmdBtnTopRight, R.id.cmdBtnBottomLeft, R.id.cmdBtnBottomRight};
        // Starting values in field order: d-pad codes 2, 1, 3, 4 and 5 for up, down, left, right
        // and stop, then four corner labels, then four empty corner codes.
        String[] defaults = {"2", "1", "3", "4", "5", "BTN_TL", "BTN_TR", "BTN_BL", "BTN_BR", "", "", "", ""};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(defaults[i], ((EditText) settings.findViewById(fields[i])).getText().toString());
        }

        ((EditText) settings.findViewById(R.id.cmdBtnUp)).setText(" 7 ");
        ((EditText) settings.findViewById(R.id.btnTopLeft)).setText(" Horn ");
        ((EditText) settings.findViewById(R.id.cmdBtnTopLeft)).setText(" 65 ");
        // Saving trims each value, so " 7 " is stored as "7". It also shows a toast and starts
        // MainActivity.
        settings.findViewById(R.id.btnCmdSave).performClick();
        SharedPreferences saved = settings.getSharedPreferences("cmd_shared_pref", Context.MODE_PRIVATE);
        assertEquals("7", saved.getString("cmdBtnUp", null));
        assertEquals("65", saved.getString("cmdBtnTopLeft", null));
        assertEquals("Commands Saved", ShadowToast.getTextOfLatestToast());

        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // A new MainActivity built from that intent reads the saved labels: " Horn " shows as
        // "Horn", while the unedited bottom-right button keeps BTN_BR.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("Horn", ((Button) again.findViewById(R.id.btn_top_left)).getText().toString());
        assertEquals("BTN_BR", ((Button) again.findViewById(R.id.btn_bottom_right)).getText().toString());
    }
}
