/*
 * The tab row is the scroll view's only child, and tab i stands for page i. Taps never set the
 * selection themselves; they only change the pager's page or report a reselect. The page listener
 * then updates every tab's colour and selected state and scrolls the chosen tab toward the centre.
 */
package com.dalsadex.tablibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalsadex.tablibrary.listener.OnTabSelectListener;

/**
 * A scrollable row of title tabs over a ViewPager, one TextView per title. Tapping a tab shows its
 * page; tapping the shown one reports onTabReselect. Each page change (by a tap or by the pager)
 * marks its tab selected, scrolls it into view and reports onTabSelect.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the visible width when the tabs are
        // narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per title and follows the pager's page changes. */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        // Clearing the old tabs first lets setViewPager be called again with a new set of titles.
        mTabsContainer.removeAllViews();
        // Ten dp, converted to pixels, pads both sides of each title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            // A final copy of i for the click listener, so each tab keeps its own position.
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(padding, 0, padding, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already shown reports a reselect without touching
                    // the pager. Tapping any other tab only changes the page, and the page
                    // listener then updates the tabs and reports onTabSelect.
                    if (mViewPager.getCurrentItem() == position) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Taps and swipes both end in onPageSelected, so the selection update and the onTabSelect
        // report happen in this one place.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            }
        });
        // Marks the pager's current page right away, since onPageSelected fires only on later
        // changes; no onTabSelect is reported for this first selection.
        updateTabSelection(vp.getCurrentItem());
    }

    public TextView getTitleView(int tab) {
        // Returns null for a position with no tab, because getChildAt returns null outside the
        // child range.
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            // Setting the selected state also lets selector drawables or colour lists on the tab
            // react; the text colour is still set directly on the next line.
            title.setSelected(i == position);
            title.setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        final View tab = mTabsContainer.getChildAt(position);
        // Null when the page has no tab, for example when the pager has more pages than there are
        // titles.
        if (tab != null) {
            // Posted so the scroll runs after layout, when the tab's left edge and width are
            // known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls so the tab sits in the middle: in a 400 px view, a tab at left 500
                    // and 100 px wide gives 500 - (400 - 100) / 2 = 350, placing the tab at 150 to
                    // 250 on screen.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
