/*
 * Binds PayActivity's layout to the activity. The constructor stores the price text and the two
 * payment rows in the target's fields. It attaches click listeners that filter repeat taps and
 * call weixin, alipay, back and pay. Each clicked view is also kept in a field, so that unbind()
 * can remove its listener and drop the reference after nulling the three target fields.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {

    private View view2131231519;
    private View view2131231241;
    private View view2131231181;
    private View view2131231183;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The row is looked up once and used twice: it is cast to RelativeLayout for the field and
        // it receives the listener. A missing view or a wrong type throws, and the quoted
        // description appears in the message.
        target.rlWeixin = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'weixin'"), R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
        view2131231241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixin();
            }
        });
        target.rlAlipay = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'alipay'"), R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        view2131231181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alipay();
            }
        });
        // rl_back and tv_pay are only clicked and are not kept on the target, so a plain lookup
        // without a cast is enough.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
        view2131231519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so clearing its fields does not depend on what
        // super.unbind() leaves in this.target.
        T target = this.target;
        super.unbind();

        target.tvPrice = null;
        target.rlWeixin = null;
        target.rlAlipay = null;

        view2131231241.setOnClickListener(null);
        view2131231241 = null;
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131231519.setOnClickListener(null);
        view2131231519 = null;
    }
}
