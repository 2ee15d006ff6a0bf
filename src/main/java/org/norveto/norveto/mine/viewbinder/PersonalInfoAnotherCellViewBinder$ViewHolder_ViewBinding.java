/*
 * Connects the six views of a product cell to the fields of
 * PersonalInfoAnotherCellViewBinder.ViewHolder. ButterKnife.bind in the holder constructs this
 * class, which finds each view by id. unbind nulls them and rejects a repeat call.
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

public class PersonalInfoAnotherCellViewBinder$ViewHolder_ViewBinding<T extends PersonalInfoAnotherCellViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalInfoAnotherCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup finds the view by id and casts it to the field's type. If the layout
        // lacks the id, ButterKnife throws with the quoted field name.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind sees target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImage = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvStyle = null;
        target.tvPrice = null;
        target.ivShare = null;

        this.target = null;
    }
}
