/*
 * Runs a splash ad in its own activity. onCreate sets an empty FrameLayout as the content and
 * reads the splash slot id registered for the oppo channel. It then builds a SplashAd with a fetch
 * timeout of 3000 and no preload page. The listener logs each event and finishes the activity when
 * the ad fails or is dismissed, and onDestroy releases the ad.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

/**
 * Shows the splash ad of the spsid slot and finishes once the ad has ended or failed.
 */
public class OppoSplash extends Activity {

    private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));

        // getIdModel returns null when nothing was registered for the oppo channel, so the app
        // must register its ids before this activity starts.
        String posId = MySDK.getIdModel(PChannel.TAG_OPPO).getSpsid();
        SplashAdParams params = new SplashAdParams.Builder().setFetchTimeout(3000).setShowPreLoadPage(false).build();
        mSplashAd = new SplashAd(this, posId, new ISplashAdListener() {

            @Override
            public void onAdShow() {
                OppoSdkNat.log("splash onAdShow");
            }

            @Override
            public void onAdFailed(String s) {
                OppoSdkNat.log("splash onAdFailed:" + s);
                finish();
            }

            @Override
            public void onAdClick() {
                OppoSdkNat.log("splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                OppoSdkNat.log("splash onAdDismissed");
                finish();
            }
        }, params);
    }

    @Override
    protected void onDestroy() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
            mSplashAd = null;
        }
        super.onDestroy();
    }
}
