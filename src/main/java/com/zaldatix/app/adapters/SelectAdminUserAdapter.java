/*
 * Shows the users picked as admins, each with photo, name and a remove icon, and reports a remove
 * tap by adapter position through OnItemClickListener. The listener is copied into each holder as
 * it is created, so it must be set before rows are built; holders made earlier keep the old value.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.UserObjData;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class SelectAdminUserAdapter extends BaseRecyclerAdapter<SelectAdminUserAdapter.UserListViewHolder, UserObjData> {

    /**
     * Rows are inflated with this inflater, built from the application context, instead of the
     * base one.
     */
    private LayoutInflater inflater = LayoutInflater.from(TayApp.getContext());
    private OnItemClickListener onItemClickListener;

    public SelectAdminUserAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<UserObjData> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_add_admin_user, parent, false);
        return new UserListViewHolder(view, onItemClickListener);
    }

    static class UserListViewHolder extends BaseViewHolder<UserObjData> {

        @BindView(R.id.ivUserPhoto)
        ImageView userPhoto;

        @BindView(R.id.ivRemove)
        ImageView ivClose;

        @BindView(R.id.tvUserName)
        TextView txtUserName;

        private OnItemClickListener onItemClickListener;

        public UserListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void setData(UserObjData data) {
            // The photo URL is the image prefix from PreferenceUtils joined with the user's photo
            // path.
            GlideUtils.displayNormalImage(PreferenceUtils.getObjInstance().getImage()+data.getProfilePhoto(), R.drawable.dummy_profile, userPhoto);
            txtUserName.setText(data.getName());
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * The position is read at tap time rather than stored at bind, so it stays correct after
         * rows above are removed; it is RecyclerView.NO_POSITION, -1, when the row has no adapter
         * position.
         */
        @OnClick(R.id.ivRemove)
        public void onTapRemove(){
            onItemClickListener.onRemove(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onRemove(int position);
    }
}
