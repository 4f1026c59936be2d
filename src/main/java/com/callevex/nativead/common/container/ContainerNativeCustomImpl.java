package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * Shows one ad view at a time in the activity's content FrameLayout.
 */
public abstract class ContainerNativeCustomImpl {

    private View containerView;

    public abstract void loadNativeAD(Activity activity, float y, float viewPercent, ADLoadListener adLoadListener);

    public abstract void destroy();

    /**
     * Top at y times the screen height, width viewPercent times the screen width, centred.
     */
    public void addContainer(Activity activity, View view, float y, float viewPercent) {
        removeContainer();
        placeView(activity, view, (int) (y * ScreenUtils.getScreenHeight(activity)),
                (int) (viewPercent * ScreenUtils.getScreenWidth(activity)), ViewGroup.LayoutParams.WRAP_CONTENT);
        containerView = view;
    }

    public void removeContainer() {
        detach(containerView);
        containerView = null;
    }

    /**
     * Adds view to android.R.id.content, centred horizontally, top margin top (px).
     */
    static void placeView(Activity activity, View view, int top, int width, int height) {
        detach(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = top;
        activity.addContentView(view, lp);
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
