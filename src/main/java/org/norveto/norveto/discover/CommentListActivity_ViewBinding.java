/*
 * Binds CommentListActivity's views after the base binding: the comment RecyclerView and the reply
 * EditText fields, plus three click targets wired to sendComment, back and comment. Each click
 * passes through a debouncing listener, so a quick second tap is dropped, which keeps comment()
 * from posting the same text twice. A lookup throws, naming the field or method, if the layout
 * lacks the view or it has another type. The clicked views are kept in fields only so unbind can
 * detach their listeners; unbind also nulls both view fields.
 */
package org.norveto.norveto.discover;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231557;

  private View view2131231183;

  private View view2131231507;

  @UiThread
  public CommentListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendComment'");
    view2131231557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'comment'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    super.unbind();

    target.rvContainer = null;
    target.etReply = null;

    // The listeners capture target, so detaching them stops these views from keeping the activity
    // reachable after unbind.
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
  }
}
