/*
 * Wires the GuessingActivity layout into its target. It looks up each required view by id, casts
 * it to the field's declared type and stores it on the activity. It then attaches click handlers:
 * the nine goods buttons share onGoodViewClicked, the three VIP buttons share onVipViewClicked,
 * and the back row calls back(). The constructor must run on the UI thread before the activity
 * touches any of these fields. unbind() reverses that work: it clears every target field and
 * detaches every listener it set, using the private View fields kept only for that purpose.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class GuessingActivity_ViewBinding<T extends GuessingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these View fields holds the same object the constructor gave a listener to, so
   * unbind() can detach it. They are kept apart from the target's Button fields because unbind()
   * nulls those first.
   */
  private View btnGoods1View;

  private View btnGoods2View;

  private View btnGoods3View;

  private View btnGoods4View;

  private View btnGoods5View;

  private View btnGoods6View;

  private View btnGoods7View;

  private View btnGoods8View;

  private View btnGoods9View;

  private View btnVip1View;

  private View btnVip2View;

  private View btnVip3View;

  /**
   * rl_back has no field on the target because it is bound only to the back() method, so this is
   * the binding's only reference to it.
   */
  private View backView;

  /**
   * Every lookup is required. A missing id, or a view of the wrong type, makes the Utils call
   * throw, and the quoted description names the field or method that needed it, so the layout must
   * contain all of these ids.
   */
  @UiThread
  public GuessingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A single reused local receives each clickable view, because that reference is needed twice:
    // once for the cast into the target field and once for the listener.
    View view;
    // Text and image views get a combined find-and-cast straight into the target field, since
    // nothing listens on them.
    target.tvNoteTop = Utils.findRequiredViewAsType(source, R.id.tv_note_top, "field 'tvNoteTop'", TextView.class);
    target.tvNoteMid1 = Utils.findRequiredViewAsType(source, R.id.tv_note_mid_1, "field 'tvNoteMid1'", TextView.class);
    target.tvNoteMid2 = Utils.findRequiredViewAsType(source, R.id.tv_note_mid_2, "field 'tvNoteMid2'", TextView.class);
    target.tvNoteMid3 = Utils.findRequiredViewAsType(source, R.id.tv_note_mid_3, "field 'tvNoteMid3'", TextView.class);
    target.ivGoods1 = Utils.findRequiredViewAsType(source, R.id.iv_goods_1, "field 'ivGoods1'", ImageView.class);
    target.tvGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_1, "field 'tvGoods1'", TextView.class);
    // Buttons take two steps, a find and then a cast, so the find's description can name both the
    // field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.btn_goods_1, "field 'btnGoods1' and method 'onGoodViewClicked'");
    target.btnGoods1 = Utils.castView(view, R.id.btn_goods_1, "field 'btnGoods1'", Button.class);
    btnGoods1View = view;
    // A DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // a re-enable posted to the main thread has run, so a fast double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The one handler receives the clicked View as its only clue to which of the nine goods
        // buttons fired.
        target.onGoodViewClicked(p0);
      }
    });
    // Goods slots 2 to 9 repeat slot 1's pattern: an image, a label, then a button routed to the
    // same onGoodViewClicked.
    target.ivGoods2 = Utils.findRequiredViewAsType(source, R.id.iv_goods_2, "field 'ivGoods2'", ImageView.class);
    target.tvGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_2, "field 'tvGoods2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_2, "field 'btnGoods2' and method 'onGoodViewClicked'");
    target.btnGoods2 = Utils.castView(view, R.id.btn_goods_2, "field 'btnGoods2'", Button.class);
    btnGoods2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods3 = Utils.findRequiredViewAsType(source, R.id.iv_goods_3, "field 'ivGoods3'", ImageView.class);
    target.tvGoods3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_3, "field 'tvGoods3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_3, "field 'btnGoods3' and method 'onGoodViewClicked'");
    target.btnGoods3 = Utils.castView(view, R.id.btn_goods_3, "field 'btnGoods3'", Button.class);
    btnGoods3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods4 = Utils.findRequiredViewAsType(source, R.id.iv_goods_4, "field 'ivGoods4'", ImageView.class);
    target.tvGoods4 = Utils.findRequiredViewAsType(source, R.id.tv_goods_4, "field 'tvGoods4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_4, "field 'btnGoods4' and method 'onGoodViewClicked'");
    target.btnGoods4 = Utils.castView(view, R.id.btn_goods_4, "field 'btnGoods4'", Button.class);
    btnGoods4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods5 = Utils.findRequiredViewAsType(source, R.id.iv_goods_5, "field 'ivGoods5'", ImageView.class);
    target.tvGoods5 = Utils.findRequiredViewAsType(source, R.id.tv_goods_5, "field 'tvGoods5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_5, "field 'btnGoods5' and method 'onGoodViewClicked'");
    target.btnGoods5 = Utils.castView(view, R.id.btn_goods_5, "field 'btnGoods5'", Button.class);
    btnGoods5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods6 = Utils.findRequiredViewAsType(source, R.id.iv_goods_6, "field 'ivGoods6'", ImageView.class);
    target.tvGoods6 = Utils.findRequiredViewAsType(source, R.id.tv_goods_6, "field 'tvGoods6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_6, "field 'btnGoods6' and method 'onGoodViewClicked'");
    target.btnGoods6 = Utils.castView(view, R.id.btn_goods_6, "field 'btnGoods6'", Button.class);
    btnGoods6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods7 = Utils.findRequiredViewAsType(source, R.id.iv_goods_7, "field 'ivGoods7'", ImageView.class);
    target.tvGoods7 = Utils.findRequiredViewAsType(source, R.id.tv_goods_7, "field 'tvGoods7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_7, "field 'btnGoods7' and method 'onGoodViewClicked'");
    target.btnGoods7 = Utils.castView(view, R.id.btn_goods_7, "field 'btnGoods7'", Button.class);
    btnGoods7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods8 = Utils.findRequiredViewAsType(source, R.id.iv_goods_8, "field 'ivGoods8'", ImageView.class);
    target.tvGoods8 = Utils.findRequiredViewAsType(source, R.id.tv_goods_8, "field 'tvGoods8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_8, "field 'btnGoods8' and method 'onGoodViewClicked'");
    target.btnGoods8 = Utils.castView(view, R.id.btn_goods_8, "field 'btnGoods8'", Button.class);
    btnGoods8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    target.ivGoods9 = Utils.findRequiredViewAsType(source, R.id.iv_goods_9, "field 'ivGoods9'", ImageView.class);
    target.tvGoods9 = Utils.findRequiredViewAsType(source, R.id.tv_goods_9, "field 'tvGoods9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_9, "field 'btnGoods9' and method 'onGoodViewClicked'");
    target.btnGoods9 = Utils.castView(view, R.id.btn_goods_9, "field 'btnGoods9'", Button.class);
    btnGoods9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodViewClicked(p0);
      }
    });
    // The three VIP slots follow the same image, label and button pattern but route to
    // onVipViewClicked, which keeps VIP taps apart from goods taps.
    target.ivVip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_1, "field 'ivVip1'", ImageView.class);
    target.tvVip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_1, "field 'tvVip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_1, "field 'btnVip1' and method 'onVipViewClicked'");
    target.btnVip1 = Utils.castView(view, R.id.btn_vip_1, "field 'btnVip1'", Button.class);
    btnVip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipViewClicked(p0);
      }
    });
    target.ivVip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_2, "field 'ivVip2'", ImageView.class);
    target.tvVip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_2, "field 'tvVip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_2, "field 'btnVip2' and method 'onVipViewClicked'");
    target.btnVip2 = Utils.castView(view, R.id.btn_vip_2, "field 'btnVip2'", Button.class);
    btnVip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipViewClicked(p0);
      }
    });
    target.ivVip3 = Utils.findRequiredViewAsType(source, R.id.iv_vip_3, "field 'ivVip3'", ImageView.class);
    target.tvVip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_3, "field 'tvVip3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_3, "field 'btnVip3' and method 'onVipViewClicked'");
    target.btnVip3 = Utils.castView(view, R.id.btn_vip_3, "field 'btnVip3'", Button.class);
    btnVip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipViewClicked(p0);
      }
    });
    // The bottom notes and the date label are display-only, so they get no listener.
    target.tvNoteBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_note_bottom_1, "field 'tvNoteBottom1'", TextView.class);
    target.tvNoteBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_note_bottom_2, "field 'tvNoteBottom2'", TextView.class);
    target.tvNoteBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_note_bottom_3, "field 'tvNoteBottom3'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // rl_back is found as a plain View with no cast, since only its click matters, so a view of
    // any type with that id is accepted.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the slot handlers, back() takes no argument, so the clicked view is dropped here.
        target.back();
      }
    });
  }

  /**
   * Call this at most once after the constructor. It dereferences every saved view, and those are
   * null after the first run.
   */
  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below does not go through
    // this.target after the base class has done its own unbinding.
    T target = this.target;
    super.unbind();

    // Nulling the target's fields drops the activity's references to the view tree, so stale views
    // are neither kept nor touched after unbinding.
    target.tvNoteTop = null;
    target.tvNoteMid1 = null;
    target.tvNoteMid2 = null;
    target.tvNoteMid3 = null;
    target.ivGoods1 = null;
    target.tvGoods1 = null;
    target.btnGoods1 = null;
    target.ivGoods2 = null;
    target.tvGoods2 = null;
    target.btnGoods2 = null;
    target.ivGoods3 = null;
    target.tvGoods3 = null;
    target.btnGoods3 = null;
    target.ivGoods4 = null;
    target.tvGoods4 = null;
    target.btnGoods4 = null;
    target.ivGoods5 = null;
    target.tvGoods5 = null;
    target.btnGoods5 = null;
    target.ivGoods6 = null;
    target.tvGoods6 = null;
    target.btnGoods6 = null;
    target.ivGoods7 = null;
    target.tvGoods7 = null;
    target.btnGoods7 = null;
    target.ivGoods8 = null;
    target.tvGoods8 = null;
    target.btnGoods8 = null;
    target.ivGoods9 = null;
    target.tvGoods9 = null;
    target.btnGoods9 = null;
    target.ivVip1 = null;
    target.tvVip1 = null;
    target.btnVip1 = null;
    target.ivVip2 = null;
    target.tvVip2 = null;
    target.btnVip2 = null;
    target.ivVip3 = null;
    target.tvVip3 = null;
    target.btnVip3 = null;
    target.tvNoteBottom1 = null;
    target.tvNoteBottom2 = null;
    target.tvNoteBottom3 = null;
    target.tvDate = null;

    // Removing each listener breaks the link from the view back to the target, which the anonymous
    // listener captured. The saved view is then released as well.
    btnGoods1View.setOnClickListener(null);
    btnGoods1View = null;
    btnGoods2View.setOnClickListener(null);
    btnGoods2View = null;
    btnGoods3View.setOnClickListener(null);
    btnGoods3View = null;
    btnGoods4View.setOnClickListener(null);
    btnGoods4View = null;
    btnGoods5View.setOnClickListener(null);
    btnGoods5View = null;
    btnGoods6View.setOnClickListener(null);
    btnGoods6View = null;
    btnGoods7View.setOnClickListener(null);
    btnGoods7View = null;
    btnGoods8View.setOnClickListener(null);
    btnGoods8View = null;
    btnGoods9View.setOnClickListener(null);
    btnGoods9View = null;
    btnVip1View.setOnClickListener(null);
    btnVip1View = null;
    btnVip2View.setOnClickListener(null);
    btnVip2View = null;
    btnVip3View.setOnClickListener(null);
    btnVip3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
