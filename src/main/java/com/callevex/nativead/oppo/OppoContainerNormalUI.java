/*
 * Builds a white, padded, vertical card for a native ad from an OppoUIBean. The card has a top row
 * with the description and a close button, the main image scaled to the card width, a logo, and a
 * grey bottom bar with the description again and an action label. Call the constructor, then
 * initView, then getView to mount the result; shutDownExecutor releases the thread pool that
 * initView creates. Images are fetched by ImageCallable tasks on that single-thread pool, and
 * initView waits on each one, so it returns only after every download has finished or failed. Card
 * clicks, close clicks and the end of building are reported to the UIListener.
 */
package com.callevex.nativead.oppo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.utils.ImageCallable;
import com.callevex.nativead.common.utils.ScreenUtils;
import com.callevex.nativead.common.utils.ShapeTextView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class OppoContainerNormalUI {
    private LinearLayout rootView;
    private ExecutorService fixedThreadPool;

    public OppoContainerNormalUI(Context context) {

        rootView = new LinearLayout(context);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10));
    }

    public void initView(Context context, OppoUIBean uiBean, final UIListener uiListener) {

        // A fresh one-thread pool is made on each initView. Downloads run one after another on it
        // while this thread waits.
        fixedThreadPool = Executors.newFixedThreadPool(1);
        int widthScreen = ScreenUtils.getScreenWidth(context);


        /*
         * 顶部
         */
        LinearLayout linearLayout_top = new LinearLayout(context);
        linearLayout_top.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_top.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout_top.setLayoutParams(layoutParams);
        //标题
        TextView tv_desc = new TextView(context);
        tv_desc.setTextColor(0xFF454545);
        tv_desc.setTextSize(16f);
        tv_desc.setMaxLines(1);
        tv_desc.setText(uiBean.getDesc());
        // Zero width with weight 1 lets the text take all the space the close button leaves, cut
        // to one line.
        LinearLayout.LayoutParams lp_tv_title = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp_tv_title.gravity = Gravity.CENTER_VERTICAL;
        tv_desc.setLayoutParams(lp_tv_title);
        linearLayout_top.addView(tv_desc);
        //关闭按钮
        CloseImageView closeImageView = new CloseImageView(context, 0xFFEEEEEE, 6);
        closeImageView.setPadding(ScreenUtils.dp2px(context, 10),
                ScreenUtils.dp2px(context, 10),
                0,
                ScreenUtils.dp2px(context, 10));
        layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 26),
                ScreenUtils.dp2px(context, 36));
        closeImageView.setLayoutParams(layoutParams);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) {
                    uiListener.onClosed();
                }
            }
        });
        linearLayout_top.addView(closeImageView);
        rootView.addView(linearLayout_top);


        /*
         * 大图
         */
        ImageCallable imageCallable_iv = new ImageCallable(uiBean.getImgUrl(), 800, 800);
        FutureTask<Bitmap> futureTask_iv = new FutureTask<Bitmap>(imageCallable_iv);
        // The pool only calls the Thread's run method, which runs the FutureTask, and get blocks
        // until the bitmap is ready. An interruption or a failed download is printed and leaves
        // the bitmap null.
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
        if (bitmap_iv != null) {
            CYLogUtils.log("宽", bitmap_iv.getWidth());
            CYLogUtils.log("高", bitmap_iv.getHeight());
            // The width fills the card inside its padding and the height keeps the bitmap's aspect
            // ratio. With a 1080 px screen, 60 px of padding and an 800x400 bitmap, the width is
            // 1020 and the height is 400/800*1020 = 510.
            int width_iv = widthScreen - rootView.getPaddingLeft() - rootView.getPaddingRight();
            LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(
                    width_iv,
                    (int) (bitmap_iv.getHeight() * 1.0f / bitmap_iv.getWidth() * width_iv));
            ImageView iv_content = new ImageView(context);
            iv_content.setImageBitmap(bitmap_iv);
            iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_content.setLayoutParams(lp_iv);
            rootView.addView(iv_content);

        }
        /*
         * Logo
         */
        ImageView iv_logo = new ImageView(context);
        // The logo view is added even when there is no URL or the download fails, so its vertical
        // padding still takes space.
        iv_logo.setPadding(0, ScreenUtils.dp2px(context, 10), 0, ScreenUtils.dp2px(context, 10));
        LinearLayout.LayoutParams lp_iv_logo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_logo.setLayoutParams(lp_iv_logo);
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

        }
        rootView.addView(iv_logo);


        /*
         * 底部View
         */
        LinearLayout linearLayout_bottom = new LinearLayout(context);
        linearLayout_bottom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_bottom.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout_bottom.setPadding(ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 10));
        linearLayout_bottom.setBackgroundColor(0xFFEEEEEE);
        linearLayout_bottom.setGravity(Gravity.CENTER_VERTICAL);


        TextView tv_title = new TextView(context);
        tv_title.setTextColor(0xFF454545);
        tv_title.setPadding(0, 0, ScreenUtils.dp2px(context, 10), 0);
        tv_title.setTextSize(14f);
        tv_title.setMaxLines(1);
        // The bottom bar repeats the description text from the top row, at a smaller size.
        tv_title.setText(uiBean.getDesc());
        tv_title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        linearLayout_bottom.addView(tv_title);

        ShapeTextView tv_download = new ShapeTextView(context);
        tv_download.setTextColor(0xFF1296DB);
        tv_download.setPadding(ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 10), ScreenUtils.dp2px(context, 4));
        tv_download.setTextSize(14f);
        // A null button text falls back to the built-in label.
        tv_download.setText(uiBean.getTextButton() == null ? "查看详情" : uiBean.getTextButton());
        tv_download.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout_bottom.addView(tv_download);


        rootView.addView(linearLayout_bottom);


        /*
         * 点击事件
         */
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) {
                    uiListener.onClicked(v);
                }
            }
        });


        /*
         * View 渲染结束回调
         */
        if (uiListener != null) {
            uiListener.onViewInitFinished();
        }
    }

    /**
     * Repeat calls do nothing because the field is cleared. shutdown lets queued work finish
     * rather than interrupting it.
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
