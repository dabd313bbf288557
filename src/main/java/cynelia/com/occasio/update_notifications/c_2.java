package cynelia.com.occasio.update_notifications;

import cynelia.com.occasio.io.property.Property;

/**
 * The update that includes everything: values read with it are the current state.
 */
public final class c_2 implements IUpdatables {
    public static final c_2 a = new c_2();

    private c_2() { }

    @Override
    public boolean includes(Property<?> property) {
        return true;
    }
}
