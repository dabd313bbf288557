/*
 * Reads an annotation's definition into properties: location, icon image, colour, label and label
 * font, the untagged child definition and the "popover" child, plus a local selection flag that
 * starts false. MapAnnotation reads these package-private fields directly. getNamedCategory
 * follows the scope's Item through its Category up to the top-level category and returns that
 * category's name and identifier. init builds the MapAnnotation that uses these properties.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.annotation;

import android.text.TextUtils;

import cynelia.com.occasio.io.property.Property;
import cynelia.com.occasio.io.property.SettableDynamicProperty;
import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.io.types.data.individual.Bool;
import cynelia.com.occasio.io.types.data.individual.Colour;
import cynelia.com.occasio.io.types.data.individual.Location;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.io.types.data.individual.font.Font;
import cynelia.com.occasio.io.types.data.individual.image.ImageDataType;
import cynelia.com.occasio.scream.schema.Record;
import cynelia.com.occasio.ui.presentation.ViewContext;
import cynelia.com.occasio.ui.presentation.interface_objects.IObjectProperties;
import cynelia.com.occasio.ui.presentation.interface_objects.Parent;
import cynelia.com.occasio.ui.presentation.interface_objects.views.IOccasioCompatibleProperties;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.NamedCategory;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.popover.MapPopoverProperties;
import cynelia.com.occasio.ui.presentation.object_definitions.ViewObjectDefinition;
import cynelia.com.occasio.update_notifications.c_2;
import cynelia.com.occasio.variables_scope.VariableScope;

public class MapAnnotationProperties extends IObjectProperties<MapAnnotation> {

    final Property<Location> mLocation;
    final MapPopoverProperties mPopoverDefinition;
    final Property<ImageDataType> mIconImage;
    final Property<Colour> mIconColour;
    final Property<Text> mIconLabel;
    final Property<Font> mIconLabelFont;

    final IOccasioCompatibleProperties<?> mAnnotationDefinition;
    /**
     * Not read from the definition; always starts as false and is changed through
     * MapAnnotation.setSelected.
     */
    final SettableDynamicProperty<Bool> mIsSelected;

    public MapAnnotationProperties(ViewObjectDefinition definition, VariableScope variableScope, ViewContext viewContext) {
        super(definition, variableScope, viewContext);

        mLocation = new Property<>(Location.CREATOR, definition.getProperties(), "location", variableScope);

        mAnnotationDefinition = (IOccasioCompatibleProperties) definition.getChildWithTag(variableScope, null, viewContext);
        mPopoverDefinition = (MapPopoverProperties) definition.getChildWithTag(variableScope, "popover", viewContext);

        mIconImage = new Property<>(ImageDataType.CREATOR, definition.getProperties(), "icon_image", variableScope);
        mIconColour = new Property<>(Colour.CREATOR, definition.getProperties(), "icon_color", variableScope);
        mIconLabel = new Property<>(Text.CREATOR, definition.getProperties(), "label", variableScope);
        mIconLabelFont = new Property<>(Font.CREATOR, definition.getProperties(), "label_font", variableScope);

        mIsSelected = new SettableDynamicProperty<>("IsSelected", Bool.CREATOR, new Bool(false));

        // Label and label font are not passed to register, unlike location, image, colour and
        // selection.
        register(mLocation, mIconImage, mIconColour);
        register(mIsSelected);
    }

    /**
     * Follows Parent links until a category has none; for a chain Pizza to Food to Places, it
     * returns Places.
     */
    private Record getTopLevelCategory(Record category) {
        if (category == null) return null;

        Record parent = category.getRelationSingle("Parent", c_2.a);
        if (parent == null) return category;
        return getTopLevelCategory(parent);
    }

    /**
     * Returns null when there is no scope or Item, the Item is not visible on the map, it has no
     * category, or the top-level name is missing or empty.
     */
    public NamedCategory getNamedCategory() {
        if (getVariableScope() == null) return null;

        Record item = (Record)getVariableScope().getValueForVariableName("Item", c_2.a);
        if (item == null) return null;

        // VisibleOnMap is cast to Bool and unwrapped, so the item must carry that attribute.
        if (!((Bool)item.getAttribute("VisibleOnMap", c_2.a)).b()) return null;

        Record category = item.getRelationSingle("Category", c_2.a);
        if (category == null) return null;

        Record topLevelCategory = getTopLevelCategory(category);
        if (topLevelCategory == null) return null;

        Type.Data name = topLevelCategory.getAttribute("Name", c_2.a);
        if (name != null) {
            String categoryName = ((Text)name).b();
            if (!TextUtils.isEmpty(categoryName)) return new NamedCategory(categoryName, topLevelCategory.getIdentifier());
        }

        return null;
    }

    @Override
    public MapAnnotation init(Parent parent, IObjectProperties templateProps) {
        // A template parent id of -1 means none, so the id is copied only from a template that has
        // one.
        if (templateProps != null && templateProps.getTemplateParentId() != -1) {
            setTemplateParentId(templateProps.getTemplateParentId());
        }
        return new MapAnnotation(parent, this);
    }
}
