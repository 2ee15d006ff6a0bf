/*
 * Connects PersonalDescriptionActivity to its layout. The constructor looks up the edit box and
 * the back and OK views in source, and routes their clicks to back() and update(). The clicked
 * views are kept in fields so that unbind can detach their listeners and clear the activity's
 * editText reference.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class PersonalDescriptionActivity_ViewBinding<T extends PersonalDescriptionActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231183;

  private View view2131231507;

  @UiThread
  public PersonalDescriptionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if R.id.edit is absent or is not an EditText, naming the field in the message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'update'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDescriptionActivity target = this.target;
    super.unbind();
    target.editText = null;

    // unbind is meant to run once, because these fields are null afterwards.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
  }
}
