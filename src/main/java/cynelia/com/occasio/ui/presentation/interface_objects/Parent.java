package cynelia.com.occasio.ui.presentation.interface_objects;

/**
 * What holds interface objects, such as a map for its annotations.
 */
public interface Parent {
}
