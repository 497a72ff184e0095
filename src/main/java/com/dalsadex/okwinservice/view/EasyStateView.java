/*
 * A frame that switches between its other children and an empty-state block it builds itself. The
 * constructor adds a centred vertical block holding an image and two texts, all hidden until
 * filled. showViewState flips the visibility of every other child against that block. setEmptyText
 * and setEmptyImg fill the block, and each of its parts is shown only once it has content.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows either its child views (state 0) or an empty view with an image and two texts (state -4).
 */
public class EasyStateView extends FrameLayout {

    /**
     * 内容
     */
    public static final int VIEW_CONTENT = 0;
    /**
     * 空数据
     */
    public static final int VIEW_EMPTY = -4;

    private LinearLayout emptyView;
    private ImageView emptyImg;
    private TextView emptyTitle;
    private TextView emptyText;

    public EasyStateView(Context context) {
        this(context, null);
    }

    public EasyStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        int padding = dp(20);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyImg = new ImageView(context);
        // The image stays hidden until setEmptyImg runs, so an empty view without an image takes
        // no room for one.
        emptyImg.setVisibility(GONE);
        emptyView.addView(emptyImg);
        emptyTitle = newText(context, 14);
        emptyView.addView(emptyTitle);
        emptyText = newText(context, 13);
        emptyView.addView(emptyText);
        emptyView.setVisibility(GONE);
        // The block fills the width and wraps its height; Gravity.CENTER keeps it in the middle of
        // the frame vertically.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView newText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#FF999999"));
        textView.setGravity(Gravity.CENTER);
        // Eight dp of top padding separates each text from the part above it.
        textView.setPadding(0, dp(8), 0, 0);
        textView.setVisibility(GONE);
        return textView;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel; for example, 20 dp at
        // density 2.625 is 52.5 + 0.5, giving 53.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 0 shows the child views and hides the empty view; -4 hides the children and shows the empty view.
     */
    public void showViewState(int state) {
        // Every child except the empty block is shown only for state 0, and any other state hides
        // it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView) {
                child.setVisibility(state == VIEW_CONTENT ? VISIBLE : GONE);
            }
        }
        // The block appears only for -4, so a state that is neither 0 nor -4 hides everything.
        emptyView.setVisibility(state == VIEW_EMPTY ? VISIBLE : GONE);
    }

    /**
     * An empty text is not shown.
     */
    public void setEmptyText(String title, String text) {
        emptyTitle.setText(title);
        // A null or empty title hides its TextView, so no blank line remains in the block.
        emptyTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        emptyText.setText(text);
        emptyText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setEmptyImg(int resId) {
        emptyImg.setImageResource(resId);
        // The image is made visible each time a resource is set, whatever it showed before.
        emptyImg.setVisibility(VISIBLE);
    }
}
