/*
 * Exercises MapAnnotationProperties and MapAnnotation against an in-memory GoogleMap and Marker.
 * Definitions are parsed from JSON whose values such as $Item.Location are resolved from a shared
 * VariableScope. init turns the properties into an annotation, and addMapAnnotation creates its
 * marker. Each test starts from the Item record set by setItem, and some replace that record
 * midway to show that later reads see the new value. Custom icons are fetched from a MockWebServer
 * and drawn by MapAnnotationDrawableIconGenerator, whose cache several assertions rely on through
 * assertSame.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.map.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cynelia.com.occasio.MainLooper;
import cynelia.com.occasio.io.types.data.individual.Bool;
import cynelia.com.occasio.io.types.data.individual.Location;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.io.types.data.individual.image.description.ImageDescription;
import cynelia.com.occasio.scream.schema.Record;
import cynelia.com.occasio.scream.schema.RecordIdentifier;
import cynelia.com.occasio.ui.presentation.ViewContext;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.MapView;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.MarkerCategories;
import cynelia.com.occasio.ui.presentation.interface_objects.views.map.NamedCategory;
import cynelia.com.occasio.ui.presentation.object_definitions.ViewObjectDefinition;
import cynelia.com.occasio.update_notifications.c_2;
import cynelia.com.occasio.variables_scope.VariableScope;

@RunWith(RobolectricTestRunner.class)
public class MapAnnotationTest {
    /**
     * FOOD is a top-level category and CAFES its child through the Parent link, giving the two
     * levels the category tests check.
     */
    private static final Record FOOD = new Record(new RecordIdentifier("food"), Map.of("Name", new Text("Food")), Map.of());
    private static final Record CAFES = new Record(new RecordIdentifier("cafes"), Map.of("Name", new Text("Cafes")), Map.of("Parent", FOOD));

    /**
     * As a JUnit rule the server is started before each test and shut down after it; only the icon
     * test enqueues a response.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Each test gets a new scope and map, so items set and variables written by actions do not
     * carry over between tests.
     */
    private final VariableScope scope = new VariableScope();
    private final GoogleMap map = new GoogleMap();

    @Before
    public void setItem() {
        setItem(true, CAFES);
    }

    /**
     * The category tests replace Item after their annotation was built, which shows that values
     * are read from the scope when asked for rather than when the properties were parsed; a null
     * category leaves the Category link out entirely.
     */
    private void setItem(boolean visibleOnMap, Record category) {
        scope.setValueForVariableName("Item", new Record(new RecordIdentifier("corner-cafe"),
                Map.of("Name", new Text("Corner Cafe"), "Location", new Location(new LatLng(51.5, -0.1)), "VisibleOnMap", new Bool(visibleOnMap)),
                category == null ? Map.of() : Map.of("Category", category)));
    }

    /**
     * Every definition carries a popover child whose text is $Item.Name, and that is where the
     * marker title and popover text checked in the tests come from.
     */
    private MapAnnotationProperties properties(String properties) throws Exception {
        return new MapAnnotationProperties(new ViewObjectDefinition(new JSONObject("{\"properties\": {" + properties + "}, "
                + "\"children\": [{\"tag\": \"popover\", \"type\": \"popover\", \"properties\": {\"text\": \"$Item.Name\"}}]}")),
                scope, new ViewContext());
    }

    private static String icon(Object url) {
        return "\"icon_image\": \"" + url + "\", \"icon_color\": \"#FF0000\", \"label\": \"Coffee\", \"label_font\": \"sans-serif\"";
    }

    @Test
    public void definitionValuesComeFromTheScopeAndInitCopiesTheTemplateParentId() throws Exception {
        MapAnnotationProperties properties = properties("\"location\": \"$Item.Location\", " + icon("file:///pin.png"));
        MapAnnotationProperties template = properties("");
        // init must copy the template's id 7 onto properties, as checked just below.
        template.setTemplateParentId(7);
        MapAnnotation annotation = properties.init(null, template);

        assertSame(properties, annotation.getProperties());
        assertEquals(7, properties.getTemplateParentId());
        assertEquals(51.5, annotation.getLocation(c_2.a).latitude, 0);
        assertEquals("Corner Cafe", annotation.getPopover().mText.getOptionalValue(c_2.a).b());
        assertEquals("Coffee", properties.mIconLabel.getOptionalValue(c_2.a).b());
        assertEquals(Color.RED, properties.mIconColour.getOptionalValue(c_2.a).b());

        // A template without a parent id (-1) leaves the id as it is.
        properties.init(null, properties(""));
        assertEquals(7, properties.getTemplateParentId());
    }

    @Test
    public void markerIsPlacedAtTheLocationAndTitledByThePopover() throws Exception {
        // With no icon set the marker keeps the default icon, whose bitmap is null here, and it
        // sits centred on its location at z-index 0 with the annotation as its tag.
        MapAnnotation annotation = properties("\"location\": \"$Item.Location\"").init(null, null);
        Marker marker = annotation.addMapAnnotation(map);

        assertEquals(-0.1, marker.getPosition().longitude, 0);
        assertEquals("Corner Cafe", marker.getTitle());
        assertEquals(0.5f, marker.getAnchorU(), 0);
        assertEquals(0.5f, marker.getAnchorV(), 0);
        assertNull(marker.getIcon().getBitmap());
        assertEquals(0, marker.getZIndex(), 0);
        assertSame(annotation, marker.getTag());

        // Without a location definition the marker is placed at 0, 0 instead of failing.
        LatLng unplaced = properties("").init(null, null).addMapAnnotation(map).getPosition();
        assertEquals(0, unplaced.latitude, 0);
        assertEquals(0, unplaced.longitude, 0);
    }

    @Test
    public void selectionRaisesTheMarkerShowsItsInfoWindowAndRunsTheAction() throws Exception {
        // The select action copies the item's name into the Selected variable and deselect writes
        // the literal none, so the variable shows which of the two ran last.
        MapAnnotation annotation = properties("\"actions\": {\"select\": {\"set\": \"Selected\", \"value\": \"$Item.Name\"}, "
                + "\"deselect\": {\"set\": \"Selected\", \"value\": \"none\"}}").init(null, null);
        Marker marker = annotation.addMapAnnotation(map);

        // Selecting lifts the marker from z-index 0 to 1 and shows its info window; deselecting
        // restores 0 and hides the info window again.
        annotation.setSelected(true);
        assertEquals(1, marker.getZIndex(), 0);
        assertTrue(marker.isInfoWindowShown());
        assertEquals("Corner Cafe", ((Text) scope.getValueForVariableName("Selected", c_2.a)).b());

        annotation.setSelected(false);
        assertEquals(0, marker.getZIndex(), 0);
        assertFalse(marker.isInfoWindowShown());
        assertEquals("none", ((Text) scope.getValueForVariableName("Selected", c_2.a)).b());
    }

    @Test
    public void customIconIsLoadedOnceAndDrawnIntoTheMarker() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 transparent PNG written with ImageIO gives the server a readable image body
        // without a file on disk.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        MapAnnotationProperties properties = properties(icon(server.url("/pin.png")));
        MapAnnotation annotation = properties.init(null, null);
        Marker marker = annotation.addMapAnnotation(map);

        // The icon is loaded and drawn off the test thread, so the test runs the main looper until
        // the marker's bitmap has been set.
        MainLooper.idleUntil(() -> marker.getIcon().getBitmap() != null);
        MapAnnotationDrawableIconProperties expected = new MapAnnotationDrawableIconProperties(new ImageDescription(server.url("/pin.png").toString()),
                Color.RED, "Coffee", properties.mIconLabelFont.getOptionalValue(c_2.a).t());
        // Asking the generator again with the same image URL, colour, label and font returns its
        // cached bitmap, so assertSame proves the marker shows that exact generated icon.
        assertSame(MapAnnotationDrawableIconGenerator.INSTANCE.generateIcon(expected, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
                marker.getIcon().getBitmap());

        // Applying again with equal inputs requests nothing; an unreadable image keeps the default icon.
        annotation.setSelected(true);
        Marker unreadable = properties(icon("file:///missing/pin.png")).init(null, null).addMapAnnotation(map);
        // The sleep gives background loads time to finish, and idling the looper then delivers
        // their results; one request in all shows that neither the reselect nor the missing file
        // reached the server.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
        assertNull(unreadable.getIcon().getBitmap());
    }

    @Test
    public void generatedIconsFitTheirLabelAndAreCached() {
        MapAnnotationDrawableIconGenerator generator = MapAnnotationDrawableIconGenerator.INSTANCE;
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ImageDescription description = new ImageDescription("file:///pin.png");
        // An icon without a label is a square as wide as the pin, twice the radius rounded to
        // whole pixels.
        int size = Math.round(generator.getAnnotationIconRadius() * 2);

        // A label wider than the pin makes the bitmap larger than that square in both directions.
        Bitmap labelled = generator.generateIcon(new MapAnnotationDrawableIconProperties(description, Color.BLUE, "A label far wider than the pin", Typeface.DEFAULT), image);
        assertTrue(labelled.getWidth() > size);
        assertTrue(labelled.getHeight() > size);
        // Equal properties give back the same bitmap instance from the cache instead of a newly
        // drawn one.
        assertSame(labelled, generator.generateIcon(new MapAnnotationDrawableIconProperties(description, Color.BLUE, "A label far wider than the pin", Typeface.DEFAULT), image));

        // A null label and an empty one are both treated as no label.
        for (String label : new String[] {null, ""}) {
            Bitmap plain = generator.generateIcon(new MapAnnotationDrawableIconProperties(description, Color.BLUE, label, Typeface.DEFAULT), image);
            assertEquals(size, plain.getWidth());
            assertEquals(size, plain.getHeight());
        }
    }

    @Test
    public void tapBoundsSpanTheExtentAroundTheMarker() throws Exception {
        MapAnnotation annotation = properties("\"location\": \"$Item.Location\"").init(null, null);
        annotation.updateBounds(map, 20f);

        // The stand-in projection has 100px a degree, so 20px is 0.2 degrees each way.
        LatLngBounds bounds = annotation.iconClickBounds;
        assertEquals(51.3, bounds.southwest.latitude, 1e-9);
        assertEquals(-0.3, bounds.southwest.longitude, 1e-9);
        assertEquals(51.7, bounds.northeast.latitude, 1e-9);
        assertEquals(0.1, bounds.northeast.longitude, 1e-9);
    }

    @Test
    public void markerCategoriesAreTheItemCategoryAndItsParent() throws Exception {
        MapAnnotation annotation = properties("").init(null, null);
        MarkerCategories categories = annotation.getMarkerCategories();
        // categoryId is the item's own Category record and parentId is that record's Parent.
        assertEquals(new RecordIdentifier("cafes"), categories.categoryId);
        assertEquals(new RecordIdentifier("food"), categories.parentId);

        setItem(true, null);
        categories = annotation.getMarkerCategories();
        // An item with no category falls into MapView's everything category, which has no parent.
        assertEquals(MapView.EVERYTHING_CATEGORY_ID, categories.categoryId);
        assertNull(categories.parentId);
    }

    @Test
    public void namedCategoryIsTheTopLevelCategory() throws Exception {
        MapAnnotationProperties properties = properties("");
        // The named category is the top of the chain: for Corner Cafe in Cafes under Food it is
        // Food, not Cafes.
        NamedCategory named = properties.getNamedCategory();
        assertEquals("Food", named.name);
        assertEquals(new RecordIdentifier("food"), named.id);

        // An item hidden from the map, one without a category and one whose top category has an
        // empty name all give no named category.
        setItem(false, CAFES);
        assertNull(properties.getNamedCategory());
        setItem(true, null);
        assertNull(properties.getNamedCategory());
        setItem(true, new Record(new RecordIdentifier("nameless"), Map.of("Name", new Text("")), Map.of()));
        assertNull(properties.getNamedCategory());
    }
}
