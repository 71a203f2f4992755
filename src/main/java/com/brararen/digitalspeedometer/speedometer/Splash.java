/*
 * Shows a full-screen, title-less splash layout, then after _splashTime milliseconds a background
 * thread closes it and opens Speedo_GPS. The thread is started in onCreate and interrupted in
 * onDestroy, so leaving the splash during the wait cuts the sleep short and skips the launch.
 */
package com.brararen.digitalspeedometer.speedometer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {
    public int touch = 0;
    private Thread splashThread;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);



        // thread for displaying the SplashScreen
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(_splashTime);

                } catch (Exception e) {
                    // Interrupted by onDestroy: the user has left, so Speedo_GPS is not started.
                    return;
                }
                finish();

                Intent splashClose = new Intent(getApplicationContext(),
                        Speedo_GPS.class);
                startActivity(splashClose);


            }
        };

        splashThread.start();

    } // ends onCreate

    protected void onDestroy() {
        splashThread.interrupt();
        super.onDestroy();
    }

    /**
     * Read by the splash thread when it starts sleeping; instance field initializers run before
     * onCreate, so the 4000 ms value is set even though it is declared last.
     */
    protected int _splashTime = 4000;

}
