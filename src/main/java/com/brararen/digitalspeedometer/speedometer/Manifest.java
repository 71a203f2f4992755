/*
 * Exposes one permission name string as a compile-time constant, MAPS_RECEIVE.
 */
package com.brararen.digitalspeedometer.speedometer;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "in.wptrafficanalyzer.locationingooglemapv2locationchanged.permission.MAPS_RECEIVE";
    }
}
