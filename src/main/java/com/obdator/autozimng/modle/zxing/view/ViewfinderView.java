/*
 * Draws the scan overlay: each onDraw computes a centered square two thirds of the shorter side,
 * darkens the four bands around it, strokes its border and draws a line whose offset advances per
 * frame. onDraw schedules its own redraw, limited to the square, so the line keeps moving while
 * the view is shown.
 */
package com.obdator.autozimng.modle.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：遮暗中间正方形框以外的区域，画边框和上下移动的扫描线。
 */
public class ViewfinderView extends View {
    private static final long ANIM_DELAY = 16L;
    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int LINE_COLOR = 0xFF00C853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 扫描框边长取短边的 2/3，居中
        int side = Math.min(width, height) * 2 / 3;
        if (side <= 0) {
            return;
        }
        // Example: a 1080 by 1920 view gives side 720 and the square from (180, 600) to (900,
        // 1320).
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(left, top, right, bottom, paint);

        // 扫描线从上到下循环移动
        int lineHeight = Math.max(1, (int) (2 * density));
        // The modulus keeps the line inside the square: at density 3 the step is 6 and the modulus
        // 714, so the offset runs 6, 12, up to 708, then wraps to 0.
        lineOffset = (lineOffset + lineHeight) % Math.max(1, side - lineHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LINE_COLOR);
        canvas.drawRect(left + 4 * density, top + lineOffset, right - 4 * density, top + lineOffset + lineHeight, paint);

        postInvalidateDelayed(ANIM_DELAY, left, top, right, bottom);
    }
}
