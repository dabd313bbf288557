package cynelia.com.occasio.variables_scope;

import java.util.HashMap;
import java.util.Map;

import cynelia.com.occasio.update_notifications.IUpdatables;

/**
 * The named values (records or data values) that definitions refer to as "$Name".
 */
public class VariableScope {
    private final Map<String, Object> mValues = new HashMap<>();

    public Object getValueForVariableName(String name, IUpdatables updates) {
        return mValues.get(name);
    }

    public void setValueForVariableName(String name, Object value) {
        mValues.put(name, value);
    }
}
