package cynelia.com.occasio.io.property;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cynelia.com.occasio.update_notifications.IUpdatables;
import cynelia.com.occasio.update_notifications.c_2;

/**
 * Brings something in step with its properties, once for everything and then for each update.
 */
public abstract class AbstractApplier {
    public abstract void apply(ApplierContainer container, IUpdatables now);

    /**
     * Applies once when made, then again on each update for as long as the holder is referenced.
     */
    public static class Holder {
        private static final List<WeakReference<Holder>> sHolders = new ArrayList<>();
        private final AbstractApplier mApplier;

        public Holder(AbstractApplier applier) {
            mApplier = applier;
            apply(c_2.a);
            sHolders.add(new WeakReference<>(this));
        }

        private void apply(IUpdatables update) {
            mApplier.apply(new ApplierContainer(update), update);
        }

        static void update(IUpdatables update) {
            for (WeakReference<Holder> reference : new ArrayList<>(sHolders)) {
                Holder holder = reference.get();
                if (holder == null) sHolders.remove(reference);
                else holder.apply(update);
            }
        }
    }
}
