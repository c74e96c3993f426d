/*
 * Callbacks for a full-screen ad's load error, show, close and failure.
 */
package com.zalbetia.yd.sdk.api;

public interface FullScreenLister {
    void OnFullScreenLoadError();

    void OnFullScreenShow();

    void OnFullScreenClose();

    void OnFullScreenFail();
}
