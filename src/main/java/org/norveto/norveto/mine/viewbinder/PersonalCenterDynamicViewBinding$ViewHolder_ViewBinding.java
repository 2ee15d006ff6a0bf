/*
 * Connects the six views of a row in the centre dynamics list to the fields of
 * PersonalCenterDynamicViewBinding.ViewHolder, and later releases them. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name and runs the constructor, which
 * fills each field by resource id. unbind clears the same fields and can run only once.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.RoundImageView;

public class PersonalCenterDynamicViewBinding$ViewHolder_ViewBinding<T extends PersonalCenterDynamicViewBinding.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields were filled; it becomes null after unbind, and unbind uses that to
     * refuse a second call.
     */
    protected T target;

    @UiThread
    public PersonalCenterDynamicViewBinding$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the inflated row for the id and casts the view to the field's type.
        // If the id is missing, ButterKnife throws, and the quoted field name appears in that
        // error.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", RoundImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers may unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;
        target.tvReadNum = null;
        target.tvMessageNum = null;
        target.ivContent = null;
        target.ivVideo = null;
        target.rlContent = null;

        this.target = null;
    }
}
