// Stand-in for the analytics SDK, used to run the library on the Robolectric host; not the real SDK.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("UMGameAgent", eventId);
    }
}
