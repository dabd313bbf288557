/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the real maps are drawn by Google Play
 * services, which this project cannot have. It keeps markers in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: the bitmap, or null for the default marker.
 */
public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
