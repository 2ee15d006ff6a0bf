/*
 * Pages a fixed list of prebuilt views, each holding a refreshable list of theme dynamics loaded
 * through HomeDataSource. instantiateItem gives each page's RecyclerView a new adapter and fetches
 * page one, using the Integer in the view's tag as the list type. It also attaches refresh and
 * load-more handlers, which track the next page number per position in index. Adapters are stored
 * by page position, so Focus events arriving on the main thread update the follow flag in the page
 * last passed to setSelect.
 */
package org.norveto.norveto.home.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ThemeDynamicModel;
import org.norveto.norveto.mine.model.Focus;
import org.norveto.norveto.network.DataSourceCallBack;

public class ThemeDetailAdapter extends PagerAdapter {

    private Context context;
    private List<View> viewList;
    private String themeId;
    /**
     * Page number last requested for each pager position: load-more increments an entry, refresh
     * resets it to 1, and a failed load-more rolls it back.
     */
    private int[] index = {1, 1};
    /**
     * Page number for the first load of every page; nothing here changes it.
     */
    private int page = 1;
    /**
     * Selected page, set by setSelect; onFocusChanged uses it to pick the adapter to update.
     */
    private int position;
    /**
     * Each adapter is inserted at its page's position, so adapters.get(position) returns that
     * page's list adapter.
     */
    private List<MultiTypeAdapter> adapters = new ArrayList<>();

    public ThemeDetailAdapter(Context context, String themeId, List<View> viewList) {
        // Registration lets onFocusChanged receive Focus events.
        EventBus.getDefault().register(this);
        this.context = context;
        this.themeId = themeId;
        this.viewList = viewList;
    }


    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        MultiTypeAdapter adapter = new MultiTypeAdapter<>(context);
        adapter.register(ThemeDynamicModel.Data.Dynamic.class, new ThemeDynamicViewBinder());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The view's tag must hold an Integer, or this cast fails; it is sent as the list type.
        request(themeId, page, (Integer) view.getTag(), adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // Here, position is the instantiateItem parameter, not the field. Example: with
                // index[0] at 1, load-more on page 0 sets it to 2 and requests page 2, passing the
                // position so a failure can roll the counter back.
                index[position] = index[position] + 1;
                request(themeId, index[position], (Integer) view.getTag(), adapter, position);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // Refresh passes no position, so a failed refresh changes no counter; page 1
                // clears the list before the new items are added.
                index[position] = 1;
                request(themeId, 1, (Integer) view.getTag(), adapter);
            }
        });
        container.addView(view);
        adapters.add(position, adapter);
        return view;
    }

    private void request(String themeId, int page, int type, MultiTypeAdapter multiTypeAdapter) {
        // -1 marks a request with no load-more counter to roll back on failure.
        request(themeId, page, type, multiTypeAdapter, -1);
    }

    private void request(String themeId, int page, int type, MultiTypeAdapter multiTypeAdapter, int pagePosition) {
        HomeDataSource.getThemeDynamicList(themeId, page, type, new DataSourceCallBack<ThemeDynamicModel>() {
            @Override
            public void onSuccess(ThemeDynamicModel data) {
                // Page 1 replaces the list, on first load and on refresh; later pages append to
                // it.
                if (page == 1) {
                    multiTypeAdapter.clear();
                }
                multiTypeAdapter.addAll(data.data.getData());
            }

            @Override
            public void onError(ThemeDynamicModel modle) {
                // A failed load-more leaves its page to be requested again.
                if (pagePosition >= 0 && index[pagePosition] == page) {
                    // Example: a failed page 3 sets the counter from 3 to 2, so the next load-more
                    // asks for page 3 again. The equality check skips this if a later load-more
                    // has already moved the counter.
                    index[pagePosition] = page - 1;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChanged(Focus focus) {
        Log.i("test", "收到消息");
        // Only the selected page's adapter changes; items whose user id equals the event's id get
        // focus 1 or 0.
        MultiTypeAdapter adapter = adapters.get(position);
        List<Object> list = adapter.getItems();
        for (Object o : list) {
            if (o instanceof ThemeDynamicModel.Data.Dynamic && ((ThemeDynamicModel.Data.Dynamic) o).getUser_id().equals(focus.getId())) {
                ((ThemeDynamicModel.Data.Dynamic) o).setFocus(focus.isFocus() ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in viewList, so instantiating the page again adds the same view back with
        // a new adapter.
        container.removeView(viewList.get(position));
    }

    /**
     * Call this when the selected page changes so Focus events update the list that is shown.
     */
    public void setSelect(int i) {
        this.position = i;
    }
}
