/*
 * Stand-in for the loading-indicator view of the library com.wang.avi (AVLoadingIndicatorView),
 * which can't be had here: a plain View with the members the app calls. It keeps the colour it is
 * given and shows or hides itself; it draws no animation.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private int indicatorColor;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
