/*
 * Connects the message centre's clickable rows to MessageActivity. The constructor finds each view
 * by id, stores it, and attaches a debouncing listener that calls the activity method. unbind()
 * detaches those listeners after the base binding has released its own state.
 */
package org.norveto.norveto.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

/**
 * Wires the five list entries and the back button of the message centre.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View rlCommentView;
  private View rlFavorView;
  private View rlFollowView;
  private View rlOrderView;
  private View rlSystemView;
  private View rlBackView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    // super(target, source) binds whatever BaseActivity_ViewBinding handles before the rows here
    // are looked up.
    super(target, source);

    View view;
    // The message names a method rather than a field because only a listener is bound; a missing
    // id throws with that text.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onEntryClicked'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onEntryClicked switches on its id to pick the
        // page.
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favor, "method 'onEntryClicked'");
    rlFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onEntryClicked'");
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onEntryClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onEntryClicked'");
    rlSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back row calls onViewClicked with no argument, since it has a single action.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind() runs before the listeners here are removed; if it throws on a second call,
    // the fields below are not touched.
    super.unbind();

    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlFavorView.setOnClickListener(null);
    rlFavorView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
