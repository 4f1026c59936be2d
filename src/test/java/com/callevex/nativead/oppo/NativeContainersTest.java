/*
 * Robolectric tests drive the four native ad containers against the stub SDK. They check where
 * each container puts its view in the activity's content frame, how it sizes that view from screen
 * fractions, and what the shared listener hears. Each test loads through a container and calls
 * idleFor, then inspects the last child of android.R.id.content and the heard list. Failures and
 * refusals are forced before loading, either by emptying an id in AdHost.ids or by denying a
 * permission through the Robolectric shadow.
 */
package com.callevex.nativead.oppo;

import static com.callevex.AdHost.idleFor;
import static com.callevex.AdHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.AdHost;
import com.callevex.nativead.common.container.ADLoadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeContainersTest {

    private Activity activity;
    private ViewGroup content;
    /**
     * Records every callback in order: "success" for a load, or the failure text as the container
     * passes it on. One list therefore checks both count and order.
     */
    private final List<String> heard = new ArrayList<String>();
    private final ADLoadListener listener = new ADLoadListener() {
        @Override
        public void onADLoadSuccess() {
            heard.add("success");
        }

        @Override
        public void onADLoadFail(String s) {
            heard.add(s);
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = AdHost.start();
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void customCardIsPlacedClickedAndClosed() {
        new OppoNativeCustomContainer().loadNativeAD(activity, 0.2f, 0.9f, listener);
        // The stub SDK posts its results to the main looper, so nothing is placed and nothing is
        // heard until idleFor lets the looper run.
        idleFor(0);

        LinearLayout card = (LinearLayout) placed();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card.getLayoutParams();
        assertEquals(Collections.singletonList("success"), heard);
        // Top margin and width are the given screen fractions truncated to int, so a fraction of
        // 0.2 on an 800-pixel-high screen gives 160.
        assertEquals((int) (0.2f * screenHeight()), lp.topMargin);
        assertEquals((int) (0.9f * screenWidth()), lp.width);
        assertEquals("Description native-1", text(card, 0, 0));
        ImageView image = (ImageView) card.getChildAt(1);
        // The image spans the screen width less the card's horizontal padding, not the card's own
        // width, and keeps a 1280 by 720 ratio: a width of 440 gives (int)(0.5625 × 440) = 247.
        int width = screenWidth() - card.getPaddingLeft() - card.getPaddingRight();
        assertEquals(width, image.getLayoutParams().width);
        assertEquals((int) (720f / 1280 * width), image.getLayoutParams().height);
        assertEquals("Open native-1", text(card, 3, 1));

        // The stub's onAdClick only logs, so the NativeAd log tag is the only place a click on the
        // card shows up.
        card.performClick();
        assertTrue(logs("NativeAd").contains("onAdClick native-1"));
        ((ViewGroup) card.getChildAt(0)).getChildAt(1).performClick();
        assertNull(card.getParent());
    }

    @Test
    public void onePicCardFallsBackToTheIconWithoutAnImage() throws Exception {
        OppoNativeCustomOnePic1280x720Container container = new OppoNativeCustomOnePic1280x720Container();
        container.loadNativeADTemplet1280x720(activity, 0.1f, listener);
        idleFor(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) placed().getLayoutParams();
        assertEquals(screenWidth(), lp.width);
        // The height uses integer arithmetic, so a 1080-wide screen gives 1080 × 720 / 1280 = 607.
        assertEquals(screenWidth() * 720 / 1280, lp.height);
        assertEquals(ImageView.ScaleType.CENTER_CROP, picture().getScaleType());

        // Deleting img.png from the folder named by mobad.creatives leaves the stub's image URL
        // pointing at no file, so the next load takes the fallback path.
        new File(new URI(System.getProperty("mobad.creatives") + "img.png")).delete();
        container.loadNativeADTemplet1280x720(activity, 0.1f, listener);
        idleFor(0);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, picture().getScaleType());
        assertEquals(128, ((BitmapDrawable) picture().getDrawable()).getBitmap().getWidth());
        // A missing image still counts as a successful load, so both loads report success.
        assertEquals(Arrays.asList("success", "success"), heard);
    }

    @Test
    public void templetIsPlacedInlineAndClosedByItsControl() {
        new OppoNativeTempletContainer().loadNativeAD(activity, 0.5f, 1f, listener);
        idleFor(0);

        View ad = placed();
        assertEquals(Collections.singletonList("success"), heard);
        assertEquals((int) (0.5f * screenHeight()), ((FrameLayout.LayoutParams) ad.getLayoutParams()).topMargin);
        ArrayList<View> close = new ArrayList<View>();
        // The stub's templet view carries a TextView labelled Close, and finding it by its text
        // avoids depending on child order.
        ad.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertNull(ad.getParent());
    }

    @Test
    public void templetDialogShowsAndReportsAFailedLoad() {
        OppoNativeTemplet2InterContainer container = new OppoNativeTemplet2InterContainer();
        container.loadNativeAD(activity, 0.3f, 1f, listener);
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screenWidth(), dialog.getWindow().getAttributes().width);

        // An empty native id makes the stub fail with code 1003. The container reports this as
        // code and message separated by two spaces, and afterwards the first dialog is no longer
        // showing.
        AdHost.ids.setNatid("");
        container.loadNativeAD(activity, 0.3f, 1f, listener);
        idleFor(0);
        assertTrue(!dialog.isShowing());
        assertEquals(Arrays.asList("success", "code:1003  msg:empty posId"), heard);
    }

    @Test
    public void missingPermissionsAreRequestedAndNothingLoads() {
        // With READ_PHONE_STATE denied, none of the four containers may report anything or add a
        // view.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        new OppoNativeCustomContainer().loadNativeAD(activity, 0f, 1f, listener);
        new OppoNativeCustomOnePic1280x720Container().loadNativeADTemplet1280x720(activity, 0f, listener);
        new OppoNativeTempletContainer().loadNativeAD(activity, 0f, 1f, listener);
        new OppoNativeTemplet2InterContainer().loadNativeAD(activity, 0f, 1f, listener);
        idleFor(0);

        assertEquals(0, heard.size());
        // Content keeps its single existing child, which shows that no container placed an ad.
        assertEquals(1, content.getChildCount());
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /**
     * Treats the last child of content as the newest ad, which is where these tests expect each
     * container to add it.
     */
    private View placed() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    private ImageView picture() {
        return (ImageView) ((ViewGroup) placed()).getChildAt(0);
    }

    private static String text(ViewGroup card, int row, int column) {
        return ((TextView) ((ViewGroup) card.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private int screenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private int screenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
