/*
 * Shows one VIP rights image, chosen by the pos argument, in a root view sized to the full screen
 * width at a 375:200 aspect. newInstance stores pos and type in the arguments. onViewCreated reads
 * pos back after binding, then init sets the size and image.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.utils.CommUtils;

public class VipRightsFragment extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.root)
    View root;
    int pos;

    /**
     * Arguments survive fragment re-creation, so pos travels in the bundle rather than in a field
     * set here.
     */
    public static VipRightsFragment newInstance(String type, int pos) {
        VipRightsFragment viewFragment = new VipRightsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("type", type);
        viewFragment.setArguments(bundle);
        return viewFragment;
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_vip_rights;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getInt gives 0 when pos is absent, which selects the first image.
        pos = getArguments().getInt("pos");
        init();
    }

    private void init() {
        this.root.getLayoutParams().width = CommUtils.getWidth();
        this.root.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        // Positions 0 to 3 pick images 1 to 4; any other value, negative ones included, falls
        // through to the fifth.
        if (pos ==0) {
            ivBg.setImageResource(R.mipmap.icon_vip_rights1);
        } else if (pos == 1) {
            ivBg.setImageResource(R.mipmap.icon_vip_rights2);
        } else if (pos == 2) {
            ivBg.setImageResource(R.mipmap.icon_vip_rights3);
        } else if (pos == 3) {
            ivBg.setImageResource(R.mipmap.icon_vip_rights4);
        } else {
            ivBg.setImageResource(R.mipmap.icon_vip_rights5);
        }
    }
}
