// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
