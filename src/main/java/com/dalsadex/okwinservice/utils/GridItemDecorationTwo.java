/*
 * Leaves a gap to the right of and below each grid item and paints those gaps in one colour.
 * getItemOffsets reserves the space and onDraw fills it for each child currently laid out. The
 * Builder turns a colour resource and two dimension resources into a colour and pixel sizes before
 * build; anything not set stays 0, meaning no gap or a transparent colour.
 */
package com.dalsadex.okwinservice.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid gaps: horizontalSpan px right of and verticalSpan px below every item, filled with the
 * colour. Built with the Builder from resource ids.
 */
public class GridItemDecorationTwo extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private int mHorizontalSpan;
    private int mVerticalSpan;

    private GridItemDecorationTwo(int color, int horizontalSpan, int verticalSpan) {
        mPaint.setColor(color);
        mHorizontalSpan = horizontalSpan;
        mVerticalSpan = verticalSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each item gets the same offsets, so the last column and row also get gaps; with 10 px
        // horizontal and 8 px vertical, every cell has 10 px on its right and 8 px below.
        outRect.set(0, 0, mHorizontalSpan, mVerticalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This strip runs from the item's top down through the bottom gap, so the corner where
            // the two gaps meet is painted as well.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHorizontalSpan, child.getBottom() + mVerticalSpan, mPaint);
            // The strip below the item spans only its own width; with the strip above it completes
            // the L-shaped gap.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mVerticalSpan, mPaint);
        }
    }

    public static class Builder {
        private Context mContext;
        private int mColor;
        private int mHorizontalSpan;
        private int mVerticalSpan;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setColorResource(int colorRes) {
            // The colour is resolved at once from the Builder's Context, so the id must exist in
            // that Context's resources.
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public GridItemDecorationTwo build() {
            return new GridItemDecorationTwo(mColor, mHorizontalSpan, mVerticalSpan);
        }
    }
}
