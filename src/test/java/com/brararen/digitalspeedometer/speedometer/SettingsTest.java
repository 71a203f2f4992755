/*
 * Works through the settings screen row by row, then returns to the speedometer and checks that
 * units, color, text size and full screen show there. choose taps a row and, where the row opens a
 * list, picks an item in that dialog. Rows are picked by position, so the order of preferences in
 * the XML decides which setting each index hits.
 */
package com.brararen.digitalspeedometer.speedometer;

import static com.brararen.digitalspeedometer.speedometer.Drive.fix;
import static com.brararen.digitalspeedometer.speedometer.Drive.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps the row-th setting of the screen once it is drawn and, where it opens a list, picks its item. */
    static void choose(Activity settings, int row, int item) {
        // performItemClick fails the assertion when the row cannot be clicked.
        assertTrue(shadowOf(((PreferenceActivity) settings).getListView()).performItemClick(row));
        // Lets the dialog the row opens appear before it is read.
        SpeedoTest.idle(100);
        // A negative item means the row toggles or opens its own dialog, with no list item to
        // pick.
        if (item >= 0) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            SpeedoTest.idle(100);
        }
    }

    @Test
    public void choicesMadeInSettingsApplyBackOnTheSpeedometer() throws Exception {
        ActivityController<Speedo_GPS> speedo = Robolectric.buildActivity(Speedo_GPS.class).setup();
        Activity a = speedo.get();
        SpeedoTest.menu(a, R.id.setting);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Preference.class.getName(), next.getComponent().getClassName());
        Activity settings = Drive.open(next);

        choose(settings, 0, 1); // units: mi/h
        choose(settings, 1, -1); // hud
        choose(settings, 2, -1); // fs
        choose(settings, 3, 0); // color: Red
        choose(settings, 4, -1); // text size
        // The text size row opens a SeekBarPreference dialog whose view is the SeekBar. Setting
        // progress and then pressing OK stores 150 through onDialogClosed.
        AlertDialog size = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(size).getView()).setProgress(150);
        size.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SpeedoTest.idle(0);
        choose(settings, 5, 4); // padding: 5
        settings.finish();
        // Takes the speedometer through onRestart and onStart again, so it applies the stored
        // choices that the assertions below expect.
        speedo.pause().stop().restart().start().resume();

        TextView speed = a.findViewById(R.id.speed_view);
        assertEquals("mph", text(a, R.id.txtspeedunit));
        assertEquals(a.getResources().getColor(R.color.red), speed.getCurrentTextColor());
        // The stored 150 comes back as the raw text size in pixels.
        assertEquals(150f, speed.getTextSize(), 0.01);
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Two fixes are given, because distance needs a previous fix.
        fix(a, 52.5200, 13.4050, 10);
        fix(a, 52.5210, 13.4050, 10);
        assertEquals("22000", speed.getText().toString());
        assertEquals("0.069 miles", text(a, R.id.txtdistanceshow));
    }
}
