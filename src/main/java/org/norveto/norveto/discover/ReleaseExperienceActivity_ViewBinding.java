/*
 * Binds the activity's views and clicks through Butter Knife. The constructor looks up each
 * required view by ID, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that call submit() and back(). unbind() undoes this by clearing the
 * target's fields and removing both listeners; the binding keeps the two clickable views only for
 * that purpose.
 */
package org.norveto.norveto.discover;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ReleaseExperienceActivity_ViewBinding<T extends ReleaseExperienceActivity> extends BaseActivity_ViewBinding<T> {
	private View submitView;
	private View backView;

	@UiThread
	public ReleaseExperienceActivity_ViewBinding(T target, View source) {
		super(target, source);

		View view;
		// findRequiredView throws with the given description when the ID is missing from the
		// layout, so the layout must contain every view bound here.
		target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		submitView = view;
		// The debouncing listener drops clicks that arrive while an earlier click is still
		// pending, which limits repeated submit() calls from fast taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
		target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
		target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
		target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);

		view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});

	}

	@Override
	public void unbind() {
		// The target is read into a local before super.unbind() runs, so its fields can still be
		// cleared afterwards.
		ReleaseExperienceActivity target = this.target;
		super.unbind();

		target.rvContainer = null;
		target.tvSubmit = null;
		target.etTitle = null;
		target.etDetail = null;
		target.rlContainer = null;
		target.pb = null;

		submitView.setOnClickListener(null);
		submitView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
