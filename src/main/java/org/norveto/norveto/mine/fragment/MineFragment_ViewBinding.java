/*
 * Binds a MineFragment's layout to the fragment using Butter Knife helpers. It stores thirteen
 * display views straight into the fragment's fields. It also sends clicks on fifteen layout areas
 * to the fragment's handler methods. Each clicked view is kept in a field of this class, so unbind
 * can later detach every listener and drop every reference. The constructor must run on the
 * inflated view before the fragment reads its bound fields, and unbind may run only once, since a
 * second call throws.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each View field below holds one clicked view only so that unbind can remove its listener. In
   * this class they are written in the constructor and read only in unbind.
   */
  private View view2131296511;

  private View view2131296510;

  private View view2131296508;

  private View view2131296512;

  private View view2131296516;

  private View view2131296523;

  private View view2131296522;

  private View view2131296518;

  private View view2131296524;

  private View view2131296513;

  private View view2131296525;

  private View view2131296520;

  private View view2131296519;

  private View view2131296521;

  private View view2131296514;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup; its value matters only between a lookup and the
    // assignment or listener setup right after it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = Utils.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_liked_num, "field 'tvLikedNum'");
    target.tvLikedNum = Utils.castView(view, R.id.tv_liked_num, "field 'tvLikedNum'", TextView.class);
    // The avatar is cast to the app's own circle image view class, unlike the TextView casts
    // around it.
    view = Utils.findRequiredView(source, R.id.cciv_avatar, "field 'avatar'");
    target.avatar = Utils.castView(view, R.id.cciv_avatar, "field 'avatar'", CommonCircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // The field tvShareMoney is bound to the id tv_money. The names differ, so trace this view by
    // its id when looking in the layout.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvShareMoney'");
    target.tvShareMoney = Utils.castView(view, R.id.tv_money, "field 'tvShareMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = Utils.castView(view, R.id.tv_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_cnt, "field 'tvDiscountCnt'");
    target.tvDiscountCnt = Utils.castView(view, R.id.tv_discount_cnt, "field 'tvDiscountCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message_cnt, "field 'tvMessageCnt'");
    target.tvMessageCnt = Utils.castView(view, R.id.tv_message_cnt, "field 'tvMessageCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    // From here on, views are bound to click handlers rather than to fragment fields, so the view
    // reference is kept in this class instead.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'goFans'");
    view2131296511 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After one click, further clicks on any of these fifteen views are ignored until the
    // re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter target, not this.target.
        // Nulling this.target in unbind does not cut this link; only removing the listener does.
        target.goFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'goCollect'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'goFollow'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFollow();
      }
    });
    // The person_info area calls login rather than a go-prefixed method like its neighbours.
    view = Utils.findRequiredView(source, R.id.person_info, "method 'login'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'goVip'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'goShareRevenue'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareRevenue();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gold, "method 'goMineGold'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMineGold();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'goOrder'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'goDynamic'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount, "method 'goDiscount'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'goCart'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'goMessage'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'goAddress'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddress();
      }
    });
    // The rl_feed_back area is wired to feedback.
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'feedback'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'goSetting'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below work on the same
    // value.
    T target = this.target;
    // The last step of unbind sets this.target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the bound fields stops the fragment from holding views of a layout that is being
    // torn down.
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvCollectNum = null;
    target.tvLikedNum = null;
    target.avatar = null;
    target.tvUserName = null;
    target.tvSignature = null;
    target.tvVip = null;
    target.tvShareMoney = null;
    target.tvGold = null;
    target.tvDiscountCnt = null;
    target.tvMessageCnt = null;
    target.banner = null;

    // Each listener is removed before its field is cleared because the listener holds the
    // fragment. Without this, the views would keep the fragment reachable.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
