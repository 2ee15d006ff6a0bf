package org.norveto.norveto.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.mine.viewbinder.PersonalInfoAnotherCellViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Goods the user has bought, each with a share button. A row's share link arrives through
 * setShareData, which opens the share dialog for that goods.
 */
@Route(path = "/mine/share/buyed/page")
public class ShareBuyedListActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    private String shareTitle;
    private String shareImg;
    private String shareUrl;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        // Built on this activity, which the row binder reads back as the share target.
        adapter = new MultiTypeAdapter(this);
        adapter.register(ProductDetailModel.Data.class, new PersonalInfoAnotherCellViewBinder());
        rvContainer.setAdapter(adapter);

        DiscoverDataSource.getBuyList(new DataSourceCallBack<BuyGoodsModel>() {
            @Override
            public void onSuccess(BuyGoodsModel model) {
                adapter.clear();
                if (model == null || model.dataList == null) return;
                adapter.addAll(model.dataList);
            }

            @Override
            public void onError(BuyGoodsModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by a row once the server has made its share link; img is a CDN path.
     */
    public void setShareData(String title, String img, String url) {
        shareTitle = title;
        shareImg = img;
        shareUrl = url;
        showShareDialog();
    }

    @Override
    public boolean enableShare() {
        return true;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareText() {
        return shareTitle + " - 来自「猩事物」" + shareUrl;
    }

    @Override
    public UMWeb getWebUrl() {
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(getImageLocal());
        web.setTitle(shareTitle);
        web.setDescription("来自「猩事物」");
        return web;
    }

    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, Constant.CDN + shareImg);
    }

    @Override
    public void copy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", shareUrl));
        ToastUtils.toastShow("链接复制成功");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_share_buyed_list;
    }

    @Override
    public String toolTitle() {
        return "选择分享商品";
    }
}
