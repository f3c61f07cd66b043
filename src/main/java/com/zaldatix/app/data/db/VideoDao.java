/*
 * Declares insert, clear-all and list operations for VideoVO records.
 */
package com.zaldatix.app.data.db;

import com.zaldatix.app.data.VideoVO;

import java.util.List;

public interface VideoDao {

    void insertVideo(VideoVO videoVO);

    void deleteAllVidoes();

    List<VideoVO> getVideoList();
}
