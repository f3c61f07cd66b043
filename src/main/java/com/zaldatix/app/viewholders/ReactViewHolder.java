/*
 * Displays one reaction icon in a list and reports taps anywhere on the row to a
 * ReactIconClickListener, passing the icon view and the reaction last bound. The icon URL is a
 * fixed base address with the reaction's image name appended, loaded with 0 passed as the
 * placeholder.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ReactVO;
import com.zaldatix.app.utils.GlideUtils;

public class ReactViewHolder extends BaseViewHolder<ReactVO> {
    private ReactVO reactVO;
    private ReactIconClickListener reactIconClickListener;
    @BindView(R.id.iv_react)
    ImageView ivReact;

    public ReactViewHolder(View view, ReactIconClickListener reactIconClickListener) {
        super(view);
        ButterKnife.bind(this,view);
        this.reactIconClickListener = reactIconClickListener;
        // Registers the holder itself so a tap anywhere on the row reaches onClick.
        view.setOnClickListener(this);
    }

    @Override
    public void setData(ReactVO reactVO) {
        this.reactVO=reactVO;
        GlideUtils.displayImage("https://media.example/frontend/images/"+reactVO.getImage(),0,ivReact);
    }

    @Override
    public void onClick(View view) {
        reactIconClickListener.onReactIconClick(ivReact,reactVO);
    }

    public interface ReactIconClickListener {
        void onReactIconClick(ImageView ivIcon,ReactVO reactVO);
    }
}
