package com.callevex.manager;

/**
 * Takes back interstitial requests that a channel could not fill.
 */
public class SdkManager {

    private static SdkManager manager;

    private SdkManager() {

    }

    public static SdkManager getInstance() {
        if (manager == null)
            manager = new SdkManager();
        return manager;
    }

    /**
     * Asks OppoSdkNat for the interstitial again, at most spotMaxLoad times after each loadSpot,
     * so a slot that keeps failing stops instead of looping.
     */
    public void showSpot() {
        OppoSdkNat oppo = OppoSdkNat.getInstance();
        if (oppo.countLoad < oppo.spotMaxLoad) {
            oppo.countLoad++;
            // OppoSdkNat.showSpot places the interstitial itself and does not use the group.
            oppo.showSpot(null);
        }
    }
}
