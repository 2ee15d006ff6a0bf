/*
 * Connects an inflated order-confirmation layout to its activity. The constructor looks up the
 * list view and the total-price view by id and stores them in the target's fields. It also wires
 * the submit and back views to target.submit() and target.back() through listeners that drop rapid
 * repeat taps. The two clicked views are kept in fields only so that unbind() can detach their
 * listeners. unbind() then clears every reference the constructor set.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131231574;
    private View view2131231183;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A missing id or a view of another type makes the lookup throw, and the quoted
        // description names the field in the message.
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
        target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_value, "field 'tvSumPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        view2131231574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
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
        // The target is copied to a local first, so clearing its fields does not depend on what
        // super.unbind() leaves in this.target.
        T target = this.target;
        super.unbind();

        target.rvContainer = null;
        target.tvSumPrice = null;

        view2131231574.setOnClickListener(null);
        view2131231574 = null;
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
    }
}
