/*
 * Shows article search results for a keyword in a vertical list. The keyword arrives through the
 * arguments set by newInstance, and the adapter is set up before the first request. refresh swaps
 * the keyword and runs the same request again. Each successful response replaces the list with the
 * returned items followed by a Foot footer row.
 */
package org.norveto.norveto.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.Foot;
import org.norveto.norveto.home.model.HomeModel;
import org.norveto.norveto.home.viewbinder.FootViewBinder;
import org.norveto.norveto.home.viewbinder.HomeCellItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;

public class SearchOutArticleFragment extends BaseFragment {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;
    LinearLayoutManager layoutManager;
    String keywords;

    @Override
    public int layoutRes() {
        return R.layout.fragment_search_out;
    }

    public static SearchOutArticleFragment newInstance(String keywords){
        SearchOutArticleFragment fragment = new SearchOutArticleFragment();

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
        adapter.register(HomeModel.Data.DataBean.class,new HomeCellItemViewBinder());
        adapter.register(Foot.class,new FootViewBinder());

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
    }

    private void request(){
        // Only the keyword changes between calls; the other arguments are always the two empty
        // strings and 1.
        HomeDataSource.getCateGoryContent("",keywords,"",1,new DataSourceCallBack<HomeModel>(){

            @Override
            public void onSuccess( HomeModel homeModel) {
                adapter.clear();
                // If the response or its data is null, the list stays empty after the clear, with
                // no footer.
                if(homeModel!=null&&homeModel.data!=null){
                    adapter.addAll(homeModel.data.data);
                    adapter.add(new Foot());
                }
            }

            // The list is left as it was, so earlier results stay visible after a failed search.
            @Override
            public void onError( HomeModel homeModel) {

            }

            @Override
            public void onFinish() {
                // Redrawing happens only here, so the clear and the additions in onSuccess show up
                // together.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Updates only the field; the arguments Bundle keeps the original keyword.
     */
    public void refresh(String keywords){
        this.keywords = keywords;
        request();
    }

}
