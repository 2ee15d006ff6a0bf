/*
 * Binds MyGoldActivity's refresh layout, list and back button to views found inside the given
 * source view, and reverses this in unbind. The constructor runs on the UI thread after the base
 * binding. A click on the back button calls onViewClicked, which finishes the activity. unbind
 * clears both view fields and removes that listener.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MyGoldActivity_ViewBinding<T extends MyGoldActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held so that unbind can detach the back button's listener.
     */
    private View view2131231183;

    @UiThread
    public MyGoldActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A missing view or a view of the wrong class stops binding with an error naming the
        // field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'recyclerView'", RecyclerView.class);
        view2131231183 = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        // The debouncing listener ignores clicks that arrive in quick succession, so onViewClicked
        // is not run twice by one double tap.
        view2131231183.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the base unbind, so it can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.refreshLayout = null;
        target.recyclerView = null;

        view2131231183.setOnClickListener(null);
        view2131231183 = null;
    }
}
