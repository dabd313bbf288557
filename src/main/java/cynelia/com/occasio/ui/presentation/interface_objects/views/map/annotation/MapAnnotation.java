/*
 * Places a Google Maps marker for one annotation and keeps it in step with the annotation's
 * properties. addMapAnnotation adds the marker with the current position, popover title and
 * z-index, then installs an applier. On each call the applier re-sets those values and the tag,
 * and shows or hides the info window from the selection property. When image and colour are both
 * present, it rebuilds the custom pin icon, but only if its inputs changed. setSelected writes the
 * same selection property the applier reads, and updateBounds fills iconClickBounds, a tap area
 * around the marker's screen position.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.annotation;

import android.graphics.Bitmap;
import android.graphics.Point;

import cynelia.com.occasio.io.property.AbstractApplier;
import cynelia.com.occasio.io.property.ApplierContainer;
import cynelia.com.occasio.io.property.SingleApplier;
import cynelia.com.occasio.io.types.data.individual.Bool;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.loaders.Request;
import cynelia.com.occasio.logging.Logger;
import cynelia.com.occasio.scream.schema.Record;
import cynelia.com.occasio.scream.schema.RecordIdentifier;
import cynelia.com.occasio.ui.presentation.interface_objects.Parent;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.MapView;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.MarkerCategories;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.popover.MapPopoverProperties;
import cynelia.com.occasio.update_notifications.IUpdatables;
import cynelia.com.occasio.update_notifications.c_2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapAnnotation extends cynelia.com.occasio.ui.presentation.interface_objects.Object<MapAnnotationProperties> {

    private static final String TAG = "MapAnnotation";
    /**
     * A selected marker gets z-index 1 so it draws above unselected markers at 0.
     */
    private static final int SELECTED_Z_INDEX = 1;
    private static final int UNSELECTED_Z_INDEX = 0;
    /**
     * Replaced on every addMapAnnotation call, so only the applier built for the most recent
     * marker is held here.
     */
    private AbstractApplier.Holder abstractApplier;
    /**
     * Inputs of the last icon load that was started; compared with fresh inputs to skip repeat
     * loads, and checked by onSuccess to drop results that are out of date.
     */
    private MapAnnotationDrawableIconProperties mapAnnotationDrawableIconProperties = null;
    /**
     * Stays null until updateBounds has run at least once.
     */
    public LatLngBounds iconClickBounds = null;

    public MapAnnotation(Parent parent, MapAnnotationProperties properties) {
        super(parent, properties);
    }

    /**
     * Null when there is no popover or it has no title value, which leaves the marker without a
     * title.
     */
    private String getPopoverTitle(IUpdatables update) {
        if (getPopover() != null) {
            Text title = getPopover().mText.getOptionalValue(update);
            if (title != null) return title.b();
        }

        return null;
    }

    /**
     * A missing selection value counts as unselected.
     */
    private boolean getSelected(IUpdatables update) {
        Bool isSelected = getProperties().mIsSelected.getOptionalValue(update);
        if (isSelected != null) return isSelected.b();

        return false;
    }

    private int getZindex(IUpdatables update) {
        return getSelected(update) ? SELECTED_Z_INDEX : UNSELECTED_Z_INDEX;
    }

    public Marker addMapAnnotation(final GoogleMap map) {
        Marker marker = map.addMarker(new MarkerOptions()
                .position(getLocation(c_2.a))
                .title(getPopoverTitle(c_2.a))
                .anchor(0.5f, 0.5f)
                .zIndex(getZindex(c_2.a))
                .icon(BitmapDescriptorFactory.defaultMarker()));

        // The applier captures this marker, so later property updates move and restyle the same
        // marker instead of adding a new one.
        abstractApplier = new AbstractApplier.Holder(new AbstractApplier() {
            @Override
            public void apply(ApplierContainer container, IUpdatables now) {
                marker.setPosition(getLocation(now));
                marker.setTitle(getPopoverTitle(now));
                marker.setZIndex(getZindex(now));
                // Storing the annotation as the tag lets code holding only the Marker get this
                // annotation back through getTag.
                marker.setTag(MapAnnotation.this);

                // A null selection value hides the info window like false does; the
                // isInfoWindowShown checks avoid repeating a show or hide that is already in
                // effect.
                container.apply(new SingleApplier<Bool>() {
                    @Override
                    public void apply(Bool value) {
                        if (value != null && value.b()) {
                            if (!marker.isInfoWindowShown()) marker.showInfoWindow();
                        } else {
                            if (marker.isInfoWindowShown()) marker.hideInfoWindow();
                        }
                    }
                }, getProperties().mIsSelected);

                // Without both an image and a colour the icon is left as it is, which is the
                // default marker on first add.
                if (getProperties().mIconImage.getOptionalValue(now) == null || getProperties().mIconColour.getOptionalValue(now) == null) return;

                // Leave a breadcrumb when the icon image has no description
                if (getProperties().mIconImage.getOptionalValueIgnoringUpdates().d(c_2.a) == null) {
                    Logger.leaveBreadcrumb("Image description is null for: " + getProperties().mIconLabel.getOptionalValue(now).b());
                }

                // Snapshot of the four pin inputs for this update, used both for change detection
                // and for drawing.
                MapAnnotationDrawableIconProperties propertiesForPin = new MapAnnotationDrawableIconProperties(
                        getProperties().mIconImage.getOptionalValue(now).d(now),
                        getProperties().mIconColour.getOptionalValue(now).b(),
                        getProperties().mIconLabel.getOptionalValue(now).b(),
                        getProperties().mIconLabelFont.getOptionalValue(now).t());

                // If an update changes only the position or title, the snapshot equals the stored
                // one and no new image load starts.
                if (mapAnnotationDrawableIconProperties == null || !mapAnnotationDrawableIconProperties.equals(propertiesForPin)) {
                    mapAnnotationDrawableIconProperties = propertiesForPin;
                    mapAnnotationDrawableIconProperties.getIconImage().k(null, new Request.a_2<Bitmap>() {
                        @Override
                        protected void onSuccess(Bitmap result) {
                            // A load whose properties were replaced while it was pending is stale.
                            if (propertiesForPin != mapAnnotationDrawableIconProperties) return;
                            try {
                                // An IllegalArgumentException from icon generation is printed and
                                // the marker keeps its previous icon.
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapAnnotationDrawableIconGenerator.INSTANCE.generateIcon(propertiesForPin, result)));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failed or cancelled loads leave the current icon in place.
                        @Override
                        protected void onFailure() { }

                        @Override
                        protected void onCancelled() { }
                    });
                }
            }
        });

        return marker;
    }

    public LatLng getLocation(IUpdatables updatables) {
        // A missing location puts the marker at latitude 0, longitude 0.
        if (getProperties().mLocation.getOptionalValue(updatables) == null) return new LatLng(0, 0);
        return getProperties().mLocation.getOptionalValue(updatables).getLatLng();
    }

    /**
     * Falls back to the everything-category with no parent when there is no Item, no Category, or
     * no Parent on the category.
     */
    public MarkerCategories getMarkerCategories() {

        RecordIdentifier parentId = null;
        RecordIdentifier categoryId = MapView.EVERYTHING_CATEGORY_ID;

        Record item = (Record)getProperties().getVariableScope().getValueForVariableName("Item", c_2.a);
        if (item != null) {
            Record category = item.getRelationSingle("Category", c_2.a);
            if (category != null) {
                categoryId = category.getIdentifier();
                Record parent = category.getRelationSingle("Parent", c_2.a);
                if (parent != null) {
                    parentId = parent.getIdentifier();
                }
            }
        }

        return new MarkerCategories(categoryId, parentId);
    }

    public MapPopoverProperties getPopover() {
        return getProperties().mPopoverDefinition;
    }

    /**
     * The property is written before the action runs, so handlers for "select" or "deselect" see
     * the new value.
     */
    public void setSelected(boolean selected) {
        getProperties().mIsSelected.setValue(new Bool(selected));
        getProperties().performAction(this, selected ? "select" : "deselect");
    }

    // Builds the tap bounds from a square of the given screen extent around the annotation's location
    public void updateBounds(GoogleMap map, Float extent) {

        // With extent 20 and the location at screen point (100, 200), the corners (120, 220) and
        // (80, 180) are turned back into coordinates and the bounds span both.
        Point point = map.getProjection().toScreenLocation(getLocation(c_2.a));
        this.iconClickBounds = new LatLngBounds.Builder()
                .include(map.getProjection().fromScreenLocation(new Point(Math.round(point.x + extent), Math.round(point.y + extent))))
                .include(map.getProjection().fromScreenLocation(new Point(Math.round(point.x - extent), Math.round(point.y - extent)))).build();
    }
}
