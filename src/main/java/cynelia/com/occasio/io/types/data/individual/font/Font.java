/*
 * Wraps a typeface built from a family name in the normal style.
 */
package cynelia.com.occasio.io.types.data.individual.font;

import android.graphics.Typeface;

import cynelia.com.occasio.io.types.Type;

/**
 * A font given by its family name.
 */
public class Font implements Type.Data {
    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font create(Object raw) {
            // Property calls the creator once for each fixed raw value, so the typeface is built
            // then and not on every read.
            return new Font(Typeface.create(String.valueOf(raw), Typeface.NORMAL));
        }
    };

    private final Typeface mTypeface;

    public Font(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface t() {
        return mTypeface;
    }
}
