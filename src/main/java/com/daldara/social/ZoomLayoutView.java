/*
 * Pinch-zoom and pan container. Two-finger gestures reach a ScaleGestureDetector, which updates
 * scale, while single-finger moves add to the dx/dy offset. Both paths then call apply(), which
 * clamps the offset and writes the scale and translation onto every child. Because all touches are
 * intercepted, the children never receive touch events themselves.
 */
package com.daldara.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that lets the user zoom its content with two fingers (1x to 4x) and drag the zoomed
 * content around; the content never leaves the frame's bounds.
 */
public class ZoomLayoutView extends FrameLayout {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private float scale = 1.0f;
    /**
     * Pan offset in pixels, applied as child translation and kept within ±maxDx/±maxDy by apply().
     */
    private float dx = 0f, dy = 0f;
    /**
     * Pointer position of the previous event; each move's pan delta is measured from it.
     */
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public ZoomLayoutView(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The cumulative scale is clamped, e.g. 3.5 × a factor of 1.5 = 5.25 becomes 4.0,
                // and 1.2 × 0.5 = 0.6 becomes 1.0.
                scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch, taps included, so child views get no clicks and this view's
        // onTouchEvent sees the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only outside a pinch and only when zoomed in; at 1x apply()
                // would clamp any offset to 0 anyway.
                if (!scaleDetector.isInProgress() && scale > MIN_ZOOM) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                    apply();
                }
                // The base is updated even when nothing is panned, so the first pan after a pinch
                // does not jump by the distance moved meanwhile.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the base moves to another pointer: index 1 if the lifted
                // one was index 0, otherwise index 0, so the next move delta stays small.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    /** Scales the content about its centre and keeps the pan within the zoomed content's margins. */
    private void apply() {
        // Half the extra size the zoom adds. For example, width 1000 at scale 2 gives maxDx 500,
        // and at scale 1 the limit is 0, which recentres the content.
        float maxDx = getWidth() * (scale - 1) / 2;
        float maxDy = getHeight() * (scale - 1) / 2;
        dx = Math.max(-maxDx, Math.min(maxDx, dx));
        dy = Math.max(-maxDy, Math.min(maxDy, dy));
        // Every child receives the same scale and offset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
        }
    }
}
