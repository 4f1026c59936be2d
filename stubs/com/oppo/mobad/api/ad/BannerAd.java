// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.mobad.api.listener.IBannerAdListener;

/** Callbacks are posted to the main looper; the listener is read when they are delivered. */
public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private TextView view;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (view == null) {
            view = new TextView(activity);
            view.setText("Ad banner " + posId);
            view.setBackgroundColor(0xFFEEEEEE);
            int h = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, h));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClick();
                }
            });
        }
        return view;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed("code:1003 msg:empty posId");
                    return;
                }
                // Any non-empty position id gives onAdReady then onAdShow with no request made,
                // while the library fetches a banner from its server and can fail for other
                // reasons.
                listener.onAdReady();
                if (listener != null) listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
