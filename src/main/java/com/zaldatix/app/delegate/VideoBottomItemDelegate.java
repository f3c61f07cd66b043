package com.zaldatix.app.delegate;

import com.zaldatix.app.data.VideoVO;

/**
 * Passes the tapped video along with an action string chosen by the caller.
 */
public interface VideoBottomItemDelegate extends BaseDelegate {
    void onTapVideoItem(String action, VideoVO item);

}
