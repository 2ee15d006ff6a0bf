/*
 * Connects the eight views of an own-dynamic row, including the edit and delete buttons, to the
 * fields of PersonalDynamicViewBinding.ViewHolder. ButterKnife.bind in the holder locates this
 * class by name and calls the constructor to fill the fields. unbind clears them and blocks a
 * second call.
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

public class PersonalDynamicViewBinding$ViewHolder_ViewBinding<T extends PersonalDynamicViewBinding.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalDynamicViewBinding$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each view is found by id in the inflated row and cast to the field's type. If one is
        // missing, ButterKnife throws, naming the quoted field.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", RoundImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared, so unbind is one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;
        target.tvLikeNum = null;
        target.tvMessageNum = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.ivContent = null;
        target.ivVideo = null;
        target.rlContent = null;

        // Nulling target marks this binding as cleared for the guard above.
        this.target = null;
    }
}
