/*
 * Subclass of RecyclerView that adds no behaviour. Each of its three constructors passes its
 * arguments straight to the matching RecyclerView constructor.
 */
package com.dalsadex.okwinservice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView nested in a row of another list.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one the layout inflater calls when the view comes from
     * XML.
     */
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
