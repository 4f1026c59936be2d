/*
 * Logs any object at debug level as its String.valueOf text.
 */
package com.callevex.nativead.common.utils;

import android.util.Log;

public class CYLogUtils {

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
