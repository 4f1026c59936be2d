/*
 * Loads an OPPO template native ad and shows it through the dialog-style base class. The requested
 * size is a square whose side is the screen width in dp. The first returned template view is
 * rendered and passed with the load listener to addContainer, so success reporting is left to that
 * base method. SDK callbacks drive teardown: a close calls destroy, a new success destroys the
 * view it replaces, and a render failure reports an empty fail message and calls dealRenderFail.
 * destroy runs at the start of each load, so one instance holds a single ad.
 */
package com.callevex.nativead.oppo;

import android.Manifest;
import android.annotation.TargetApi;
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
import com.callevex.nativead.common.container.ContainerNativeTempletDialogImpl;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.nativead.common.utils.ScreenUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.List;

public class OppoNativeTemplet2InterContainer extends ContainerNativeTempletDialogImpl {

    /**
     * SDK loader for the current request; nulled by destroy.
     */
    private NativeTempletAd nativeTempletAd;

    /**
     * Template view currently shown; both destroy and the next successful load call its destroy
     * before it is dropped.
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
    @TargetApi(Build.VERSION_CODES.M)
    public void loadNativeAD(final Activity activity, final float y, final float viewPercent,final ADLoadListener adLoadListener) {
        // Without both permissions on API 23 and above, both are requested with code 0 and the
        // method returns without loading or calling adLoadListener.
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
        // Width and height are both the screen width in dp, cast to int, so 411.4 gives a 411 by
        // 411 request.
        NativeAdSize adSize = new NativeAdSize.Builder().setWidthInDp((int) ScreenUtils.getDPWidth(activity)).setHeightInDp((int) ScreenUtils.getDPWidth(activity)).build();
        nativeTempletAd = new NativeTempletAd(activity, adPlace, adSize, new INativeTempletAdListener() {
            @Override
            public void onAdSuccess(List<INativeTempletAdView> list) {
                CYLogUtils.log("广告加载onAdSuccess", "list:" + list);
                if (list != null && list.size() > 0) {
                    // Any view left from an earlier success is destroyed before the new first item
                    // replaces it.
                    if (iNativeTempletAdView != null) {
                        iNativeTempletAdView.destroy();
                    }
                    iNativeTempletAdView = list.get(0);
                    View adView = iNativeTempletAdView.getAdView();
                    // A null ad view means no render, no container and no callback to the caller.
                    if (adView != null) {
                        iNativeTempletAdView.render();
                        addContainer(activity, iNativeTempletAdView.getAdView(), y,viewPercent,adLoadListener);
                    }
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // The caller gets "code:<code>  msg:<msg>", for example "code:5  msg:x".
                if(adLoadListener!=null) adLoadListener.onADLoadFail("code:"+nativeAdError.getCode()+"  msg:"+nativeAdError.getMsg());
                CYLogUtils.log("广告加载失败onAdFailed", nativeAdError.getCode() + nativeAdError.getMsg());
            }

            @Override
            public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
            }

            @Override
            public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
            }

            @Override
            public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                // Closing the template tears down the view, the loader and the container.
                destroy();
            }

            @Override
            public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
            }

            @Override
            public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                CYLogUtils.log("广告onRenderFailed", nativeAdError.getCode() + nativeAdError.getMsg());
                // The caller gets an empty message here, then dealRenderFail runs.
                if(adLoadListener!=null)adLoadListener.onADLoadFail("");
                dealRenderFail();
            }
        });
        nativeTempletAd.loadAd();
    }
}
