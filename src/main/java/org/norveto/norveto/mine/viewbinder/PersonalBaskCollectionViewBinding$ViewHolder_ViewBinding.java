/*
 * Binds the seven view fields of PersonalBaskCollectionViewBinding.ViewHolder to the row's views
 * and nulls them again on unbind. The fields cover the cover image and title through to the
 * avatar, the name and the delete icon.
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

public class PersonalBaskCollectionViewBinding$ViewHolder_ViewBinding<T extends PersonalBaskCollectionViewBinding.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalBaskCollectionViewBinding$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; the target reference is cleared last, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.ivContent = null;
    target.tvContent = null;
    target.tvLikeNum = null;
    target.ivDelete = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlContent = null;

    this.target = null;
  }
}
