/*
 * Connects FollowOrFansActivity to its layout. The constructor assigns the TabLayout and the
 * ViewPager and sends debounced clicks on rl_back to target.back(); unbind nulls both fields and
 * removes the click listener.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

/**
 * 我的关注
 */
public class FollowOrFansActivity_ViewBinding<T extends FollowOrFansActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FollowOrFansActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the layout lacks the id or the view has a different type, so the
        // layout must provide tab_layout and view_pager.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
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

        // The fields are nulled only after the base unbind, through the target that was read
        // beforehand.
        target.tabLayout = null;
        target.viewPager = null;
        this.back.setOnClickListener(null);
        this.back = null;
    }

    private View back;
}
