/*
 * Shows one location on a map. The activity puts a passed name in its header and has
 * Map.getLatLong resolve the passed item string to a LatLng. In that callback, runMap adds a
 * titled marker, moves the camera to it, and turns a tap on the marker's info window into a
 * directions link opened in an external viewer.
 */
package com.dalnera.myleon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.branenia.library.BraneNiaItemActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends BraneNiaItemActivity<String> {
    /**
     * Extra key under which the caller passes the name that is put in the header.
     */
    public static final String NAME_PHYSICIAN = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        FakeActionbar.load(this);

        TextView header = (TextView) findViewById(R.id.header);
        header.setText(getIntent().getExtras().getString(NAME_PHYSICIAN));

        final SupportMapFragment maps = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        Map.getLatLong(getContext(), getItem(), new Map.OnReceivedListener() {
            @Override
            public void onReceived(LatLng latlng) {
                // The same getItem() string that was resolved to coordinates also becomes the
                // marker title and the directions destination.
                runMap(maps, latlng, getItem());
            }
        });
    }

    private void runMap(SupportMapFragment maps, LatLng latlng, final String address) {

        GoogleMap googleMap = maps.getMap();
        // If the fragment has no map yet, nothing is drawn and no listener is set.
        if (googleMap != null) {
            googleMap.addMarker(new MarkerOptions().position(latlng).title(address));

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // The address is URI-encoded before it is appended, so its spaces and commas
                    // survive in the query string.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // The camera centres on the marker at a fixed zoom level of 15, and moveCamera jumps
            // there without animation.
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 15);
            googleMap.moveCamera(cameraUpdate);

        }
    }
}
