/*
 * Loads an OPPO template native ad and shows it through ContainerNativeTempletImpl. The requested
 * size is a square whose side is the screen width in dp. The first returned view is rendered and
 * passed with the load listener to addContainer, which is left to report success. A close from the
 * SDK calls destroy, and a new success destroys the view it replaces. A render failure goes only
 * to dealRenderFail, without notifying the caller. Each load starts with destroy, which releases
 * the template view, then the SDK ad, then the container.
 */
package com.callevex.nativead.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.oppo.mobad.api.ad.NativeTempletAd;
import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.INativeTempletAdView;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.NativeAdSize;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeTempletImpl;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.nativead.common.utils.ScreenUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.List;

public class OppoNativeTempletContainer extends ContainerNativeTempletImpl {

    private NativeTempletAd nativeTempletAd;

    /**
     * Current template view; replaced and destroyed on the next success and cleared by destroy.
     */
    private INativeTempletAdView iNativeTempletAdView;

    @Override
    public void destroy() {
        if (iNativeTempletAdView != null) {
            iNativeTempletAdView.destroy();
            iNativeTempletAdView = null;
        }
        if (nativeTempletAd != null) {
            nativeTempletAd.destroyAd();
            nativeTempletAd = null;
        }
        removeContainer();
    }

    @Override
    public void loadNativeAD(final Activity activity, final float y, final float viewPercent,final ADLoadListener adLoadListener) {
        // On API 23 and above, a missing storage-write or phone-state permission leads to a
        // request for both with code 0 and an early return with no load and no listener call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    ) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},0);
                return;
            }
        }
        destroy();
        String adPlace = MySDK.getIdModel(PChannel.TAG_OPPO).getNatid();
        // Both sides come from the screen width in dp, cast to int, so a 392.7 dp wide screen asks
        // for 392 by 392.
        NativeAdSize adSize = new NativeAdSize.Builder().setWidthInDp((int) ScreenUtils.getDPWidth(activity)).setHeightInDp((int) ScreenUtils.getDPWidth(activity)).build();
        nativeTempletAd = new NativeTempletAd(activity, adPlace, adSize, new INativeTempletAdListener() {
            @Override
            public void onAdSuccess(List<INativeTempletAdView> list) {
                if (list != null && list.size() > 0) {
                    // The previous view is destroyed before the first item of the new batch takes
                    // its place.
                    if (iNativeTempletAdView != null) {
                        iNativeTempletAdView.destroy();
                    }
                    iNativeTempletAdView = list.get(0);
                    View adView = iNativeTempletAdView.getAdView();
                    // Render and placement only happen when the SDK returned a view; otherwise the
                    // caller gets no callback.
                    if (adView != null) {
                        iNativeTempletAdView.render();
                        addContainer(activity, iNativeTempletAdView.getAdView(), y,viewPercent,adLoadListener);
                    }
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // The log joins code and message directly: 5 and "x" give "5x".
                CYLogUtils.log("广告加载失败onAdFailed", nativeAdError.getCode() + nativeAdError.getMsg());
                if(adLoadListener!=null) adLoadListener.onADLoadFail("code:"+nativeAdError.getCode()+"  msg:"+nativeAdError.getMsg());
            }

            @Override
            public void onAdClick(INativeTempletAdView iNativeTempletAdView) {

            }

            @Override
            public void onAdShow(INativeTempletAdView iNativeTempletAdView) {

            }

            @Override
            public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                // SDK close triggers the same full teardown as a new load.
                destroy();
            }

            @Override
            public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
            }

            @Override
            public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                // Render failure is not passed to adLoadListener; only dealRenderFail runs.
                dealRenderFail();
            }
        });
        nativeTempletAd.loadAd();
    }
}
