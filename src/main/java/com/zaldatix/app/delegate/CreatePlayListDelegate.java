/*
 * Success and failure callbacks for playlist creation; not a BaseDelegate.
 */
package com.zaldatix.app.delegate;

public interface CreatePlayListDelegate {
    void playListCreatSuccess(String msg);

    void playListCreateFail(String msg);

}
