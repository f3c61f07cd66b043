/*
 * Callbacks for creating a channel, which also yields its id, and editing one.
 */
package com.zaldatix.app.delegate;

public interface CreateChannelViewDelegate extends BaseDelegate {
    void createChannelSuccessful(String message,int channelId);
    void editChannelSuccessful(String message);
}
