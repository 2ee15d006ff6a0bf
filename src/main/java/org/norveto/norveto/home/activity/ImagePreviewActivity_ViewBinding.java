/*
 * Binds the image preview's pager and counter to the activity's fields in the constructor and
 * nulls them in unbind; both ids must exist in the inflated layout or the lookup throws.
 */
package org.norveto.norveto.home.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public ImagePreviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.tvIndex = null;
  }
}
