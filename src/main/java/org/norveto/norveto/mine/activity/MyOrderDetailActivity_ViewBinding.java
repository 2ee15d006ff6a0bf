/*
 * Binds MyOrderDetailActivity's list and back button to views found inside the given source view,
 * and releases them in unbind. The constructor runs on the UI thread after the base binding. A
 * click on the back button calls back(). unbind clears the list field and removes that listener.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held so that unbind can detach the back button's listener.
     */
    private View view2131231183;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Binding fails with an error naming the field if rv_container is missing or is not a
        // RecyclerView.
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
        view2131231183 = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        // The debouncing listener ignores clicks in quick succession, so back() runs once per tap.
        view2131231183.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so it can still be cleared after the base unbind.
        T target = this.target;
        super.unbind();

        target.rvContainer = null;

        view2131231183.setOnClickListener(null);
        view2131231183 = null;
    }
}
