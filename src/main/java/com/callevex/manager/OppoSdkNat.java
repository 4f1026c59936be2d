/*
 * Singleton adapter that connects the MobAdManager ad SDK to the ISdk interface. init stores the
 * activity, starts the SDK with the channel's app id and builds the banner container, and it must
 * run before any other call. showBanner creates a BannerAd, mounts it at the bottom of the given
 * view group and loads it. Its listener reports analytics events and, for failures whose message
 * contains a configured code, schedules a delayed reload through the shared handler and bannerRun.
 * Interstitials are shown through a native template container, splash opens OppoSplash, and
 * onDestory tears everything down.
 */
package com.callevex.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.oppo.OppoNativeTemplet2InterContainer;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.umeng.analytics.game.UMGameAgent;

@SuppressLint("NewApi")
public class OppoSdkNat implements ISdk {

	private static OppoSdkNat oppo;

	private Activity mAct;

	private AdIdModel ai;

	private BannerAd bannerAd;

	private SplashAd mSplashAd;

	RelativeLayout bannerLayout;

	private OppoSdkNat() {

	}

	/**
	 * Lazily creates the single instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static OppoSdkNat getInstance() {
		if (oppo == null)
			oppo = new OppoSdkNat();
		return oppo;
	}

	/**
	 * Refreshed from the remote "isAdCount" switch in init and again on each showBanner.
	 */
	boolean isAdCount = true;

	@Override
	public void init(Activity act) {
		mAct = act;

		ai = MySDK.getIdModel(PChannel.TAG_OPPO);
		InitParams initParams = new InitParams.Builder().setDebug(false).build();
		MobAdManager.getInstance().init(act, ai.getAppid(), initParams);

		isAdCount = Configure.isOpen(mAct, "isAdCount");

		bannerLayout = new RelativeLayout(mAct);
		bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

	}

	static void log(String s) {
		Log.d("Oppo-my", s);
	}

	/**
	 * bannerLoad counts consecutive failures since the last ready, close or click, and
	 * bannerMaxLoad caps it. btimes holds the time of the last scheduled retry, for the 7 s
	 * throttle.
	 */
	int bannerLoad = 0;
	int bannerMaxLoad = 0;
	long btimes = 0;

	public void showAdCount(String key) {
		UMGameAgent.onEvent(mAct, key);
	}

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that first
	 * creates the singleton. bannerRun reloads whichever BannerAd is current when it fires.
	 */
	Handler handler = new Handler();
	Runnable bannerRun = new Runnable() {

		@Override
		public void run() {
			if (bannerAd != null) {
				bannerAd.loadAd();
				showAdCount("ad_" + "banner" + "_request");

			}
		}
	};

	@Override
	public void showBanner(final ViewGroup viewGroup) {

		// Config values are re-read on every call. The remote "codes" list replaces the defaults
		// only when it splits into at least two entries: "1005,2001" is used, while a single
		// "1005" keeps the three built-in codes.
		times = System.currentTimeMillis();
		isAdCount = Configure.isOpen(mAct, "isAdCount");
		String codesParam = Configure.getConfigParams(mAct, "codes");
		String[] remoteCodes = codesParam.split(",");
		if (remoteCodes.length > 1) {
			codes = remoteCodes;
		}
		showAdCount("ad_" + "banner" + "_start");

		// Retry cap for this showBanner. A missing or non-positive value falls back to 5, and the
		// failure counter restarts at zero.
		int maxLoad = Configure.getInt(mAct, "bMaxLaod");
		if (maxLoad <= 0)
			maxLoad = 5;
		bannerMaxLoad = maxLoad;
		bannerLoad = 0;

		final AdIdModel ai = MySDK.getIdModel(PChannel.TAG_OPPO);
		// Destroy the previous banner before replacing it, so only one BannerAd is live at a time.
		if (bannerAd != null)
			bannerAd.destroyAd();
		bannerAd = new BannerAd(mAct, ai.getBid());

		bannerAd.setAdListener(new IBannerAdListener() {

			@Override
			public void onAdShow() {
				log("banner onAdShow");
				showAdCount("ad_" + "banner" + "_finish");
			}

			@Override
			public void onAdReady() {
				log("banner onAdReady");
				showAdCount("ad_" + "banner" + "_ready");
				bannerLoad = 0;

			}

			@Override
			public void onAdFailed(String msg) {
				log("banner onAdFailed:" + msg + "  " + bannerLoad);
				showAdCount("ad_" + "banner" + "_fail");
				bannerLoad++;
				// With a cap of 5, failures one to five may schedule a retry and the sixth stops.
				// A matching code ends the scan even when the throttle blocks the retry.
				if (bannerLoad <= bannerMaxLoad) {

					// retry only for the configured error codes, at most once per 7 seconds
					for (String s : codes) {
						if (msg.indexOf(s) != -1) {
							if (System.currentTimeMillis() - btimes > 7000) {
								btimes = System.currentTimeMillis();
								// The reload fires 8 s later through bannerRun, which also logs a
								// request event.
								ayncLoadBanner(8000);
							}
							break;
						}
					}
				}
			}

			@Override
			public void onAdClose() {
				showAdCount("ad_" + "banner" + "_close");
				log("banner onAdClose");
				bannerLoad = 0;
			}

			@Override
			public void onAdClick() {
				log("banner onAdClick");
				showAdCount("ad_" + "banner" + "_click");
				bannerLoad = 0;
			}

		});

		View adView = bannerAd.getAdView();

		log("show banner");

		// The view is attached before loadAd. It goes into bannerLayout, which is placed
		// bottom-centred in the caller's group after that group is cleared. Layout errors are
		// swallowed, and loading still proceeds.
		if (adView != null) {
			bannerLayout.removeAllViews();
			viewGroup.removeAllViews();
			FrameLayout.LayoutParams params;
			try {
				params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = 0;
				params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				bannerLayout.addView(adView);
				viewGroup.addView(bannerLayout, params);
			} catch (Exception e) {
			}

		}
		bannerAd.loadAd();

	}

	public void ayncLoadBanner(long time) {
		handler.postDelayed(bannerRun, time);
	}

	@Override
	public void closeBanner(ViewGroup viewGroup) {
		// Detaching the listener keeps later callbacks from this ad away from the retry logic
		// above. The BannerAd itself stays, and the next showBanner destroys it.
		if (bannerAd != null) {
			bannerAd.setAdListener(null);
		}

		bannerLayout.removeAllViews();
		viewGroup.removeAllViews();
	}

	@Override
	public void showSplash(ViewGroup view) {
		log("====showSplash");
		mAct.startActivity(new Intent(mAct, OppoSplash.class));
	}
    @Override
	public void loadSpot() {
		// Only resets the counter. showSpot loads its ad on demand.
		countLoad = 0;
	}

	boolean isReady = false;
	boolean isLoadShow = false;
	int countLoad = 0;

	@Override
	public void showSpot(final ViewGroup viewGroup) {
		times = System.currentTimeMillis();
		log("show spot_native");
		showAdCount("ad_" + "spot_native");
		// Each call destroys the previous native container and creates a new one. If the native
		// load fails, display is handed back to SdkManager's showSpot.
		if (nat != null)
			nat.destroy();
		nat = new OppoNativeTemplet2InterContainer();
		nat.loadNativeAD(mAct, 0.3f, 1f, new ADLoadListener() {
			@Override
			public void onADLoadSuccess() {
			}

			@Override
			public void onADLoadFail(String s) {
				SdkManager.getInstance().showSpot();
			}
		});
	}

	OppoNativeTemplet2InterContainer nat;
	String[] codes = { "1005", "1013", "1003" };
	int spotMaxLoad = 10;

	long stimes = 0;

	@Override
	public void onDestory() {
		try {
			// Pending banner retries are removed only when a banner exists. Any exception ends the
			// teardown silently, including before the SDK exit call.
			if (bannerAd != null) {
				bannerAd.destroyAd();
				bannerAd = null;
				handler.removeCallbacks(bannerRun);
			}

			if (mSplashAd != null) {
				mSplashAd.destroyAd();
				mSplashAd = null;
			}
			MobAdManager.getInstance().exit(mAct);
		} catch (Exception e) {
		}

	}
	
	long times = 0;
	
	/**
	 * When isDelay is false the view is cleared at once. When it is true, the view is cleared 5 s
	 * later on a new Handler bound to the calling thread's looper.
	 */
	public void removeAd(final ViewGroup view, boolean isDelay) {
		log("removeAd splashad isDelay:"+isDelay);
		if (!isDelay) {
			view.removeAllViews();
		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					view.removeAllViews();
				}
			}, 5000);
		}
	}

}
