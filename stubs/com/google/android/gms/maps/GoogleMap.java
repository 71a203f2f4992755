// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers and the camera target and writes them as text into the fragment's view. */
public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private LatLng camera;
    TextView view;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::show);
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target;
        show();
    }

    void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Marker m : markers) {
            text.append(m.getTitle()).append(": ").append(m.getPosition()).append('\n');
        }
        view.setText(text.append("Camera: ").append(camera));
    }
}
