/*
 * Exactly two directions, Horizontal and Vertical.
 */
package cynelia.com.occasio.io.types.data.ui;

public enum ColumnDirection {
    Horizontal,
    Vertical
}
