/*
 * Properties of the child of type "popover" that ViewObjectDefinition.getChildWithTag builds. It
 * reads one text property, which can be a literal or a "$Name" reference read from the variable
 * scope on each call.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.popover;

import cynelia.com.occasio.io.property.Property;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.ui.presentation.ViewContext;
import cynelia.com.occasio.ui.presentation.interface_objects.IObjectProperties;
import cynelia.com.occasio.ui.presentation.interface_objects.Parent;
import cynelia.com.occasio.ui.presentation.object_definitions.ViewObjectDefinition;
import cynelia.com.occasio.variables_scope.VariableScope;

/**
 * The popover of a map annotation: its "text" titles the marker.
 */
public class MapPopoverProperties extends IObjectProperties<cynelia.com.occasio.ui.presentation.interface_objects.Object<MapPopoverProperties>> {

    public final Property<Text> mText;

    public MapPopoverProperties(ViewObjectDefinition definition, VariableScope variableScope, ViewContext viewContext) {
        super(definition, variableScope, viewContext);
        // A missing or JSON-null "text" key leaves the property's value null.
        mText = new Property<>(Text.CREATOR, definition.getProperties(), "text", variableScope);
    }

    @Override
    public cynelia.com.occasio.ui.presentation.interface_objects.Object<MapPopoverProperties> init(Parent parent, IObjectProperties templateProps) {
        return new cynelia.com.occasio.ui.presentation.interface_objects.Object<>(parent, this);
    }
}
