// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.mobad.api.listener.INativeTempletAdListener;
import com.oppo.mobad.api.params.INativeTempletAdView;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final NativeAdSize size;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size,
            INativeTempletAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.size = size;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(new NativeAdError(1003, "empty posId"));
                } else {
                    // A non-empty id always yields one locally built frame, with no server request
                    // as the library makes.
                    listener.onAdSuccess(Collections.<INativeTempletAdView>singletonList(new AdView()));
                }
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }

    private class AdView implements INativeTempletAdView, View.OnClickListener {
        private final FrameLayout view = new FrameLayout(context);
        private final TextView close = new TextView(context);

        AdView() {
            float density = context.getResources().getDisplayMetrics().density;
            view.setMinimumWidth((int) (size.getWidthInDp() * density + 0.5f));
            view.setMinimumHeight((int) (size.getHeightInDp() * density + 0.5f));
            close.setText("Close");
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
            close.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == close) {
                listener.onAdClose(this);
            } else {
                listener.onAdClick(this);
            }
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rendering always succeeds here and onAdShow is never called, while the
                    // library can report a failed render through onRenderFailed.
                    listener.onRenderSuccess(AdView.this);
                }
            });
        }

        @Override
        public void destroy() {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
