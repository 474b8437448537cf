package com.zenbetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daldara.social.R;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

/**
 * The cells of the gallery grid: one thumbnail per entry of the selected group (image names, or
 * video thumbnails). A tap hands the cell's position back to GalleryFragment.
 */
public class GalleryImagesListAdapter extends RecyclerView.Adapter<GalleryImagesListAdapter.ViewHolder> {

    private GalleryFragment fragment;
    private String[] items;
    private ImageLoader imageLoader;

    /** isImage tells the two kinds apart for the caller; both show their thumbnail the same way. */
    public GalleryImagesListAdapter(GalleryFragment fragment, String[] items, boolean isImage) {
        this.fragment = fragment;
        this.items = items;
        imageLoader = new ImageLoader(fragment.getActivity());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Image and video thumbnails both live in the gallery's thumbnail folder.
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_THUMB + items[position].trim(),
                holder.ivGalleryItem, false, new ProgressBar(fragment.getActivity()), false,
                R.drawable.gallery_placeholder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGalleryItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivGalleryItem = (ImageView) itemView.findViewById(R.id.ivGalleryItem);
        }
    }
}
