/*
 * Immutable pair of record identifiers, a category id and a parent id, both public and set once.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map;

import cynelia.com.occasio.scream.schema.RecordIdentifier;

public class MarkerCategories {
    public final RecordIdentifier categoryId;
    public final RecordIdentifier parentId;

    public MarkerCategories(RecordIdentifier categoryId, RecordIdentifier parentId) {
        this.categoryId = categoryId;
        this.parentId = parentId;
    }
}
