package com.torritra.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The attendee screen's floating action menu: the served com.github.clans.fab menu, with the
 * constructors the layouts inflate. The screen hides the menu with setVisibility(GONE) as well as
 * with hideMenu(..), so showMenu(..) brings it back from either.
 */
public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showMenu(boolean animate) {
        // The base class shows a menu only when it is INVISIBLE (its own hideMenu state).
        if (getVisibility() == View.GONE) {
            setVisibility(View.INVISIBLE);
        }
        super.showMenu(animate);
    }
}
