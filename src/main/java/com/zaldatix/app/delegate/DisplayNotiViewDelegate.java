/*
 * Single callback receiving a notification count as an int.
 */
package com.zaldatix.app.delegate;

public interface DisplayNotiViewDelegate {
    void   displayNotiCount(int noti_count);
}
