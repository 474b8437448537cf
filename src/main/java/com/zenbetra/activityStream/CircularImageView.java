/*
 * Clips the normal ImageView drawing to a circle centred in the view, so any image shows as a
 * round shape whatever the view's proportions.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: an ImageView drawn inside a circle.
 */
public class CircularImageView extends ImageView {

    /**
     * Reused on every draw instead of being allocated in onDraw; it is reset each time so circles
     * from earlier sizes do not pile up.
     */
    private final Path circle = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side, so the circle always fits: a 200×120 view gets a
        // circle of radius 60 centred at (100, 60).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so it does not carry over to whatever draws on this
        // canvas after the image.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
