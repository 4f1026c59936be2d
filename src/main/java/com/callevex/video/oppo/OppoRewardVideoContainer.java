package com.callevex.video.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;

public class OppoRewardVideoContainer extends VideoContainerImpl {
    private OppoPretendVideoContainer oppoPretendVideoContainer;
    private RewardVideoAd rewardVideoAD;

    @Override
    public void show() {
        if (rewardVideoAD != null) {
            rewardVideoAD.showAd();
        }
    }

    @Override
    public void destroy() {
        if (oppoPretendVideoContainer != null) {
            oppoPretendVideoContainer.destroy();
        }
        if (rewardVideoAD != null) {
            rewardVideoAD.destroyAd();
        }
        rewardVideoAD = null;
    }

    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        0);
                return;
            }
        }
        destroy();
        AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_OPPO);
        String posID = adIdModel.getAwardid();
        rewardVideoAD = new RewardVideoAd(activity, posID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                if (videoADListener != null) {
                    videoADListener.onReady();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.log("视频广告加载失败onAdFailed", msg);
                loadPretendVideo(activity, videoADListener);
            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayComplete() {
                if (videoADListener != null) {
                    videoADListener.onReward();
                }
            }

            @Override
            public void onVideoPlayError(String s) {
                loadPretendVideo(activity, videoADListener);
            }

            @Override
            public void onVideoPlayClose(long l) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }
        });
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000)
                .build();
        rewardVideoAD.loadAd(videoAdParams);
    }

    private void loadPretendVideo(final Activity activity, VideoADListener videoADListener) {
        if (this.oppoPretendVideoContainer != null) this.oppoPretendVideoContainer.destroy();
        this.oppoPretendVideoContainer = new OppoPretendVideoContainer();
        this.oppoPretendVideoContainer.loadVideoAD(activity, videoADListener);
    }
}
