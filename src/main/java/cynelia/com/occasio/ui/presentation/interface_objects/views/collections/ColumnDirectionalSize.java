package cynelia.com.occasio.ui.presentation.interface_objects.views.collections;

/**
 * A pair of sizes, one across the columns and one along the rows.
 */
public class ColumnDirectionalSize {
    private final int mColumnSize;
    private final int mRowSize;

    public ColumnDirectionalSize(int columnSize, int rowSize) {
        mColumnSize = columnSize;
        mRowSize = rowSize;
    }

    public int getColumnSize() {
        return mColumnSize;
    }

    public int getRowSize() {
        return mRowSize;
    }
}
