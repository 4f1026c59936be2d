// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/** Loads in the constructor; shown ads end on "Skip" or 5 seconds after onAdShow. */
public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ISplashAdListener listener;
    private FrameLayout view;
    private boolean ended;

    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener,
            final SplashAdParams params) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty id shows the ad at once as plain text from params.getDesc() with
                // no fetch, unlike the library, which requests a splash ad and can fail for lack
                // of one.
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed("code:1003 msg:empty posId");
                } else {
                    show(activity, params.getDesc());
                }
            }
        });
    }

    private void show(Activity activity, String desc) {
        view = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setText(desc);
        view.addView(text);
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == view) {
                    listener.onAdClick();
                } else {
                    end();
                }
            }
        };
        skip.setOnClickListener(click);
        view.setOnClickListener(click);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                end();
            }
        }, 5000);
    }

    private void end() {
        if (ended) return;
        destroyAd();
        listener.onAdDismissed();
    }

    public void destroyAd() {
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
