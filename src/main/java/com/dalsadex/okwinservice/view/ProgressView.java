/*
 * Draws a rounded grey track filling the view and, over it, a blue rounded bar whose width is the
 * index times the view width. setIndex stores the index and requests a redraw.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: a grey track with a blue part for the index (0..1).
 */
public class ProgressView extends View {

    private Paint mPaint;
    private RectF mRect;
    private float index;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
    }

    public void setIndex(float index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives both bars fully round ends.
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#FFE5E5E5"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.parseColor("#FF3385FF"));
        // For a view 200 px wide and an index of 0.3, the blue bar covers 0 to 60 px.
        mRect.set(0, 0, getWidth() * index, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
