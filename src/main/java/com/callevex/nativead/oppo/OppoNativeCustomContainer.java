/*
 * Loads one native ad from the OPPO SDK and shows it in a custom layout. The slot id comes from
 * MySDK's OPPO id model. The first valid ad item fills an OppoUIBean, which is handed to
 * OppoContainerNormalUI to build the view. Control runs from loadNativeAD through the SDK listener
 * into initView, whose onViewInitFinished callback places the view, reports the impression and
 * then tells the caller. The three fields are shared so destroy and the UI callbacks can reach the
 * current ad, its data and its UI.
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
import com.callevex.nativead.common.container.ContainerNativeCustomImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.List;

public class OppoNativeCustomContainer extends ContainerNativeCustomImpl {

    /**
     * Created anew on each load that gets past the permission check; destroy releases it and
     * resets it to null.
     */
    private NativeAd nativeAd;
    /**
     * First item of the latest successful batch; the click and show reports go to whatever item
     * this holds when they fire.
     */
    private INativeAdData iNativeAdData;
    /**
     * UI for the current ad; destroy stops its executor but keeps the reference.
     */
    private OppoContainerNormalUI containerUI;

    @Override
    public void loadNativeAD(final Activity activity, final float y, final float viewPercent,final ADLoadListener adLoadListener) {
        // On API 23 and above both permissions must already be granted. If either is missing, both
        // are requested with request code 0 and the method returns without loading and without
        // calling adLoadListener, so the caller has to call again later.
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
        String adPlace = MySDK.getIdModel(PChannel.TAG_OPPO).getNatid();
        // Releases any ad and container from a previous load before the new NativeAd is built, so
        // one instance drives one ad at a time.
        destroy();


        nativeAd = new NativeAd(activity, adPlace, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // A null or empty list, a null first item, or an item whose isAdValid is false
                // ends here with no UI and no callback to adLoadListener.
                if (list != null) {
                    if (list.size() > 0) {
                        CYLogUtils.log("广告条数", list.size());
                        OppoUIBean oppoUIBean = new OppoUIBean();
                        //允许展示广告以及加载成功，才能展示广告或者上报广告点击行为
                        iNativeAdData = list.get(0);
                        if (iNativeAdData != null && iNativeAdData.isAdValid()) {
                            List<INativeAdFile> iconFiles = iNativeAdData.getIconFiles();

                            // Only the first icon and the first image are used; a missing file
                            // leaves that bean field null, which its getter turns into an empty
                            // string.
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
                            containerUI = new OppoContainerNormalUI(activity);
                            // The view is placed only once the UI reports its set-up has finished,
                            // not as soon as initView returns.
                            containerUI.initView(activity, oppoUIBean, new UIListener() {
                                @Override
                                public void onClosed() {
                                    // Closing from the UI tears down everything through destroy,
                                    // the same path a new load takes first.
                                    destroy();
                                }

                                @Override
                                public void onClicked(View view) {
                                    iNativeAdData.onAdClick(view);
                                }

                                @Override
                                public void onViewInitFinished() {
                                    // Order is placement, then the impression report against the
                                    // placed view, then success to the caller.
                                    addContainer(activity, containerUI.getView(), y,viewPercent);
                                    iNativeAdData.onAdShow(containerUI.getView());
                                    if(adLoadListener!=null) adLoadListener.onADLoadSuccess();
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
                // The message to the caller reads like "code:5  msg:x", with two spaces before
                // msg.
                if(adLoadListener!=null) adLoadListener.onADLoadFail("code:"+nativeAdError.getCode()+"  msg:"+nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                // This error is only logged; adLoadListener is not told.
                CYLogUtils.log("广告加载失败onAdError", nativeAdError.getCode() + nativeAdError.getMsg());
            }
        });

        nativeAd.loadAd();
    }


    @Override
    public void destroy() {
        // The UI executor is shut down before the SDK ad is destroyed and before removeContainer
        // runs.
        if(containerUI!=null)  containerUI.shutDownExecutor();
        if(nativeAd!=null)  nativeAd.destroyAd();
        nativeAd=null;

        removeContainer();
    }

}
