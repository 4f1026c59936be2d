package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What every channel's ad manager offers the app.
 */
public interface ISdk {

    void init(Activity act);

    void showBanner(ViewGroup viewGroup);

    void closeBanner(ViewGroup viewGroup);

    void showSplash(ViewGroup view);

    void loadSpot();

    void showSpot(ViewGroup viewGroup);

    void onDestory();
}
