/*
 * Connects UpdateNickNameActivity to its layout. The constructor assigns the nickname EditText to
 * etNickName and gives the back and save views debounced click listeners that call back() and
 * save(). unbind() releases the base binding, then nulls etNickName and detaches both listeners,
 * which are kept in fields for that purpose.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class UpdateNickNameActivity_ViewBinding<T extends UpdateNickNameActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  private View saveView;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if et_nick_name is missing or is not an EditText, so the activity can use the field
    // without a null check.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    // The debouncing listener ignores clicks that arrive right after a handled one, so a quick
    // double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etNickName = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
