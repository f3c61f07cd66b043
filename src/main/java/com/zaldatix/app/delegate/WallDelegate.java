/*
 * Callbacks that each deliver one list: channels, two separate slider lists and recommended
 * videos; all are in addition to BaseDelegate's callbacks.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.SliderVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public interface WallDelegate extends BaseDelegate {

    void getChannel(List<ChannelVO> channelVOList);

    void getSlider(List<SliderVO> sliderResList);

    void getMovSlider(List<SliderVO> sliderVOList);

    void getRecommendVideo(List<VideoVO> videoVOS);

}
