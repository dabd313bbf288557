/*
 * Immutable pair of a name and a record identifier, both public and set once.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map;

import cynelia.com.occasio.scream.schema.RecordIdentifier;

public class NamedCategory {
    public final String name;
    public final RecordIdentifier id;

    public NamedCategory(String name, RecordIdentifier id) {
        this.name = name;
        this.id = id;
    }
}
