/*
 * Attaches the seven view fields of a PendingDeliverViewBinder.ViewHolder to views found under a
 * row's root view, and clears them again later. ButterKnife.bind finds this class by its name and
 * calls the constructor, which does every lookup at once. unbind nulls the same fields and drops
 * the target, and it can succeed only once.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PendingDeliverViewBinder$ViewHolder_ViewBinding<T extends PendingDeliverViewBinder.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    @UiThread
    public PendingDeliverViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'goodsLogo'", SelectableRoundedImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodsName'", TextView.class);
        target.tvSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSkuValue'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvShopName = null;
        target.goodsLogo = null;
        target.tvGoodsName = null;
        target.tvSkuValue = null;
        target.tvPrice = null;
        target.ivOrderState = null;
        target.tvContact = null;

        this.target = null;
    }
}
