// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
