/*
 * Callbacks for a reward video's load error, show, click, skip, completion, close and failure.
 */
package com.zalbetia.yd.sdk.api;

public interface RewardLister {
    void onRewardLoadError();

    //观看完毕
    void onRewardComplete();

    void OnRewardClose();

    void OnRewardFail();

    void onRewardShow();

    void onRewardClick();

    void onSkippedVideo();
}
