/*
 * Shows a dialog with two actions: cancel closes it, and the other closes it and tries to open
 * WeChat through the WeChat open SDK. If WeChat is not installed or fails to open, a toast says
 * so.
 */
package org.norveto.norveto.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.norveto.norveto.R;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Says the WeChat id has been copied and offers to open WeChat to paste it.
 */
public class GoWeixinDialog extends Dialog {

    public GoWeixinDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the framework rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_go_weixin);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_go_weixin).setOnClickListener(v -> {
            // The dialog closes first, so it is gone whether or not WeChat opens.
            dismiss();
            // No app id is given; the api is used only to check for WeChat and launch it.
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
            // openWXApp is tried only when WeChat is installed, and both failures show the same
            // toast.
            if (!api.isWXAppInstalled() || !api.openWXApp()) {
                ToastUtils.toastShow("未安装微信");
            }
        });
    }
}
