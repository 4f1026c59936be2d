/*
 * Places one native ad view at a time into the activity's content, across the full screen width
 * with a height fixed to the 1280:720 ratio. Each addContainer first removes the view it added
 * before.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;

import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * Shows one ad view at a time across the full screen width, at a fixed 1280:720 ratio.
 */
public abstract class ContainerNativeCustomScaleFixedImpl {

    private View containerView;

    public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

    public abstract void destroy();

    public void addContainer(Activity activity, View view, float y) {
        removeContainer();
        int width = ScreenUtils.getScreenWidth(activity);
        // Example: a screen 1080 px wide gives a height of 1080 * 720 / 1280 = 607, with integer
        // division.
        ContainerNativeCustomImpl.placeView(activity, view, (int) (y * ScreenUtils.getScreenHeight(activity)),
                width, width * 720 / 1280);
        containerView = view;
    }

    public void removeContainer() {
        ContainerNativeCustomImpl.detach(containerView);
        containerView = null;
    }
}
