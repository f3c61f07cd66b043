package com.zaldatix.app.delegate;

import com.zaldatix.app.data.VideoVO;

/**
 * Passes the tapped video along with its video path.
 */
public interface VideoBottomItemDelegate extends BaseDelegate {
    void onTapVideoItem(String videoPath, VideoVO item);

}
