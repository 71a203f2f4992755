// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }
}
