/*
 * Runs a full-screen GPS speedometer screen: location fixes from the GPS provider update a running
 * distance total, a speed readout in km/h or mph, a drive-time clock and, through a background
 * geocoder task, the locality label. onCreate binds views and fonts and starts the repeating light
 * and LED animations on a Handler. onStart reloads display preferences (units, mirroring,
 * fullscreen, color, text size), and onResume and onPause register and remove the location
 * listener. The listener shares lat1/lon1, res, units and the image and text views with the
 * activity, and units is set in onStart, which the lifecycle runs before onResume registers the
 * listener. A spinner dialog appears on resume and on provider changes, and it is dismissed when a
 * fix arrives while a previous position is known. The options menu opens the Preference and
 * map_show activities or an About dialog.
 */
package com.brararen.digitalspeedometer.speedometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Speedo_GPS extends Activity {

    /**
     * Delay in milliseconds between blink frames for both lightsBlink and ledBlink.
     */
    private static final long GET_DATA_INTERVAL = 700;
    /**
     * Number of slots in the positions/times ring buffer; onCreate fills exactly two rows, and the
     * listener wraps its slot counter modulo this value.
     */
    private Integer data_points = 2;

    /**
     * lightsBlink steps index through this array and uses the same index on mThumbIds3 and
     * mThumbIds4, so those need at least this many entries.
     */
    private int[] mThumbIds = {R.drawable.light_1_on,
            R.drawable.light_1_off

    };
    /**
     * ledBlink cycles all four entries with its own index3, independent of lightsBlink.
     */
    private int[] mThumbIds3 = {
            R.drawable.led_off,
            R.drawable.led_green,
            R.drawable.led_off,
            R.drawable.led_red,


    };

    private int[] mThumbIds4 = {
            R.drawable.led_green,
            R.drawable.led_off,


    };
    /**
     * Frame position for lightsBlink; it wraps at mThumbIds.length (2), giving 0, 1, 0, 1, ...
     */
    int index = 0;
    ImageView img;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    /**
     * Frame position for ledBlink, cycling 0 to 3 over mThumbIds3.
     */
    int index3 = 0;
    /**
     * Created while the activity is constructed on the UI thread, so the blink runnables posted
     * here run on that thread and may touch views.
     */
    Handler hand = new Handler();


    ArrayList<Double> dis = new ArrayList<Double>();
    ArrayList<Long> time1 = new ArrayList<Long>();
    private TextView tv;

    private TextView timeshowtxt;
    public SharedPreferences app_prefs;
    private Integer units;
    private Boolean mirror_pref;
    private Boolean full_screen_pref;
    private Float text_size;
    /**
     * Separate handler for the drive timer, so its callbacks can be removed without stopping the
     * blink animations.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay between drive-timer ticks: 100 * 1000 = 100,000 ms.
     */
    private final int REFRESH_RATE = 100*1000;
    private TextView Distancecoverd;
    private TextView locationtxt;
    private TextView drivetimetxt;
    private TextView disshow;
    private TextView unitshow;
    /**
     * Last data_points fixes as [lat, lon] pairs, with their fix times in times at the same slot.
     */
    private Double[][] positions;
    private Long times[];
    private LocationListener locationListener;
    private LocationManager lm;
    private ProgressDialog dialog;

    public static final String KEY_PRIVATE = "KEY_PRIVATE";
    public static final String PREFS_PRIVATE = "PREFS_PRIVATE";

    public long totaltime;
    /**
     * Shown by getDuration as seconds; startTimer displays it and then increments it, and it is
     * not reset when the timer restarts, so the clock resumes from its last value.
     */
    int mCounter = 0;

    /**
     * Running distance total in whole meters, summed from dist[0] on fixes that have a previous
     * position.
     */
    long res;
    Runnable lightsBlink;
    Runnable ledBlink;

    /**
     * Previous position in lat1/lon1; distance is accumulated only while both are non-zero, so 0
     * means no position yet.
     */
    double lat1, lat2, lon1, lon2;
    /**
     * Output array for Location.distanceBetween: index 0 receives the distance in meters and index
     * 1 the initial bearing.
     */
    float[] dist = new float[]{0, 0};

    /**
     * The blink runnables reference the image views, which are assigned only in onCreate, so they
     * must not run before onCreate has bound them.
     */
    public Speedo_GPS() {
        lightsBlink = new Runnable() {
            public void run() {
                // Draws one frame on all four image views from the shared index, then reposts
                // itself every GET_DATA_INTERVAL ms until onDestroy removes it.
                img.setBackgroundDrawable(getResources().getDrawable(
                        mThumbIds[index]));

                img2.setBackgroundDrawable(getResources().getDrawable(
                        mThumbIds[index]));
                img3.setBackgroundDrawable(getResources().getDrawable(
                        mThumbIds3[index]));

                img4.setBackgroundDrawable(getResources().getDrawable(
                        mThumbIds4[index]));
                index++;
                if (index == mThumbIds.length) {
                    index = 0;
                }
                hand.postDelayed(this, GET_DATA_INTERVAL);
            }
        };


        ledBlink = new Runnable() {
            public void run() {
                // Runs alongside lightsBlink on the same handler, so img3 receives both runnables'
                // drawables in turn.
                img3.setBackgroundDrawable(getResources().getDrawable(
                        mThumbIds3[index3]));


                index3++;
                if (index3 == mThumbIds3.length) {
                    index3 = 0;
                }
                hand.postDelayed(this, GET_DATA_INTERVAL);
            }
        };
    }

    /**
     * Each run writes mCounter as hh:mm:ss, increments it and reposts after REFRESH_RATE ms;
     * onLocationChanged restarts it on every fix, and onProviderDisabled and onDestroy stop it.
     */
    private Runnable startTimer = new Runnable() {
        public void run() {


            timeshowtxt.setText(getDuration(mCounter++));

            mHandler.postDelayed(this, REFRESH_RATE);
        }
    };


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A screen exactly 320 px wide gets the compact layout; every other width uses the normal
        // one.
        if (getResources().getDisplayMetrics().widthPixels == 320) {
            setContentView(R.layout.activity_small);
        } else {
            setContentView(R.layout.activity_main_normal);
        }

        app_prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());


        // Rows start at 0.0 because the array holds Double objects, which would otherwise be null.
        positions = new Double[data_points][2];
        positions[0][0] = 0.0;//lat
        positions[0][1] = 0.0;//lon
        positions[1][0] = 0.0;//lat
        positions[1][1] = 0.0;
        // Entries stay null until the listener records fix times.
        times = new Long[data_points];

        // Keep the screen from turning off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        locationtxt = (TextView) findViewById(R.id.txtlocation);
        Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/Bazaronite.ttf");
        locationtxt.setTypeface(tf1);

        Distancecoverd = (TextView) findViewById(R.id.txtdistance);
        Distancecoverd.setText("Distance:");
        Typeface tf2 = Typeface.createFromAsset(getAssets(),
                "fonts/DroidSans-Bold.ttf");
        Distancecoverd.setTypeface(tf2);

        drivetimetxt = (TextView) findViewById(R.id.txtDriveTime);
        Typeface tf3 = Typeface.createFromAsset(getAssets(),
                "fonts/DroidSans-Bold.ttf");
        drivetimetxt.setTypeface(tf3);

        disshow = (TextView) findViewById(R.id.txtdistanceshow);
        Typeface tf4 = Typeface.createFromAsset(getAssets(),
                "fonts/Let's go Digital Regular.ttf");
        disshow.setTypeface(tf4);

        tv = (TextView) findViewById(R.id.speed_view);
        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv.setText("");

        timeshowtxt = (TextView) findViewById(R.id.txttimeshow);
        Typeface tf5 = Typeface.createFromAsset(getAssets(),
                "fonts/Let's go Digital Regular.ttf");
        timeshowtxt.setTypeface(tf5);
        // Shows the starting value before any fix starts the timer: 0 → "00:00:00".
        timeshowtxt.setText(getDuration(mCounter));


        unitshow = (TextView) findViewById(R.id.txtspeedunit);


        img = (ImageView) findViewById(R.id.ivLeftBar);
        img2 = (ImageView) findViewById(R.id.ivRightBar);


        img4 = (ImageView) findViewById(R.id.ivBarLightOnn);
        // lightsBlink also draws img3, assigned just below; the post runs on this thread only after
        // onCreate returns, so img3 is set by then.
        hand.postDelayed(lightsBlink, GET_DATA_INTERVAL);

        img3 = (ImageView) findViewById(R.id.ivLeadOn);
        hand.postDelayed(ledBlink, GET_DATA_INTERVAL);

        lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Seeds lat1/lon1 from the cached GPS fix, so the first live fix can already add a
        // distance segment; with no cached fix they stay 0 and the first live fix only records the
        // position.
        Location loc1 = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (loc1 != null) {
            lat1 = loc1.getLatitude();
            lon1 = loc1.getLongitude();
        }
        // Only created here; onResume registers it and onPause removes it.
        locationListener = new MyLocationListener();
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, each padded to two digits; e.g.
     * 3725 → 1 h, remainder 125 → 2 min 5 s → "01:02:05". Hours above 99 print with more digits.
     */
    public String getDuration(int time) {
        int hr = (time / 3600);
        int rem = (time % 3600);
        int mn = rem / 60;
        int sec = rem % 60;
        return new DecimalFormat("00").format(hr) + ":"
                + new DecimalFormat("00").format(mn) + ":"
                + new DecimalFormat("00").format(sec);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean success = true;
        // Items are matched by title text, so these strings must equal the titles in the menu
        // resource; any other item falls through to the default handling.
        if (item.getTitle().equals("Setting")) {
            Intent i = new Intent(this, Preference.class);
            startActivity(i);

        } else if (item.getTitle().equals("About")) {
            about();

        } else if (item.getTitle().equals("Map")) {
            Intent i = new Intent(this, map_show.class);
            startActivity(i);
        } else {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }


    /**
     * Preferences are re-read on every start, so changes made in the settings screen apply when
     * this screen returns to the foreground.
     */
    public void onStart() {

        super.onStart();
        // parseUnits also sets the unit label as a side effect.
        String units_str = app_prefs.getString("units", "km/h");
        units = parseUnits(units_str);


        mirror_pref = app_prefs.getBoolean("hud", false);

        if (mirror_pref) {
            // Mirror the TextView
            reMirror();
        } else {


            unMirror();


        } // ends if

        full_screen_pref = app_prefs.getBoolean("fs", false);
        if (full_screen_pref) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Drop the flag that keeps the window out of fullscreen
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        } else {
            // No fullscreen, restore title bar
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } // ends if



        // parseColor turns the stored name into a color resource id, which getColor resolves to
        // the color value for the speed text.
        String color_str = app_prefs.getString("color", "Green");
        Integer parsed_color = parseColor(color_str);
        Integer color_id = getResources().getColor(parsed_color);
        tv.setTextColor(color_id);

        // Stored as an int under "text_size2" with default 120; setTextSize(float) reads it in
        // scaled pixels.
        text_size = (float) app_prefs.getInt("text_size2", 120);
        tv.setTextSize(text_size);

        // Resets the readout to zero with the current padding and mirroring, e.g. "000" for
        // padding 3.
        displayText(0);
    }

    /**
     * Zero-pads to the width in the "padding" preference (default "3") and reverses the digits
     * when mirroring is on; e.g. 42 → "%03d" → "042", mirrored "240". A non-numeric padding string
     * makes Integer.valueOf throw. Relies on mirror_pref, which onStart sets.
     */
    public void displayText(Integer input) {

        Integer padding = Integer.valueOf(app_prefs.getString("padding", "3"));

        String format_string = "%0" + padding + "d"; // Should yield format
        // string "%03d"
        String value_string = String.format(format_string, input);

        tv.setText(mirror_pref ? ReverseString.reverseIt(value_string) : value_string);

    } // ends displayText



    public void onStop() {

        super.onStop();

    } // ends onStop

    public void onDestroy() {

        // The blinking lights and the drive timer repost themselves; stop them with the screen.
        hand.removeCallbacks(lightsBlink);
        hand.removeCallbacks(ledBlink);
        mHandler.removeCallbacks(startTimer);

        super.onDestroy();

    } // ends onDestroy

    public void onPause() {

        // GPS updates stop whenever the screen leaves the foreground; onResume registers them
        // again.
        lm.removeUpdates(locationListener);

        super.onPause();

    } // ends onPause

    public void onResume() {

        super.onResume();

        // Zero minimum time and distance ask for every fix the GPS provider produces.
        this.lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                locationListener);
        showprogressbar();


    } // ends onResume


    /**
     * Returns R.id.kmph or R.id.mph for the two known strings and sets the unit label to match;
     * any other string leaves the label as it was and returns null.
     */
    public Integer parseUnits(String input) {

        Log.d("Speedo_GPS", "parseUnits(" + input + ")");

        Integer input_id = null;

        if (input.equals("km/h")) {

            unitshow.setText("kmph");
            input_id = R.id.kmph;
        } else if (input.equals("mi/h")) {

            unitshow.setText("mph");
            input_id = R.id.mph;
        } else {

        } // ends if
        return input_id;
    } // ends parseUnits

    /**
     * Maps six color names to color resource ids; any other name returns null.
     */
    private Integer parseColor(String input) {

        Integer id = null;

        if (input.equals("Red")) {

            id = R.color.red;

        } else if (input.equals("Default")) {

            id = R.color.dcolr;
        } else if (input.equals("Green")) {

            id = R.color.green;
        } else if (input.equals("Blue")) {

            id = R.color.blue;
        } else if (input.equals("White")) {

            id = R.color.white;
        } else if (input.equals("Orange")) {

            id = R.color.orange;
        }
        else {

        } // ends if
        return id;
    } // ends parseColor

    /**
     * Restores only the font; onStart's displayText(0) then rewrites the text unreversed.
     */
    private void unMirror() {
        Typeface seven_seg = Typeface.createFromAsset(getAssets(),
                "fonts/Let's go Digital Regular.ttf");
        tv.setTypeface(seven_seg);
    }

    /**
     * Unlike unMirror, also reverses the text already shown, since displayText reverses only
     * values it writes later.
     */
    private void reMirror() {

        Typeface seven_seg = Typeface.createFromAsset(getAssets(),
                "fonts/Let's go Digital Regular.ttf");
        tv.setTypeface(seven_seg);

        tv.setText(ReverseString.reverseIt(tv.getText().toString()));

    } // ends reMirror

    /**
     * If the package lookup fails, the exception is printed and no dialog appears.
     */
    private void about() {
        try {

            AlertDialog about = AboutDialogBuilder.create(this);
            about.show();
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        } // ends catch

    } // ends about

    public static class AboutDialogBuilder {
        /**
         * Creates a dialog to "About" the application
         *
         * @param context
         * @return The AlertDialog
         * @throws PackageManager.NameNotFoundException
         */
        public static AlertDialog create(Context context)
                throws PackageManager.NameNotFoundException {

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            String about_title = String.format(
                    "About %s",
                    context.getString(R.string.app_name));
            String version_string = String.format("Version: %s",
                    pInfo.versionName);

            String about_text = context.getString(R.string.about_string);

            TextView about_view = new TextView(context);
            SpannableString s = new SpannableString(about_text);

            // Set padding
            about_view.setPadding(3, 1, 3, 1);
            // Version line and about text form one string; Linkify then makes web addresses,
            // e-mail addresses, phone numbers and map addresses in it clickable.
            about_view.setText(version_string + "\n" + s);
            Linkify.addLinks(about_view,
                    Linkify.ALL);

            // The OK button has no listener, so pressing it just dismisses the dialog.
            return new AlertDialog.Builder(context)
                    .setTitle(about_title)
                    .setCancelable(true)
                    .setIcon(R.drawable.icon)
                    .setPositiveButton(context.getString(android.R.string.ok),
                            null).setView(about_view).create();
        }
    }


    /**
     * Each call dismisses the previous instance and replaces it with a new one; onLocationChanged
     * dismisses whichever instance the field holds.
     */
    public void showprogressbar() {

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(this);
        this.dialog.setMessage("Wait for gps....!");
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setIndeterminate(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.show();

    }




    /**
     * Runs the geocoder lookup off the UI thread, since Geocoder.getFromLocation blocks on I/O,
     * then sets the location label on the UI thread in onPostExecute.
     */
    public class LocationTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... location) {
            return getLocation(location[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null locality from getLocation shows as "Location:null".
            String s="Location:"+result;
            ((TextView) findViewById(R.id.txtlocation)).setText(s);
        }
    }

    /**
     * Registered from onResume on the UI thread, so its callbacks arrive there and can update
     * views directly.
     */
    private class MyLocationListener implements LocationListener {

        Integer counter = 0;

        public void onLocationChanged(Location loc) {

            // Adds a segment only when a previous position exists; two fixes 100.7 m apart add 100
            // to res, since dist[0] is truncated to whole meters.
            if (lat1 != 0 && lon1 != 0) {

                dialog.dismiss();

                Location.distanceBetween(lat1, lon1, loc.getLatitude(), loc.getLongitude(), dist);
                res = res + (long) dist[0];

            }

            // The current fix becomes the start of the next segment, including the very first fix.
            lat1 = loc.getLatitude();
            lon1 = loc.getLongitude();

            if (loc != null) {

                // One timer chain only: drop the pending post before starting it again.
                mHandler.removeCallbacks(startTimer);
                mHandler.postDelayed(startTimer, 0);

                Double dis = 0.0, time = 0.0;
                Double speed = 0.0;
                // Writes this fix into slot counter of the ring buffer; the slot advances below.
                positions[counter][0] = loc.getLatitude(); // Update our
                // array with the new data
                positions[counter][1] = loc.getLongitude();
                times[counter] = loc.getTime();

                // A new task starts for every fix; each result overwrites the location label when
                // it completes.
                new LocationTask().execute(loc);

                if (loc.hasSpeed()) {

                    // getSpeed() is in meters per second; multiplying by 1.00 widens the float to
                    // double.
                    speed = loc.getSpeed() * 1.00;
                    time = loc.getTime() * speed;
                } else {

                    speed = dis / time;

                } // ends if

                // With data_points 2 the slot alternates 0, 1, 0, ...
                counter = (counter + 1) % data_points;
                String myRes = "";

                // units holds R.id.kmph or R.id.mph from onStart; the default branch leaves speed
                // in m/s and the distance text empty.
                switch (units) {

                    case R.id.kmph:
                        // 10 m/s × 3.6 = 36 km/h → "036" with padding 3; res 1234 shows as "1.234
                        // km".
                        speed = speed * 3.6;
                        myRes = (res / 1000.0) + " km";
                        break;
                    case R.id.mph:
                        // res is converted from meters to miles and rounded to three decimals:
                        // 5000 → 3.10686 → 3107 / 1000 → "3.107 miles".
                        speed = speed * 2.23693629;
                        myRes = (Math.round((res / 1000.0 / 1.60934) * 1000.0) / 1000.0) + " miles";

                        break;

                    default:
                        break;
                }

                disshow.setText("" + myRes);
                // intValue() truncates toward zero, so 36.9 displays as 36.
                displayText(speed.intValue());


            } // ends if
        } // ends onLocationChanged



        /**
         * Shows the wait dialog again and stops the drive timer; the next fix restarts the timer
         * from the current mCounter.
         */
        public void onProviderDisabled(String provider) {
            Toast.makeText(Speedo_GPS.this,
                    "Provider disabled by the user. GPS turned off",
                    Toast.LENGTH_LONG).show();

            Log.i(getResources().getString(R.string.app_name),
                    "provider disabled : " + provider);

            showprogressbar();
            mHandler.removeCallbacks(startTimer);

        } // ends onProviderDisabled

        /**
         * Only shows the wait dialog; the timer resumes with the next fix.
         */
        public void onProviderEnabled(String provider) {

            Log.i(getResources().getString(R.string.app_name),
                    "provider enabled : " + provider);

            showprogressbar();

        } // ends onProviderEnabled

        public void onStatusChanged(String provider, int status, Bundle extras) {

            Log.i(getResources().getString(R.string.app_name),
                    "status changed : " + extras.toString());
        } // ends onStatusChanged


        // Great-circle distance in meters between two points given in decimal degrees
        private double distance(double lat1, double lon1, double lat2,
                                double lon2) {
            // Spherical law of cosines: the central angle is turned into degrees, and each degree
            // is 60 nautical miles of 1852 m; e.g. points 1° apart on one meridian give acos(cos
            // 1°) = 1° → 60 × 1852 = 111,120 m.
            double theta = lon1 - lon2;
            double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                    + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                    * Math.cos(deg2rad(theta));
            dist = Math.acos(dist);
            dist = rad2deg(dist);
            dist = dist * 60 * 1852;

            return dist;
        }

        private double deg2rad(double deg) {
            return (deg * Math.PI / 180.0);
        }

        private double rad2deg(double rad) {
            return (rad * 180 / Math.PI);
        }
    }
    /**
     * Asks for at most one address and returns its locality, or null when none is found, the
     * address has no locality, or the lookup throws IOException; it blocks, so LocationTask calls
     * it off the UI thread.
     */
    public String getLocation(Location loc) {


        String cityName = null;
        Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());

        List<Address> addresses;
        try {
            addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

            if (addresses.size() > 0) {
                System.out.println(addresses.get(0).getLocality());
                cityName = addresses.get(0).getLocality();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return cityName;


    }
}
