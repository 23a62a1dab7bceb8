// Stand-in for Google Maps (Play services and a map renderer can't be had here): a support
// Fragment with a plain View and one GoogleMap that keeps what the screen gives it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives a blank view, while the real fragment shows a drawn map.
        return new View(getContext());
    }

    public GoogleMap getMap() {
        return mMap;
    }
}
