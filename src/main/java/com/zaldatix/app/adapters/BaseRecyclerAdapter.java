/*
 * Base for the list adapters: it holds the items in mData, builds a LayoutInflater from the
 * context for subclasses, and binds each position by passing its item to the holder's setData.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseViewHolder, W> extends RecyclerView.Adapter<T> {
    protected LayoutInflater mLayoutInflater;
    protected List<W> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the current list and redraws all rows; that list must accept additions.
     */
    public void appendNewData(List<W> list) {
        this.mData.addAll(list);
        notifyDataSetChanged();
    }
}
