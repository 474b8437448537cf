/*
 * Shows major highlights as cells with a remote thumbnail, a bold title and a description. Each
 * bind first fills in the text. For an entry with an empty image name it then sets the icon
 * directly. Otherwise the shared ImageLoader loads the major-highlights thumbnail URL followed by
 * the name, with the same icon as the fallback. The loader and the Roboto typeface are created
 * once in the constructor and reused by every cell.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Major highlight cells: the highlight's image (thumbnail), title and description.
 */
public class MajorHighlightsListAdapter extends RecyclerView.Adapter<MajorHighlightsListAdapter.HighlightViewHolder> {

    private Context mContext;
    private ArrayList<MajorHighlightsListBean> highlightsListBeen;
    /**
     * Created once and reused for every bind, rather than built per cell.
     */
    private ImageLoader imageLoader;
    private Typeface typeFace;

    public MajorHighlightsListAdapter(Context context, ArrayList<MajorHighlightsListBean> highlightsListBeen) {
        this.mContext = context;
        this.highlightsListBeen = highlightsListBeen;
        imageLoader = new ImageLoader(context);
        typeFace = new GeneralHelper(context).fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public HighlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.major_highlights_list_item, parent, false);
        return new HighlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HighlightViewHolder holder, int position) {
        MajorHighlightsListBean bean = highlightsListBeen.get(position);
        holder.tvMajorHighlightTitle.setText(bean.getTitle());
        holder.tvMajorHighlightDescription.setText(bean.getDescription());
        // An empty name would give a bare folder URL, so the icon is set without loading anything.
        // The name must not be null, because a method is called on it here.
        if (bean.getImage().equalsIgnoreCase("")) {
            holder.ivMajorHighlight.setImageResource(R.drawable.no_highlights_icon);
        } else {
            // For example, the name "stage.jpg" loads the thumbnail URL constant followed by
            // "stage.jpg". The icon is passed to the loader as its fallback drawable.
            imageLoader.DisplayImage(UtilityEventApp.URL_MAJOR_HIGHLIGHTS_THUMB + bean.getImage(), holder.ivMajorHighlight,
                    false, new ProgressBar(mContext), false, R.drawable.no_highlights_icon);
        }
    }

    @Override
    public int getItemCount() {
        return highlightsListBeen.size();
    }

    class HighlightViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMajorHighlight;
        private TextView tvMajorHighlightTitle;
        private TextView tvMajorHighlightDescription;

        HighlightViewHolder(View itemView) {
            super(itemView);
            ivMajorHighlight = (ImageView) itemView.findViewById(R.id.ivMajorHighlight);
            tvMajorHighlightTitle = (TextView) itemView.findViewById(R.id.tvMajorHighlightTitle);
            tvMajorHighlightDescription = (TextView) itemView.findViewById(R.id.tvMajorHighlightDescription);
            // Fonts are applied once when the holder is created because binding only changes the
            // text and the image.
            tvMajorHighlightTitle.setTypeface(typeFace, Typeface.BOLD);
            tvMajorHighlightDescription.setTypeface(typeFace);
        }
    }
}
