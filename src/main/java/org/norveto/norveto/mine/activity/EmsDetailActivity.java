/*
 * Shows the logistics tracking of one order as a vertical RecyclerView, with a header row followed
 * by tracking entries. onCreate runs init, which registers one binder per row class on a
 * MultiTypeAdapter, attaches the adapter, and then asks MineDataSource.getEms for the order in
 * orderNo. The success callback turns the reply into rows and picks each row's class by its
 * position in the list. onFinish then redraws the list. orderNo is read only once, inside init.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.EmsDetailModel;
import org.norveto.norveto.mine.model.EmsFirstItem;
import org.norveto.norveto.mine.model.EmsHead;
import org.norveto.norveto.mine.model.EmsLastItem;
import org.norveto.norveto.mine.viewbinder.EmsFirstItemViewBinder;
import org.norveto.norveto.mine.viewbinder.EmsHeadViewBinder;
import org.norveto.norveto.mine.viewbinder.EmsItemCellViewBinder;
import org.norveto.norveto.mine.viewbinder.EmsLastItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 查看物流
 */
@Route(path = "/mine/ems/detail/page")
public class EmsDetailActivity extends BaseActivity {
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    LinearLayoutManager layoutManager;
    MultiTypeAdapter  adapter;

    /**
     * Filled from the "order_no" intent extra by the ARouter injector and passed unchanged to
     * getEms, even when it is null.
     */
    @Autowired(name = "order_no")
    String orderNo;

    @OnClick(R.id.rl_back)
    void back(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init(){
        adapter = new MultiTypeAdapter<>(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);

        // Every class added to the adapter needs a binder registered here. Middle tracking entries
        // are added as raw EmsDetailModel.Progress objects, so that type is registered as well.
        adapter.register(EmsHead.class,new EmsHeadViewBinder());
        adapter.register(EmsFirstItem.class,new EmsFirstItemViewBinder());
        adapter.register(EmsLastItem.class,new EmsLastItemViewBinder());
        adapter.register(EmsDetailModel.Progress.class,new EmsItemCellViewBinder());

        rvContainer.setAdapter(adapter);

        MineDataSource.getEms(orderNo, new DataSourceCallBack<EmsDetailModel>() {
            @Override
            public void onSuccess(EmsDetailModel dta) {
                // A null reply or reply body adds no rows. Any status other than "0", including a
                // null status, only shows the message as a toast.
                if(dta!=null && dta.data!=null){
                    if(!TextUtils.equals(dta.data.status,"0")){
                        ToastUtils.toastShow(dta.data.msg);
                        return;
                    }
                    if(dta.data.result==null) return;
                    EmsHead head = new EmsHead(dta.data.result.deliveryStatus,dta.data.result.logo,dta.data.result.expName,
                            dta.data.result.number,dta.data.result.expPhone);
                    adapter.add(head);
                    // The header is added before the list is checked, so an empty or absent list
                    // still shows the header on its own.
                    if(dta.data.result.list==null || dta.data.result.list.size()==0)  return;
                    EmsFirstItem item = new EmsFirstItem(dta.data.result.list.get(0).time,dta.data.result.list.get(0).status);
                    adapter.add(item);
                    if(dta.data.result.list.size()==1) return;
                    // For a list of four entries, index 0 has already become the first row;
                    // indexes 1 and 2 are added as plain Progress rows, and index 3 is wrapped as
                    // the last row. A two-entry list gives only a first and a last row.
                    for(int i=1;i<dta.data.result.list.size();i++){
                        if(i==dta.data.result.list.size()-1){
                            EmsLastItem lastItem = new EmsLastItem(dta.data.result.list.get(i).time,dta.data.result.list.get(i).status);
                            adapter.add(lastItem);
                        }else{
                            adapter.add(dta.data.result.list.get(i));
                        }
                    }
                }
            }

            @Override
            public void onError(EmsDetailModel data) {
                if(data!=null){
                    ToastUtils.toastShow(data.message);
                }
            }

            @Override
            public void onFinish() {
                // Redraws the whole list, showing whatever rows onSuccess added.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_ems;
    }

    @Override
    public String toolTitle() {
        return "查看物流";
    }
}
