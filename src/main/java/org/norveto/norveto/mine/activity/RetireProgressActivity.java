/*
 * Shows the progress of an after-sale request as a timeline built from the step times passed in as
 * extras. onCreate calls init, which parses the item from data, shows its paid amount, and picks
 * one of two flows by type: "REFUND" for a refund alone, any other value for a return with refund.
 * A step is added only when its time is non-empty, and each is inserted at index 0, so later steps
 * end up above earlier ones. A rejected review reveals the submit button, which reopens the refund
 * request page with the same item and type.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.JsonUtils;

//退款进度
@Route(path = "/mine/retire/progress/page")
public class RetireProgressActivity extends BaseActivity {
    @BindView(R.id.tv_retire_state)
    TextView tvRetireState;
    @BindView(R.id.tv_retire_money)
    TextView tvRetireMoney;
    @BindView(R.id.tv_retire_account)
    TextView tvRetireAccount;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Exactly "REFUND" picks the refund-only flow; any other value, null included, picks the
     * return flow.
     */
    @Autowired(name = "type")
    String type;
    @Autowired(name = "data")
    String data;
    /**
     * Step times are shown as given, without parsing; null or empty means the step has not been
     * reached.
     */
    @Autowired(name = "created_at")
    String createdAt;
    @Autowired(name = "audit_at")
    String auditAt;
    @Autowired(name = "dispatch_at")
    String dispatchAt;
    @Autowired(name = "receive_at")
    String receiveAt;
    @Autowired(name = "refund_at")
    String refundAt;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "note")
    String note;
    /**
     * Read only once auditAt is set, and only to see whether it contains "REJECTED".
     */
    @Autowired(name = "status")
    String status;

    /**
     * Parsed from data in init and turned back into JSON by submit.
     */
    ProductDetailModel.Data goods;
    @OnClick(R.id.tv_submit)
    void submit(){
        // The next page gets goods serialized again rather than the raw data string, along with
        // the same type extra this page received.
        ARouter.getInstance()
                .build("/mine/order/request/refund/page")
                .withString("data", JsonUtils.toJson(goods))
                .withString("type", type)
                .navigation();
    }

    @OnClick(R.id.rl_back)
    void back(){
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void init(){
        goods = JsonUtils.fromJson(data, ProductDetailModel.Data.class);
        tvRetireMoney.setText("￥" + goods.payAmount);
        // The container is emptied first so the timeline holds only the rows added below.
        llContainer.removeAllViews();
        // Example: type REFUND, createdAt and auditAt set, a status without REJECTED and no
        // refundAt. The code adds the submit row, then inserts the review row above it with the
        // marker icon. The submit row gets no icon because auditAt is set.
        if(TextUtils.equals(type, "REFUND")){
            tvRetireState.setText("退款" + title);
            if(!TextUtils.isEmpty(createdAt)) {
                View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_first, null);
                ((TextView) itemView.findViewById(R.id.tv_state)).setText("提交退款申请");
                ((TextView) itemView.findViewById(R.id.tv_hour)).setText(createdAt);
                // The icon_ems_first image marks the current step: a row gets it only while no
                // later step has a time.
                if(TextUtils.isEmpty(auditAt)) ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                llContainer.addView(itemView, 0);
            }
            if(!TextUtils.isEmpty(auditAt)){
                // A rejection shows the note after the colon, keeps the marker on this row and
                // reveals the submit button.
                if(status.contains("REJECTED")) {
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("审核未通过：" + note);
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                    ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                    llContainer.addView(itemView, 0);
                    tvSubmit.setVisibility(View.VISIBLE);
                }else{
                    // In this flow the review row stays current until the refund time arrives.
                    if(TextUtils.isEmpty(refundAt)){
                        View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                        ((TextView) itemView.findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(note)?("审核通过"):("审核通过：" + note));
                        ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                        ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                        llContainer.addView(itemView, 0);
                    }else {
                        // The same row without the marker, because the refund step follows it.
                        View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                        ((TextView) itemView.findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(note)?("审核通过"):("审核通过：" + note));
                        ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                        llContainer.addView(itemView, 0);
                    }

                }
            }
            // Refund completion uses the closing layout with no marker set; it is inserted last,
            // so it sits on top.
            if(!TextUtils.isEmpty(refundAt)) {
                View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_last, null);
                ((TextView) itemView.findViewById(R.id.tv_state)).setText("退款完成");
                ((TextView) itemView.findViewById(R.id.tv_hour)).setText(refundAt);
                llContainer.addView(itemView, 0);
            }
        }else{
            // The return flow adds the dispatch and receive steps between the review and the
            // refund.
            tvRetireState.setText("退货退款" + title);
            // Each step is checked on its own, so a later time shows even when an earlier one is
            // missing. For example, only createdAt and refundAt set gives two rows, with the
            // refund on top.
            if(!TextUtils.isEmpty(createdAt)) {
                View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_first, null);
                ((TextView) itemView.findViewById(R.id.tv_state)).setText("提交退款申请");
                ((TextView) itemView.findViewById(R.id.tv_hour)).setText(createdAt);
                if(TextUtils.isEmpty(auditAt)) ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                llContainer.addView(itemView, 0);
            }
            if(!TextUtils.isEmpty(auditAt)){
                if(status.contains("REJECTED")){
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("审核未通过：" + note);
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                    ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                    llContainer.addView(itemView, 0);
                    tvSubmit.setVisibility(View.VISIBLE);
                }else{
                    // Here the review row stays current until the goods are dispatched, not until
                    // the refund.
                    if(TextUtils.isEmpty(dispatchAt)){
                        View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                        ((TextView) itemView.findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(note)?("审核通过"):("审核通过：" + note));
                        ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                        ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                        llContainer.addView(itemView, 0);
                    }else {
                        View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                        ((TextView) itemView.findViewById(R.id.tv_state)).setText(TextUtils.isEmpty(note)?("审核通过"):("审核通过：" + note));
                        ((TextView) itemView.findViewById(R.id.tv_hour)).setText(auditAt);
                        llContainer.addView(itemView, 0);
                    }
                }
            }

            // The dispatch row stays current until the receive time is set.
            if(!TextUtils.isEmpty(dispatchAt)){
                if(TextUtils.isEmpty(receiveAt)){
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("寄回商品，提交物流公司及物流单号");
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(dispatchAt);
                    ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                    llContainer.addView(itemView, 0);
                }else {
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("寄回商品，提交物流公司及物流单号");
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(dispatchAt);
                    llContainer.addView(itemView, 0);
                }
            }
            // The receive row stays current until the refund time is set.
            if(!TextUtils.isEmpty(receiveAt)){
                if(TextUtils.isEmpty(refundAt)){
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("商家处理，完成退货退款");
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(receiveAt);
                    ((ImageView) itemView.findViewById(R.id.iv_tag)).setImageResource(R.mipmap.icon_ems_first);
                    llContainer.addView(itemView, 0);
                }else {
                    View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_item, null);
                    ((TextView) itemView.findViewById(R.id.tv_state)).setText("商家处理，完成退货退款");
                    ((TextView) itemView.findViewById(R.id.tv_hour)).setText(receiveAt);
                    llContainer.addView(itemView, 0);
                }
            }
            // With all five times set, the rows read from top to bottom: refund, receive,
            // dispatch, review and submit. None of the four rows below the refund gets the marker.
            if(!TextUtils.isEmpty(refundAt)) {
                View itemView = View.inflate(llContainer.getContext(), R.layout.layout_after_sale_last, null);
                ((TextView) itemView.findViewById(R.id.tv_state)).setText("退款完成");
                ((TextView) itemView.findViewById(R.id.tv_hour)).setText(refundAt);
                llContainer.addView(itemView, 0);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs once per creation, so the timeline shows the extras present at that moment.
        init();
    }

    @Override
    public String toolTitle() {
        return "退款进度";
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_retire_progress;
    }
}
