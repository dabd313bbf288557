/*
 * Wraps a map coordinate built from a JSON object that holds lat and lng numbers.
 */
package cynelia.com.occasio.io.types.data.individual;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import cynelia.com.occasio.io.types.Type;

/**
 * A location given as {"lat": .., "lng": ..}.
 */
public class Location implements Type.Data {
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location create(Object raw) {
            // A raw value that is not a JSON object throws ClassCastException.
            JSONObject json = (JSONObject) raw;
            // A missing or non-numeric key gives NaN rather than an error.
            return new Location(new LatLng(json.optDouble("lat"), json.optDouble("lng")));
        }
    };

    private final LatLng mLatLng;

    public Location(LatLng latLng) {
        mLatLng = latLng;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
