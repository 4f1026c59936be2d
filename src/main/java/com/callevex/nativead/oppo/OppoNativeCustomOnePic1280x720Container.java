/*
 * Loads one OPPO native ad for the 1280x720 picture slot and shows it in the fixed-scale custom
 * layout. The slot id is the getNatid_pic_1280x720 value of MySDK's OPPO id model. The first valid
 * ad item fills an OppoUIBean, which OppoContainerOnePic1280x720UI turns into a view. When the UI
 * reports it is ready, the view is placed at y through addContainer, the caller is told of
 * success, and then the impression is reported to the SDK. destroy, which each load calls before
 * building a new ad, stops the UI executor, destroys the SDK ad and removes the container.
 */
package com.callevex.nativead.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.List;

public class OppoNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl {

    /**
     * Replaced on every load that passes the permission check; set back to null by destroy.
     */
    private NativeAd nativeAd;
    /**
     * Item whose click and show reports the UI callbacks send; a newer successful load overwrites
     * it.
     */
    private INativeAdData iNativeAdData;
    /**
     * Kept after destroy; only its executor is shut down there.
     */
    private OppoContainerOnePic1280x720UI containerUI;

    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float y, final ADLoadListener adLoadListener) {
        // From API 23 on, a missing storage-write or phone-state permission triggers a request for
        // both with code 0. The method then returns without loading and without any adLoadListener
        // callback.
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
        String adPlace = MySDK.getIdModel(PChannel.TAG_OPPO).getNatid_pic_1280x720();
        // Clears the previous ad and container before the new one is created.
        destroy();


        nativeAd = new NativeAd(activity, adPlace, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // Nothing is shown and the caller hears nothing when the list is null or empty, or
                // when its first item is null or not valid.
                if (list != null) {
                    if (list.size() > 0) {
                        CYLogUtils.log("广告条数", list.size());
                        OppoUIBean oppoUIBean = new OppoUIBean();
                        //允许展示广告以及加载成功，才能展示广告或者上报广告点击行为
                        iNativeAdData = list.get(0);
                        if (iNativeAdData != null && iNativeAdData.isAdValid()) {
                            List<INativeAdFile> iconFiles = iNativeAdData.getIconFiles();

                            // Only index 0 of the icon and image lists is read; when absent, the
                            // bean keeps null and its getter yields "".
                            if (iconFiles != null && iconFiles.size() > 0) {
                                oppoUIBean.setIconUrl(iconFiles.get(0).getUrl());
                            }
                            oppoUIBean.setTitle(iNativeAdData.getTitle());

                            if (iNativeAdData.getImgFiles() != null && iNativeAdData.getImgFiles().size() > 0) {
                                oppoUIBean.setImgUrl(iNativeAdData.getImgFiles().get(0).getUrl());
                            }
                            INativeAdFile iNativeAdFile = iNativeAdData.getLogoFile();
                            if (iNativeAdFile != null) {
                                oppoUIBean.setLogoUrl(iNativeAdFile.getUrl());
                            }
                            oppoUIBean.setDesc(iNativeAdData.getDesc());
                            oppoUIBean.setTextButton(iNativeAdData.getClickBnText());
                            CYLogUtils.log("getInteractionType", iNativeAdData.getInteractionType());
                            containerUI = new OppoContainerOnePic1280x720UI(activity);
                            // Placement waits for onViewInitFinished rather than following
                            // initView directly.
                            containerUI.initView(activity, oppoUIBean, new UIListener() {
                                @Override
                                public void onClosed() {
                                    // A close from the layout tears down the ad and container
                                    // through destroy.
                                    destroy();
                                }

                                @Override
                                public void onClicked(View view) {
                                    iNativeAdData.onAdClick(view);
                                }

                                @Override
                                public void onViewInitFinished() {
                                    // No view-percent argument here, unlike the normal container.
                                    // Success reaches the caller before onAdShow is reported to
                                    // the SDK.
                                    addContainer(activity, containerUI.getView(), y);
                                    if(adLoadListener!=null) adLoadListener.onADLoadSuccess();
                                    iNativeAdData.onAdShow(containerUI.getView());
                                }
                            });

                        }

                    }
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // The log joins code and message with no separator, so code 5 with "x" logs "5x".
                CYLogUtils.log("广告加载失败onAdFailed", nativeAdError.getCode() + nativeAdError.getMsg());
                // Text passed on has the form "code:5  msg:x".
                if(adLoadListener!=null) adLoadListener.onADLoadFail("code:"+nativeAdError.getCode()+"  msg:"+nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                // Logged only; the caller is not notified.
                CYLogUtils.log("广告加载失败onAdError", nativeAdError.getCode() + nativeAdError.getMsg());
            }
        });

        nativeAd.loadAd();
    }


    @Override
    public void destroy() {
        // Executor stop comes first, then SDK ad destroy, then removeContainer.
        if(containerUI!=null)  containerUI.shutDownExecutor();
        if(nativeAd!=null)  nativeAd.destroyAd();
        nativeAd=null;

        removeContainer();
    }

}
