/*
 * Wraps a boolean made from a raw JSON value.
 */
package cynelia.com.occasio.io.types.data.individual;

import cynelia.com.occasio.io.types.Type;

public class Bool implements Type.Data {
    public static final Creator<Bool> CREATOR = new Creator<Bool>() {
        @Override
        public Bool create(Object raw) {
            // Only the text "true", in any case, gives true; "yes", 1 or "false" all give false.
            return new Bool(Boolean.parseBoolean(String.valueOf(raw)));
        }
    };

    private final boolean mValue;

    public Bool(boolean value) {
        mValue = value;
    }

    public boolean b() {
        return mValue;
    }
}
