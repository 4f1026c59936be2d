// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

/** showAd does nothing unless a load has succeeded since the last show; playing takes 15 s. */
public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean loaded;
    private FrameLayout view;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed("code:1003 msg:empty posId");
                } else {
                    loaded = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        removeView();
        view = new FrameLayout(context);
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        });
        // Completion comes after a fixed 15 s with only an empty frame on screen, unlike the
        // library, which actually plays the ad's video.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView();
                listener.onVideoPlayComplete();
            }
        }, 15000);
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        removeView();
    }

    private void removeView() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
