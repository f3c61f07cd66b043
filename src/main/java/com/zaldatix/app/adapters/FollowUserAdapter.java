/*
 * Shows a list of users and filters it by name. allUsers always keeps the last list given to
 * setData, and mData takes each filter result, so clearing the search shows everyone again.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.viewholders.FollowUserViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * allUsers keeps the full list for searching, while mData holds what is currently shown.
 */
public class FollowUserAdapter extends BaseRecyclerAdapter<FollowUserViewHolder, TayUserVO> {

    private List<TayUserVO> allUsers;
    private ValueFilter valueFilter;
    private FollowUserViewHolder.FollowUserDelegate followUserDelegate;

    public FollowUserAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Both fields point to the same list object, not copies.
     */
    public void setData(List<TayUserVO> mData) {
        this.mData = mData;
        allUsers = mData;
        notifyDataSetChanged();
    }

    public void setFollowUserDelegate(FollowUserViewHolder.FollowUserDelegate followUserDelegate) {
        this.followUserDelegate = followUserDelegate;
    }

    @Override
    public FollowUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_followers, parent, false);
        return new FollowUserViewHolder(view, followUserDelegate);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which may be filtered, and not allUsers.
        return mData.size();
    }

    /**
     * One filter is made on first use and reused after that.
     */
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Matching is a case-sensitive substring test: "an" matches "Jane" but not "Ann". A
            // null or empty query gives back the full list.
            if (constraint != null && constraint.length() > 0) {
                List<TayUserVO> filterList = new ArrayList<>();
                for (int i = 0; i < allUsers.size(); i++) {
                    if (allUsers.get(i).getName().contains(constraint)) {
                        filterList.add(allUsers.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = allUsers.size();
                results.values = allUsers;
            }
            return results;

        }


        /**
         * Android calls this on the main thread after performFiltering has run on a worker thread.
         * It swaps in the result list and redraws.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mData = (List<TayUserVO>) results.values;
            notifyDataSetChanged();
        }

    }

}
