/*
 * Callbacks a native ad view gives when closed, clicked or built.
 */
package com.callevex.nativead.common.container;

import android.view.View;

public interface UIListener {

    void onClosed();

    void onClicked(View view);

    void onViewInitFinished();
}
