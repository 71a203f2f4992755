package com.brararen.digitalspeedometer.speedometer;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen; stores units, hud, fs, color, text_size2 and padding in the default
 * SharedPreferences, which Speedo_GPS.onStart reads.
 */
public class Preference extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
