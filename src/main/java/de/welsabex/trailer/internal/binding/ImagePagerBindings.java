/*
 * Binding adapter that fills a TouchViewPager from a list of image requests. setImages reuses the
 * pager's ImageRequestPagerAdapter or installs a new one, hands it the list and jumps to the
 * selected page. Each page is a new ImageView whose image is loaded through
 * ImageRequestBinding.setImageUrl.
 */
package de.welsabex.trailer.internal.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.welsabex.tollo.ui.TouchViewPager;
import de.welsabex.trailer.R;
import de.welsabex.trailer.network.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerBindings {
    /**
     * Shows one page per image request and moves to selectedIndex; the adapter is created once
     * and gets a copy of the list on every call.
     */
    @BindingAdapter({"images", "selectedIndex"})
    public static void setImages(TouchViewPager pager, ObservableArrayList<ImageRequest> images, int selectedIndex) {
        // Throws ClassCastException if the pager already holds an adapter of another type.
        ImageRequestPagerAdapter adapter = (ImageRequestPagerAdapter) pager.getAdapter();
        if (adapter == null) {
            adapter = new ImageRequestPagerAdapter();
            pager.setAdapter(adapter);
        }
        adapter.setImages(images);
        // Moves without animation after the adapter has been notified; ViewPager clamps an index
        // outside the new page count.
        pager.setCurrentItem(selectedIndex, false);
    }

    static class ImageRequestPagerAdapter extends PagerAdapter {
        private final List<ImageRequest> mImages = new ArrayList<>();

        void setImages(List<ImageRequest> images) {
            mImages.clear();
            // A null list leaves the pager with no pages.
            if (images != null) mImages.addAll(images);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            // The placeholder colour fills the page behind the image until the image loads.
            imageView.setBackgroundResource(R.color.viewer_placeholder);
            ImageRequestBinding.setImageUrl(imageView, mImages.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Pages are rebuilt after each setImages.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
