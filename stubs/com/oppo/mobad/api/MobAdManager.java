// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAdManager", "init appId=" + appId);
    }

    public void exit(Context context) {
        Log.i("MobAdManager", "exit");
    }
}
