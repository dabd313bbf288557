package cynelia.com.occasio.ui.presentation;

/**
 * The context that views are made in, handed from a definition to the properties of its children.
 */
public class ViewContext {
}
