/*
 * Shows templet native ads in a Dialog instead of the activity's content. addContainer closes any
 * earlier dialog, then opens an untitled one that holds the view, placed top centre, pushed down
 * by y times the screen height and viewPercent of the screen width wide. removeContainer dismisses
 * it, so dealRenderFail closes it too.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * Shows the ad view in a Dialog (interstitial) instead of the activity's content.
 */
public abstract class ContainerNativeTempletDialogImpl extends ContainerNativeTempletImpl {

    private Dialog dialog;

    @Override
    public void addContainer(Activity activity, View view, float y, float viewPercent) {
        removeContainer();
        // Taking the view out of any earlier parent lets setContentView accept it.
        detach(view);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.y = (int) (y * ScreenUtils.getScreenHeight(activity));
        lp.width = (int) (viewPercent * ScreenUtils.getScreenWidth(activity));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void removeContainer() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
