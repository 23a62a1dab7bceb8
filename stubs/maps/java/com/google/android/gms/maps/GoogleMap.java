// Stand-in for Google Maps (Play services and a map renderer can't be had here): draws nothing,
// keeps the markers, the last camera move and the info window listener, so they can be looked at.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraUpdate mCamera;
    private OnInfoWindowClickListener mInfoWindowClickListener;

    /**
     * Only keeps the marker in a list, while the real map also draws it on screen.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        mMarkers.add(marker);
        return marker;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    /**
     * Only stores the update, while the real map moves its camera at once.
     */
    public void moveCamera(CameraUpdate update) {
        mCamera = update;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    /**
     * The last camera move, or null before any.
     */
    public CameraUpdate getCamera() {
        return mCamera;
    }

    /**
     * What a user's tap on the marker's info window does.
     */
    public void clickInfoWindow(Marker marker) {
        if (mInfoWindowClickListener != null) {
            mInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
