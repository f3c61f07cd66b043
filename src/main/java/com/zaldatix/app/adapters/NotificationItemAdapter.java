/*
 * Binds a list of NotiVO items to notification rows, loading each image by joining a base URL from
 * the shared PreferenceUtils object to the item's own path. setData replaces the whole list and
 * redraws every row. Each holder keeps the item it was last bound to, so a tap reports that item.
 * The listener is read from the adapter when the tap happens, so it can be set or replaced after
 * rows exist.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatix.app.R;
import com.zaldatix.app.data.NotiVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification rows in view_item_notification: the actor's photo, the message, the action icon
 * with the time and the video poster. A row tap hands its NotiVO to NotiItemClick.
 */
public class NotificationItemAdapter extends BaseRecyclerAdapter<NotificationItemAdapter.NotiViewHolder, NotiVO> {

    /**
     * May stay null, in which case taps do nothing.
     */
    private NotiItemClick notiItemClick;

    public NotificationItemAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list, so NotificationActivity's later addAll shows after the next call.
     * Null empties the list.
     */
    public void setData(List<NotiVO> list) {
        this.mData = list != null ? list : new ArrayList<>();
        // The whole list may differ, so every row is rebound rather than only changed positions.
        notifyDataSetChanged();
    }

    public void setNotiItemClick(NotiItemClick notiItemClick) {
        this.notiItemClick = notiItemClick;
    }

    @Override
    public NotiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, but the RecyclerView attaches the
        // row itself, hence false.
        View view = mLayoutInflater.inflate(R.layout.view_item_notification, parent, false);
        return new NotiViewHolder(view);
    }

    class NotiViewHolder extends BaseViewHolder<NotiVO> {
        private final ImageView ivActorProfile;
        private final ImageView ivNotiIcon;
        private final ImageView ivVideoPoster;
        private final TextView tvNotiMessage;
        private final TextView tvNotiTime;
        /**
         * The item last bound to this holder, read by onClick; null until the first bind.
         */
        private NotiVO notiVO;

        NotiViewHolder(View itemView) {
            super(itemView);
            ivActorProfile = itemView.findViewById(R.id.iv_actor_profile);
            ivNotiIcon = itemView.findViewById(R.id.iv_noti_icon);
            ivVideoPoster = itemView.findViewById(R.id.iv_video_poster);
            tvNotiMessage = itemView.findViewById(R.id.tv_noti_message);
            tvNotiTime = itemView.findViewById(R.id.tv_noti_time);
        }

        @Override
        public void setData(NotiVO data) {
            this.notiVO = data;
            tvNotiMessage.setText(data.getMessage());
            tvNotiTime.setText(data.getNotiTime());
            // Unlike the icon and poster, the actor photo is always loaded, even when its path is
            // empty; the path is expected without its base, which comes from getImage().
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + data.getActorProfileImg(), R.drawable.dummy_profile, ivActorProfile);
            // The icon and poster are optional; a row without them hides the view, which a
            // recycled row may have shown.
            if (TextUtils.isEmpty(data.getIconImage())) {
                ivNotiIcon.setVisibility(View.GONE);
            } else {
                ivNotiIcon.setVisibility(View.VISIBLE);
                // The icon uses its own base, getFrontImageUrl(), and passes 0 where the other two
                // images pass a drawable.
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getFrontImageUrl() + data.getIconImage(), 0, ivNotiIcon);
            }
            if (TextUtils.isEmpty(data.getVideoPosterPath())) {
                ivVideoPoster.setVisibility(View.GONE);
            } else {
                ivVideoPoster.setVisibility(View.VISIBLE);
                // Posters join their path to the getThumb() base.
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb() + data.getVideoPosterPath(), R.drawable.vid_post_place_holder, ivVideoPoster);
            }
        }

        @Override
        public void onClick(View view) {
            // Nothing happens without a listener, or for a holder tapped before it was ever bound.
            if (notiItemClick != null && notiVO != null)
                notiItemClick.navigateToAction(notiVO);
        }
    }

    public interface NotiItemClick {
        void navigateToAction(NotiVO notiVO);
    }
}
