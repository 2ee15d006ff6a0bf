/*
 * Connects EmsDetailActivity to its layout. The constructor finds the RecyclerView and the back
 * button in source and sends clicks on the button to target.back(); unbind undoes both.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

/**
 * 查看物流
 */
public class EmsDetailActivity_ViewBinding<T extends EmsDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public EmsDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequired lookups throw when the layout lacks the id, so the activity's layout must
        // contain rv_container and rl_back.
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
        T target = this.target;
        super.unbind();

        target.rvContainer = null;
        // Removing the listener and dropping the stored view lets the activity be released after
        // unbind.
        this.back.setOnClickListener(null);
        this.back = null;
    }

    private View back;
}
