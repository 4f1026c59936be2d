/*
 * Walks through each ad job once on a Robolectric activity and prints one line per step. Each line
 * gives the step's name, what is on screen, the callbacks heard since the last line, and any new
 * UMGameAgent log entries. Each step calls the library, idles the main looper so posted work runs,
 * then reads the view tree, the latest dialog or the started intent. The steps share one activity,
 * one banner group and the dialog captured at showSpot, so their order matters.
 */
package com.callevex;

import static com.callevex.AdHost.idleFor;
import static com.callevex.AdHost.logs;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.manager.OppoSdkNat;
import com.callevex.manager.OppoSplash;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.oppo.OppoNativeCustomContainer;
import com.callevex.nativead.oppo.OppoNativeCustomOnePic1280x720Container;
import com.callevex.nativead.oppo.OppoNativeTemplet2InterContainer;
import com.callevex.nativead.oppo.OppoNativeTempletContainer;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.oppo.OppoPretendVideoContainer;
import com.callevex.video.oppo.OppoRewardVideoContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The example: does the host app's part and goes through every job of the library, printing
 * after each step what a person would see. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoExample {

    /**
     * Holds the callback names the listeners recorded since the last print, and print empties it
     * after each line.
     */
    private final List<String> heard = new ArrayList<String>();
    /**
     * Counts the UMGameAgent log entries that earlier lines already showed, so each line lists
     * only the new ones.
     */
    private int eventsSeen;

    @Test
    public void runEveryJob() throws Exception {
        Activity activity = AdHost.start();
        // OppoSdkNatTest shows that a failure is reloaded only when codes allows it, and that
        // bMaxLaod caps the number of reloads.
        AdHost.setParam(activity, "codes", "1005,1013,1003");
        AdHost.setParam(activity, "bMaxLaod", "3");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner group goes inside the FrameLayout that AdHost set as the content, so it is
        // laid out on screen like the app's own views.
        FrameLayout group = new FrameLayout(activity);
        ((ViewGroup) content.getChildAt(0)).addView(group, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        OppoSdkNat oppo = OppoSdkNat.getInstance();
        oppo.init(activity);
        print("init", logs("MobAdManager").toString());

        oppo.showBanner(group);
        idleFor(0);
        // The group's first child is the banner layout, and that layout's first child is the ad
        // view itself.
        print("showBanner", describe(((ViewGroup) group.getChildAt(0)).getChildAt(0)));
        oppo.closeBanner(group);
        idleFor(0);
        print("closeBanner", "group holds " + group.getChildCount() + " views");

        oppo.showSplash(group);
        // showSplash starts OppoSplash by intent, which Robolectric only records, so building the
        // activity from that intent is what runs its onCreate.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OppoSplash splash = Robolectric.buildActivity(OppoSplash.class, intent).setup().get();
        idleFor(0);
        // Index 0 of the splash content is the FrameLayout that onCreate set, so the ad's view is
        // read at index 1.
        print("showSplash", intent.getComponent().getShortClassName() + " shows "
                + describe(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(1)));
        idleFor(5000);
        print("splash after 5 s", "OppoSplash finishing=" + splash.isFinishing());

        oppo.loadSpot();
        oppo.showSpot(group);
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("showSpot", "dialog showing=" + dialog.isShowing() + " at y=" + dialog.getWindow().getAttributes().y
                + " with " + describe(dialog.getWindow().getDecorView()));
        // The dismissed dialog stays the latest one unless another is shown, and the empty-slot
        // step relies on that.
        dialog.dismiss();

        OppoNativeCustomContainer custom = new OppoNativeCustomContainer();
        custom.loadNativeAD(activity, 0.1f, 1f, adListener());
        idleFor(0);
        print("native custom card", describe(last(content)));
        custom.destroy();

        OppoNativeCustomOnePic1280x720Container onePic = new OppoNativeCustomOnePic1280x720Container();
        onePic.loadNativeADTemplet1280x720(activity, 0.2f, adListener());
        idleFor(0);
        print("native 1280x720 picture", describe(last(content)));
        onePic.destroy();

        OppoNativeTempletContainer templet = new OppoNativeTempletContainer();
        templet.loadNativeAD(activity, 0.3f, 1f, adListener());
        idleFor(0);
        print("native template inline", describe(last(content)));
        templet.destroy();

        // With the native slot id emptied, this step compares the latest dialog with the one from
        // showSpot to see whether the dialog container showed a new dialog.
        AdHost.ids.setNatid("");
        new OppoNativeTemplet2InterContainer().loadNativeAD(activity, 0.3f, 1f, adListener());
        idleFor(0);
        print("native template dialog, empty slot", "no new dialog=" + (ShadowDialog.getLatestDialog() == dialog));

        OppoRewardVideoContainer reward = new OppoRewardVideoContainer();
        reward.loadVideoAD(activity, videoListener());
        idleFor(0);
        reward.show();
        idleFor(0);
        // The view is kept so that, after 15 s, its parent shows whether it is still on screen.
        View video = last(content);
        print("reward video playing", describe(video));
        idleFor(15000);
        print("reward video after 15 s", "video view on screen=" + (video.getParent() != null));

        OppoPretendVideoContainer pretend = new OppoPretendVideoContainer();
        pretend.loadVideoAD(activity, videoListener());
        idleFor(0);
        print("pretend video", describe(last(content)));
        // Taps the pretend video's view, and any callbacks this triggers appear on the next line.
        last(content).performClick();
        print("pretend video tapped", "");
        pretend.destroy();

        oppo.onDestory();
        // Reads the second MobAdManager entry, the one after init's line.
        print("onDestory", logs("MobAdManager").get(1));
        group.addView(new View(activity));
        // With true the removal waits: OppoSdkNatTest finds the views still there at 4900 ms and
        // gone at 5000 ms.
        oppo.removeAd(group, true);
        idleFor(0);
        String before = "group holds " + group.getChildCount() + " views";
        idleFor(5000);
        print("removeAd(group, true)", before + ", " + group.getChildCount() + " after 5 s");
    }

    /**
     * Prints one line per step, and leaves out a part when nothing new was heard or logged.
     */
    private void print(String step, String seen) {
        List<String> events = logs("UMGameAgent");
        System.out.println(step + ": " + seen + (heard.isEmpty() ? "" : " | callbacks " + heard)
                + (events.size() == eventsSeen ? "" : " | events " + events.subList(eventsSeen, events.size())));
        eventsSeen = events.size();
        heard.clear();
    }

    /** The view's kind, place and size on screen, and the texts and pictures in it. */
    private static String describe(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        List<String> parts = new ArrayList<String>();
        collect(view, parts);
        return view.getClass().getSimpleName() + " at (" + at[0] + "," + at[1] + ") " + view.getWidth() + "x"
                + view.getHeight() + " " + parts;
    }

    /**
     * Walks the tree depth first, adding the text of each TextView, and of any subclass such as
     * ShapeTextView, plus the size of each ImageView that has a drawable.
     */
    private static void collect(View view, List<String> parts) {
        if (view instanceof TextView) parts.add("'" + ((TextView) view).getText() + "'");
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            parts.add("picture " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), parts);
        }
    }

    private static View last(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    private ADLoadListener adListener() {
        return new ADLoadListener() {
            @Override
            public void onADLoadSuccess() {
                heard.add("onADLoadSuccess");
            }

            @Override
            public void onADLoadFail(String s) {
                heard.add("onADLoadFail " + s);
            }
        };
    }

    private VideoADListener videoListener() {
        return new VideoADListener() {
            @Override
            public void onReady() {
                heard.add("onReady");
            }

            @Override
            public void onReward() {
                heard.add("onReward");
            }

            @Override
            public void onNoReward() {
                heard.add("onNoReward");
            }
        };
    }
}
