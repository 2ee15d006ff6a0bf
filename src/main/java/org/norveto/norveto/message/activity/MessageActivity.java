/*
 * Shows the message centre and turns taps on its five entries into ARouter navigation to the
 * matching list page, with the back row closing the screen. BaseActivity takes the layout and
 * title from layoutResId() and toolTitle(). The click methods are attached by
 * MessageActivity_ViewBinding.
 */
package org.norveto.norveto.message.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;

/**
 * Message centre: one entry per message list (comments, likes, follows, orders, system).
 */
@Route(path = "/mine/message/page")
public class MessageActivity extends BaseActivity {

    @Override
    protected void initImmersionBar() {
        // super runs first, then this call switches the status bar to dark text and icons.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public String toolTitle() {
        return "消息";
    }

    @OnClick({R.id.rl_comment, R.id.rl_favor, R.id.rl_follow, R.id.rl_order, R.id.rl_system})
    public void onEntryClicked(View view) {
        // An id outside the five cases matches nothing and the tap does nothing.
        switch (view.getId()) {
            case R.id.rl_comment:
                // Each route string must exactly match the @Route path of its target page for
                // navigation() to open it.
                ARouter.getInstance().build("/message/comment/page").navigation();
                break;
            case R.id.rl_favor:
                ARouter.getInstance().build("/message/favor/page").navigation();
                break;
            case R.id.rl_follow:
                ARouter.getInstance().build("/message/follow/page").navigation();
                break;
            case R.id.rl_order:
                ARouter.getInstance().build("/message/order/page").navigation();
                break;
            case R.id.rl_system:
                ARouter.getInstance().build("/message/system/page").navigation();
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
