/*
 * Single callback handing over one PlayListVO with a playlist's details.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.PlayListVO;

public interface PlayListDetailDelagate {
    void getDetailPlayList(PlayListVO playListVO);
}
