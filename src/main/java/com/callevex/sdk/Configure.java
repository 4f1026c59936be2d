package com.callevex.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Online parameters that the app keeps on the device, in its default SharedPreferences.
 */
public class Configure {

    /**
     * The value as text, whatever type it was stored as; "" when unset.
     */
    public static String getConfigParams(Context context, String key) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 0 when unset or not a whole number.
     */
    public static int getInt(Context context, String key) {
        try {
            return Integer.parseInt(getConfigParams(context, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A switch is on when its value is 1 or true.
     */
    public static boolean isOpen(Context context, String key) {
        String value = getConfigParams(context, key).trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
