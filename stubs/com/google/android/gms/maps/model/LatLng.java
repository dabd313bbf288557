/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the real maps are drawn by Google Play
 * services, which this project cannot have. It keeps markers in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
