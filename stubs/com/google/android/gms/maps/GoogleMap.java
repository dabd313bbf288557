/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the real maps are drawn by Google Play
 * services, which this project cannot have. It keeps markers in memory and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final Projection mProjection = new Projection();

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public Projection getProjection() {
        return mProjection;
    }
}
