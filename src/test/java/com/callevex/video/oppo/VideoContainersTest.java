/*
 * Robolectric tests run the reward-video and pretend-video containers against the stub SDK and
 * record each VideoADListener callback in order in heard. The stubs keep their timers on the main
 * looper, so idleFor advances playback and timeouts. Load failures are forced by emptying an id in
 * AdHost.ids.
 */
package com.callevex.video.oppo;

import static com.callevex.AdHost.idleFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.callevex.AdHost;
import com.callevex.video.common.VideoADListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoContainersTest {

    private Activity activity;
    private final List<String> heard = new ArrayList<String>();
    private final VideoADListener listener = new VideoADListener() {
        @Override
        public void onReady() {
            heard.add("ready");
        }

        @Override
        public void onReward() {
            heard.add("reward");
        }

        @Override
        public void onNoReward() {
            heard.add("noReward");
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = AdHost.start();
    }

    @Test
    public void rewardVideoIsReadyAndRewardsWhenPlayed() {
        OppoRewardVideoContainer container = new OppoRewardVideoContainer();
        container.loadVideoAD(activity, listener);
        idleFor(0);
        assertEquals(Collections.singletonList("ready"), heard);

        container.show();
        // The stub completes playback 15000 ms after showAd, so at 14999 ms only "ready" is
        // recorded and the last millisecond brings the reward.
        idleFor(14999);
        assertEquals(1, heard.size());
        idleFor(1);
        assertEquals(Arrays.asList("ready", "reward"), heard);
    }

    @Test
    public void emptyRewardSlotFallsBackToThePretendVideo() {
        // With an empty award id the reward load fails and a view with a Skip control appears
        // instead. Skipping it gives noReward.
        AdHost.ids.setAwardid("");
        new OppoRewardVideoContainer().loadVideoAD(activity, listener);
        idleFor(0);
        skipControl().performClick();
        assertEquals(Collections.singletonList("noReward"), heard);
    }

    @Test
    public void pretendVideoRewardsWhenWatchedThreeSeconds() throws Exception {
        new OppoPretendVideoContainer().loadVideoAD(activity, listener);
        idleFor(0);
        // watched time is measured on the wall clock
        Thread.sleep(3000);
        // Waiting 5000 ms covers the stub's timeout, which ends the shown ad without any tap.
        idleFor(5000);
        assertEquals(Collections.singletonList("reward"), heard);
    }

    @Test
    public void pretendVideoRewardsATapOnceWhenAlsoWatchedThreeSeconds() throws Exception {
        new OppoPretendVideoContainer().loadVideoAD(activity, listener);
        idleFor(0);
        ((View) skipControl().getParent()).performClick();
        Thread.sleep(3000);
        idleFor(5000);
        assertEquals(Collections.singletonList("reward"), heard);
    }

    @Test
    public void pretendVideoRewardsATapAndNotAnEarlySkipOrAFailedLoad() {
        OppoPretendVideoContainer container = new OppoPretendVideoContainer();
        container.loadVideoAD(activity, listener);
        idleFor(0);
        ((View) skipControl().getParent()).performClick();
        skipControl().performClick();
        assertEquals(Arrays.asList("reward", "noReward"), heard);
        // one toast when the ad shows, one for the early skip
        assertEquals(2, ShadowToast.shownToastCount());

        // An empty splash id makes the load fail, and that failure is reported as noReward.
        AdHost.ids.setSpsid("");
        container.loadVideoAD(activity, listener);
        idleFor(0);
        assertEquals(Arrays.asList("reward", "noReward", "noReward"), heard);
    }

    /**
     * Searches the whole decor view and asserts exactly one Skip control, so a leftover ad from an
     * earlier load would fail the test.
     */
    private View skipControl() {
        ArrayList<View> skip = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, skip.size());
        return skip.get(0);
    }
}
