package cynelia.com.occasio.io.property;

import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.update_notifications.IUpdatables;

/**
 * Runs single appliers for the properties that the current update includes.
 */
public class ApplierContainer {
    private final IUpdatables mUpdate;

    ApplierContainer(IUpdatables update) {
        mUpdate = update;
    }

    public <T extends Type.Data> void apply(SingleApplier<T> applier, Property<T> property) {
        if (mUpdate.includes(property)) applier.apply(property.getOptionalValue(mUpdate));
    }
}
