/*
 * Sizes itself to fit its dots plus padding and draws them from the first dot's centre, stepping
 * one diameter plus one gap at a time. Radius and gap are fixed at 3 and 6 density-independent
 * pixels. Changing the page count triggers a new layout, because the width depends on it. Changing
 * the current page only redraws.
 */
package com.zaldatix.app.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaldatix.app.R;

/**
 * A row of numPage dots, centred, with the current page's dot in tay_color and the others white.
 */
public class PageIndicatorView extends View {
    /**
     * One Paint serves every dot; onDraw sets its colour again before each circle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int numPage = 0;
    private int currentPage = 0;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Values are in pixels; for example, density 2 gives a 6 px radius and a 12 px gap.
        radius = 3 * density;
        gap = 6 * density;
    }

    /**
     * A count below the current page moves the highlight to the last dot.
     */
    public void setNumPage(int numPage) {
        this.numPage = Math.max(0, numPage);
        // For example, current page 4 with a new count of 3 becomes 2, and a count of 0 gives 0.
        if (currentPage >= this.numPage) currentPage = Math.max(0, this.numPage - 1);
        requestLayout();
        invalidate();
    }

    /**
     * Positions outside 0..numPage-1 are ignored.
     */
    public void setCurrentPage(int currentPage) {
        if (currentPage < 0 || currentPage >= numPage) return;
        this.currentPage = currentPage;
        // The size does not depend on the current page, so no new layout is needed.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 pages at density 2 need 3·12 + 2·12 = 60 px plus padding; resolveSize
        // lets an exact or at-most size from the parent override this.
        int width = (int) Math.ceil(numPage * 2 * radius + Math.max(0, numPage - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages there is nothing to draw, and the gap term below would go negative.
        if (numPage == 0) return;
        float contentWidth = numPage * 2 * radius + (numPage - 1) * gap;
        // Leftover width is split evenly, so in a view narrower than the dots they spill past both
        // edges equally.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numPage; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == currentPage ? R.color.tay_color : R.color.white));
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
