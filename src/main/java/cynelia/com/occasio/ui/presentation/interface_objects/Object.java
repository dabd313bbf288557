/*
 * Pairs an interface object's properties with the parent that holds it. Only the properties can be
 * read back.
 */
package cynelia.com.occasio.ui.presentation.interface_objects;

/**
 * One interface object made from its properties.
 */
public class Object<P extends IObjectProperties<?>> {
    private final Parent mParent;
    private final P mProperties;

    public Object(Parent parent, P properties) {
        mParent = parent;
        mProperties = properties;
    }

    public P getProperties() {
        return mProperties;
    }
}
