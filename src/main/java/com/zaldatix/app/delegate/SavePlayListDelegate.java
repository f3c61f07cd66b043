/*
 * Success and failure callbacks for saving a playlist, each carrying a message.
 */
package com.zaldatix.app.delegate;

public interface SavePlayListDelegate {
    void playListSaveSuccess(String msg);

    void playListSaveFail(String msg);
}
