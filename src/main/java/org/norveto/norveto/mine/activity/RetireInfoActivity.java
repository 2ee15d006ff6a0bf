/*
 * Shows one returned item and lets the user send the courier company and tracking number for its
 * after-sale return. onCreate calls init, which parses the item from the data extra, fills the
 * views and fetches the courier list. The success callback of that fetch builds the picker dialog,
 * and the dialog's confirm button sets companyId. submit requires companyId and a tracking number,
 * then sends them with afterSaleNo and the receiver text, and leaves the page on success. Until
 * the list arrives the company row does nothing, because the dialog is still null.
 */
package org.norveto.norveto.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.EmsListModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;
import org.norveto.norveto.widget.WheelDialogFragment;

//退货信息
@Route(path = "/mine/retire/info/page")
public class RetireInfoActivity extends BaseActivity {
    @BindView(R.id.logo)
    SelectableRoundedImageView logo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_retire_money)
    TextView tvRetireMoney;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_ems_number)
    EditText etEmsNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * JSON of a ProductDetailModel.Data; init parses it into goods.
     */
    @Autowired(name = "data")
    String data;
    @Autowired(name = "aftersale_no")
    String afterSaleNo;
    ProductDetailModel.Data goods;
    @Autowired(name = "receive_name")
    String receiveName;
    @Autowired(name = "receive_phone")
    String receivePhone;
    @Autowired(name = "receive_address")
    String receiveAddress;
    /**
     * Courier names for the picker; index i matches entry i of list.
     */
    String[] company;
    WheelDialogFragment wheelDialogFragment;
    /**
     * Starts empty in init and is replaced by the fetched couriers, which the picker's confirm
     * handler searches by name.
     */
    List<EmsListModel.Data> list;
    /**
     * Null until a courier is confirmed in the picker; submit refuses to send while it is empty.
     */
    String companyId;
    @OnClick(R.id.tv_submit)
    void submit(){
        // The checks run in order, so only the first missing input is reported.
        if(TextUtils.isEmpty(companyId)){
            ToastUtils.toastShow("请选择物流公司");
            return;
        }
        if(TextUtils.isEmpty(etEmsNumber.getText().toString())){
            ToastUtils.toastShow("请填写物流单号");
            return;
        }

        // The receiver text joins name, phone and address with full-width commas, the same string
        // tvAddress shows, e.g. "A，1，B".
        MineDataSource.submitEms(afterSaleNo, etEmsNumber.getText().toString(), companyId, receiveName + "，" + receivePhone + "，" + receiveAddress, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                ToastUtils.toastShow("提交成功");
                RetireInfoActivity.this.onBackPressed();
            }

            @Override
            public void onError(BaseResponse model) {
                // The failure message comes from the server response, and the page stays open so
                // the user can try again.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    @OnClick(R.id.ll_ems_company)
    void selectCompany(){
        // The dialog exists only after getEmsList succeeds with a list, so taps before then, or
        // after a failed fetch, are ignored.
        if(wheelDialogFragment != null) {
            wheelDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.rl_back)
    void back(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void init(){
        list = new ArrayList<>();
        goods = JsonUtils.fromJson(data, ProductDetailModel.Data.class);
        // The logo URL is the CDN prefix plus the first banner image path, so the item needs at
        // least one banner image or get(0) throws.
        Glide.with(App.getAppContext()).load(Constant.CDN + goods.bannerImgs.get(0)).into(logo);
        tvTitle.setText(goods.name);
        tvSize.setText(goods.skuName);
        tvNum.setText(goods.count + "件");
        // The total is count times price, e.g. count 2 and price 30 show " 共￥60" when both are
        // integers; the refund line below shows payAmount instead.
        tvSumPrice.setText(" 共￥" + goods.count * goods.price);
        tvRetireMoney.setText("￥" + goods.payAmount);
        tvAddress.setText(receiveName + "，" + receivePhone + "，" + receiveAddress);


        MineDataSource.getEmsList(new DataSourceCallBack<EmsListModel>() {
            @Override
            public void onSuccess(EmsListModel model) {
                // A null reply or list leaves wheelDialogFragment null, which keeps the company
                // row inert.
                if(model == null || model.datas == null) return;
                company = new String[model.datas.size()];
                list = model.datas;
                for(int i = 0; i < model.datas.size(); i++){
                    company[i] = model.datas.get(i).name;
                }
                // The dialog is built only once the names are known, because newInstance takes the
                // array.
                wheelDialogFragment = WheelDialogFragment.newInstance(company, getResources().getString(R.string.cancel),
                        getResources().getString(R.string.confirm), true, true, true);
                wheelDialogFragment.setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
                    @Override
                    public void onClickLeft(String text) {
                        // Cancel keeps any earlier choice in companyId.
                        wheelDialogFragment.dismiss();
                    }

                    @Override
                    public void onClickRight(String text) {
                        tvCompany.setText(text);
                        // The label turns dark grey once a courier is chosen.
                        tvCompany.setTextColor(Color.parseColor("#FF333333"));
                        for(EmsListModel.Data data : list){
                            // The id comes from the first entry whose name equals the picked
                            // text. The picked entry is itself in the list, so a match is always
                            // found.
                            if(TextUtils.equals(data.name, text)) {
                                // The id is stored as a string, the form submitEms receives it in.
                                companyId = "" + data.id;
                                break;
                            }
                        }
                        wheelDialogFragment.dismiss();
                    }

                    @Override
                    public void onValueChanged(String text) {

                    }
                });
            }

            @Override
            public void onError(EmsListModel model) {
                // On failure no dialog is built.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public String toolTitle() {
        return "退货信息";
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_retire_info;
    }
}
