package org.norveto.norveto.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the content view from layoutResId(), binds its views, injects router extras and colours the
 * status bar. Pages that enableShare() get a share dialog fed by the share hooks below.
 */
public abstract class BaseActivity extends AppCompatActivity implements ShareDialogHelper.ShareCallListener {

    protected ShareDialogHelper shareDialogHelper;
    private Unbinder unbinder;

    public abstract int layoutResId();

    public abstract String toolTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(layoutResId());
        unbinder = ButterKnife.bind(this);
        if (toolTitle() != null) {
            setTitle(toolTitle());
        }
        initImmersionBar();
        if (enableShare()) {
            shareDialogHelper = new ShareDialogHelper(this);
            shareDialogHelper.setShareListener(this);
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void showShareDialog() {
        if (shareDialogHelper != null) {
            shareDialogHelper.show();
        }
    }

    /**
     * Opens the SKU dialog for a product: type 1 buys at once, type 2 adds to the cart.
     */
    public CartDialogHelper setType(int type) {
        return new CartDialogHelper(this).setType(type);
    }

    public boolean enableShare() {
        return false;
    }

    @Override
    public String getShareTitle() {
        return toolTitle();
    }

    @Override
    public String getShareText() {
        return toolTitle();
    }

    @Override
    public UMWeb getWebUrl() {
        return null;
    }

    @Override
    public UMImage getImageLocal() {
        return null;
    }

    @Override
    public void copy() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
