package cynelia.com.occasio.ui.presentation.interface_objects.views.map;

import cynelia.com.occasio.scream.schema.RecordIdentifier;

public class MapView {
    /**
     * The category of annotations whose item has no category of its own.
     */
    public static final RecordIdentifier EVERYTHING_CATEGORY_ID = new RecordIdentifier("everything");
}
