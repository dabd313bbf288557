/*
 * Wraps the string form of a raw JSON value.
 */
package cynelia.com.occasio.io.types.data.individual;

import cynelia.com.occasio.io.types.Type;

public class Text implements Type.Data {
    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text create(Object raw) {
            // A raw value that is not a string becomes its text, so 5 gives "5" and a JSON object
            // gives its JSON text.
            return new Text(String.valueOf(raw));
        }
    };

    private final String mValue;

    public Text(String value) {
        mValue = value;
    }

    public String b() {
        return mValue;
    }
}
