/*
 * Binds the five view fields of PersonalArticleCollectionViewBinding.ViewHolder to the row's
 * views, and clears them on unbind, which may run only once per binding.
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

public class PersonalArticleCollectionViewBinding$ViewHolder_ViewBinding<T extends PersonalArticleCollectionViewBinding.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalArticleCollectionViewBinding$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.rlContent = null;
    target.ivContent = null;
    target.tvContent = null;
    target.tvReadNum = null;
    target.tvLikeNum = null;

    this.target = null;
  }
}
