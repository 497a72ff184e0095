/*
 * Subclass of TabLayout that adds no behaviour. Each of its three constructors passes its
 * arguments straight to the matching TabLayout constructor.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout of the message categories; tabs carry a custom view.
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one the layout inflater calls when the view comes from
     * XML.
     */
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
