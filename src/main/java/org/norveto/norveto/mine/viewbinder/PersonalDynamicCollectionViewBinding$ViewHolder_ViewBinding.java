/*
 * Connects the seven views of a collected-dynamic row to the fields of
 * PersonalDynamicCollectionViewBinding.ViewHolder and releases them again. ButterKnife.bind in the
 * holder finds this class by the holder's name and calls the constructor. The constructor resolves
 * each field by id, and unbind clears each one once.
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
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.RoundImageView;

public class PersonalDynamicCollectionViewBinding$ViewHolder_ViewBinding<T extends PersonalDynamicCollectionViewBinding.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalDynamicCollectionViewBinding$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup finds the id in the row and casts it. A missing id makes ButterKnife
        // throw with the quoted field name in the message, so layout and holder must stay in step.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", RoundImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target being null means unbind already ran, so a second call throws instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvDelete = null;
        target.ivContent = null;
        target.ivVideo = null;
        target.rlContent = null;

        // Clearing the reference is what arms the check above for any later call.
        this.target = null;
    }
}
