package cynelia.com.occasio.ui.presentation.interface_objects.views.collections;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cynelia.com.occasio.io.types.data.ui.ColumnDirection;

/**
 * Each gap between neighbouring items is split in half, one half on each item, so two adjacent
 * halves make one full gap. Outer edges get the full spacing only when the matching outer-gap flag
 * is set. Row spacing runs along the flow direction and column spacing runs across it.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final ColumnDirectionalSize viewsPerPage;
    private final ColumnDirectionalSize columnDirectionalSpacing;
    private final ColumnDirection columnDirectionMode;
    private final boolean hasHeader;
    private final boolean hasFooter;
    private final boolean columnOuterGaps;
    private final boolean rowOuterGaps;

    boolean hasLogged = false;

    /**
     *
     * @param preferredColumnCount The number of items we want stacked along the preferred column direction (e.g. horizontally)
     * @param directionalSpacing The balance between row and column spacing. No matter if this object is instantiated with a
     *                           high column spacing, or a high row spacing, rotating it will swap that spacing
     *                           direction
     * @param preferredColumnDirection The preferred direction the columns are stacked against
     * @param includesHeader Whether the first item is a header
     * @param includesFooter Whether the last item is a footer
     * @param columnOuterGaps Whether the outer edges of the columns get the full column spacing
     * @param rowOuterGaps Whether the outer edges of the rows get the full row spacing
     */
    public GridSpacingItemDecoration(ColumnDirectionalSize preferredColumnCount,
                                     ColumnDirectionalSize directionalSpacing,
                                     ColumnDirection preferredColumnDirection,
                                     boolean includesHeader,
                                     boolean includesFooter,
                                     boolean columnOuterGaps,
                                     boolean rowOuterGaps) {

        this.viewsPerPage = preferredColumnCount;
        this.columnDirectionalSpacing = directionalSpacing;
        this.columnDirectionMode = preferredColumnDirection;
        this.hasHeader = includesHeader;
        this.hasFooter = includesFooter;
        this.columnOuterGaps = columnOuterGaps;
        this.rowOuterGaps = rowOuterGaps;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int initialPosition = parent.getChildAdapterPosition(view);
        final int initialItemCount = state.getItemCount();

        final boolean isHeader = hasHeader && initialPosition == 0;
        final boolean isFooter = hasFooter && initialPosition == initialItemCount -1;

        // The header sits at position 0 outside the grid, so later items shift down by one and the
        // grid starts at 0. For example, with a header, adapter position 5 becomes grid position
        // 4.
        final int adjustedPosition = (hasHeader && !isHeader ? initialPosition - 1 : initialPosition);
        final int adjustedItemCount = (hasHeader && !isHeader ? initialItemCount - 1 : initialItemCount);

        // With 3 columns, grid position 7 gives column 7 % 3 = 1 and row (7 - 1) / 3 = 2. The
        // header is always treated as row 0, column 0.
        final int column = isHeader ? 0: adjustedPosition % viewsPerPage.getColumnSize();
        final int row = isHeader ? 0 : (adjustedPosition - adjustedPosition % viewsPerPage.getColumnSize()) / viewsPerPage.getColumnSize();

        int itemLeadingSpacing = 0;
        // The header gets the full leading row gap only with rowOuterGaps. Its trailing side
        // always gets a full row gap, which separates it from the first row.
        if (isHeader) {
            if (rowOuterGaps) {
                itemLeadingSpacing = columnDirectionalSpacing.getRowSize();
            }
        } else {
            // The first row gets the outer gap only when there is no header, because the header's
            // trailing gap already separates them.
            if (row != 0) {
                itemLeadingSpacing = columnDirectionalSpacing.getRowSize() / 2;
            } else if (!hasHeader && rowOuterGaps) {
                itemLeadingSpacing = columnDirectionalSpacing.getRowSize();
            }
        }

        // This is the row of the last grid item. For example, 7 items in 3 columns give (6 - 0) /
        // 3 = 2. The trailing outer gap goes to that row, or to one past it when a footer exists,
        // and always to the footer.
        int lastRow = (adjustedItemCount - 1 - (adjustedItemCount - 1) % viewsPerPage.getColumnSize()) / viewsPerPage.getColumnSize();
        int rowCount = hasFooter ? lastRow + 1 : lastRow;

        int itemTrailingSpacing = 0;
        if (isHeader) {
            itemTrailingSpacing = columnDirectionalSpacing.getRowSize();
        } else if (row == rowCount || isFooter) {
            if (rowOuterGaps) {
                itemTrailingSpacing = columnDirectionalSpacing.getRowSize();
            }
        } else {
            itemTrailingSpacing = columnDirectionalSpacing.getRowSize() / 2;
        }

        int columnLeadingSpacing = 0;
        // The header and footer get only the outer column gap, or none, and never the half inner
        // gap.
        if (!isHeader && !isFooter && column != 0) {
            columnLeadingSpacing = columnDirectionalSpacing.getColumnSize() / 2;
        } else if (columnOuterGaps) {
            columnLeadingSpacing = columnDirectionalSpacing.getColumnSize();
        }

        int columnTrailingSpacing = 0;
        final int lastColumn = viewsPerPage.getColumnSize() - 1;
        if (!isHeader && !isFooter && column != lastColumn) {
            columnTrailingSpacing = columnDirectionalSpacing.getColumnSize() / 2;
        } else if (columnOuterGaps) {
            columnTrailingSpacing = columnDirectionalSpacing.getColumnSize();
        }

        // Taking in consideration the direction the item decorator is flowing, place the leading/trailing spaces appropriately
        if (columnDirectionMode == ColumnDirection.Horizontal) {
            outRect.left = itemLeadingSpacing;
            outRect.top = columnLeadingSpacing;
            outRect.right = itemTrailingSpacing;
            outRect.bottom = columnTrailingSpacing;
        } else {
            outRect.left = columnLeadingSpacing;
            outRect.top = itemLeadingSpacing;
            outRect.right = columnTrailingSpacing;
            outRect.bottom = itemTrailingSpacing;
        }

        // The configuration is logged only once per instance. The per-item log below runs on every
        // offset pass.
        if (!hasLogged) {
            hasLogged = true;
            Log.d("GridSpacingItem", "Column Size: " + viewsPerPage.getColumnSize() +
                    " | Column Outer Gaps: " + columnOuterGaps +
                    " | Row Outer Gaps: " + rowOuterGaps +
                    " | " );
        }

        Log.d("GridSpacingItem", "Initial Position: " + initialPosition +
                " | Adjusted Position: " + adjustedPosition +
                " | isHeader: " + isHeader +
                " | isFooter: " + isFooter +
                " | row: " + row +
                " | column: " + column +
                " | outRect: " + outRect.flattenToString());
    }
}
