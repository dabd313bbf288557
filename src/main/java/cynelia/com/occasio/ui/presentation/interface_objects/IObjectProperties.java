package cynelia.com.occasio.ui.presentation.interface_objects;

import org.json.JSONObject;

import cynelia.com.occasio.io.property.Property;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.ui.presentation.ViewContext;
import cynelia.com.occasio.ui.presentation.object_definitions.ViewObjectDefinition;
import cynelia.com.occasio.update_notifications.c_2;
import cynelia.com.occasio.variables_scope.VariableScope;

/**
 * The properties of one interface object, read from its definition against a variable scope.
 */
public abstract class IObjectProperties<O> {
    private final ViewObjectDefinition mDefinition;
    private final VariableScope mVariableScope;
    private int mTemplateParentId = -1;

    public IObjectProperties(ViewObjectDefinition definition, VariableScope variableScope, ViewContext viewContext) {
        mDefinition = definition;
        mVariableScope = variableScope;
    }

    /**
     * Registered properties tell the object's appliers when they change.
     */
    protected void register(Property<?>... properties) {
        for (Property<?> property : properties) property.register();
    }

    public VariableScope getVariableScope() {
        return mVariableScope;
    }

    public int getTemplateParentId() {
        return mTemplateParentId;
    }

    public void setTemplateParentId(int templateParentId) {
        mTemplateParentId = templateParentId;
    }

    /**
     * Runs the action that the definition's "actions" name for the trigger. The action
     * {"set": "Name", "value": ..} sets that variable to the value, read as a property.
     */
    public void performAction(Object<?> object, String trigger) {
        JSONObject properties = mDefinition.getProperties();
        JSONObject actions = properties == null ? null : properties.optJSONObject("actions");
        JSONObject action = actions == null ? null : actions.optJSONObject(trigger);
        if (action == null) return;

        mVariableScope.setValueForVariableName(action.optString("set"),
                new Property<>(Text.CREATOR, action, "value", mVariableScope).getOptionalValue(c_2.a));
    }

    public abstract O init(Parent parent, IObjectProperties templateProps);
}
