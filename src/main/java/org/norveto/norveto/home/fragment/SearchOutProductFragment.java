/*
 * Shows product search results for a keyword in a two-column staggered grid. The keyword comes
 * from the arguments set by newInstance and can be replaced through refresh, which runs the
 * request again. Each successful response replaces the grid's items. A failed one shows the
 * response's message as a toast and leaves the old items in place.
 */
package org.norveto.norveto.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.viewbinder.SearchShopCellViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.SearchShopModel;
import org.norveto.norveto.utils.ToastUtils;

public class SearchOutProductFragment extends BaseFragment {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    StaggeredGridLayoutManager layoutManager;//瀑布流布局管理器

    MultiTypeAdapter adapter;
    String keywords;

    @Override
    public int layoutRes() {
        return R.layout.fragment_search_product;
    }

    public static SearchOutProductFragment newInstance(String keywords){
        SearchOutProductFragment fragment = new SearchOutProductFragment();

        Bundle bundle = new Bundle();
        bundle.putString("keywords",keywords);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        keywords = getArguments().getString("keywords");
        request();
    }

    private void init(){

        adapter = new MultiTypeAdapter<>(getContext());
        // Two vertical columns, where each item takes its own height.
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);//显示2列
        // With gap handling off, the layout manager does not move items to close gaps left after
        // scrolling, so items keep their positions.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); // 不做间隙调整
        ((DefaultItemAnimator)rvContainer.getItemAnimator()).setSupportsChangeAnimations(false); // 关闭条目变化动画

        adapter.register(SearchShopModel.Data.class,new SearchShopCellViewBinder());
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
    }

    private void request(){

        ShopDataSource.getProductList(keywords,new DataSourceCallBack<SearchShopModel>(){
            @Override
            public void onSuccess( final SearchShopModel searchShopModel) {
                adapter.clear();
                // If datas is null, the grid stays empty after the clear.
                if(searchShopModel.datas!=null){
                    adapter.addAll(searchShopModel.datas);
                }
            }

            @Override
            public void onError( SearchShopModel searchShopModel) {
                // Items are not cleared here, so results for the previous keyword stay under the
                // toast.
                ToastUtils.toastShow(searchShopModel.message);
            }

            @Override
            public void onFinish() {
                // notifyDataSetChanged is called only here, so the clearing and refilling in
                // onSuccess appear in one redraw.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes only the field, not the arguments Bundle, then requests again with the new keyword.
     */
    public void refresh(String keywords){
        this.keywords = keywords;
        request();
    }

}
