/*
 * Lists users in TayUserViewHolder rows built from view_item_tay_user. The TayDelegate set through
 * setTayUserDelegate is given to each holder when it is created. It therefore needs to be set
 * before the rows first appear; holders made earlier keep the older value.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.viewholders.TayUserViewHolder;

import java.util.List;

public class TayUserAdapter extends BaseRecyclerAdapter<TayUserViewHolder, TayUserVO> {
    private TayDelegate tayDelegate;

    public TayUserAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list reference and redraws everything.
     */
    public void setData(List<TayUserVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setTayUserDelegate(TayDelegate tayDelegate) {
        this.tayDelegate = tayDelegate;
    }

    @Override
    public TayUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_tay_user, parent, false);
        // The delegate is read at creation, so each holder keeps the value current at that moment.
        return new TayUserViewHolder(view, tayDelegate);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
