/*
 * Shows every picture of one gallery group full size in a ViewPager. The group's picture field is
 * a comma-separated list of file names, split once. Each page trims its entry and appends it to
 * the full-image base URL when the pager creates that page. All pages share one ImageLoader, and
 * the pager opens at the index passed in.
 */
package com.daldara.social;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

/**
 * Full-size viewer of one gallery group (extra "image"), opened at the tapped picture (extra
 * "position"); the other pictures of the group are a swipe away.
 */
public class GalleryImagesActivity extends AppCompatActivity {

    private ImageLoader imageLoader;
    /**
     * One entry per comma-separated name. "a.jpg, b.jpg" gives two pages, and the second loads
     * "b.jpg" after the trim. An empty field splits into a single empty entry, which gives one
     * page.
     */
    private String[] pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_images);
        imageLoader = new ImageLoader(this);

        GalleryImageListBean galleryImageListBean = getIntent().getParcelableExtra("image");
        // Defaults to 0, the first picture, when the extra is missing.
        int position = getIntent().getIntExtra("position", 0);
        pictures = galleryImageListBean.getGalleryPicture().split(",");

        ((TextView) findViewById(R.id.tvGalleryGroup)).setText(galleryImageListBean.getGroupName());
        ViewPager pager = (ViewPager) findViewById(R.id.pagerGalleryImages);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identities is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(GalleryImagesActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + pictures[index].trim(), imageView,
                        false, new ProgressBar(GalleryImagesActivity.this), false, R.drawable.gallery_placeholder);
                // The page has to be added to the container here. The pager keeps only nearby
                // pages, and destroyItem removes the others as they scroll away.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an out-of-range position to the nearest page.
        pager.setCurrentItem(position);
    }
}
