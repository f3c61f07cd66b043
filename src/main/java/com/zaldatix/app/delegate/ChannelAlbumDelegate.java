/*
 * Callbacks delivering album lists, a success or failure message for album creation, and an album
 * id.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.AlbumVO;

import java.util.List;

public interface ChannelAlbumDelegate extends BaseDelegate {
    void getChannelAlbum(List<AlbumVO> albumVOS);
    void createAlbumSuccess(String msg);
    void createAlbumFail(String fail_msg);
    void getAlbumId(int album_id);
}
