package com.dalsadex.tablibrary.listener;

/**
 * Told by SlidingTabLayout when a tab becomes the selected one (by a tap or a page change), and
 * when the already selected tab is tapped again.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
