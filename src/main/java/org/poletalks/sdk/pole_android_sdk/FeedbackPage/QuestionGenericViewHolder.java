/*
 * Base RecyclerView holder that only wraps the item view and offers an empty bindType hook for a
 * FeedbackQuestion and its position.
 */
package org.poletalks.sdk.pole_android_sdk.FeedbackPage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.poletalks.sdk.pole_android_sdk.Model.FeedbackQuestion;

public class QuestionGenericViewHolder extends RecyclerView.ViewHolder {

    public QuestionGenericViewHolder(View itemView) {
        super(itemView);
    }

    public void bindType(FeedbackQuestion item, int position){}
}
