/*
 * Shows one membership plan card sized from the screen width, with price, title, period suffix and
 * gift text. newInstance stores a plan type string and a position. init scales the card and price
 * block against a 375-unit width, asks MineDataSource.vipOrder for the type, and on success keeps
 * payAmount and orderNo and shows the price. Tapping tv_buyvip opens a VipAddressDialog. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.VipAddressDialog;

public class VipDetailFragment extends BaseFragment  {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_price)
    LinearLayout rlPrice;
    @BindView(R.id.tv_title)
    TextView tvTittle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Any value other than 0 or 1 falls to the last branch in init.
     */
    int pos;
    @BindView(R.id.root)
    View root;
    /**
     * Sent to vipOrder unchanged; it is independent of pos.
     */
    String type;
    Unbinder unbinder;
    private VipAddressDialog vipAddressDialog;
    /**
     * Stays null until vipOrder succeeds, and the same holds for orderNo.
     */
    String price;
    String orderNo;

    public static VipDetailFragment newInstance(String type, int pos) {
        VipDetailFragment fragment = new VipDetailFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pos = getArguments().getInt("pos");
        type = getArguments().getString("type");
        init();
    }

    /**
     * pos 0 月卡1季卡  2 年卡
     */
    private void init() {
        // Heights use a 200:375 ratio of the screen width with integer division. For example, a
        // width of 1080 gives 1080*200/375 = 576.
        ivBg.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        root.getLayoutParams().width = CommUtils.getWidth();
        // The two price margins below scale the same way. At width 1080, the left margin is
        // 1080*45/375 = 129 (129.6 truncated) and the top margin is 1080*107/375 = 308 (308.16
        // truncated).
        root.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        ((ViewGroup.MarginLayoutParams) rlPrice.getLayoutParams()).leftMargin = CommUtils.getWidth() * 45 / 375;
        ((ViewGroup.MarginLayoutParams) rlPrice.getLayoutParams()).topMargin = CommUtils.getWidth() *107 / 375;
        // The reply arrives later, so price, orderNo and the price text are set only once
        // onSuccess runs.
        MineDataSource.vipOrder(type, new DataSourceCallBack<VipOrderModel>() {
            @Override
            public void onSuccess(VipOrderModel model) {
                tvPrice.setText(model.data.payAmount);
                price = model.data.payAmount;
                orderNo = model.data.orderNo;
            }

            @Override
            public void onError(VipOrderModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });

        if(pos == 0){
            tvTittle.setText("猩会员");
            tvDesc.setText(" / 月");
            tvSend.setText("购买开通即可获取48元手持风扇");
        }else if(pos == 1){
            tvTittle.setText("猩会员");
            tvDesc.setText(" / 季");
            tvSend.setText("购买开通即可获取108元榨汁机");
        }else {
            tvTittle.setText("猩会员");
            tvDesc.setText(" / 年");
            tvSend.setText("购买开通即可获取288元圣罗兰口红");
        }
    }


    @Override
    public int layoutRes() {
        return R.layout.fragment_vip_detail;
    }

    /**
     * Returns null until vipOrder has succeeded.
     */
    public String getPrice(){
        return price;
    }

    /**
     * Returns null until vipOrder has succeeded.
     */
    public String getOrderNo(){
        return orderNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the Unbinder throws if it is unbound twice.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_buyvip)
    public void onViewClicked() {
        // setData runs only when the dialog is first created, so later clicks reuse the price and
        // orderNo held at the first click.
        if(vipAddressDialog == null){
            vipAddressDialog = new VipAddressDialog(getActivity());
            vipAddressDialog.setData(price,orderNo);
        }
        vipAddressDialog.show();
    }
}
