// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps.model;

/** A mark on the map; a move tells the map to show it anew. */
public final class Marker {
    private final String title;
    private LatLng position;
    private final Runnable onMove;

    public Marker(MarkerOptions options, Runnable onMove) {
        title = options.title;
        position = options.position;
        this.onMove = onMove;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        onMove.run();
    }
}
