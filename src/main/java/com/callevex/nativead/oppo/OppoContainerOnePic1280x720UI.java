/*
 * Builds a full-frame native ad view from an OppoUIBean. The view has one picture filling a
 * translucent FrameLayout, a small close button at the top right, an optional logo at the bottom
 * right, and a click handler on the whole frame. initView fetches each picture through
 * ImageCallable on a one-thread pool and waits for the result. When the main image cannot be
 * loaded, it falls back to the icon URL. Call initView before getView, and call shutDownExecutor
 * to release the pool.
 */
package com.callevex.nativead.oppo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.utils.ImageCallable;
import com.callevex.nativead.common.utils.ScreenUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class OppoContainerOnePic1280x720UI {
    private FrameLayout rootView;
    private ExecutorService fixedThreadPool;


    public OppoContainerOnePic1280x720UI(Context context) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x11000000);
    }

    public void initView(Context context, OppoUIBean uiBean, final UIListener uiListener) {
        int widthScreen = ScreenUtils.getScreenWidth(context);
        fixedThreadPool = Executors.newFixedThreadPool(1);

        CYLogUtils.log("oppoimagurl", uiBean.getImgUrl());
        /*
         * 大图
         */
        ImageCallable imageCallable_iv = new ImageCallable(uiBean.getImgUrl(), 800, 800);
        FutureTask<Bitmap> futureTask_iv = new FutureTask<Bitmap>(imageCallable_iv);
        // Blocks this thread until the main image download finishes. An interruption or failure is
        // printed and leaves bitmap_iv null.
        fixedThreadPool.execute(new Thread(futureTask_iv));
        Bitmap bitmap_iv = null;
        try {
            bitmap_iv = futureTask_iv.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        //图片
        int width_iv = widthScreen - rootView.getPaddingLeft() - rootView.getPaddingRight();
        int height_iv = (int) (720 * width_iv * 1.0f / 1280);

        ImageView iv_content = new ImageView(context);
        // The image fills the frame and is centre-cropped, so its visible size follows whatever
        // size the frame is given.
        if (bitmap_iv != null) {
            FrameLayout.LayoutParams lp_iv = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            iv_content.setImageBitmap(bitmap_iv);
            iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_content.setLayoutParams(lp_iv);
        } else {
            // fall back to the icon when the large image could not be loaded
            CYLogUtils.log("oppoiconurl", uiBean.getIconUrl());
            // Fallback only runs after the main image failed, and it costs a second blocking
            // download.
            ImageCallable imageCallable_icon = new ImageCallable(uiBean.getIconUrl(), 800, 800);
            FutureTask<Bitmap> futureTask_icon = new FutureTask<Bitmap>(imageCallable_icon);
            fixedThreadPool.execute(new Thread(futureTask_icon));
            Bitmap bitmap_icon = null;
            try {
                bitmap_icon = futureTask_icon.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (bitmap_icon != null) {
                FrameLayout.LayoutParams lp_iv = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                iv_content.setImageBitmap(bitmap_icon);
                // The icon is centred without cropping, so it is shown whole and never scaled up.
                iv_content.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv_content.setLayoutParams(lp_iv);
            }
        }

        // Added even when both downloads fail, which leaves an empty view under the close button.
        rootView.addView(iv_content);


        // A 20 dp square with 5 dp padding, pinned to the top right over the picture. Its click
        // goes to onClosed and does not reach the frame's own click handler.
        CloseImageView closeImageView = new CloseImageView(context, 0xFFFFFFFF, 4);
        closeImageView.setBackgroundColor(0x11000000);
        closeImageView.setPadding(ScreenUtils.dp2px(context, 5),
                ScreenUtils.dp2px(context, 5),
                ScreenUtils.dp2px(context, 5),
                ScreenUtils.dp2px(context, 5));
        FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(ScreenUtils.dp2px(context, 20),
                ScreenUtils.dp2px(context, 20));
        lp_close.gravity = Gravity.TOP | Gravity.RIGHT;
        closeImageView.setLayoutParams(lp_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiListener.onClosed();
            }
        });
        rootView.addView(closeImageView);


        ImageView iv_logo = new ImageView(context);
        FrameLayout.LayoutParams lp_iv_logo = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_iv_logo.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        iv_logo.setLayoutParams(lp_iv_logo);
        // Here the logo view is added only when a URL exists. A failed download still adds it,
        // empty.
        if (uiBean.getLogoUrl() != null) {
            ImageCallable imageCallable_logo = new ImageCallable(uiBean.getLogoUrl(), 100, 100);
            FutureTask<Bitmap> futureTask_logo = new FutureTask<Bitmap>(imageCallable_logo);
            fixedThreadPool.execute(new Thread(futureTask_logo));
            Bitmap bitmap_logo = null;
            try {
                bitmap_logo = futureTask_logo.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (bitmap_logo != null) {
                iv_logo.setImageBitmap(bitmap_logo);
            }

            rootView.addView(iv_logo);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null)
                    uiListener.onClicked(v);
            }
        });

        // Reported after all views are attached and every download has returned.
        if (uiListener != null)
            uiListener.onViewInitFinished();

    }

    /**
     * Repeat calls do nothing because the field is cleared. shutdown lets queued work finish.
     */
    public void shutDownExecutor() {
        if (fixedThreadPool != null) {
            fixedThreadPool.shutdown();
            fixedThreadPool = null;
        }
    }

    public View getView() {
        return rootView;
    }
}
