/*
 * Holds a value that the app sets in code and, once the property is registered, tells the appliers
 * that only this property changed.
 */
package cynelia.com.occasio.io.property;

import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.update_notifications.IUpdatables;

/**
 * A property whose value is set by the app rather than read from a definition.
 */
public class SettableDynamicProperty<T extends Type.Data> extends Property<T> {
    private T mValue;

    public SettableDynamicProperty(String name, Type.Data.Creator<T> creator, T initial) {
        // With no JSON object and no scope, the base class keeps no value of its own and never
        // calls the creator.
        super(creator, null, name, null);
        mValue = initial;
    }

    @Override
    public T getOptionalValue(IUpdatables updates) {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
        if (!mRegistered) return;

        // The update includes only this property, so an applier for any other property is not run
        // again.
        AbstractApplier.Holder.update(new IUpdatables() {
            @Override
            public boolean includes(Property<?> property) {
                return property == SettableDynamicProperty.this;
            }
        });
    }
}
