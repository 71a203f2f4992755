/*
 * Drives Speedo_GPS under Robolectric one behaviour at a time: splash and launch, speed and
 * distance from fixes, GPS switched off, the drive timer, geocoded locality, indicator lights and
 * the About dialog. speedo, idle and menu are shared with the other tests. idle advances the main
 * looper's clock, so timers and posted work run without real waiting. Fixes go in through
 * Drive.fix, which also waits for background work.
 */
package com.brararen.digitalspeedometer.speedometer;

import static com.brararen.digitalspeedometer.speedometer.Drive.fix;
import static com.brararen.digitalspeedometer.speedometer.Drive.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeedoTest {

    static Activity speedo() throws Exception {
        return Drive.open(new Intent(RuntimeEnvironment.getApplication(), Speedo_GPS.class));
    }

    /**
     * idleFor moves the looper clock forward by millis and runs everything that falls due; idle(0)
     * runs only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks an item of the options menu, as a tap on it does. */
    static void menu(Activity a, int id) {
        // The assertion fails when no menu item with that id is handled.
        assertTrue(a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
    }

    @Test
    public void launcherShowsSplashThenOpensSpeedometer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Drive.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("Digital Speedometer", ((TextView) content.getChildAt(0)).getText().toString());
        // The splash starts nothing right away.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A second splash, left with back, must never start the speedometer; this is checked after
        // the wait.
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();

        // The wait passes in real time, not on the looper clock.
        Thread.sleep(4500);
        assertEquals(Speedo_GPS.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void fixesShowSpeedAndSummedDistanceOnceAPreviousFixExists() throws Exception {
        Activity a = speedo();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals("Wait for gps....!", shadowOf((android.app.ProgressDialog) spinner).getMessage());

        // 10 m/s is 10 × 3.6 = 36 km/h, shown zero-padded to three digits as "036". Distance stays
        // 0.0 with no previous fix, and the spinner stays up.
        fix(a, 52.5200, 13.4050, 10);
        assertEquals("036", text(a, R.id.speed_view));
        assertEquals("kmph", text(a, R.id.txtspeedunit));
        assertEquals("0.0 km", text(a, R.id.txtdistanceshow));
        assertTrue(spinner.isShowing());

        // Each step adds 0.001° then 0.002° of latitude, about 111 m and 222 m, giving 0.333 km.
        // The last speed, 15.9 × 3.6 = 57.24, shows as "057".
        fix(a, 52.5210, 13.4050, 12.5f);
        fix(a, 52.5230, 13.4050, 15.9f);
        assertEquals("057", text(a, R.id.speed_view));
        assertEquals("0.333 km", text(a, R.id.txtdistanceshow));
        assertFalse(spinner.isShowing());
    }

    @Test
    public void gpsSwitchedOffToastsShowsSpinnerAndStopsTimer() throws Exception {
        Activity a = speedo();
        fix(a, 52.5200, 13.4050, 10);
        fix(a, 52.5210, 13.4050, 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowLocationManager gps = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
        // idle(0) delivers the provider change, so the toast and the dialog can be read.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle(0);
        assertEquals("Provider disabled by the user. GPS turned off", ShadowToast.getTextOfLatestToast());
        Dialog off = ShadowDialog.getLatestDialog();
        assertTrue(off.isShowing());
        String time = text(a, R.id.txttimeshow);
        // Five minutes on the looper clock leave the drive time unchanged, which shows the timer
        // has stopped.
        idle(300_000);
        assertEquals(time, text(a, R.id.txttimeshow));

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Turning the provider back on and sending a fix closes the dialog.
        fix(a, 52.5220, 13.4050, 10);
        assertFalse(off.isShowing());
    }

    @Test
    public void driveTimeCountsFromTheFirstFixAndStopsWithTheScreen() throws Exception {
        ActivityController<Speedo_GPS> speedo = Robolectric.buildActivity(Speedo_GPS.class).setup();
        Activity a = speedo.get();
        assertEquals("00:00:00", text(a, R.id.txttimeshow));
        fix(a, 52.5200, 13.4050, 10);
        fix(a, 52.5210, 13.4050, 10);
        idle(100_000L * 61 + 50_000);
        assertEquals("00:01:02", text(a, R.id.txttimeshow));

        ImageView light = a.findViewById(R.id.ivLeftBar);
        // After destroy, neither the drive time nor the light's drawable may change, which the
        // checks below confirm.
        speedo.pause().stop().destroy();
        Object shown = light.getBackground();
        idle(100_000);
        assertEquals("00:01:02", text(a, R.id.txttimeshow));
        assertEquals(shown, light.getBackground());
    }

    /** The phone's geocoder, answering every Geocoder the app makes. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * A static field shared by every shadowed Geocoder; each test sets it before the fix it
         * should answer.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return found;
        }
    }

    @Test
    @Config(shadows = PhoneGeocoder.class)
    public void localityComesFromTheGeocoderOrShowsNull() throws Exception {
        Activity a = speedo();
        Address berlin = new Address(Locale.getDefault());
        berlin.setLocality("Berlin");
        PhoneGeocoder.found = Collections.singletonList(berlin);
        fix(a, 52.5200, 13.4050, 10);
        assertEquals("Location:Berlin", text(a, R.id.txtlocation));

        // An empty answer shows up as "Location:null".
        PhoneGeocoder.found = Collections.emptyList();
        fix(a, 52.5210, 13.4050, 10);
        assertEquals("Location:null", text(a, R.id.txtlocation));
    }

    @Test
    public void indicatorLightsChangeEvery700ms() throws Exception {
        Activity a = speedo();
        int[] ids = {R.id.ivLeftBar, R.id.ivRightBar, R.id.ivBarLightOnn, R.id.ivLeadOn};
        // Waits one 700 ms step, then records each light's drawable resource.
        idle(700);
        int[] before = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            before[i] = shadowOf(((ImageView) a.findViewById(ids[i])).getBackground()).getCreatedFromResId();
        }
        idle(700);
        for (int i = 0; i < ids.length; i++) {
            int now = shadowOf(((ImageView) a.findViewById(ids[i])).getBackground()).getCreatedFromResId();
            // After the next step each light must show a different drawable, and one created from
            // a resource (id not 0).
            assertTrue("view " + i, now != before[i] && now != 0);
        }
    }

    @Test
    public void aboutMenuShowsVersionAndLinkedText() throws Exception {
        Activity a = speedo();
        menu(a, R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About Digital Speedometer", shadowOf(about).getTitle().toString());
        TextView text = (TextView) shadowOf(about).getView();
        assertTrue(text.getText().toString().startsWith("Version: 1.0\nA digital speedometer"));
        // URLs found in the text show that it carries link spans.
        assertTrue(text.getUrls().length > 0);
        assertEquals("OK", about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
