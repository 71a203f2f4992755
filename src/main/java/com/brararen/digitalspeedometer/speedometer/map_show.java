/*
 * Follows the phone's GPS position on a map. onCreate asks the MapFragment for its map
 * asynchronously, and onMapReady keeps the map and places the last known GPS fix. Between onResume
 * and onPause, each GPS update moves the one marker and the camera to the new position. Updates
 * that arrive before the map is ready are dropped.
 */
package com.brararen.digitalspeedometer.speedometer;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marks the current GPS position on a Google map: the last known fix when the map is ready, then
 * each new fix while the screen is in front.
 */
public class map_show extends Activity implements OnMapReadyCallback, LocationListener {

    private LocationManager lm;
    private GoogleMap map;
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // With no fix yet this is null, and the marker waits for the first live update.
        Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A minimum time of 0 ms and a minimum distance of 0 m deliver every update the provider
        // gives.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    protected void onPause() {
        // Removing the listener here, paired with the request in onResume, stops updates while the
        // screen is not in front.
        lm.removeUpdates(this);
        super.onPause();
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Updates requested in onResume can arrive before onMapReady has set the map.
        if (map == null) {
            return;
        }
        LatLng here = new LatLng(loc.getLatitude(), loc.getLongitude());
        // The marker is created once and moved afterwards, so the map holds a single "You are
        // here" entry.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(here).title("You are here"));
        } else {
            marker.setPosition(here);
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(here));
    }
}
