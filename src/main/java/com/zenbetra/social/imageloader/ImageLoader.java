package com.zenbetra.social.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads an image from its URL into an ImageView (in the background, with Picasso's memory cache),
 * showing the stub image while it loads and when it can't be had. The progress bar is shown while
 * the image loads.
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView, boolean isRound, final ProgressBar progressBar,
                             boolean isLarge, int stubId) {
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(stubId);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Picasso.with(context).load(url).placeholder(stubId).error(stubId).into(imageView, new Callback() {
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
