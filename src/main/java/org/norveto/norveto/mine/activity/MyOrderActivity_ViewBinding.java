/*
 * Binds MyOrderActivity's tab strip, pager and back button to views found inside the given source
 * view, and releases them in unbind. The constructor runs on the UI thread after the base binding.
 * unbind clears both view fields and removes the back button's listener, so the activity keeps no
 * references to the views.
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

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the back button's click listener.
     */
    private View view2131231183;

    @UiThread
    public MyOrderActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup stops with an error that names the field if the id is missing or
        // the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view2131231183 = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        // Clicks arriving in quick succession are dropped by the debouncing listener, so back()
        // runs once per tap.
        view2131231183.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is saved locally first, so the fields below can still be cleared after the
        // base unbind.
        T target = this.target;
        super.unbind();

        target.tabLayout = null;
        target.viewPager = null;

        view2131231183.setOnClickListener(null);
        view2131231183 = null;
    }
}
