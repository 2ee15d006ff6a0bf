/*
 * Shows a membership plan as a full-width image card and opens a VipAddressDialog with the order
 * data when tapped. onViewCreated binds the views, reads type and pos from the arguments set by
 * newInstance, and calls init. init sizes the card to 200/375 of the screen width, picks the image
 * from pos and requests vipOrder for the type. A successful reply stores payAmount and orderNo,
 * which the first tap passes to the dialog.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.VipAddressDialog;

public class VipDetailGiftFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    int pos;
    @BindView(R.id.root)
    View root;
    String type;
    private VipAddressDialog vipAddressDialog;
    String price;
    String orderNo;

    public static VipDetailGiftFragment newInstance(String type, int pos) {
        VipDetailGiftFragment fragment = new VipDetailGiftFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which reads ivBg and root.
        ButterKnife.bind(this, view);
        pos = getArguments().getInt("pos");
        type = getArguments().getString("type");
        init();
    }

    /**
     * pos 0 月卡1季卡  2 年卡
     */
    private void init() {
        ivBg.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        root.getLayoutParams().width = CommUtils.getWidth();
        root.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        // pos 0 and 1 pick the first two images; any other value falls to vip_card_year.
        if(pos == 0){
            ivBg.setImageResource(R.mipmap.vip_card_month);
        }else if(pos == 1){
            ivBg.setImageResource(R.mipmap.vip_card_quarter);
        }else {
            ivBg.setImageResource(R.mipmap.vip_card_year);
        }

        MineDataSource.vipOrder(type, new DataSourceCallBack<VipOrderModel>() {
            @Override
            public void onSuccess(VipOrderModel model) {
                // price and orderNo stay null until this runs.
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

    }


    @Override
    public int layoutRes() {
        return R.layout.fragment_vip_detail_gift;
    }


    @OnClick(R.id.root)
    public void onViewClicked() {
        // setData runs only on the first click, which creates the dialog; later clicks reuse the
        // values held at that first click.
        if(vipAddressDialog == null){
            vipAddressDialog = new VipAddressDialog(getActivity());
            vipAddressDialog.setData(price,orderNo);
        }
        vipAddressDialog.show();
    }
}
