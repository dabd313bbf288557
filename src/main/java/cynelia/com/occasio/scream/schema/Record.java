/*
 * Holds one record's identifier, its attributes and its single relations in maps looked up by
 * name; Property reads attributes from it for references such as "$Item.Location".
 */
package cynelia.com.occasio.scream.schema;

import java.util.Map;

import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.update_notifications.IUpdatables;

/**
 * One record: its identifier, its attribute values and the records of its single relations.
 */
public class Record {
    private final RecordIdentifier mIdentifier;
    private final Map<String, Type.Data> mAttributes;
    private final Map<String, Record> mRelations;

    public Record(RecordIdentifier identifier, Map<String, Type.Data> attributes, Map<String, Record> relations) {
        // The maps are stored as given and not copied, so any later change the caller makes to
        // them shows here.
        mIdentifier = identifier;
        mAttributes = attributes;
        mRelations = relations;
    }

    /**
     * An unknown name gives null, and the updates argument is not used.
     */
    public Type.Data getAttribute(String name, IUpdatables updates) {
        return mAttributes.get(name);
    }

    public Record getRelationSingle(String name, IUpdatables updates) {
        return mRelations.get(name);
    }

    public RecordIdentifier getIdentifier() {
        return mIdentifier;
    }
}
