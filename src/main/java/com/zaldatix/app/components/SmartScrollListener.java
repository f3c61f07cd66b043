package com.zaldatix.app.components;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls OnBottomReachedListener when a downward scroll reaches the bottom of the list. It fires
 * once per list size: the next call waits until the adapter's item count has changed, so an empty
 * page ends the loading.
 */
public class SmartScrollListener extends RecyclerView.OnScrollListener {
    private final OnBottomReachedListener onBottomReachedListener;
    /**
     * Item count at the last call, or -1 before the first.
     */
    private int firedAtCount = -1;

    public SmartScrollListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || recyclerView.canScrollVertically(1) || recyclerView.getAdapter() == null) return;
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount != firedAtCount) {
            firedAtCount = itemCount;
            onBottomReachedListener.onBottomReached();
        }
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }
}
