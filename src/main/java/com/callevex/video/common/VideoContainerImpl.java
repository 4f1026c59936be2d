package com.callevex.video.common;

import android.app.Activity;

/**
 * A video ad: load it, show it once ready, destroy it when done.
 */
public abstract class VideoContainerImpl {

    public abstract void show();

    public abstract void destroy();

    public abstract void loadVideoAD(Activity activity, VideoADListener videoADListener);
}
