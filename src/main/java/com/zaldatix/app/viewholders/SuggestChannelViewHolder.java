/*
 * Shows a suggested channel as a card with a banner and a name, sizing each card from the screen
 * width so about 1.7 cards fit across. onClick reports taps to the channel view with the channel's
 * id and name. Each setData call recomputes the card layout from the current display, then stores
 * the channel for later taps and loads the banner from the image base in PreferenceUtils.
 */
package com.zaldatix.app.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class SuggestChannelViewHolder extends BaseViewHolder<ChannelVO> {

    private ChannelVO channelVO;
    private Context context;
    private ChannelModel.AllChannelView channelView;

    @BindView(R.id.cv_suggession)
    CardView cvSuggession;

    @BindView(R.id.iv_channel_banner)
    ImageView ivChannelBanner;

    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    public SuggestChannelViewHolder(View view, ChannelModel.AllChannelView channelView) {
        super(view);
        ButterKnife.bind(this, view);
        this.channelView=channelView;
        context = view.getContext();

    }

    @Override
    public void setData(ChannelVO data) {
        // Uses the Activity's window manager when the context is an Activity and otherwise asks
        // the system window service; both paths yield the default display.
        Display display;
        if(context instanceof Activity){
            display = ((Activity)context).getWindowManager().getDefaultDisplay();
        }else{
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        /*getRealSize may be missing on some devices, so fall back to getSize*/
        Point size = new Point();
        try{
            display.getRealSize(size);
        }catch (NoSuchMethodError ex){
            display.getSize(size);
        }
        int width= size.x;
        int height= size.y;
        // Example: a 1080-pixel-wide screen gives 1080/1.7 = 635.29, truncated to 635 pixels per
        // card, while the height stays wrap_content.
        int cardWidth = (int) (width/1.7);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a left margin is set, 8 dp converted to pixels; at density 2.0 that is 16 px.
        layoutParams.setMargins((int) convertDpToPx(this.context,8),0,0,0);
        cvSuggession.setLayoutParams(layoutParams);

        this.channelVO=data;
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + data.getChannelBanner(),R.drawable.gray_placeholder, ivChannelBanner);
        tvChannelName.setText(data.getChannelName());
    }

    @Override
    public void onClick(View view) {
        channelView.onTapChannelDetail(channelVO.getChannelId(),channelVO.getChannelName());
    }

    public float convertDpToPx(Context context, float dp) {
        // Scales dp by the display density, so 8 dp at density 3.0 returns 24.0 px; callers cast
        // the result to int, which truncates any fraction.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
