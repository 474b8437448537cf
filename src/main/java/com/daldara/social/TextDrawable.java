/*
 * A ShapeDrawable on an OvalShape whose builder exposes two interfaces, so calls chain in a fixed
 * order. builder returns IShapeBuilder, beginConfig switches to IConfigBuilder, endConfig switches
 * back, and buildRound supplies the text and the fill colour and constructs the drawable. Both
 * interfaces are the same Builder object. draw paints the oval first and then the centred text on
 * top.
 */
package com.daldara.social;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round coloured drawable with a short text (an initial) drawn in its centre, made through a
 * builder: TextDrawable.builder().beginConfig()...endConfig().buildRound(text, color).
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;

    /**
     * Reads the builder's settings once, so later builder calls do not change a drawable that
     * already exists. The text is uppercased here only if toUpperCase was called.
     */
    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.color);
        text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(builder.fontSize);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Centres the text vertically with baseline = centerY − (descent + ascent) / 2, where
        // ascent is negative. For example, ascent −28 and descent 8 put the baseline at centerY +
        // 10.
        canvas.drawText(text, r.centerX(), r.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRound(String text, int color);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder {
        /**
         * Replaced by buildRound, which always sets the text and the fill colour.
         */
        private String text = "";
        private int color;
        private int textColor;
        private Typeface font = Typeface.DEFAULT;
        /**
         * 30 px unless fontSize is called. textColor stays 0, which is fully transparent, until
         * textColor is called.
         */
        private int fontSize = 30;
        private boolean toUpperCase;

        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public IConfigBuilder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        public IShapeBuilder endConfig() {
            return this;
        }

        public IConfigBuilder beginConfig() {
            return this;
        }

        /**
         * Each call builds a new drawable from the current settings, so one builder can produce
         * several.
         */
        public TextDrawable buildRound(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
