/*
 * Shared callbacks for showing a text message and showing or hiding progress.
 */
package com.zaldatix.app.delegate;

public interface BaseDelegate{

    void showMessage(String message);

    void showProgressBar();

    void hideProgressBar();
}
