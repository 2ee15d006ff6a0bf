/*
 * Connects FansActivity to its layout. The constructor looks up the RecyclerView and the back
 * button in source and wires button clicks to target.back() through a debouncing listener; unbind
 * clears both again.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class FansActivity_ViewBinding<T extends FansActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FansActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Throws if the layout has no rv_container view, or if that view is not a RecyclerView.
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        this.back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind, so its fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.rvContainer = null;
        this.back.setOnClickListener(null);
        this.back = null;
    }

    private View back;
}
