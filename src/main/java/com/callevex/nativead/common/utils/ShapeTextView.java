/*
 * Outlines a TextView in a rounded rectangle with a 1 dp stroke and 4 dp corners, drawn before the
 * text.
 */
package com.callevex.nativead.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

/**
 * A TextView with a rounded-rectangle outline in its text colour.
 */
public class ShapeTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ShapeTextView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 1));
        radius = ScreenUtils.dp2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is read at each draw, so the outline follows changes to the text colour.
        paint.setColor(getCurrentTextColor());
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the line inside the view, and adding the scroll
        // offsets keeps the outline fixed while the content scrolls.
        rect.set(getScrollX() + half, getScrollY() + half,
                getScrollX() + getWidth() - half, getScrollY() + getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
