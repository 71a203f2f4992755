package com.brararen.digitalspeedometer.speedometer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
