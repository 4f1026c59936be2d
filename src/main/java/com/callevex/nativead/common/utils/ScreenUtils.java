/*
 * Reads sizes from the context's display metrics. dp2px rounds to the nearest pixel by adding 0.5
 * before truncating, so 1 dp at density 2.75 gives 3. getDPWidth divides by density, so 1080 px at
 * density 2.75 gives about 392.7 dp.
 */
package com.callevex.nativead.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDPWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }
}
