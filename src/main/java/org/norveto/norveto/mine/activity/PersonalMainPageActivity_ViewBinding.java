/*
 * Connects PersonalMainPageActivity to its layout. The constructor finds every annotated view in
 * source and assigns it to the matching activity field. It also routes clicks on the follow and
 * back views to follow() and back(). Those two clicked views are kept in fields so unbind can
 * remove their listeners, and unbind also clears every view field of the activity.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.CommonCircleImageView;

public class PersonalMainPageActivity_ViewBinding<T extends PersonalMainPageActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231183;

  private View view2131231435;

  @UiThread
  public PersonalMainPageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.cciv_avatar, "field 'avatar'", CommonCircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_personal_description, "field 'tvDesc'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    View view;
    // tv_follow is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'follow'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view2131231435 = view;
    // Rapid repeat taps are filtered out before follow() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Holds target in a local, taken before super.unbind runs, for clearing the fields below.
    PersonalMainPageActivity target = this.target;
    super.unbind();
    target.viewPager = null;
    target.tabLayout = null;
    target.avatar = null;
    target.tvUserName = null;
    target.tvDesc = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvFollow = null;
    target.tvZanNum = null;
    target.tvCommentNum = null;

    // unbind is meant to run once, because these view fields are null afterwards. Removing the
    // listeners drops their references to the activity.
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
