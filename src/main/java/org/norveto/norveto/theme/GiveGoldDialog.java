/*
 * A dialog for rewarding a receiver with gold coins for a given dynamic id. setData stores the
 * receiver and id and requests the user's gold balance and three reward amounts, which fill the
 * count and option labels on success. Tapping one of the three option images selects it alone and
 * records its reward key in selectGold. Tapping give sends receiver, key and id to giveGold; on
 * success the dialog closes, shows a toast and posts the response on the default EventBus. Because
 * initData writes to views bound in onCreate, the content view must exist by the time the balance
 * request succeeds.
 */
package org.norveto.norveto.theme;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.theme.model.GiveSelectModel;
import org.norveto.norveto.utils.ToastUtils;

public class GiveGoldDialog extends Dialog {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * Holds the reward key of the picked option; only the three option branches in onViewClicked
     * change it.
     */
    private String selectGold = "";
    private String receiver;
    private String dynamicId;

    public GiveGoldDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);  //设置dialog的透明样式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_give_gold);
        // Must follow setContentView so the ids can be found in the dialog's window; it also
        // attaches the onViewClicked listeners.
        ButterKnife.bind(this);
    }

    private void init() {
        // onError and onFinish do nothing, so a failed request leaves the count and option labels
        // as the layout defines them.
        ThemeDataSource.giveSelect(new DataSourceCallBack<GiveSelectModel>() {
            @Override
            public void onSuccess(GiveSelectModel response) {
                initData(response.data);
            }

            @Override
            public void onError(GiveSelectModel response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initData(GiveSelectModel.Data data) {
        tvCount.setText(data.getGold());
        // Each label is the amount from the matching reward getter followed by the gold-coin unit.
        tv1.setText(data.getReward().getG_r_10() + "金币");
        tv2.setText(data.getReward().getG_r_20() + "金币");
        tv3.setText(data.getReward().getG_r_30() + "金币");
    }

    /**
     * The only caller of init, so the balance and reward amounts load only after this is called.
     */
    public void setData(String receiver, String dynamicId) {
        this.receiver = receiver;
        this.dynamicId = dynamicId;
        init();
    }


    /**
     * One handler serves all five clickable ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_close, R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.iv1:
                // The three images form a single-choice group: each branch selects one and
                // deselects the other two, so at most one is selected.
                iv1.setSelected(true);
                iv2.setSelected(false);
                iv3.setSelected(false);
                // The key names the same reward tier whose amount was shown in the corresponding
                // label by initData.
                selectGold = "g_r_10";
                break;
            case R.id.iv2:
                iv1.setSelected(false);
                iv2.setSelected(true);
                iv3.setSelected(false);
                selectGold = "g_r_20";
                break;
            case R.id.iv3:
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(true);
                selectGold = "g_r_30";
                break;
            case R.id.tv_give:
                ThemeDataSource.giveGold(receiver, selectGold, dynamicId, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismiss();
                        ToastUtils.toastShow("打赏成功");
                        // Hands the server response to any subscriber registered on the default
                        // bus for this event type.
                        EventBus.getDefault().post(response);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // Shows the server's message and leaves the dialog open, so the user can
                        // pick again and retry.
                        ToastUtils.toastShow(response.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }
}
