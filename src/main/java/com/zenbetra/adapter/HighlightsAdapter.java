/*
 * Shows a list of highlights, each with a drawable image, a bold title and body text, using the
 * FAQ data type as its row model. The list passed to the constructor is read directly on each
 * bind, so changes to it appear only after the adapter is notified. The Roboto typeface is loaded
 * once and set by each view holder when the holder is created.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Highlight rows: an image, the highlight's title and its text.
 */
public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.HighlightViewHolder> {

    private Context mContext;
    private ArrayList<FaqBeen> data;
    private Typeface typeFace;

    public HighlightsAdapter(Context context, ArrayList<FaqBeen> data) {
        this.mContext = context;
        this.data = data;
        typeFace = new GeneralHelper(context).fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public HighlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.highlights_list_item, parent, false);
        return new HighlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HighlightViewHolder holder, int position) {
        FaqBeen faqBeen = data.get(position);
        // Here the FAQ image field holds a drawable resource id, and the question and answer
        // fields carry the title and the text.
        holder.ivHighlight.setImageResource(faqBeen.getFaqImage());
        holder.tvHighlightTitle.setText(faqBeen.getFaqQuestion());
        holder.tvHighlightText.setText(faqBeen.getFaqAnswer());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HighlightViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHighlight;
        private TextView tvHighlightTitle;
        private TextView tvHighlightText;

        HighlightViewHolder(View itemView) {
            super(itemView);
            ivHighlight = (ImageView) itemView.findViewById(R.id.ivHighlight);
            tvHighlightTitle = (TextView) itemView.findViewById(R.id.tvHighlightTitle);
            tvHighlightText = (TextView) itemView.findViewById(R.id.tvHighlightText);
            // Fonts are set once per holder at creation because binding only changes the text and
            // the image.
            tvHighlightTitle.setTypeface(typeFace, Typeface.BOLD);
            tvHighlightText.setTypeface(typeFace);
        }
    }
}
