package com.torritra.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the attendee screen's floating action menu: the served com.github.clans.fab button,
 * with the constructors the layouts inflate.
 */
public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
