package cynelia.com.occasio.io.property;

import org.json.JSONObject;

import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.scream.schema.Record;
import cynelia.com.occasio.update_notifications.IUpdatables;
import cynelia.com.occasio.update_notifications.c_2;
import cynelia.com.occasio.variables_scope.VariableScope;

/**
 * One value of a definition. A raw value "$Name" or "$Name.Attribute" is read from the variable
 * scope each time, any other raw value is made once through the creator, and an absent one is null.
 */
public class Property<T extends Type.Data> {
    private final String mVariableReference;
    private final T mValue;
    private final VariableScope mVariableScope;
    boolean mRegistered = false;

    public Property(Type.Data.Creator<T> creator, JSONObject properties, String key, VariableScope variableScope) {
        Object raw = properties == null ? null : properties.opt(key);
        mVariableScope = variableScope;
        mVariableReference = raw instanceof String && ((String) raw).startsWith("$") ? ((String) raw).substring(1) : null;
        mValue = raw == null || raw == JSONObject.NULL || mVariableReference != null ? null : creator.create(raw);
    }

    @SuppressWarnings("unchecked")
    public T getOptionalValue(IUpdatables updates) {
        if (mVariableReference == null || mVariableScope == null) return mValue;

        // "Item.Location" reads the Location attribute of the record held by the variable Item.
        String[] parts = mVariableReference.split("\\.", 2);
        Object value = mVariableScope.getValueForVariableName(parts[0], updates);
        if (parts.length > 1) value = value instanceof Record ? ((Record) value).getAttribute(parts[1], updates) : null;
        return (T) value;
    }

    public T getOptionalValueIgnoringUpdates() {
        return getOptionalValue(c_2.a);
    }

    /**
     * Only a registered property tells the appliers when it changes.
     */
    public void register() {
        mRegistered = true;
    }
}
