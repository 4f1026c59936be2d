package com.callevex.video.common;

/**
 * What a video container tells the app about the video ad.
 */
public interface VideoADListener {

    void onReady();

    void onReward();

    void onNoReward();
}
