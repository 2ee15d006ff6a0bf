package org.norveto.norveto.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;
import org.norveto.norveto.eventbus.GoWalk;

/**
 * Shown when the user has bought nothing that could be shared; "去逛逛" goes back to the main page
 * and posts GoWalk so it can switch to the shop.
 */
public class ShareRevenueDialog extends Dialog {

    private final Context context;

    public ShareRevenueDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_revenue);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_go_walk).setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new GoWalk());
            // Clears the pages above the running main page instead of starting a second one.
            ARouter.getInstance()
                    .build("/main/page")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(context);
        });
    }
}
