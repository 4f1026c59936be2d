package com.callevex.sdk;

import com.callevex.entry.AdIdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad ids that the app registered, one AdIdModel per channel tag.
 */
public class MySDK {

    private static final Map<String, AdIdModel> idModels = new HashMap<String, AdIdModel>();

    public static void setIdModel(String channelTag, AdIdModel idModel) {
        idModels.put(channelTag, idModel);
    }

    /**
     * Returns null when the app registered nothing for the channel.
     */
    public static AdIdModel getIdModel(String channelTag) {
        return idModels.get(channelTag);
    }
}
