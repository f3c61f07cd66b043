/*
 * Success and failure callback pairs for deleting a playlist, editing one (the success also
 * returns the updated PlayListVO) and removing a video.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.PlayListVO;

public interface DeletePlayListDelegate{
    void deletePlaylistSuccess(String msg);
    void deletePlaylistFail(String msg);
    void editPlaylistSuccess(String msg,PlayListVO playListVO);
    void editPlayListFail(String msg);
    void removeVideoSuccess(String msg);
    void rmoveVideoFail(String msg);
}
