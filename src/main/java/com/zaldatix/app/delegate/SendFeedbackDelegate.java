/*
 * Adds nothing to BaseDelegate, so implementers supply only message and progress callbacks.
 */
package com.zaldatix.app.delegate;

public interface SendFeedbackDelegate extends BaseDelegate {
}
