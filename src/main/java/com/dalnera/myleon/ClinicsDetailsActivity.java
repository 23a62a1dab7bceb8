/*
 * Shows one clinic, taken from getItem(), as a detail screen with a map marker, a photo, the
 * address, the administrator and scrollable details text. The map position comes from the clinic's
 * stored latitude and longitude when both are set; otherwise Map.getLatLong is given the address
 * text and its listener calls runMap later. runMap adds a titled marker, opens directions when the
 * marker's info window is tapped, and centres the camera on the point. The photo is loaded by a
 * BitmapTask over a default icon set first.
 */
package com.dalnera.myleon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaItemActivity;
import com.branenia.library.BitmapTask;
import com.branenia.sdk.leon_patient_app.models.Clinic;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnera.myleon.view.RoundedImageView;

public class ClinicsDetailsActivity extends BraneNiaItemActivity<Clinic> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinics_details);

        setTitle(getItem().getName());

        FakeActionbar.load(this);

        // Builds one line such as "12 Main St, Springfield 12345 IL"; the same string is the
        // marker title and the directions destination.
        final String address = getItem().getStreet() + ", "
                + getItem().getCity() + " " + getItem().getZip()
                + " " + getItem().getState();

        // Declared final so the anonymous listener below can still use it once the lookup
        // finishes.
        final SupportMapFragment maps = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));

        //show map
        if (getItem().getLatitude() != null && getItem().getLongitude() != null) {
            //quick lookup
            LatLng latlng = new LatLng(getItem().getLatitude().floatValue(), getItem().getLongitude().floatValue());
            Log.v("MAP", "Address found at " + getItem().getLatitude() + ", " + getItem().getLongitude());
            runMap(maps, latlng, address);
        } else {
            // This path runs only when either coordinate is null; the map stays empty until the
            // listener receives a LatLng.
            Map.getLatLong(getContext(), address, new Map.OnReceivedListener() {
                @Override
                public void onReceived(LatLng l) {
                    runMap(maps, l, address);
                }
            });
        }
        
        final RoundedImageView image = (RoundedImageView) findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setCornerRadius(10);
        image.setBorderWidth(4);
        image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
        image.setRoundBackground(true);
        image.setOval(true);
        // The default icon stays visible until the BitmapTask started below replaces it with the
        // clinic photo.
        image.setImageResource(R.drawable.default_icon_clinics);
        
        new BitmapTask(image, getItem().getPhoto()).executeAsync();

        TextView add = (TextView) findViewById(R.id.address);
        add.setText(address);

        TextView admin = (TextView) findViewById(R.id.administrator);
        admin.setText(getItem().getAdministrator());

        TextView details = (TextView) findViewById(R.id.details);
        // A ScrollingMovementMethod lets long details text scroll inside its TextView.
        details.setMovementMethod(new ScrollingMovementMethod());
        details.setText(getItem().getDetails());

    }

    /**
     * Does nothing when getMap returns null, so no marker, listener or camera move is set in that
     * case.
     */
    private void runMap(SupportMapFragment maps, LatLng l, final String address){
        GoogleMap map = maps.getMap();
        if(map != null) {
            map.addMarker(new MarkerOptions()
                    .position(l)
                    .title(address));
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // The address is passed through Uri.encode so spaces and commas survive as the
                    // daddr query value.
                    Intent directions = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address)));
                    directions.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(directions);
                }
            });
            // Zoom level 15 centres the camera tightly on the marker.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(l, 15);
            map.moveCamera(update);
        }
    }
}
