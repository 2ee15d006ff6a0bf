/*
 * Shows the current user's shared items in one of two lists, chosen by the type argument.
 * SHARE_CONTENT gives a two-column staggered grid of ShareContentModel.Data; any other value gives
 * a vertical list of ShareLinkModel.ShareLinkItem. onViewCreated reads the type set by
 * newInstance, and init sets the layout manager, registers the matching binder and sends one
 * request, toggling the llNoData placeholder by whether rows came back. The tv_share click fetches
 * the buy list: a non-empty list routes to another page, otherwise a ShareRevenueDialog is shown.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.ShareContentModel;
import org.norveto.norveto.mine.model.ShareLinkModel;
import org.norveto.norveto.mine.viewbinder.ShareLinkCellItemViewBinder;
import org.norveto.norveto.mine.viewbinder.ShareUserExpViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.ShareRevenueDialog;

public class ShareRevenueFragment extends BaseFragment {


    MultiTypeAdapter adapter;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Any value other than SHARE_CONTENT takes the share-link path.
     */
    private int type;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    public static final int SHARE_CONTENT = 0;
    public static final int SHARE_URL = 1;
    public static final String TYPE = "type";

    @OnClick(R.id.tv_share)
    void share() {
        // The response may arrive after the host Activity is finishing or destroyed, so onSuccess
        // checks that before navigating or showing the dialog.
        DiscoverDataSource.getBuyList(new DataSourceCallBack<BuyGoodsModel>() {
            @Override
            public void onSuccess(BuyGoodsModel model) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // A null model, a null list or an empty list all fall to the dialog branch.
                if (model != null && model.dataList != null && model.dataList.size() != 0) {
                    // The route string must match a page registered with ARouter.
                    ARouter.getInstance().build("/mine/share/buyed/page").navigation();
                } else {
                    new ShareRevenueDialog(getContext()).show();
                }
            }

            @Override
            public void onError(BuyGoodsModel model) {
                // On error only the message is shown; there is no navigation and no dialog.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static ShareRevenueFragment newInstance(int type) {
        ShareRevenueFragment fragment = new ShareRevenueFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type must be read before init, which branches on it twice.
        type = getArguments().getInt(TYPE);
        init();
    }

    private void init() {
        adapter = new MultiTypeAdapter(getContext());
        if (type == SHARE_CONTENT) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // The registered class must match the items added by the request in the same branch.
            adapter.register(ShareContentModel.Data.class, new ShareUserExpViewBinder());
        } else {
            layoutManager = new LinearLayoutManager(getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            adapter.register(ShareLinkModel.ShareLinkItem.class, new ShareLinkCellItemViewBinder());
        }
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);

        // Each branch sends a single unpaged request and replaces the list on success.
        if (type == SHARE_CONTENT) {
            MineDataSource.getUserShareContent(new DataSourceCallBack<ShareContentModel>() {
                @Override
                public void onSuccess(ShareContentModel model) {
                    // Clearing first means an empty response shows the placeholder over an empty
                    // list rather than over old rows.
                    adapter.clear();
                    if (model != null && model.datas != null && model.datas.size() > 0) {
                        adapter.addAll(model.datas);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(ShareContentModel model) {
                    // On error the list and the placeholder visibility are left as they were.
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                    // The redraw is done here so it covers both outcomes.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            MineDataSource.getUserShareLink(new DataSourceCallBack<ShareLinkModel>() {
                @Override
                public void onSuccess(ShareLinkModel model) {
                    adapter.clear();
                    if (model != null && model.datas != null && model.datas.size() > 0) {
                        // Every item gets isMyself set to true before it reaches the adapter, so
                        // the binder sees the flag on all rows of this list.
                        for (ShareLinkModel.ShareLinkItem item : model.datas) {
                            item.isMyself = true;
                        }
                        adapter.addAll(model.datas);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(ShareLinkModel model) {
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_share_revenue;
    }


}
