/*
 * Checks how Configure reads the default shared preferences. Strings come back as stored, or empty
 * when the key is unset, numbers fall back to 0, and switches read as booleans.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {

    @Test
    public void onlineParamsReadAsTextNumbersAndSwitches() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("codes", "1005,1013").putString("bMaxLaod", "x").putInt("n", 3)
                .putString("on", "true").putString("off", "0").commit();

        assertEquals("1005,1013", Configure.getConfigParams(context, "codes"));
        assertEquals("", Configure.getConfigParams(context, "unset"));
        // The non-numeric string "x" reads as 0, the same as an unset key, while a stored int
        // reads back unchanged.
        assertEquals(0, Configure.getInt(context, "bMaxLaod"));
        assertEquals(0, Configure.getInt(context, "unset"));
        assertEquals(3, Configure.getInt(context, "n"));
        assertTrue(Configure.isOpen(context, "on"));
        assertFalse(Configure.isOpen(context, "off"));
    }
}
