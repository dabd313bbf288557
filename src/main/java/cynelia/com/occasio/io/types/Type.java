package cynelia.com.occasio.io.types;

public interface Type {
    /**
     * A data value of a definition, made from its raw JSON value by the type's creator.
     */
    interface Data {
        interface Creator<T extends Data> {
            T create(Object raw);
        }
    }
}
