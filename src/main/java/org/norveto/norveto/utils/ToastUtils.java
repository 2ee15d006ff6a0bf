/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package org.norveto.norveto.utils;

import android.widget.Toast;

import org.norveto.norveto.base.App;

public class ToastUtils {

	public static void toastShow(String msg) {
		Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
	}

}
