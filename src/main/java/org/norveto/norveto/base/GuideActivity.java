/*
 * Decides at launch between the guide and the main page, using the first-start flag read through
 * SharePrefrenceUtils. Both paths end in goMain, which routes to "/main/page" and finishes this
 * activity.
 */
package org.norveto.norveto.base;

import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.norveto.norveto.R;
import org.norveto.norveto.utils.SharePrefrenceUtils;

/**
 * The launcher. The guide shows on the first start only; after that it opens the main page at once.
 */
@Route(path = "/guide/page")
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag says the guide was already seen, the activity redirects at once instead of
        // waiting for a tap.
        if (!SharePrefrenceUtils.isFirstStart()) {
            goMain();
        }
    }

    @OnClick(R.id.tv_start)
    void start() {
        // The flag is written before leaving, so the next launch takes the early branch in
        // onCreate.
        SharePrefrenceUtils.initStart();
        goMain();
    }

    private void goMain() {
        ARouter.getInstance().build("/main/page").navigation(this);
        // Finishing removes the guide from the back stack, so Back on the main page does not
        // return here.
        finish();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public String toolTitle() {
        return null;
    }
}
