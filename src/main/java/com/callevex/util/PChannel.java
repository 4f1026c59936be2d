package com.callevex.util;

/**
 * Channel tags. Each channel registers its ad ids with MySDK under its tag.
 */
public class PChannel {

    public static final String TAG_OPPO = "oppo";
}
