/*
 * Connects the dynamic-detail activity's layout to its fields and click handlers in ButterKnife
 * style. The constructor looks up each view by id in the source view, checks it against the
 * declared type and assigns it to the target, failing at once when a view is missing or has the
 * wrong type. Views that take clicks are also kept in private fields here, and each gets a
 * debouncing listener that forwards to the activity's onViewClicked. unbind reverses this: it
 * nulls the target's view fields, then detaches every listener and drops the kept views. The
 * binding must therefore be built before any bound field is read, and unbound once when the views
 * go away.
 */
package org.norveto.norveto.home.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.salient.artplayer.VideoView;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that received a click listener, held only so unbind can detach it; each is set once in
   * the constructor and nulled in unbind.
   */
  private View tvTitleFocusView;

  private View llUserInfoView;

  private View tvFocusView;

  private View rlShareView;

  private View rlUserInfoView;

  private View llLeaveMessageView;

  private View rlBackCloseView;

  private View tvGiveView;

  private View llLikeView;

  private View llStarView;

  private View rlGiveView;

  private View llGiveView;

  private View rlShareCloseView;

  /**
   * Must run on the main thread after the layout holding every id below is inflated into source. A
   * missing id makes the lookup throw with the quoted description, for example "field
   * 'tvTitleFocus' and method 'onViewClicked'", so the error names the member that needed the
   * view.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The view is first found untyped because it serves two purposes, the typed field and the
    // click target; castView then checks that it is a TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_title_focus, "field 'tvTitleFocus' and method 'onViewClicked'");
    target.tvTitleFocus = Utils.castView(view, R.id.tv_title_focus, "field 'tvTitleFocus'", TextView.class);
    tvTitleFocusView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a posted
    // re-enable runs, so two quick taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one handler can tell the controls apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and nothing is
    // kept for them here because unbind only has to null the field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivTitleHead = Utils.findRequiredViewAsType(source, R.id.iv_title_head, "field 'ivTitleHead'", CommonCircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewGive = Utils.findRequiredViewAsType(source, R.id.recycler_view_give, "field 'recyclerViewGive'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the tapped view is not passed; this handler and the
        // one for rl_share_close make the same call.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only take clicks: the activity has no field for them, so only the
    // private reference and the listener exist.
    view = Utils.findRequiredView(source, R.id.ll_leave_message, "method 'onViewClicked'");
    llLeaveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_close, "method 'onViewClicked'");
    rlBackCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onViewClicked'");
    tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "method 'onViewClicked'");
    llStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_give, "method 'onViewClicked'");
    rlGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give, "method 'onViewClicked'");
    llGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_close, "method 'onViewClicked'");
    rlShareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears everything the constructor set; a second run would reach the private views that were
   * already nulled.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields lets the activity drop its references to the torn-down view tree; any use
    // of them after this fails with a NullPointerException.
    target.tvTitleFocus = null;
    target.tvTitleName = null;
    target.ivTitleHead = null;
    target.llUserInfo = null;
    target.banner = null;
    target.videoView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvFocus = null;
    target.tvContent = null;
    target.tvTheme = null;
    target.tvGold = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvMessageNum = null;
    target.ivStar = null;
    target.tvStarNum = null;
    target.recyclerView = null;
    target.recyclerViewGive = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.rlShare = null;
    target.rlUserInfo = null;

    // Each listener captures the activity, so it is removed from its view before the reference to
    // that view is dropped.
    tvTitleFocusView.setOnClickListener(null);
    tvTitleFocusView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    llLeaveMessageView.setOnClickListener(null);
    llLeaveMessageView = null;
    rlBackCloseView.setOnClickListener(null);
    rlBackCloseView = null;
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llStarView.setOnClickListener(null);
    llStarView = null;
    rlGiveView.setOnClickListener(null);
    rlGiveView = null;
    llGiveView.setOnClickListener(null);
    llGiveView = null;
    rlShareCloseView.setOnClickListener(null);
    rlShareCloseView = null;
  }
}
