/*
 * Shows the coupons passed in by the caller, lets the user pick at most one, and hands the choice
 * back. onCreate reads the couponList extra and pre-selects the coupon whose id equals couponId,
 * then init fills a one-type list with it. Tapping a row toggles that row and clears every other
 * row, so coupon always holds the selected item or null. The release button returns storeId and
 * coupon with result code 1000 and closes the screen.
 */
package org.norveto.norveto.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.base.recyclerview.BaseRecyclerViewAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.shop.model.Coupon;
import org.norveto.norveto.shop.viewbinder.StoreCouponViewBinder;

@Route(path = "/shop/order/confirm/coupon")
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;
    /**
     * The coupon chosen right now, or null when none is selected; the release button returns this
     * value.
     */
    Coupon coupon;
    List<Coupon> couponList;
    @Autowired(name = "storeId")
    String storeId;
    @Autowired(name = "couponId")
    String couponId;
    int select;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public String toolTitle() {
        return "我的优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass couponList as a serializable extra, because a missing list would make
        // the loop below throw.
        couponList = (List<Coupon>) getIntent().getSerializableExtra("couponList");
        for (Coupon coupon : couponList) {
            // A null couponId matches nothing, so no row starts selected; break limits the
            // pre-selection to the first matching id.
            if (coupon.getId().equals(couponId)) {
                coupon.setSelect(true);
                this.coupon = coupon;
                break;
            }
        }
        init();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(linearLayoutManager);
        adapter = new MultiTypeAdapter(this);
        adapter.register(Coupon.class, new StoreCouponViewBinder());
        rvContainer.setAdapter(adapter);
        adapter.addAll(couponList);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps selection single and toggleable. For example, with A selected, tapping B
                // clears A, selects B and sets coupon to B; tapping B again unselects it and sets
                // coupon back to null.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    Coupon coupon1 = (Coupon) adapter.getItems().get(i);
                    if (i == position) {
                        coupon = coupon1;
                        coupon1.setSelect(!coupon1.isSelect());
                        // 如果不是选中状态
                        if (!coupon1.isSelect()) {
                            // 则清空优惠券
                            coupon = null;
                        }
                    } else {
                        coupon1.setSelect(false);
                    }
                }
                // Redraws the whole list because one tap can change two rows at once.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tv_release)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("storeId", storeId);
        intent.putExtra("coupon", coupon);
        // The caller receives result code 1000 with this intent, and coupon is null when nothing
        // is selected.
        setResult(1000, intent);
        finish();
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }
}
