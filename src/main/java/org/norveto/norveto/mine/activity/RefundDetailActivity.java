/*
 * Shows one after-sale request, either a refund or a return-and-refund, and lets the user act on
 * it according to its status. onCreate sets up the three-column image grid once through init, and
 * every onResume calls refresh, which loads the request by afterSaleNo through
 * MineDataSource.getRetireDetail. The success callback copies the response into plain fields and
 * the bound views. Its status then picks the state label, the action button's text, background and
 * click handler, and whether the progress row is visible. Tapping the progress row forwards the
 * fields saved by the latest successful refresh to the progress page. Before any refresh succeeds,
 * those fields are still null.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.DiscoverItemDecoration;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.AfterSaleDetailModel;
import org.norveto.norveto.mine.viewbinder.RetireImgViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

@Route(path = "/mine/refund/detail/page")
public class RefundDetailActivity extends BaseActivity {
    /**
     * Passes the values captured by the last successful refresh; title is the label of the last
     * matched status, and note carries the merchant's note rather than the user's.
     */
    @OnClick(R.id.rl_retire_process)
    void goRetireProgress() {
        ARouter.getInstance().
                build("/mine/retire/progress/page")
                .withString("type", type)
                .withString("data", JsonUtils.toJson(goods))
                .withString("audit_at", auditAt)
                .withString("receive_at", receiveAt)
                .withString("refund_at", refundAt)
                .withString("created_at", createdAt)
                .withString("dispatch_at", dispatchAt)
                .withString("title", title)
                .withString("note", note)
                .withString("status", status)
                .navigation();
    }

    /**
     * Lets the layout's back row behave exactly like the system back action.
     */
    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @BindView(R.id.tv_retire_state)
    TextView tvRetireState;
    @BindView(R.id.logo)
    SelectableRoundedImageView logo;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    /**
     * Set only inside the status switch, so an unmatched status keeps the title from an earlier
     * refresh.
     */
    String title;
    /**
     * Holds merchantNote from the response, while the user's own note goes straight to
     * tvRetireNote.
     */
    String note;
    @BindView(R.id.tv_action)
    TextView tvRetireAction;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_retire_process)
    RelativeLayout rlRetireProgress;
    @BindView(R.id.tv_retire_money)
    TextView tvRetireMoney;

    @BindView(R.id.tv_retire_reason)
    TextView tvRetireReason;
    @BindView(R.id.tv_retire_note)
    TextView tvRetireNote;

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    /**
     * Key for every request this screen makes: loading the detail, cancelling it and opening the
     * logistics page.
     */
    @Autowired(name = "aftersale_no")
    String afterSaleNo;
    @BindView(R.id.tv_retire_text)
    TextView tvRetireText;

    /**
     * Holds the image strings of the current request, each drawn by RetireImgViewBinder.
     */
    MultiTypeAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * Setup happens here rather than in onResume so the layout manager, adapter and item
     * decoration are attached once; addItemDecoration adds a further decoration on each call, so
     * repeating it would stack spacing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Reloads on every resume so that returning from the reapply, logistics or progress pages
     * shows the request's current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Copies of response fields kept only so goRetireProgress can forward them.
     */
    String type, auditAt, receiveAt, refundAt, createdAt, dispatchAt, status;
    ProductDetailModel.Data goods;

    /**
     * Runs asynchronously: the views change only when onSuccess arrives, and a failure shows the
     * server message as a toast.
     */
    private void refresh() {
        MineDataSource.getRetireDetail(afterSaleNo, new DataSourceCallBack<AfterSaleDetailModel>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AfterSaleDetailModel response) {
                // A null response or null data changes nothing, so the fields and views keep the
                // previous refresh's values.
                if (response != null && response.data != null) {
                    type = response.data.type;
                    goods = response.data.goods;
                    auditAt = response.data.auditAt;
                    receiveAt = response.data.receiveAt;
                    refundAt = response.data.refundAt;
                    createdAt = response.data.createdAt;
                    dispatchAt = response.data.dispatchAt;
                    note = response.data.merchantNote;
                    // TextUtils.equals accepts null, so any type other than "REFUND", null
                    // included, shows the return-and-refund label.
                    if (TextUtils.equals("REFUND", response.data.type)) {
                        tvRetireText.setText("退款");
                    } else {
                        tvRetireText.setText("退货退款");
                    }
                    // A refresh on resume replaces the images shown by the previous one.
                    adapter.clear();
                    // With null or empty images the grid stays cleared and nothing is added.
                    if (response.data.images != null && response.data.images.size() > 0) {
                        adapter.addAll(response.data.images);
                        adapter.notifyDataSetChanged();
                    }
                    if (response.data.goods != null) {
                        ProductDetailModel.Data goods = response.data.goods;
                        // Uses the first banner image, so goods must have at least one; its path
                        // is appended to Constant.CDN to form the URL.
                        Glide.with(App.getAppContext()).load(Constant.CDN + goods.bannerImgs.get(0)).into(logo);
                        tvOrderDesc.setText(goods.name);
                        tvSku.setText(goods.skuName);
                        // The total is computed here as count times price, not read from
                        // payAmount. With a count of 2 and a price of 15 the line shows 2 items
                        // and a total of 30, which can differ from the paid amount below.
                        tvSize.setText(goods.count + "件，共￥" + goods.count * goods.price);
                        tvMoney.setText("￥" + goods.payAmount);
                        // The refund amount shown is the full paid amount of the goods.
                        tvRetireMoney.setText("￥" + goods.payAmount);
                    }

                    tvRetireReason.setText(response.data.reason);
                    // A null or empty user note is shown as "无".
                    tvRetireNote.setText(TextUtils.isEmpty(response.data.userNote) ? "无" : response.data.userNote);

                    // Saved before the switch so the progress page receives the raw status string.
                    status = response.data.status;
                    // Only REQUEST hides the progress row; every other matched status shows it.
                    // Only REQUEST, REJECTED and AGREED attach an action listener; the one a previous
                    // refresh attached is removed first. A status matching no case leaves the
                    // state views unchanged.
                    tvRetireAction.setOnClickListener(null);
                    switch (response.data.status) {
                        case "REQUEST":
                            tvRetireState.setText("（正在审核…）");
                            tvRetireAction.setText("取消申请");
                            title = "（正在审核…）";
                            rlRetireProgress.setVisibility(View.GONE);
                            tvRetireAction.setBackgroundResource(R.drawable.order_gray_bg);
                            // Cancels the request; on success it opens the main page and, once
                            // that page is reached, the order list on top of it.
                            tvRetireAction.setOnClickListener(v -> {
                                MineDataSource.cancelRequestRefund(afterSaleNo, new DataSourceCallBack<BaseResponse>() {
                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        ARouter.getInstance()
                                                .build("/main/page")
                                                .navigation(RefundDetailActivity.this, new NavCallback() {
                                                    @Override
                                                    public void onArrival(Postcard postcard) {
                                                        ARouter.getInstance().build("/mine/order/page").navigation();
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(BaseResponse response) {
                                        // The cancel failure message comes from the server
                                        // response.
                                        ToastUtils.toastShow(response.message);
                                    }
                                });
                            });
                            break;
                        case "REJECTED":
                            tvRetireState.setText("（审核不通过）");
                            tvRetireAction.setText("重新申请");
                            title = "（审核不通过）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            // The lambda captures this refresh's response, so reapplying sends the
                            // goods and type loaded here, not those of a later refresh.
                            tvRetireAction.setOnClickListener(v -> {
                                ARouter.getInstance().build("/mine/order/request/refund/page")
                                        .withString("data", JsonUtils.toJson(response.data.goods))
                                        .withString("type", response.data.type)
                                        .navigation();
                            });
                            break;
                        case "AGREED":
                            tvRetireState.setText("（审核通过）");
                            tvRetireAction.setText("填写物流");
                            title = "（审核通过）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            // Opens the logistics form with the merchant's receiving name, phone
                            // and address from this response, plus the goods and afterSaleNo.
                            tvRetireAction.setOnClickListener(v -> {
                                ARouter.getInstance()
                                        .build("/mine/retire/info/page")
                                        .withString("receive_name", response.data.receiveName)
                                        .withString("receive_phone", response.data.receivePhone)
                                        .withString("receive_address", response.data.receiveAddress)
                                        .withString("data", JsonUtils.toJson(response.data.goods))
                                        .withString("aftersale_no", afterSaleNo)
                                        .navigation();
                            });
                            break;
                        // This status and the ones after it only change labels; no click handler
                        // is set, because the one cleared before the switch stays cleared.
                        case "SHIPPING":
                            tvRetireState.setText("（商品退回中）");
                            title = "（商品退回中）";
                            tvRetireAction.setText("申请处理中");
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            break;
                        case "RECEIVED":
                            tvRetireState.setText("（商家确认收货）");
                            tvRetireAction.setText("申请处理中");
                            title = "（商家确认收货）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            break;
                        case "PROCESSING":
                            tvRetireState.setText("（退款中）");
                            tvRetireAction.setText("申请处理中");
                            title = "（退款中）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            break;
                        case "COMPLETED":
                            tvRetireState.setText("（退款完成）");
                            tvRetireAction.setText("申请已经完成");
                            title = "（退款完成）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            break;
                        case "CANCEL":
                            tvRetireState.setText("（取消申请）");
                            tvRetireAction.setText("申请已经取消");
                            title = "（取消申请）";
                            rlRetireProgress.setVisibility(View.VISIBLE);
                            tvRetireAction.setBackgroundResource(R.drawable.common_btn_11_bg);
                            break;
                    }
                }
            }

            @Override
            public void onError(AfterSaleDetailModel response) {
                ToastUtils.toastShow(response.message);
            }
        });
    }


    private void init() {
        adapter = new MultiTypeAdapter<>(this);
        // Three columns; the setOrientation call that follows sets the same vertical layout the
        // constructor already uses.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        // Every String item, that is each image entry, is rendered by RetireImgViewBinder.
        adapter.register(String.class, new RetireImgViewBinder());
        rvContainer.setAdapter(adapter);
        rvContainer.addItemDecoration(new DiscoverItemDecoration());
    }

    /**
     * Supplies the content layout to BaseActivity.
     */
    @Override
    public int layoutResId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
