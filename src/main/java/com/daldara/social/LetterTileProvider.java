package com.daldara.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a square tile with the first letter of a name, in white on a colour picked from the key,
 * so the same key always gets the same colour. An empty name gives a plain coloured tile.
 */
public class LetterTileProvider {

    private static final int[] COLORS = {
            Color.parseColor("#168881"), Color.parseColor("#3F51B5"), Color.parseColor("#E91E63"),
            Color.parseColor("#FF9800"), Color.parseColor("#607D8B"), Color.parseColor("#795548")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterTileProvider(Context context) {
        paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(COLORS[Math.abs(key.hashCode()) % COLORS.length]);
        if (displayName != null && displayName.length() > 0) {
            String letter = displayName.substring(0, 1).toUpperCase();
            paint.setTextSize(height * 0.6f);
            canvas.drawText(letter, width / 2f, height / 2f - ((paint.descent() + paint.ascent()) / 2), paint);
        }
        return bitmap;
    }
}
