/*
 * Shows a list of image urls as swipeable full-screen pages with a position counter. onCreate
 * reads the list and the start page from the intent, installs an adapter that builds one
 * Glide-loaded ImageView per page, jumps to the start page and sets the counter. After that, page
 * changes update the counter through showIndex. The list and the start position are fields shared
 * by the activity and its inner adapter.
 */
package org.norveto.norveto.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;

/**
 * Full-screen image pager. Extras: "imageList" (full urls) and "start_item_image_position" (the
 * page shown first). Tapping an image closes the preview.
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * Must be present in the intent, because getCount and showIndex call size() on it.
     */
    ArrayList<String> imageList;
    int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageList = getIntent().getStringArrayListExtra("imageList");
        // Defaults to 0, the first page, when the extra is missing.
        startPosition = getIntent().getIntExtra("start_item_image_position", 0);

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(startPosition, false);
        // Called directly because onPageSelected does not fire when the start page is already the
        // current one, as it is for 0.
        showIndex(startPosition);
    }

    /**
     * Shows the one-based position over the total; page index 2 out of 5 images gives "3/5".
     */
    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + imageList.size());
    }

    /**
     * Builds pages on demand from imageList and returns each page's view as its key object.
     */
    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The page opened first carries the url as transition name, the shared-element name
            // the tapped thumbnail is expected to have.
            if (position == startPosition) {
                ViewCompat.setTransitionName(imageView, imageList.get(position));
            }
            // Finishing through the support call plays the reverse shared-element transition when
            // one was set up.
            imageView.setOnClickListener(v -> supportFinishAfterTransition());
            Glide.with(ImagePreviewActivity.this).load(imageList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes a page view that the pager no longer keeps.
            container.removeView((View) object);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public String toolTitle() {
        // No toolbar title for this full-screen page.
        return null;
    }
}
