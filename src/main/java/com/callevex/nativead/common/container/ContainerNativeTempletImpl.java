/*
 * Adds a listener overload to the inline container, which calls onADLoadSuccess right after the
 * view is placed when a listener is given, and dealRenderFail, which takes the shown view away.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;

public abstract class ContainerNativeTempletImpl extends ContainerNativeCustomImpl {

    public void addContainer(Activity activity, View view, float y, float viewPercent, ADLoadListener adLoadListener) {
        addContainer(activity, view, y, viewPercent);
        if (adLoadListener != null) {
            adLoadListener.onADLoadSuccess();
        }
    }

    public void dealRenderFail() {
        removeContainer();
    }
}
