/*
 * Checks the offsets GridSpacingItemDecoration gives each item by laying out a real RecyclerView
 * under Robolectric and reading the insets back from its GridLayoutManager. The helper offsets has
 * to measure and lay out before it reads, since view holders and insets exist only after a layout
 * pass. Each test compares the whole offset string, so one changed gap in any item fails it.
 */
package cynelia.com.occasio.ui.presentation.interface_objects.views.collections;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cynelia.com.occasio.io.types.data.ui.ColumnDirection;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /**
     * Lays out the items in a 3-span grid with 10px column and 20px row spacing, and gives each
     * item's offsets as "left top right bottom", items split by "|".
     */
    private static String offsets(int count, ColumnDirection direction, boolean header, boolean footer, boolean outerGaps) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3,
                direction == ColumnDirection.Horizontal ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(new ColumnDirectionalSize(3, 0),
                new ColumnDirectionalSize(10, 20), direction, header, footer, outerGaps, outerGaps));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // An exact 600 by 600 layout with 50px items places every position, so none of the holder
        // lookups below returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 600, 600);

        StringBuilder offsets = new StringBuilder();
        for (int position = 0; position < count; position++) {
            View item = recyclerView.findViewHolderForAdapterPosition(position).itemView;
            offsets.append(position == 0 ? "" : "|").append(layoutManager.getLeftDecorationWidth(item)).append(' ')
                    .append(layoutManager.getTopDecorationHeight(item)).append(' ')
                    .append(layoutManager.getRightDecorationWidth(item)).append(' ')
                    .append(layoutManager.getBottomDecorationHeight(item));
        }
        return offsets.toString();
    }

    @Test
    public void verticalGridWithOuterGapsHalvesInnerGapsAndGivesEdgesTheFullGap() {
        // Row one gets 20 on top and 10 below and row two the reverse, so facing halves add up to
        // the 20px row gap; edge columns take the full 10 outside and 5 inside, and 5 plus 5 makes
        // the 10px column gap.
        assertEquals("10 20 5 10|5 20 5 10|5 20 10 10|10 10 5 20|5 10 5 20",
                offsets(5, ColumnDirection.Vertical, false, false, true));
    }

    @Test
    public void headerTakesRowZeroWithAFullTrailingGapAndTheFooterNoHalfGaps() {
        // The header at position 0 keeps only a full 20 below, so the next row starts at top 0;
        // item 4 sits alone above the footer, and its bottom 10 plus the footer's top 10 again
        // make 20.
        assertEquals("0 0 0 20|0 0 5 10|5 0 5 10|5 0 0 10|0 10 5 10|0 10 0 0",
                offsets(6, ColumnDirection.Vertical, true, true, false));
    }

    @Test
    public void horizontalGridSwapsRowAndColumnAxes() {
        // Item 0 now takes the 20px row gap on its left and the 10px column gap on top, the
        // vertical case turned on its side.
        assertEquals("20 10 10 5|20 5 10 5|20 5 10 10|10 10 20 5|10 5 20 5",
                offsets(5, ColumnDirection.Horizontal, false, false, true));
    }
}
