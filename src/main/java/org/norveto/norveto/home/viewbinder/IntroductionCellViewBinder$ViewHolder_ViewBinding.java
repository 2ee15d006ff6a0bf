/*
 * Binds an introduction cell's views to its ViewHolder and routes taps on five category labels to
 * the holder's methods. The constructor looks up each view by id and stores it in the holder
 * field. It then attaches a debouncing listener that calls the matching method and keeps each
 * clickable view in a private field. unbind() clears the holder fields and detaches those
 * listeners, so it must follow the constructor and run only once.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class IntroductionCellViewBinder$ViewHolder_ViewBinding<T extends IntroductionCellViewBinder.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * Views with click handlers are kept so unbind() can detach their listeners.
   */
  private View view2131231377;

  private View view2131231395;

  private View view2131231504;

  private View view2131231438;

  private View view2131231570;

  @UiThread
  public IntroductionCellViewBinder$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivCancel is bound without a listener, so unbind() has no view of it to detach.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_introduction_cancel, "field 'ivCancel'", ImageView.class);
    // findRequiredView and castView are split because the same View is needed both for the field
    // and for the listener. The message names both uses, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'article'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    view2131231377 = view;
    // The debouncing listener drops clicks that arrive in quick succession, which cuts down
    // repeated tag requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's final parameter captured by the listener, not
        // this.target, so the call does not depend on that field.
        target.article();
      }
    });
    // The same steps repeat for the other four labels; each reuses the local view variable before
    // storing it in its own field.
    view = Utils.findRequiredView(source, R.id.tv_communicate, "field 'tvCommunicate' and method 'communicate'");
    target.tvCommunicate = Utils.castView(view, R.id.tv_communicate, "field 'tvCommunicate'", TextView.class);
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communicate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel, "field 'tvNovel' and method 'novel'");
    target.tvNovel = Utils.castView(view, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    view2131231504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.novel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'friend'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snack, "field 'tvSnack' and method 'snack'");
    target.tvSnack = Utils.castView(view, R.id.tv_snack, "field 'tvSnack'", TextView.class);
    view2131231570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.snack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clears all use one value.
    T target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvArticle = null;
    target.tvCommunicate = null;
    target.tvNovel = null;
    target.tvFriend = null;
    target.tvSnack = null;

    // Listeners are removed as well as the fields are nulled. Each anonymous listener references
    // target, so a view left holding one would keep the holder reachable.
    view2131231377.setOnClickListener(null);
    // Nulling the field drops the binding's own reference to the view once its listener is gone.
    view2131231377 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231504.setOnClickListener(null);
    view2131231504 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;

    // Cleared last, so a second unbind() stops at the null check above instead of reaching the
    // already-nulled view fields.
    this.target = null;
  }
}
