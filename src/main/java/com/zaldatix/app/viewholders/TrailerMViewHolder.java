/*
 * Shows a slider entry's thumbnail and, on tap, opens the entry's link through an ACTION_VIEW
 * intent. setData stores the link that onClick later uses, so a tap always opens the link of the
 * last data bound.
 */
package com.zaldatix.app.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.SliderVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class TrailerMViewHolder extends BaseViewHolder<SliderVO> {
    private String link;
    @BindView(R.id.iv_movie)
    ImageView ivMovie;

    public TrailerMViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(SliderVO data) {
        // Stored for onClick; the image shown does not depend on it.
        link = data.getUrlLink();
        String imageUrl = PreferenceUtils.getObjInstance().getThumb() + data.getImage();
        GlideUtils.displayImage(imageUrl, 0, ivMovie);
    }

    @Override
    public void onClick(View view){
        openBrowser(link);
    }

    private void openBrowser(String link) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE restricts matching to activities that accept being opened from a
        // link.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(link));
        // Started from the application context, outside any activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TayApp.getContext().startActivity(intent);
    }
}
