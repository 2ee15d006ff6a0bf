/*
 * Fills a guessing activity page from one server call. onCreate calls init, which fetches a
 * GuessStateModel, keeps it in mGuessStateModel and passes it to setGuessData to fill the notes,
 * up to nine goods slots and three VIP slots. Each server entry goes into the slot whose number
 * equals its id, so the ids, not the list order, decide where text and images land. Clicking a
 * goods button reads the stored model and routes to the goods detail page; it does nothing until
 * the fetch has succeeded. Clicking a VIP button orders a plan and routes to the payment page with
 * the returned order number and amount.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.GuessStateModel;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * ARouter opens this screen by this path string, so any caller that builds the path depends on it
 * staying the same.
 */
@Route(path = "/mine/vip/guess/page")
public class GuessingActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_note_top)
    TextView tvNoteTop;
    @BindView(R.id.btn_goods_1)
    Button btnGoods1;
    @BindView(R.id.btn_goods_2)
    Button btnGoods2;
    @BindView(R.id.btn_goods_3)
    Button btnGoods3;
    @BindView(R.id.btn_goods_4)
    Button btnGoods4;
    @BindView(R.id.btn_goods_5)
    Button btnGoods5;
    @BindView(R.id.btn_goods_6)
    Button btnGoods6;
    @BindView(R.id.btn_goods_7)
    Button btnGoods7;
    @BindView(R.id.btn_goods_8)
    Button btnGoods8;
    @BindView(R.id.btn_goods_9)
    Button btnGoods9;
    @BindView(R.id.iv_goods_1)
    ImageView ivGoods1;
    @BindView(R.id.iv_goods_2)
    ImageView ivGoods2;
    @BindView(R.id.iv_goods_3)
    ImageView ivGoods3;
    @BindView(R.id.iv_goods_4)
    ImageView ivGoods4;
    @BindView(R.id.iv_goods_5)
    ImageView ivGoods5;
    @BindView(R.id.iv_goods_6)
    ImageView ivGoods6;
    @BindView(R.id.iv_goods_7)
    ImageView ivGoods7;
    @BindView(R.id.iv_goods_8)
    ImageView ivGoods8;
    @BindView(R.id.iv_goods_9)
    ImageView ivGoods9;
    @BindView(R.id.tv_goods_1)
    TextView tvGoods1;
    @BindView(R.id.tv_goods_2)
    TextView tvGoods2;
    @BindView(R.id.tv_goods_3)
    TextView tvGoods3;
    @BindView(R.id.tv_goods_4)
    TextView tvGoods4;
    @BindView(R.id.tv_goods_5)
    TextView tvGoods5;
    @BindView(R.id.tv_goods_6)
    TextView tvGoods6;
    @BindView(R.id.tv_goods_7)
    TextView tvGoods7;
    @BindView(R.id.tv_goods_8)
    TextView tvGoods8;
    @BindView(R.id.tv_goods_9)
    TextView tvGoods9;
    @BindView(R.id.iv_vip_1)
    ImageView ivVip1;
    @BindView(R.id.iv_vip_2)
    ImageView ivVip2;
    @BindView(R.id.iv_vip_3)
    ImageView ivVip3;
    @BindView(R.id.tv_vip_1)
    TextView tvVip1;
    @BindView(R.id.tv_vip_2)
    TextView tvVip2;
    @BindView(R.id.tv_vip_3)
    TextView tvVip3;
    @BindView(R.id.btn_vip_1)
    Button btnVip1;
    @BindView(R.id.btn_vip_2)
    Button btnVip2;
    @BindView(R.id.btn_vip_3)
    Button btnVip3;
    @BindView(R.id.tv_note_bottom_1)
    TextView tvNoteBottom1;
    @BindView(R.id.tv_note_bottom_2)
    TextView tvNoteBottom2;
    @BindView(R.id.tv_note_bottom_3)
    TextView tvNoteBottom3;
    @BindView(R.id.tv_note_mid_1)
    TextView tvNoteMid1;
    @BindView(R.id.tv_note_mid_2)
    TextView tvNoteMid2;
    @BindView(R.id.tv_note_mid_3)
    TextView tvNoteMid3;
    /**
     * Stays null until getGuessState succeeds. onGoodViewClicked checks it before calling
     * findGoods, so clicks made before then are dropped.
     */
    private GuessStateModel mGuessStateModel;
    /**
     * This and price are set from the latest successful VIP order and then passed on to the pay
     * page. Only onVipViewClicked writes or reads them.
     */
    String orderNo = "";
    String price = "";

    @OnClick(R.id.iv_back)
    void back() {
        // The on-screen back icon acts the same as the system back key.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch runs asynchronously. Until onSuccess runs, the bound views keep whatever the
        // layout gives them.
        init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_guessing;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    private void init() {
        // onError and onFinish are both empty. A failed fetch leaves the page unfilled and the
        // goods buttons inert, and shows no message.
        MineDataSource.getGuessState(new DataSourceCallBack<GuessStateModel>() {
            @Override
            public void onSuccess(GuessStateModel jsonData) {
                mGuessStateModel = jsonData;
                setGuessData(jsonData);
            }

            @Override
            public void onError(GuessStateModel jsonData) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Each of the four lists is walked in order and placed by id: ids 1 to 3 for the mid notes,
     * VIP images and bottom notes, and 1 to 9 for goods. An id outside its range is skipped. If
     * two entries share an id, the later one overwrites the earlier. A slot with no matching entry
     * keeps its layout content.
     */
    private void setGuessData(GuessStateModel jsonData) {
        tvNoteTop.setText(jsonData.getData().getTop_note());
        // Start and end are shown exactly as the server sends them, joined by a tilde after the
        // fixed label. No date parsing or formatting happens here.
        tvDate.setText("活动日期：" + jsonData.getData().getStart_at() + "~" + jsonData.getData().getEnd_at());
        for (GuessStateModel.Data.MidNoteBean midNoteBean : jsonData.getData().getMid_note()) {
            switch (midNoteBean.getId()) {
                case 1:
                    tvNoteMid1.setText(midNoteBean.getNote());
                    break;
                case 2:
                    tvNoteMid2.setText(midNoteBean.getNote());
                    break;
                case 3:
                    tvNoteMid3.setText(midNoteBean.getNote());
                    break;
            }
        }
        for (GuessStateModel.Data.GoodsBean goodsBean : jsonData.getData().getGoods()) {
            switch (goodsBean.getId()) {
                case 1:
                    tvGoods1.setText(goodsBean.getGoods_name());
                    // Glide gets the application context rather than the activity, so this load is
                    // not tied to the activity's lifecycle.
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods1);
                    // The button shows the masked number that setGuessText builds from the level
                    // and prefix. A level that is not numeric throws from there and stops the rest
                    // of setGuessData.
                    setGuessText(btnGoods1, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 2:
                    tvGoods2.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods2);
                    setGuessText(btnGoods2, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 3:
                    tvGoods3.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods3);
                    setGuessText(btnGoods3, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 4:
                    tvGoods4.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods4);
                    setGuessText(btnGoods4, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 5:
                    tvGoods5.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods5);
                    setGuessText(btnGoods5, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 6:
                    tvGoods6.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods6);
                    setGuessText(btnGoods6, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 7:
                    tvGoods7.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods7);
                    setGuessText(btnGoods7, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 8:
                    tvGoods8.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods8);
                    setGuessText(btnGoods8, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
                case 9:
                    tvGoods9.setText(goodsBean.getGoods_name());
                    Glide.with(App.getAppContext()).load(goodsBean.getGoods_img()).into(ivGoods9);
                    setGuessText(btnGoods9, goodsBean.getNumber_level(), goodsBean.getNumber_prefix());
                    break;
            }
        }

        // These slots only show a name and an image. No VIP id is linked to a plan here;
        // onVipViewClicked picks the plan by which button was tapped.
        for (GuessStateModel.Data.VipImgBean vipImgBean : jsonData.getData().getVip_img()) {
            switch (vipImgBean.getId()) {
                case 1:
                    tvVip1.setText(vipImgBean.getImg_name());
                    Glide.with(App.getAppContext()).load(vipImgBean.getImg_url()).into(ivVip1);
                    tvVip1.setText(vipImgBean.getImg_name());
                    break;
                case 2:
                    tvVip2.setText(vipImgBean.getImg_name());
                    Glide.with(App.getAppContext()).load(vipImgBean.getImg_url()).into(ivVip2);
                    tvVip2.setText(vipImgBean.getImg_name());
                    break;
                case 3:
                    tvVip3.setText(vipImgBean.getImg_name());
                    Glide.with(App.getAppContext()).load(vipImgBean.getImg_url()).into(ivVip3);
                    tvVip3.setText(vipImgBean.getImg_name());
                    break;
            }
        }

        for (GuessStateModel.Data.BottomNoteBean bottomNoteBean : jsonData.getData().getBottom_note()) {
            switch (bottomNoteBean.getId()) {
                case 1:
                    tvNoteBottom1.setText(bottomNoteBean.getNote());
                    break;
                case 2:
                    tvNoteBottom2.setText(bottomNoteBean.getNote());
                    break;
                case 3:
                    tvNoteBottom3.setText(bottomNoteBean.getNote());
                    break;
            }
        }
    }

    // Shows the prefix followed by one "?" for each remaining digit of the number.
    private void setGuessText(Button btn, String levelStr, String prefix) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric level.
        // Example: prefix "8" with level "4" gives "8???", which is three marks. A level of "1",
        // or any value below 1, adds no marks and shows only the prefix.
        int level = Integer.parseInt(levelStr);
        // new StringBuilder(String) throws NullPointerException when the prefix is null.
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < level - 1; i++) {
            sb.append("?");
        }
        btn.setText(sb.toString());
    }

    /**
     * Clicks pick the goods entry whose id matches the button, as setGuessData places entries by
     * their id. A button whose id is missing from the goods list does nothing.
     */
    @OnClick({R.id.btn_goods_1, R.id.btn_goods_2, R.id.btn_goods_3, R.id.btn_goods_4, R.id.btn_goods_5, R.id.btn_goods_6, R.id.btn_goods_7, R.id.btn_goods_8, R.id.btn_goods_9})
    public void onGoodViewClicked(View view) {
        // Before the state arrives there is nothing to look up, and findGoods would dereference
        // the null model.
        if (mGuessStateModel == null) {
            return;
        }
        GuessStateModel.Data.GoodsBean goodsBean;
        switch (view.getId()) {
            case R.id.btn_goods_1:
                goodsBean = findGoods(1);
                break;
            case R.id.btn_goods_2:
                goodsBean = findGoods(2);
                break;
            case R.id.btn_goods_3:
                goodsBean = findGoods(3);
                break;
            case R.id.btn_goods_4:
                goodsBean = findGoods(4);
                break;
            case R.id.btn_goods_5:
                goodsBean = findGoods(5);
                break;
            case R.id.btn_goods_6:
                goodsBean = findGoods(6);
                break;
            case R.id.btn_goods_7:
                goodsBean = findGoods(7);
                break;
            case R.id.btn_goods_8:
                goodsBean = findGoods(8);
                break;
            case R.id.btn_goods_9:
                goodsBean = findGoods(9);
                break;
            default:
                goodsBean = new GuessStateModel.Data.GoodsBean();
                break;
        }
        // findGoods returns null when the server list has no entry with the button's id, so that
        // button does nothing.
        if (goodsBean == null) {
            return;
        }
        // stageId comes from the state's own id and goodsId from the matched entry. The detail
        // page therefore gets server ids, not button positions. topNote reuses the header text
        // shown at the top of this page.
        ARouter.getInstance()
                .build("/mine/vip/guess/detail/page")
                .withInt("stageId", mGuessStateModel.getData().getId())
                .withInt("goodsId", goodsBean.getId())
                .withString("topNote", mGuessStateModel.getData().getTop_note())
                .navigation();
    }

    /**
     * Linear scan that returns the first entry with a matching id, or null if none matches.
     * Callers must first make sure mGuessStateModel is non-null.
     */
    private GuessStateModel.Data.GoodsBean findGoods(int id) {
        for (GuessStateModel.Data.GoodsBean goodsBean : mGuessStateModel.getData().getGoods()) {
            if (goodsBean.getId() == id) {
                return goodsBean;
            }
        }
        return null;
    }

    @OnClick({R.id.btn_vip_1, R.id.btn_vip_2, R.id.btn_vip_3})
    public void onVipViewClicked(View view) {
        // Each of the three VIP buttons bound below maps to one plan name sent to the server.
        // Butterknife calls this method only for those ids, so one of the three cases always sets
        // the plan.
        String plan = "";
        switch (view.getId()) {
            case R.id.btn_vip_1:
                plan = "MONTH";
                break;
            case R.id.btn_vip_2:
                plan = "SEASON";
                break;
            case R.id.btn_vip_3:
                plan = "YEAR";
                break;
        }
        // The server decides the order number and the amount. This page only stores them and
        // forwards them to the pay page.
        MineDataSource.vipOrder(plan, new DataSourceCallBack<VipOrderModel>() {
            @Override
            public void onSuccess(VipOrderModel jsonData) {
                price = jsonData.data.payAmount;
                orderNo = jsonData.data.orderNo;
                // The order number goes under the key batch_no, the amount under price, and
                // is_from_vip is set to true.
                ARouter.getInstance()
                        .build("/mine/pay/page")
                        .withString("batch_no", orderNo)
                        .withString("price", price)
                        .withBoolean("is_from_vip", true)
                        .navigation();
            }

            @Override
            public void onError(VipOrderModel jsonData) {
                // On failure the message from the server's response is shown as a toast, and there
                // is no navigation.
                ToastUtils.toastShow(jsonData.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
