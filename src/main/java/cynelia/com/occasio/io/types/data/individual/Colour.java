/*
 * Wraps a packed ARGB colour int that is parsed once from its raw text.
 */
package cynelia.com.occasio.io.types.data.individual;

import android.graphics.Color;

import cynelia.com.occasio.io.types.Type;

/**
 * A colour given as "#RRGGBB".
 */
public class Colour implements Type.Data {
    public static final Creator<Colour> CREATOR = new Creator<Colour>() {
        @Override
        public Colour create(Object raw) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read, and
            // "#FF0000" gives opaque red, 0xFFFF0000.
            return new Colour(Color.parseColor(String.valueOf(raw)));
        }
    };

    private final int mColour;

    public Colour(int colour) {
        mColour = colour;
    }

    public int b() {
        return mColour;
    }
}
