package cynelia.com.occasio.ui.presentation.interface_objects.views;

/**
 * Marks the properties of views that can be shown inside another view's content.
 */
public interface IOccasioCompatibleProperties<T> {
}
