package cynelia.com.occasio.io.types;

/**
 * A data value of a definition, made from its raw JSON value by the type's creator.
 */
public interface Type$Data {
    interface Creator<T extends Type$Data> {
        T create(Object raw);
    }
}
