/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the real maps are drawn by Google Play
 * services, which this project cannot have. It keeps markers in memory and draws nothing.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * A plain linear projection: x grows with longitude and y falls with latitude.
 */
public class Projection {
    private static final double PIXELS_PER_DEGREE = 100;

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(location.longitude * PIXELS_PER_DEGREE), (int) Math.round(-location.latitude * PIXELS_PER_DEGREE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(-point.y / PIXELS_PER_DEGREE, point.x / PIXELS_PER_DEGREE);
    }
}
