/*
 * Base row holder: the constructor routes taps on the whole row to the subclass's onClick, and
 * subclasses fill the row in setData.
 */
package com.zaldatix.app.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<W> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void setData(W data);

}
