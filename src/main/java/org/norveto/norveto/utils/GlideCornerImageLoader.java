/*
 * Banner image loader that shows each picture in a RoundImageView with radius 20. displayImage
 * casts the context to Activity to read the display width, appends that width to the path as an
 * x-oss-process resize query, and loads the result with Glide, bypassing the memory cache.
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
public class GlideCornerImageLoader extends ImageLoader {
    private boolean isFirst =true;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // context must be an Activity; any other Context makes this cast throw.
        int screenWidth=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        Glide.with(context).load(path+"?x-oss-process=image/resize,w_"+screenWidth).skipMemoryCache(true).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView=new RoundImageView(context);
        imageView.setRadius(20);
        return imageView;
    }

}
