/*
 * Connects FeedBackActivity to its layout. The constructor assigns the two EditTexts, the submit
 * TextView and the LinearLayout container, and hooks debouncing click listeners that call
 * target.submit() and target.back(). unbind clears those fields and detaches both listeners.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

/**
 * 意见反馈
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        View view;
        // One lookup serves as both the tvSubmit field and the submit click view, and castView
        // then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submit = view;
        // Debouncing ignores a second click that comes in before the first has been handled, so a
        // quick double tap sends the feedback only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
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

        target.etContent = null;
        target.etPhoneNum = null;
        target.tvSubmit = null;
        target.llContainer = null;
        // The listeners are removed before the stored views are dropped, so those views stop
        // holding a reference to the activity.
        this.submit.setOnClickListener(null);
        this.submit = null;
        this.back.setOnClickListener(null);
        this.back = null;
    }

    private View submit;
    private View back;
}
