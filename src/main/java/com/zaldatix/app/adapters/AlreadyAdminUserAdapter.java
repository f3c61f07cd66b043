/*
 * Lists users who already hold admin rights, showing each one's name and profile photo loaded from
 * the stored image prefix. Each holder gets the AlreadyAdminUserItemListener when it is created: a
 * tap on the row passes the bound user, and the remove button, wired through the @OnClick binding,
 * passes the row's current position. Set the listener before rows are created, since holders keep
 * the value they got.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.data.UserObjData;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class AlreadyAdminUserAdapter extends BaseRecyclerAdapter<AlreadyAdminUserAdapter.AlreadyAdminUserViewHolder, UserObjData> {

    private AlreadyAdminUserItemListener alreadyAdminUserItemListener;

    public AlreadyAdminUserAdapter(Context context) {
        super(context);
    }

    public void setAlreadyAdminUserItemListener(AlreadyAdminUserItemListener alreadyAdminUserItemListener) {
        this.alreadyAdminUserItemListener = alreadyAdminUserItemListener;
    }

    /**
     * Replaces the list wholesale and redraws; the list passed in is kept as the backing list.
     */
    public void setDataList(List<UserObjData> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public AlreadyAdminUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.view_item_already_admin_user, parent, false);
        return new AlreadyAdminUserViewHolder(v, alreadyAdminUserItemListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface AlreadyAdminUserItemListener {
        void onTapItem(UserObjData userObjData);

        void onTapRemove(int position);
    }

    /**
     * Static, so it cannot reach the adapter; the listener comes only through the constructor.
     */
    public static class AlreadyAdminUserViewHolder extends BaseViewHolder<UserObjData> {

        @BindView(R.id.tv_admin_user)
        TextView tvAdminUser;
        @BindView(R.id.iv_adminPhoto)
        ImageView ivAdmin;

        private UserObjData userObjData;

        private AlreadyAdminUserItemListener alreadyAdminUserItemListener;

        public AlreadyAdminUserViewHolder(View v, AlreadyAdminUserItemListener alreadyAdminUserItemListener) {
            super(v);
            // bind fills the view fields and hooks the remove button to onTapRemove; setData
            // relies on those fields being set.
            ButterKnife.bind(this, v);
            this.alreadyAdminUserItemListener = alreadyAdminUserItemListener;
            v.setOnClickListener(this);
        }

        @Override
        public void setData(UserObjData userObjData) {
            this.userObjData = userObjData;
            tvAdminUser.setText(userObjData.getName());

            GlideUtils.displayNormalImage(PreferenceUtils.getObjInstance().getImage() +
                            userObjData.getProfilePhoto(),
                    R.drawable.dummy_profile, ivAdmin);
        }

        @Override
        public void onClick(View view) {
            alreadyAdminUserItemListener.onTapItem(userObjData);
        }

        /**
         * The position may be NO_POSITION (-1) while the list is being rearranged; the listener
         * receives it as is.
         */
        @OnClick(R.id.btn_remove)
        public void onTapRemove() {
            alreadyAdminUserItemListener.onTapRemove(getAdapterPosition());
        }

    }

}
