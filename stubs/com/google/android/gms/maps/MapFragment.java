// Stand-in for the Google Maps Android API (play-services-maps), which draws nothing without
// Google Play services on the phone; a phone build takes the real library in its place.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows its map's markers as plain text and hands the map over once the main thread is free. */
public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        map.view = new TextView(getActivity());
        map.show();
        return map.view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
