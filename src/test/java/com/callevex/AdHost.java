package com.callevex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host app's part, for the tests and the example: an activity with a content view, the
 * permissions a user grants, creatives on disk for the ad stand-in, and the registered ad ids.
 */
public class AdHost {

    public static AdIdModel ids;

    public static Activity start() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        File dir = Files.createTempDirectory("creatives").toFile();
        writePng(new File(dir, "img.png"), 1280, 720, 0xFF2E7D32);
        writePng(new File(dir, "icon.png"), 128, 128, 0xFFF9A825);
        writePng(new File(dir, "logo.png"), 40, 20, 0xFF1565C0);
        System.setProperty("mobad.creatives", dir.toURI().toString());
        ids = new AdIdModel();
        ids.setAppid("app-1");
        ids.setBid("banner-1");
        ids.setNatid("native-1");
        ids.setNatid_pic_1280x720("pic-1");
        ids.setSpsid("splash-1");
        ids.setAwardid("award-1");
        MySDK.setIdModel(PChannel.TAG_OPPO, ids);
        return activity;
    }

    private static void writePng(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** Sets an online param as the app's config sync would. */
    public static void setParam(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** Lets the main looper run what is due, then what falls due within ms. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The messages logged under tag so far. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
