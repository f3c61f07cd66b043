/*
 * Single callback receiving a list of trending videos, plus BaseDelegate callbacks.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.VideoVO;

import java.util.List;

public interface TrendVideoDelegate extends BaseDelegate {
    void getTrendVideoList(List<VideoVO> videoVOS);
}
