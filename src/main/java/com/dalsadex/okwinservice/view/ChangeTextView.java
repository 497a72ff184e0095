/*
 * Draws a number split at its dot in two bold paints: the whole part with its dot, then the
 * fraction right after it, both centred vertically. Sizes and colours come from styled attributes.
 * The text is taken from the layout at construction and replaced through setText(String), which
 * redraws. Text without a dot gets ".00" appended.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.dalsadex.okwinservice.R;

public class ChangeTextView extends TextView {
    private Context mContext;
    private int mHeight;
    private int mWidth;
    private Paint leftPaint, rightPaint;
    private int leftTextColor, rightTextColor;
    /**
     * Defaults for absent attributes: sizes are in pixels, and the colours stay 0, which is fully
     * transparent.
     */
    private float leftTextSize = 12, rightTextSize = 12;


    public ChangeTextView(Context context) {
        this(context, null);
    }

    public ChangeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChangeTextView);
        leftTextSize = typedArray.getDimension(R.styleable.ChangeTextView_left_text_size,
                leftTextSize);
        leftTextColor = typedArray.getColor(R.styleable.ChangeTextView_left_text_color,
                leftTextColor);
        rightTextSize = typedArray.getDimension(R.styleable.ChangeTextView_right_text_size,
                rightTextSize);
        rightTextColor = typedArray.getColor(R.styleable.ChangeTextView_right_text_color,
                rightTextColor);
        typedArray.recycle();

        initPaint();
        // The split drawing reads only this cached field.
        text = getText().toString();
        Log.e("TAG", text);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        leftPaint = new Paint();
        leftPaint.setColor(leftTextColor);
        leftPaint.setTextSize(leftTextSize);
        leftPaint.setAntiAlias(true);
        leftPaint.setTypeface(Typeface.DEFAULT_BOLD);

        rightPaint = new Paint();
        rightPaint.setColor(rightTextColor);
        rightPaint.setTextSize(rightTextSize);
        rightPaint.setAntiAlias(true);
        rightPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private String text;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only strings[0] and strings[1] are drawn, so for "1.2.3" the trailing ".3" is dropped.
        if (text.contains(".")) {
            // -1 keeps the empty fraction of "12.", so strings[1] exists.
            drawText(canvas, text.split("\\.", -1));
        } else {
            // The appended result is stored back, so "12" becomes "12.00" and later redraws take
            // the dot branch.
            text = text + ".00";
            drawText(canvas, text.split("\\."));//Call the split function and specify a separator
        }
    }

    //Draw text
    private void drawText(Canvas canvas, String[] strings) {
        Paint.FontMetrics leftFontMetrics = leftPaint.getFontMetrics();
        // Centres the left font's glyph box; top is negative. With mHeight 100, top -30 and bottom
        // 8, the baseline is (100 - 8 + 30) / 2 = 61. Both parts share it even when the right size
        // differs.
        int baseline = (int) ((mHeight - leftFontMetrics.bottom - leftFontMetrics.top) / 2);
        String leftStr = strings[0] + ".";
        canvas.drawText(leftStr, 0, baseline, leftPaint);
        // The fraction starts where the left string, dot included, ends in the left paint.
        canvas.drawText(strings[1], leftPaint.measureText(leftStr), baseline, rightPaint);
    }

    /**
     * An overload, not an override: only calls whose argument is statically a String reach it, and
     * the TextView's own text is left unchanged.
     */
    public void setText(String mText) {
        text = mText;
        invalidate();
    }

}
