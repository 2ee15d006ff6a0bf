/*
 * Wires UserInfoActivity to its layout. It looks up the six profile views and stores them in the
 * activity's fields, and attaches click listeners that call the matching activity methods. Each
 * clickable view is kept in its own field so unbind can detach its listener and clear the
 * reference; unbind also nulls the activity's view fields.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.CommonCircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's listener; the same holds for the five fields below.
   */
  private View view2131231182;

  private View view2131231213;

  private View view2131231196;

  private View view2131231183;

  private View view2131231203;

  private View view2131231187;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails, naming the field in its description, when the id is missing or
    // the view is not of the given class, so a layout that drops one of these ids fails at bind
    // time.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_personal_description, "field 'tvDesc'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.cciv_avatar, "field 'avatar'", CommonCircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'updateAvatar'");
    view2131231182 = view;
    // A debounced listener ignores a repeat click that arrives before the first has been handled,
    // so a double tap opens the avatar picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nike_name, "method 'updateNickName'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_description, "method 'updateDescription'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'updateGender'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'updateBirthday'");
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateBirthday();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind runs, so the fields below are cleared on the
    // same activity.
    T target = this.target;
    super.unbind();

    target.tvGender = null;
    target.tvBirthday = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvDesc = null;
    target.avatar = null;

    // Detaching each listener before dropping the view reference stops a late click from calling
    // into the unbound activity.
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
  }
}
