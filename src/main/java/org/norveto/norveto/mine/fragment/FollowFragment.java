/*
 * Shows one of two lists, followed users or collected stores, chosen by the type passed to
 * newInstance. onViewCreated reads that type from the arguments and then calls init. init
 * registers exactly one row binder and issues the matching request once. Results are appended to a
 * fresh adapter, and the adapter is notified when the call ends, whether it succeeded or failed.
 */
package org.norveto.norveto.mine.fragment;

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
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.mine.viewbinder.FollowStoreItemViewBinder;
import org.norveto.norveto.mine.viewbinder.FollowUserItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class FollowFragment extends BaseFragment {

    /**
     * Values for the "type" argument. Any value other than TYPE_STORE, not only TYPE_FOLLOW, gives
     * the user list.
     */
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_STORE = 2;

    int type;

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    LinearLayoutManager layoutManager;

    /**
     * The type is put into the argument bundle, which the framework keeps with the fragment, and
     * the field is rebuilt from that bundle in onViewCreated.
     */
    public static FollowFragment newInstance(int type) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments set by newInstance. type must be read before init, because init
        // branches on it.
        type = getArguments().getInt("type");
        init();
    }

    private void init() {
        adapter = new MultiTypeAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);

        // Only the model class for the chosen branch is registered, so each instance can display
        // just one kind of row.
        if (type == TYPE_STORE) {
            adapter.register(CollectListModel.Data.class, new FollowStoreItemViewBinder());

            // The trailing "STORE" string is passed to the collect request along with the
            // callback.
            MineDataSource.getCollectItems(new DataSourceCallBack<CollectListModel>() {
                @Override
                public void onSuccess(CollectListModel data) {


                    if (data == null || data.datas == null)
                        return;

                    // Appended without clearing, which is enough because the adapter was created
                    // fresh in this init.
                    adapter.addAll(data.datas);
                }

                @Override
                public void onError(CollectListModel data) {
                    ToastUtils.toastShow(data.message);
                }

                @Override
                public void onFinish() {
                    // Fires after success or error, redrawing whatever has been added.
                    adapter.notifyDataSetChanged();
                }
            }, "STORE");
        } else {
            adapter.register(FollowOrFansModel.Data.class, new FollowUserItemViewBinder());

            MineDataSource.getFollow(new DataSourceCallBack<FollowOrFansModel>() {
                @Override
                public void onSuccess(FollowOrFansModel data) {

                    // A null response or list leaves the user list empty, and onFinish still
                    // redraws it.
                    if (data == null || data.datas == null)
                        return;

                    adapter.addAll(data.datas);
                }

                @Override
                public void onError(FollowOrFansModel data) {
                    ToastUtils.toastShow(data.message);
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
        return R.layout.fragment_follow;
    }

}
