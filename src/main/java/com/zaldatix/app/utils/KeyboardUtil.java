package com.zaldatix.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps contentView's bottom clear of the soft keyboard. A global layout listener on the
 * activity's decor view compares the visible window area with the full height; while the keyboard
 * covers more than a sixth of it, contentView's bottom padding grows by the covered height, and it
 * returns to the original padding when the keyboard closes. The listener is dropped when
 * contentView leaves its window, e.g. when its dialog closes.
 */
public class KeyboardUtil {
    private final View decorView;
    private final View contentView;
    private final int originalBottomPadding;

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int fullHeight = decorView.getRootView().getHeight();
            int covered = fullHeight - visible.bottom;
            int bottom = covered > fullHeight / 6 ? originalBottomPadding + covered : originalBottomPadding;
            // Only a real change sets the padding, since setting it triggers another layout pass.
            if (contentView.getPaddingBottom() != bottom)
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), bottom);
        }
    };

    public KeyboardUtil(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        this.originalBottomPadding = contentView.getPaddingBottom();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
