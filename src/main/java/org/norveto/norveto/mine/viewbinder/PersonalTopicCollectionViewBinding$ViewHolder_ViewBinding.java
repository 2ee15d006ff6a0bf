/*
 * Looks up the topic collection cell's four views by id and stores them in the ViewHolder's
 * fields. unbind later nulls those fields and the stored target.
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

public class PersonalTopicCollectionViewBinding$ViewHolder_ViewBinding<T extends PersonalTopicCollectionViewBinding.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalTopicCollectionViewBinding$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws when the id is absent from the source or the view has a different type,
    // naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared, a second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFollowNum = null;
    target.ivDelete = null;
    target.rlContent = null;

    this.target = null;
  }
}
