/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the real maps are drawn by Google Play
 * services, which this project cannot have. It keeps markers in memory and draws nothing.
 */
package com.google.android.gms.maps.model;

public class Marker {
    private LatLng mPosition;
    private String mTitle;
    /**
     * The anchor is fixed once the marker is built in this stub, while the real Marker can still
     * change it through setAnchor.
     */
    private final float mAnchorU;
    private final float mAnchorV;
    private float mZIndex;
    private BitmapDescriptor mIcon;
    private Object mTag;
    private boolean mInfoWindowShown = false;

    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
        mZIndex = options.mZIndex;
        mIcon = options.mIcon;
    }

    public void setPosition(LatLng position) { mPosition = position; }
    public LatLng getPosition() { return mPosition; }
    public void setTitle(String title) { mTitle = title; }
    public String getTitle() { return mTitle; }
    public float getAnchorU() { return mAnchorU; }
    public float getAnchorV() { return mAnchorV; }
    public void setZIndex(float zIndex) { mZIndex = zIndex; }
    public float getZIndex() { return mZIndex; }
    public void setIcon(BitmapDescriptor icon) { mIcon = icon; }
    public BitmapDescriptor getIcon() { return mIcon; }
    public void setTag(Object tag) { mTag = tag; }
    public Object getTag() { return mTag; }
    public boolean isInfoWindowShown() { return mInfoWindowShown; }
    public void showInfoWindow() { mInfoWindowShown = true; }
    public void hideInfoWindow() { mInfoWindowShown = false; }
}
