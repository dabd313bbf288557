/*
 * Wraps an identifier string with value equality. Two instances made from "everything" are equal
 * and hash alike, so they work as map keys.
 */
package cynelia.com.occasio.scream.schema;

public class RecordIdentifier {
    private final String mValue;

    public RecordIdentifier(String value) {
        mValue = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecordIdentifier && mValue.equals(((RecordIdentifier) other).mValue);
    }

    @Override
    public int hashCode() {
        return mValue.hashCode();
    }
}
