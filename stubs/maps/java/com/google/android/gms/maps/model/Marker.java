// Stand-in for Google Maps (Play services and a map renderer can't be had here): a pin that
// GoogleMap.addMarker placed.
package com.google.android.gms.maps.model;

/**
 * Position and title can't change here, while the real Marker can change both.
 */
public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;

    public Marker(LatLng position, String title) {
        mPosition = position;
        mTitle = title;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
