/*
 * Feeds a ViewPager with one image page per SliderVO: instantiateItem inflates a page, loads its
 * image and adds it to the container, and destroyItem removes it again. The page view itself is
 * the key object, which is why isViewFromObject compares by identity.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldatix.app.R;
import com.zaldatix.app.data.SliderVO;
import com.zaldatix.app.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideImagePagerAdapters extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<SliderVO> sliderData;

    public SlideImagePagerAdapters(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // Starts empty so getCount is 0 before setData.
        sliderData = new ArrayList<>();
    }

    public void setData(List<SliderVO> data) {
        sliderData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sliderData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.view_item_pagetransformer, container, false);

        ImageView imageView = itemView.findViewById(R.id.iv_slideImg);

        GlideUtils.displayImage("https://slider-images.example/storage"+sliderData.get(position).getImage(),R.drawable.vid_post_place_holder,imageView);

        // The listener captures position, so a tap uses the link of the slide this page was built
        // for, looked up in the list at tap time.
        itemView.setOnClickListener(v -> {
            openBrowser(sliderData.get(position).getUrlLink());
        });
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void openBrowser(String url) {
    }
}
