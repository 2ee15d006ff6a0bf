/*
 * Reports the result of updating an existing entry back to ReleaseExperienceActivity. Like the
 * release callback, it shows the release dialog on success unless the activity is finishing or
 * destroyed, and it shows a failure toast on error.
 */
package org.norveto.norveto.discover;

import android.view.View;

import com.lzy.okgo.model.BaseResponse;

import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

class UpdateBaskCallback implements DataSourceCallBack<BaseResponse> {
	private final ReleaseExperienceActivity activity;

	UpdateBaskCallback(ReleaseExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse data) {
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		activity.runOnUiThread(() -> {
			activity.releaseDialog.show();
			activity.pb.setVisibility(View.GONE);
		});
	}

	@Override
	public void onError(BaseResponse data) {
		// Here the progress bar is hidden only inside the UI-thread block, together with the
		// toast.
		activity.runOnUiThread(() -> {
			ToastUtils.toastShow("\u53d1\u5e03\u5931\u8d25");
			activity.pb.setVisibility(View.GONE);
		});
	}

	@Override
	public void onFinish() {

	}
}
