/*
 * Binds the eight view fields of PersonalBaskViewBinding.ViewHolder to the row's views, including
 * separate edit and delete icons, and clears them on unbind.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class PersonalBaskViewBinding$ViewHolder_ViewBinding<T extends PersonalBaskViewBinding.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalBaskViewBinding$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding; target is cleared at the end, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.ivContent = null;
    target.tvContent = null;
    target.tvLikeNum = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlContent = null;

    this.target = null;
  }
}
