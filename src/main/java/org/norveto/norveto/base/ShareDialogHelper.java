/*
 * Builds a bottom share sheet once per helper and sends what the listener supplies to WeChat as a
 * web page, or lets the listener copy it. Each target button first dismisses the dialog.
 * setShareListener must be called before the user taps a target, because a null listener makes the
 * taps only close the dialog. show only displays the dialog already built in the constructor.
 */
package org.norveto.norveto.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMWeb;

import org.norveto.norveto.R;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Bottom sheet with the share targets: WeChat friends, WeChat moments and copying the link. The
 * listener supplies what is shared.
 */
public class ShareDialogHelper {

    /**
     * The WeChat path reads getWebUrl and falls back to getShareTitle and getShareText for a
     * missing title or description; getImageLocal is never called here.
     */
    public interface ShareCallListener {
        String getShareTitle();

        String getShareText();

        UMWeb getWebUrl();

        com.umeng.socialize.media.UMImage getImageLocal();

        void copy();
    }

    private final Activity activity;
    private final Dialog dialog;
    private ShareCallListener listener;

    public ShareDialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom edge, with height from the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(v -> toWeixin(SendMessageToWX.Req.WXSceneSession));
        dialog.findViewById(R.id.tv_moments).setOnClickListener(v -> toWeixin(SendMessageToWX.Req.WXSceneTimeline));
        dialog.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // The dialog closes before the copy runs, so the copy action's toast shows over the
            // page.
            dialog.dismiss();
            if (listener != null) listener.copy();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void setShareListener(ShareCallListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void toWeixin(int scene) {
        dialog.dismiss();
        if (listener == null) return;
        UMWeb web = listener.getWebUrl();
        WXWebpageObject page = new WXWebpageObject(web == null ? null : web.toUrl());
        WXMediaMessage message = new WXMediaMessage(page);
        // Example: a UMWeb with a null title takes getShareTitle; a null UMWeb gives a page object
        // with a null URL and takes both title and description from the listener.
        message.title = web == null || web.getTitle() == null ? listener.getShareTitle() : web.getTitle();
        message.description = web == null || web.getDescription() == null ? listener.getShareText() : web.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes each request's transaction string differ from earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // A failed send and a missing app show the same toast.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.toastShow("未安装微信");
        }
    }
}
