package cynelia.com.occasio.update_notifications;

import cynelia.com.occasio.io.property.Property;

/**
 * Describes what one update includes, so appliers can tell which properties changed.
 */
public interface IUpdatables {
    boolean includes(Property<?> property);
}
