/*
 * Feedback form with a content field and a phone field. submit checks only that the content is not
 * empty, sends both texts through MineDataSource.feedback, and leaves the screen on success. On
 * creation a global layout listener is added to llContainer. On each layout pass, computePosition
 * measures how much of the window is hidden and scrolls the container so the submit button stays
 * within the visible frame.
 */
package org.norveto.norveto.mine.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 意见反馈
 */
@Route(path = "/mine/feed/back/page")
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Running scroll offset in pixels applied to llContainer. It grows by each pass's correction
     * while the window is shrunk and returns to 0 once it is not.
     */
    int scrollToPosition;

    @OnClick(R.id.tv_submit)
    void submit(){
        // Only the content is checked; an empty phone number is sent as an empty string.
        if(TextUtils.isEmpty(etContent.getText().toString())){
            ToastUtils.toastShow("请先输入提交内容");
            return;
        }
        MineDataSource.feedback(etContent.getText().toString(),etPhoneNum.getText().toString(), new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils.toastShow("反馈成功");
                FeedBackActivity.this.onBackPressed();
            }

            @Override
            public void onError(BaseResponse data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        autoScrollView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)
                .statusBarDarkFont(true)
                .init();
    }

    private void autoScrollView(){
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> computePosition()
        );
    }

    private void computePosition(){
        Rect r = new Rect();
        llContainer.getWindowVisibleDisplayFrame(r);
        int screenHeight = llContainer.getRootView().getHeight();

        // The height hidden below the visible frame, where more than 150 px is treated as covered.
        // For example, a 1920 px root with a visible bottom at 1100 gives 820, which counts as
        // covered.
        int heightDifference = screenHeight - r.bottom;
        if (heightDifference > 150) {

            int[] location = new int[2];
            tvSubmit.getLocationInWindow(location);
            //计算提交按钮在窗口中的坐标位置

            int i = tvSubmit.getHeight()+location[1]-r.bottom;
            // i is how far the button's bottom sits below the visible bottom: a top of 1000 and a
            // height of 120 against a bottom of 1100 gives 20, so the offset grows by 20. A
            // negative i pulls the offset back.
            scrollToPosition+=i;

        }else{
            scrollToPosition=0;
        }

        llContainer.scrollTo(0,scrollToPosition);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public String toolTitle() {
        return "意见反馈";
    }
}
