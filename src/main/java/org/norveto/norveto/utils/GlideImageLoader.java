/*
 * Supplies the banner with image views and loads each image through Glide, asking for a copy
 * resized to the screen width by appending an image-processing query to the path, and skipping the
 * memory cache. Only the first view this loader creates center-crops; every later one fits
 * centered.
 */
package org.norveto.norveto.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
	private boolean isFirst = true;

	/**
	 * 自定义图片加载器，必须
	 * @param context
	 * @param path
	 * @param imageView
	 */
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		// The context is cast to Activity to reach the window manager, so a plain application
		// context would fail here.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int width  = display.getWidth();
		Glide.with(context).load(path + "?x-oss-process=image/resize,w_" + width).skipMemoryCache(true).into(imageView);
	}

	@Override
	public ImageView createImageView(Context context) {
		ImageView imageView = new ImageView(context);
		if (isFirst){
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			isFirst = !isFirst;
		}else {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		return imageView;
	}
}
