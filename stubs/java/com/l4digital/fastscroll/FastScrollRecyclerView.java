/*
 * Stand-in for the fast-scroll RecyclerView of the com.l4digital.fastscroll library (its support-library
 * builds can't be had here). The attendee A-Z and Z-A lists use it only as a RecyclerView, so it is a plain
 * RecyclerView with the constructors layouts inflate; no fast-scroll bubble.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
