/*
 * Checks OppoSdkNat through its public calls on a Robolectric activity: the ad views it attaches,
 * the events it logs under UMGameAgent and MobAdManager, the dialog and intent it produces, and
 * the timing of banner reloads and delayed removal. Before each test, setUp rebuilds the host,
 * registers the ids again and calls init, so a test may change ids or params freely. Time moves
 * only by idling the main looper.
 */
package com.callevex.manager;

import static com.callevex.AdHost.idleFor;
import static com.callevex.AdHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.AdHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OppoSdkNatTest {

    private Activity activity;
    private FrameLayout group;
    private OppoSdkNat oppo;

    @Before
    public void setUp() throws Exception {
        activity = AdHost.start();
        group = new FrameLayout(activity);
        oppo = OppoSdkNat.getInstance();
        oppo.init(activity);
        // retries are rate-limited on the wall clock; each test starts outside that window
        oppo.btimes = 0;
    }

    @Test
    public void initStartsTheSdkWithTheRegisteredAppId() {
        assertTrue(logs("MobAdManager").contains("init appId=app-1"));
    }

    @Test
    public void bannerIsAttachedAndReportsItsEvents() {
        oppo.showBanner(group);
        idleFor(0);

        TextView banner = (TextView) oppo.bannerLayout.getChildAt(0);
        assertEquals(oppo.bannerLayout, group.getChildAt(0));
        assertEquals("Ad banner banner-1", banner.getText().toString());
        assertEquals(Arrays.asList("ad_banner_start", "ad_banner_ready", "ad_banner_finish"), logs("UMGameAgent"));

        oppo.closeBanner(group);
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void aSecondShowBannerReleasesTheEarlierAd() {
        oppo.showBanner(group);
        oppo.showBanner(group);
        idleFor(0);
        // Two showBanner calls before the looper runs give a single ready event.
        assertEquals(1, Collections.frequency(logs("UMGameAgent"), "ad_banner_ready"));
    }

    @Test
    public void failuresWithARetryCodeReloadUpToTheLimitUntilClosed() {
        // An empty banner slot id makes every banner load fail, which drives the reload path.
        AdHost.ids.setBid("");
        AdHost.setParam(activity, "bMaxLaod", "2");
        oppo.showBanner(group);
        idleFor(0);
        oppo.btimes = 0;
        // Reloads come 8000 ms after a failure: there is none at 7999 ms, the first comes at 8000
        // ms and the next 8000 ms later.
        idleFor(7999);
        assertEquals(0, requests());
        // the reload fails again and schedules one more; the third failure is past the limit
        idleFor(1);
        oppo.btimes = 0;
        idleFor(16000);
        assertEquals(2, requests());

        // a new showBanner restarts the count; closing stops the retries after the one posted
        oppo.showBanner(group);
        oppo.btimes = 0;
        idleFor(0);
        oppo.closeBanner(group);
        oppo.btimes = 0;
        idleFor(16000);
        // showBanner itself logs no ad_banner_request, so the third count is the reload already
        // posted when closeBanner ran.
        assertEquals(3, requests());
    }

    @Test
    public void failureWithoutARetryCodeSchedulesNoReload() {
        AdHost.ids.setBid("");
        // With this list the empty-slot failure is not retried: 8000 ms pass without a reload
        // request, though the failure is still logged.
        AdHost.setParam(activity, "codes", "1005,1013");
        oppo.showBanner(group);
        idleFor(8000);
        assertTrue(logs("UMGameAgent").contains("ad_banner_fail"));
        assertEquals(0, requests());
    }

    @Test
    public void splashActivityShowsTheAdAndFinishesWhenItEnds() {
        oppo.showSplash(group);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OppoSplash.class.getName(), intent.getComponent().getClassName());

        OppoSplash splash = Robolectric.buildActivity(OppoSplash.class, intent).setup().get();
        idleFor(0);
        ArrayList<View> skip = new ArrayList<View>();
        // Searches the splash window for a view with the text Skip, which must appear exactly once
        // while the ad runs.
        splash.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, skip.size());
        assertFalse(splash.isFinishing());
        // By 5000 ms the ad has ended and OppoSplash has called finish.
        idleFor(5000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialShowsInADialogAtThirtyPercent() {
        oppo.loadSpot();
        oppo.showSpot(group);
        idleFor(0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This matches lp.y in ContainerNativeTempletDialogImpl with y = 0.3: on a screen 800 px
        // tall, (int) (0.3 * 800) = 240.
        assertEquals((int) (0.3f * activity.getResources().getDisplayMetrics().heightPixels),
                dialog.getWindow().getAttributes().y);
    }

    @Test
    public void emptyInterstitialSlotEndsAfterSpotMaxLoadTries() {
        AdHost.ids.setNatid("");
        oppo.loadSpot();
        oppo.showSpot(group);
        idleFor(0);

        assertEquals(oppo.spotMaxLoad, oppo.countLoad);
        // countLoad stops at the cap that SdkManager.showSpot enforces, and ad_spot_native is
        // logged once for the first request and once per retry.
        assertEquals(oppo.spotMaxLoad + 1, Collections.frequency(logs("UMGameAgent"), "ad_spot_native"));
    }

    @Test
    public void teardownDestroysTheBannerExitsAndRemovesViews() {
        oppo.showBanner(group);
        oppo.onDestory();
        idleFor(0);
        // onDestory runs before the looper idles, so the posted banner never reaches ready.
        assertFalse(logs("UMGameAgent").contains("ad_banner_ready"));
        assertTrue(logs("MobAdManager").contains("exit"));

        FrameLayout now = new FrameLayout(activity);
        now.addView(new View(activity));
        // With false the children are removed at once, while with true they are still there at
        // 4900 ms and gone at 5000 ms.
        oppo.removeAd(now, false);
        assertEquals(0, now.getChildCount());

        FrameLayout later = new FrameLayout(activity);
        later.addView(new View(activity));
        oppo.removeAd(later, true);
        idleFor(4900);
        assertEquals(1, later.getChildCount());
        idleFor(100);
        assertEquals(0, later.getChildCount());
    }

    /**
     * Counts reload requests, since the first showBanner logs none.
     */
    private int requests() {
        return Collections.frequency(logs("UMGameAgent"), "ad_banner_request");
    }
}
