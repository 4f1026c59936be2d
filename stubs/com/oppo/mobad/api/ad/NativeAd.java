// Stand-in for the ad SDK, used to run the library on the Robolectric host; not the real SDK.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/** Creatives come from the folder URL in the system property "mobad.creatives". */
public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        String url = System.getProperty("mobad.creatives", "");
        final String base = url.isEmpty() || url.endsWith("/") ? url : url + "/";
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(new NativeAdError(1003, "empty posId"));
                } else {
                    // Any non-empty id yields exactly one ad built from fixed texts and local
                    // creative files, where the library fetches ads from its server and can return
                    // none.
                    listener.onAdSuccess(Collections.singletonList(data(base)));
                }
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }

    private static INativeAdFile file(final String url) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return url;
            }
        };
    }

    private INativeAdData data(final String base) {
        return new INativeAdData() {
            @Override
            public boolean isAdValid() {
                return true;
            }

            @Override
            public List<INativeAdFile> getIconFiles() {
                return Collections.singletonList(file(base + "icon.png"));
            }

            @Override
            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(file(base + "img.png"));
            }

            @Override
            public INativeAdFile getLogoFile() {
                return file(base + "logo.png");
            }

            @Override
            public String getTitle() {
                return "Title " + posId;
            }

            @Override
            public String getDesc() {
                return "Description " + posId;
            }

            @Override
            public String getClickBnText() {
                return "Open " + posId;
            }

            @Override
            public int getInteractionType() {
                return 1;
            }

            @Override
            public void onAdShow(View view) {
                Log.i("NativeAd", "onAdShow " + posId);
            }

            @Override
            public void onAdClick(View view) {
                Log.i("NativeAd", "onAdClick " + posId);
            }
        };
    }
}
