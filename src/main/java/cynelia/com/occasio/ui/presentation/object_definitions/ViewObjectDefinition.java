package cynelia.com.occasio.ui.presentation.object_definitions;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import cynelia.com.occasio.ui.presentation.ViewContext;
import cynelia.com.occasio.ui.presentation.interface_objects.IObjectProperties;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.popover.MapPopoverProperties;
import cynelia.com.occasio.variables_scope.VariableScope;

/**
 * A view's definition: {"properties": {..}, "children": [{"tag": .., "type": .., "properties": {..}}]}.
 */
public class ViewObjectDefinition {
    private final JSONObject mJson;

    public ViewObjectDefinition(JSONObject json) {
        mJson = json;
    }

    public JSONObject getProperties() {
        return mJson.optJSONObject("properties");
    }

    /**
     * Makes the properties of the child with this tag (a null tag finds the untagged child), or
     * null when there is no such child or its type is not known here.
     */
    public IObjectProperties<?> getChildWithTag(VariableScope variableScope, String tag, ViewContext viewContext) {
        JSONArray children = mJson.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (!TextUtils.equals(tag, child.optString("tag", null))) continue;

            if ("popover".equals(child.optString("type"))) {
                return new MapPopoverProperties(new ViewObjectDefinition(child), variableScope, viewContext);
            }
            return null;
        }
        return null;
    }
}
