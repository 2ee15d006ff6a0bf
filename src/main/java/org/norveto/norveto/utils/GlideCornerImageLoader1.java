/*
 * Banner image loader like GlideCornerImageLoader: it shows each picture in a RoundImageView with
 * radius 20, but loads the path unchanged, without a width query, through Glide with the memory
 * cache skipped.
 */
package org.norveto.norveto.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import org.norveto.norveto.widget.RoundImageView;

/**
 * 用来初始化bbanner，和GlideImageLoder一样，注意返回值
 */
public class GlideCornerImageLoader1 extends ImageLoader {
    private boolean isFirst =true;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        // skipMemoryCache skips only the in-memory cache, so Glide's disk cache still serves
        // repeated loads.
        Glide.with(context).load(path).skipMemoryCache(true).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView=new RoundImageView(context);
        imageView.setRadius(20);
        return imageView;
    }

}
