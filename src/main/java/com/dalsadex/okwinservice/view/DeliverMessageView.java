/*
 * Draws one row of a vertical timeline: a marker 33dp from the left and a third of the way down,
 * connector lines above and below it, and two lines of text from 55dp. Colours and sizes are
 * resolved once in the constructor. onDraw paints point, lines and text in that order with one
 * shared Paint, and each step resets or overwrites what it needs. setContentText and setTop redraw
 * at once.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.utils.DensityUtil;

public class DeliverMessageView extends View {

    private Context mContext;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    private int outCircleColor = R.color.color_FF3385FF;
    private int inCircleColor = R.color.color_fff;
    private int cicleColor = R.color.color_FFCFCFCF;
    private int contentTextColor = R.color.color_FF323232;
    private float contentTextSize = 13;

    private int timeTextColor = R.color.color_FF666666;
    private float timeTextSize = 12;
    private int noGoTextColor = R.color.color_FFEF4F4F;

    /**
     * isUpper and isLower choose which connector segments appear; isTop switches between the large
     * ring and the small dot.
     */
    private boolean isUpper = true;
    private boolean isLower = true;
    private boolean isTop = true;
    private String orderStatu = "";
    private String orderTime = "";


    public DeliverMessageView(Context context) {
        this(context, null);
    }

    public DeliverMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliverMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DeliverMessageView);
        // Raw indices into the R.styleable.DeliverMessageView array. They depend on that array's
        // order, so adding or renaming an attribute can shift them.
        // The defaults above are resource ids and dp: each is resolved to its ARGB colour or pixels.
        outCircleColor = mTypedArray.getColor(5, ContextCompat.getColor(context, outCircleColor));
        inCircleColor = mTypedArray.getColor(3, ContextCompat.getColor(context, inCircleColor));
        cicleColor = mTypedArray.getColor(0, ContextCompat.getColor(context, cicleColor));
        contentTextColor = mTypedArray.getColor(1, ContextCompat.getColor(context, contentTextColor));
        contentTextSize = mTypedArray.getDimension(2, DensityUtil.dip2px(context, contentTextSize));
        timeTextColor = mTypedArray.getColor(6, ContextCompat.getColor(context, timeTextColor));
        timeTextSize = mTypedArray.getDimension(7, DensityUtil.dip2px(context, timeTextSize));
        noGoTextColor = mTypedArray.getColor(4, ContextCompat.getColor(context, noGoTextColor));
        mTypedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoint(canvas);
        drawLine(canvas);
        drawText(canvas);
    }

    /**
     * drawPoint: core point
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        // The ring has radius 6dp with a 5dp stroke centred on it, so it spans about 3.5dp to
        // 8.5dp from the centre.
        if (isTop) {
            mPaint.setColor(outCircleColor);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(DensityUtil.dip2px(mContext, Float.valueOf("5")));
            mPaint.setStyle(Paint.Style.STROKE);
            //draw hollow circle
            canvas.drawCircle(DensityUtil.dip2px(mContext, Float.valueOf("33")), mHeight / 3, DensityUtil.dip2px(mContext, Float.valueOf("6")), mPaint);
        } else {
            // Reset clears the text settings left by the previous frame's drawText; the filled dot
            // has radius 3dp.
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(cicleColor);
            //not the top item, so draw a small filled point
            canvas.drawCircle(DensityUtil.dip2px(mContext, Float.valueOf("33")), mHeight / 3, DensityUtil.dip2px(mContext, Float.valueOf("3")), mPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        mPaint.reset();
        // The connector colour comes from the resource directly, so the cicleColor attribute does
        // not change it.
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.color_FFCFCFCF));
        mPaint.setAntiAlias(true);
        if (isUpper) {
            // Lines stop 12dp from the marker centre, leaving a gap beyond the ring's outer edge
            // at about 8.5dp.
            canvas.drawLine(DensityUtil.dip2px(mContext, Float.valueOf("33")), mHeight / 3 - DensityUtil.dip2px(mContext, Float.valueOf("12")),
                    DensityUtil.dip2px(mContext, Float.valueOf("33")), 0, mPaint);
        }
        if (isLower) {
            canvas.drawLine(DensityUtil.dip2px(mContext, Float.valueOf("33")), mHeight / 3 + DensityUtil.dip2px(mContext, Float.valueOf("12")),
                    DensityUtil.dip2px(mContext, Float.valueOf("33")), mHeight, mPaint);
        }
    }

    private void drawText(Canvas canvas) {
        mPaint.reset();
        mPaint.setColor(contentTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(contentTextSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics statusFontMetrics = mPaint.getFontMetrics();
        // Centres the status text within the top two thirds, using integer division first. With
        // mHeight 90, top -20 and bottom 5, the result is (60 - 5 + 20) / 2 = 37.
        int statusBaseline = (int) ((mHeight * 2 / 3 - statusFontMetrics.bottom - statusFontMetrics.top) / 2);
        // The time line sits lower by the bounds height of orderTime, measured with the bold
        // content paint, plus 10dp.
        int timeBaseline = (int) ((mHeight * 2 / 3 - statusFontMetrics.bottom - statusFontMetrics.top) / 2 +
                getTextHeight(orderTime, mPaint) + DensityUtil.dip2px(mContext, Float.valueOf("10")));
        canvas.drawText(orderStatu, DensityUtil.dip2px(mContext, Float.valueOf("55")), statusBaseline, mPaint);
        mPaint.reset();
        mPaint.setColor(timeTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(timeTextSize);

        canvas.drawText(orderTime, DensityUtil.dip2px(mContext, Float.valueOf("55")), timeBaseline, mPaint);
    }

    //get the text height
    private int getTextHeight(String str, Paint paint) {
        int height = 0;
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        height = rect.height();
        return height;
    }

    /**
     * orderTime must not be null, since its height is measured while drawing.
     */
    public void setContentText(String orderStatu, String orderTime) {
        this.orderStatu = orderStatu;
        this.orderTime = orderTime;
        invalidate();
    }

    /**
     * Neither setUpper nor setLower asks for a redraw, so their effect shows on the next
     * invalidate, such as from setContentText or setTop.
     */
    public void setUpper(boolean upper) {
        isUpper = upper;
    }

    public void setLower(boolean lower) {
        isLower = lower;
    }

    public void setTop(boolean top) {
        isTop = top;
        invalidate();
    }
}
