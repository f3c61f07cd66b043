package com.zaldatix.app.delegate;

/**
 * Navigation callbacks; the channel variant also carries a video id as a string.
 */
public interface ProfileViewDelegate {
    void navigateToProfile(int tayUser_id);
    void navigateToChannel(int channel_id, String video_id);
}
