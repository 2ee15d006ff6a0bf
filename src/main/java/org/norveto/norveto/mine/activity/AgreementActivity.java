/*
 * Static page that shows the user agreement text held in its layout, with a dark status-bar font
 * and a back button.
 */
package org.norveto.norveto.mine.activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;

/**
 * The user agreement as plain text from the layout.
 */
@Route(path = "/mine/agreement/page")
public class AgreementActivity extends BaseActivity {

    @OnClick(R.id.rl_back)
    void back() {
        // Goes through onBackPressed rather than finish(), so any back handling in the activity
        // chain still runs.
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_agreement;
    }

    @Override
    public String toolTitle() {
        return "用户协议";
    }
}
