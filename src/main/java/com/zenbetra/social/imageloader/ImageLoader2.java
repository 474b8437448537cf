/*
 * Shows a remote image in an ImageView through Picasso. A bitmap made by the caller serves as both
 * placeholder and error image. The optional progress bar is visible only while a download is under
 * way.
 */
package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Like ImageLoader, but the image shown while loading and when the URL can't be loaded is a
 * bitmap made by the caller (a letter tile).
 */
public class ImageLoader2 {

    private Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public void DisplayImage2(String url, ImageView imageView, boolean isRound, final ProgressBar progressBar,
                              boolean isLarge, Bitmap stubBitmap) {
        // The stub is wrapped once and reused for the empty-URL case, the placeholder and the
        // error image.
        Drawable stub = new BitmapDrawable(context.getResources(), stubBitmap);
        // A null, empty or blank URL shows the stub at once; the progress bar is not touched.
        if (url == null || url.trim().length() == 0) {
            imageView.setImageDrawable(stub);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Both callbacks hide the progress bar, so it goes away whether the load succeeds or
        // fails.
        Picasso.with(context).load(url).placeholder(stub).error(stub).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
