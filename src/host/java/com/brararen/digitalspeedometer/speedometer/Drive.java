package com.brararen.digitalspeedometer.speedometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

/**
 * Starts the app in Robolectric, its host here, as a user would: the launcher activity, its
 * splash, then the speedometer, fed the GPS fixes given as -Dfixes="lat,lon,speed ..." (speed in
 * m/s) through the phone's location manager. Prints what the screen shows after each fix.
 * Not a test: mvn -q test -Dtest=Drive -Dfixes="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Drive {

    @Test
    public void drive() throws Exception {
        Activity speedo = start();
        for (String fix : System.getProperty("fixes", "").trim().split("\\s+")) {
            String[] f = fix.split(",");
            fix(speedo, Double.parseDouble(f[0]), Double.parseDouble(f[1]), Float.parseFloat(f[2]));
            System.out.println("fix " + fix + ": " + text(speedo, R.id.speed_view) + " "
                    + text(speedo, R.id.txtspeedunit) + " | distance " + text(speedo, R.id.txtdistanceshow)
                    + " | drive time " + text(speedo, R.id.txttimeshow) + " | " + text(speedo, R.id.txtlocation));
        }
    }

    /** Launches the manifest's launcher activity and returns the activity the splash opens. */
    public static Activity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        return open(next);
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A GPS fix, as the phone gives it; waits for the work it starts in the background. */
    public static void fix(Activity activity, double lat, double lon, float speed) throws Exception {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setSpeed(speed);
        loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
