/*
 * Supplies a ViewPager with one page per image URL. instantiateItem inflates the page layout and
 * has ImageLoader load the URL into its TouchImageView. It then adds the page to the pager and
 * returns the page itself as its key, which isViewFromObject and destroyItem use. Tapping an image
 * finishes the hosting activity.
 */
package com.baidu.newbridge.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.newbridge.R;
import com.baidu.newbridge.view.TouchImageView;
import com.baidu.newbridge.view.imageloader.ImageLoader;

import java.util.List;

/**
 * PagerAdapter provider images for ViewPager
 */
public class ImagePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<String> imageUrls;

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    public String getImageUrl(int position) {
        // Returns null, instead of throwing, for a null list or a position at or past the end.
        if (this.imageUrls == null || this.imageUrls.size() <= position)
            return null;
        return this.imageUrls.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the inflated page, so this cast requires the layout root to be a
        // RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Fetched again on every call; the field is only used within this method.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.chat_image_detail_item, view, false);
        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.imgDisplay);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the whole activity, not just the current page.
                activity.finish();
            }
        });

        imageView.getDrawingCache();
        ((ViewPager) view).addView(imageLayout);
        // The page view is also the key that the pager later passes to isViewFromObject and
        // destroyItem.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

}
