/*
 * Lets a ViewPager carry on when its touch interception throws IllegalArgumentException or
 * ArrayIndexOutOfBoundsException during multi-touch. It logs the exception instead of crashing.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		this(context,null);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.i("TAG", "onInterceptTouchEvent: 多点触摸系统Bug");
		}
		// After a caught exception the pager does not intercept, so the event goes on to its
		// children.
		return false;
	}

}
