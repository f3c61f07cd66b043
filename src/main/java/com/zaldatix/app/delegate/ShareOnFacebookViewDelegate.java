/*
 * Single callback passing a URI string for a Facebook share dialog.
 */
package com.zaldatix.app.delegate;

public interface ShareOnFacebookViewDelegate {
    void displayFBShareDialog(String uri);
}
