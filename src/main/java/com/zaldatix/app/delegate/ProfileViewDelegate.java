package com.zaldatix.app.delegate;

/**
 * Navigation callbacks; the channel variant also carries the channel name.
 */
public interface ProfileViewDelegate {
    void navigateToProfile(int tayUser_id);
    void navigateToChannel(int channelId, String channelName);
}
