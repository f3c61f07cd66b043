package com.zaldatix.app.components;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap, in pixels, around and between rows. The mode follows RecyclerView's
 * orientation values: HORIZONTAL (0) spaces a row of items, VERTICAL (1) a column, and GRID (2)
 * both, using the span count of a GridLayoutManager (any other manager counts as one column).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GRID = 2;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int itemCount = state.getItemCount();
        boolean last = position == itemCount - 1;
        if (displayMode == HORIZONTAL) {
            // Each item has a gap on its left; the last one also gets one on its right.
            outRect.set(spacing, spacing, last ? spacing : 0, spacing);
        } else if (displayMode == VERTICAL) {
            outRect.set(spacing, spacing, spacing, last ? spacing : 0);
        } else {
            int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
            int column = position % spanCount;
            int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
            // The side gaps are shared out so every column keeps the same width, e.g. with 3 columns
            // and 12 px: 12|4, 8|8, 4|12.
            outRect.set(spacing - column * spacing / spanCount, spacing, (column + 1) * spacing / spanCount,
                    position >= lastRowStart ? spacing : 0);
        }
    }
}
