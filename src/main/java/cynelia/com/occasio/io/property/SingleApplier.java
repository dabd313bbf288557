/*
 * Takes one property's value, which may be null, when an update includes that property.
 */
package cynelia.com.occasio.io.property;

public interface SingleApplier<T> {
    void apply(T value);
}
