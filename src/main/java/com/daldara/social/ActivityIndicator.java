/*
 * Builds a titleless dialog in code, with an indeterminate spinner and a text label side by side,
 * and lets callers replace the label while it is shown.
 */
package com.daldara.social;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The loading dialog: a spinning progress bar and a message. */
public class ActivityIndicator extends Dialog {

    private TextView messageView;

    public ActivityIndicator(Context context) {
        super(context);
        // The window feature has to be requested before setContentView below, because Android
        // refuses feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px. This value pads the row on
        // every side and also sets the gap left of the label.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText("Loading...");
        layout.addView(messageView);
        setContentView(layout);
    }

    /**
     * Changes only the label; the spinner keeps turning.
     */
    public void setMessageOnProgress(String message) {
        messageView.setText(message);
    }
}
