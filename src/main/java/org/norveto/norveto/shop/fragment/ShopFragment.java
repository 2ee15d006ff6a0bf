/*
 * Builds the shop home screen: a vertical list whose header holds a banner carousel, four category
 * tiles, three event images and an hours/minutes/seconds countdown, plus a cart badge and a search
 * entry. initData inflates the header, asks ShopDataSource.mallHome for the sections and routes
 * each one by its title into the banner, the tiles, the events or plain list rows. The first
 * event's price seeds a per-second Timer whose ticks reach the text views through myHandler, and
 * onDestroyView stops both. Clicks navigate through ARouter, with a login token required for the
 * cart and some page callbacks, and onHiddenChanged reloads the cart count each time the fragment
 * is shown again.
 */
package org.norveto.norveto.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.CartDialogHelper;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.MallHomeModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.shop.viewbinder.MallHomeViewBinder;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.GlideCornerImageLoader;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class ShopFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MultiTypeAdapter adapter;
    /**
     * Sections kept from the mallHome response; they stay null until it arrives, and onClick reads
     * the tile and event sections.
     */
    private MallHomeModel.Data mallHomeBanner, mallHomeClassify, mallHomeEvent;
    /**
     * The header views are looked up by hand because they live in the adapter header, not in the
     * fragment layout that ButterKnife binds.
     */
    View headView;
    Banner banner;
    LinearLayout llOne, llTwo, llThree, llFour;
    ImageView ivOne, ivTwo, ivThree, ivFour;
    TextView tvOne, tvTwo, tvThree, tvFour;
    ImageView ivTimeLimit, ivBargain, ivLottery;
    TextView tvH, tvM, tvS;

    /**
     * Seconds left on the countdown; the timer thread decrements it and myHandler displays it.
     */
    private int time;
    private Timer timer;
    private WebSettings webSettings;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields and @OnClick methods before initData uses recyclerView.
        ButterKnife.bind(this, view);
        initData();
    }

    private void initData() {
        adapter = new MultiTypeAdapter<>(getActivity());
        adapter.register(MallHomeModel.Data.class, new MallHomeViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent because the adapter takes it over through setHeaderView.
        headView = getLayoutInflater().inflate(R.layout.layout_shop_header, null, false);
        banner = (Banner) headView.findViewById(R.id.banner);
        llOne = (LinearLayout) headView.findViewById(R.id.ll_one);
        llTwo = (LinearLayout) headView.findViewById(R.id.ll_two);
        llThree = (LinearLayout) headView.findViewById(R.id.ll_three);
        llFour = (LinearLayout) headView.findViewById(R.id.ll_four);
        ivOne = (ImageView) headView.findViewById(R.id.iv_one);
        ivTwo = (ImageView) headView.findViewById(R.id.iv_two);
        ivThree = (ImageView) headView.findViewById(R.id.iv_three);
        ivFour = (ImageView) headView.findViewById(R.id.iv_four);
        tvOne = (TextView) headView.findViewById(R.id.tv_one);
        tvTwo = (TextView) headView.findViewById(R.id.tv_two);
        tvThree = (TextView) headView.findViewById(R.id.tv_three);
        tvFour = (TextView) headView.findViewById(R.id.tv_four);
        ivTimeLimit = (ImageView) headView.findViewById(R.id.iv_time_limit);
        ivBargain = (ImageView) headView.findViewById(R.id.iv_bargain);
        ivLottery = (ImageView) headView.findViewById(R.id.iv_lottery);
        tvH = (TextView) headView.findViewById(R.id.tv_h);
        tvM = (TextView) headView.findViewById(R.id.tv_m);
        tvS = (TextView) headView.findViewById(R.id.tv_s);
        // All seven header views share onClick, which tells them apart by view id.
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llFour.setOnClickListener(this);
        ivTimeLimit.setOnClickListener(this);
        ivBargain.setOnClickListener(this);
        ivLottery.setOnClickListener(this);
        adapter.setHeaderView(headView);
        ShopDataSource.mallHome(new DataSourceCallBack<MallHomeModel>() {
            @Override
            public void onSuccess(MallHomeModel mallHomeModel) {
                // The response can arrive after the user has left; returning here keeps views and
                // Glide away from a finishing or destroyed activity.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                // Checks run in order and the first match wins, so a title holding "楼层1" goes to
                // the banner even if it holds another tag, and substring matching means a title
                // such as "楼层12" also counts as "楼层1". Sections with no tag become list rows in
                // response order.
                for (MallHomeModel.Data data : mallHomeModel.data) {
                    if (data.getTitle().contains("楼层1")) {
                        mallHomeBanner = data;
                        initBanner(mallHomeBanner.getChild());
                    } else if (data.getTitle().contains("楼层2")) {
                        mallHomeClassify = data;
                        initClassify(mallHomeClassify);
                    } else if (data.getTitle().contains("楼层3")) {
                        // floor 3 is not shown
                    } else if (data.getTitle().contains("楼层8")) {
                        mallHomeEvent = data;
                        initEvent(mallHomeEvent);
                    } else {
                        adapter.add(data);
                    }
                }


            }

            @Override
            public void onError(MallHomeModel mallHomeModel) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * covers is built in the same order as child, so the position the banner reports on click
     * indexes child directly.
     */
    private void initBanner(List<MallHomeModel.Data.ChildBean> child) {
        List<String> covers = new ArrayList();
        for (MallHomeModel.Data.ChildBean bean : child) {
            covers.add(bean.getCover());
        }
        banner.setImageLoader(new GlideCornerImageLoader());
        banner.setImages(covers);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String content = child.get(position).getContent();
                // Content containing "https" anywhere opens the web page route with request code 1
                // so the result returns to the activity; any other content is passed on as a goods
                // id.
                if (content.contains("https")) {
                    MobclickAgent.onEvent(getActivity(), "playbill");
                    ARouter.getInstance().build("/base/web/page")
                            .withString("url", content)
                            .navigation(getActivity(), 1);
                } else {
                    ARouter.getInstance().build("/shop/pdt/detail/page")
                            .withString("goods_id", content)
                            .navigation();
                }

            }
        });
        // Slides advance every 5000 ms.
        banner.setDelayTime(5000);
        banner.start();
    }

    /**
     * Needs at least four children: tiles one to four take indices 0 to 3, and a shorter list
     * throws IndexOutOfBoundsException.
     */
    private void initClassify(MallHomeModel.Data data) {
        Glide.with(getActivity()).load(data.getChild().get(0).getCover()).into(ivOne);
        tvOne.setText(data.getChild().get(0).getName());
        Glide.with(getActivity()).load(data.getChild().get(1).getCover()).into(ivTwo);
        tvTwo.setText(data.getChild().get(1).getName());
        Glide.with(getActivity()).load(data.getChild().get(2).getCover()).into(ivThree);
        tvThree.setText(data.getChild().get(2).getName());
        Glide.with(getActivity()).load(data.getChild().get(3).getCover()).into(ivFour);
        tvFour.setText(data.getChild().get(3).getName());
    }

    /**
     * Needs at least three children in fixed order: time-limit, bargain, lottery.
     */
    private void initEvent(MallHomeModel.Data data) {
        Glide.with(getActivity()).load(data.getChild().get(0).getCover()).into(ivTimeLimit);
        Glide.with(getActivity()).load(data.getChild().get(1).getCover()).into(ivBargain);
        Glide.with(getActivity()).load(data.getChild().get(2).getCover()).into(ivLottery);
        // The first child's price string is parsed as a double and truncated to whole seconds,
        // e.g. "90.7" gives 90; a non-numeric price throws NumberFormatException.
        time = (int) Double.valueOf(data.getChild().get(0).getPrice()).doubleValue();
        time3();

    }

    /**
     * Ticks run on the Timer's own thread, first at once and then every 1000 ms, so each tick
     * posts a message to myHandler instead of setting text directly. At zero the task keeps firing
     * but returns early, so the last shown value stays. Example: time 3726 becomes 3725, giving 1
     * hour, 62 % 60 = 2 minutes and 5 seconds.
     */
    private void time3() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (time <= 0) return;
                time--;
                long hours = time / 60 / 60;
                long minute = time / 60 % 60;
                long second = time % 60;
                Message message = myHandler.obtainMessage();
                message.obj = new long[]{hours, minute, second};
                myHandler.sendMessage(message);

            }
        }, 0, 1000);
    }

    /**
     * Pads hours, minutes and seconds to two digits, e.g. 5 shows "05" and 12 shows "12"; msg.obj
     * must be the three-element long array built in time3.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long[] times = (long[]) msg.obj;
            tvH.setText(times[0] >= 10 ? String.valueOf(times[0]) : "0" + times[0]);
            tvM.setText(times[1] >= 10 ? String.valueOf(times[1]) : "0" + times[1]);
            tvS.setText(times[2] >= 10 ? String.valueOf(times[2]) : "0" + times[2]);
        }
    };

    @Override
    public void onClick(View view) {
        // Nothing responds until the tile section has loaded, and this also holds back the three
        // event images even when the event section is present.
        if (mallHomeClassify == null) return;
        switch (view.getId()) {
            case R.id.ll_one:
                ARouter.getInstance().build("/shop/classify/page")
                        .withString("categoryId", mallHomeClassify.getChild().get(0).getContent())
                        .withString("name", mallHomeClassify.getChild().get(0).getName())
                        .navigation();
                break;
            case R.id.ll_two:
                ARouter.getInstance().build("/shop/classify/page")
                        .withString("categoryId", mallHomeClassify.getChild().get(1).getContent())
                        .withString("name", mallHomeClassify.getChild().get(1).getName())
                        .navigation();
                break;
            case R.id.ll_three:
                ARouter.getInstance().build("/shop/classify/page")
                        .withString("categoryId", mallHomeClassify.getChild().get(2).getContent())
                        .withString("name", mallHomeClassify.getChild().get(2).getName())
                        .navigation();
                break;
            case R.id.ll_four:
                ARouter.getInstance().build("/shop/classify/page")
                        .withString("categoryId", mallHomeClassify.getChild().get(3).getContent())
                        .withString("name", mallHomeClassify.getChild().get(3).getName())
                        .navigation();
                break;
            case R.id.iv_time_limit:
                // Each event click logs a MobclickAgent event, then opens the web page route with
                // the stored token appended directly to that child's link.
                if (mallHomeEvent == null) return;
                MobclickAgent.onEvent(getActivity(), "timeLimit");
                ARouter.getInstance().build("/base/web/page")
                        .withString("url", mallHomeEvent.getChild().get(0).getContent() + SharePrefrenceUtils.getToken())
                        .withString("title", mallHomeEvent.getChild().get(0).getTitle())
                        .navigation();
                break;
            case R.id.iv_bargain:
                if (mallHomeEvent == null) return;
                MobclickAgent.onEvent(getActivity(), "bargain");
                ARouter.getInstance().build("/base/web/page")
                        .withString("url", mallHomeEvent.getChild().get(1).getContent() + SharePrefrenceUtils.getToken())
                        .withString("title", mallHomeEvent.getChild().get(1).getTitle())
                        .navigation();
                break;
            case R.id.iv_lottery:
                if (mallHomeEvent == null) return;
                MobclickAgent.onEvent(getActivity(), "lottery");
                ARouter.getInstance().build("/base/web/page")
                        .withString("url", mallHomeEvent.getChild().get(2).getContent() + SharePrefrenceUtils.getToken())
                        .withString("title", mallHomeEvent.getChild().get(2).getTitle())
                        .navigation();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when becoming visible; the badge shows the number of entries in the cart list
        // and hides on a null, empty or failed response.
        if (!hidden){
            ShopDataSource.getCartList(new DataSourceCallBack<ShopCartModel>() {
                @Override
                public void onSuccess(ShopCartModel shopCartModel) {
                    if (shopCartModel == null || shopCartModel.data == null || shopCartModel.data.size() == 0) {
                        tvCartNum.setVisibility(View.GONE);
                    } else {
                        tvCartNum.setVisibility(View.VISIBLE);
                        tvCartNum.setText(shopCartModel.data.size() + "");
                    }
                }

                @Override
                public void onError(ShopCartModel shopCartModel) {
                    tvCartNum.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Prepares webView for the H5 page, exposes this fragment to its scripts and then loads the
     * cart badge the same way onHiddenChanged does.
     */
    private void init() {
        webSettings = webView.getSettings();
        // 禁止保存密码弹出框
        webSettings.setSavePassword(false);
        // 必须保持开启，否者无法进行交互
        webSettings.setJavaScriptEnabled(true);
        // 设置js可以直接打开窗口，如window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); //设置显示缩放按钮
        webSettings.setUseWideViewPort(true);
        // 设置是否允许多窗口使用
        webSettings.setSupportMultipleWindows(true);
        // 启动应用缓存
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        // 开启地址定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true stops the WebView from loading the link itself; every navigation goes to
        // CommUtils.loadInPlace together with the H5 base address.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommUtils.loadInPlace(webView, Constant.H5, url);
                return true;
            }
        });

        webView.loadUrl(Constant.H5);

        // Each @JavascriptInterface method below becomes callable from the page as
        // Android.methodName.
        webView.addJavascriptInterface(this, "Android");

        ShopDataSource.getCartList(new DataSourceCallBack<ShopCartModel>() {
            @Override
            public void onSuccess(ShopCartModel shopCartModel) {
                if (shopCartModel == null || shopCartModel.data == null || shopCartModel.data.size() == 0) {
                    tvCartNum.setVisibility(View.GONE);
                } else {
                    tvCartNum.setVisibility(View.VISIBLE);
                    tvCartNum.setText(shopCartModel.data.size() + "");
                }
            }

            @Override
            public void onError(ShopCartModel shopCartModel) {
                tvCartNum.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens goods detail for the given id only when a token is stored; otherwise it opens the
     * login route and stops.
     */
    @JavascriptInterface
    public void pushToArticle(String goods_id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/shop/pdt/detail/page")
                .withString("goods_id", goods_id)
                .navigation();
    }

    /**
     * Unlike pushToArticle, opens goods detail without any login check.
     */
    @JavascriptInterface
    public void pushToProduct(String goods_id) {
        ARouter.getInstance().build("/shop/pdt/detail/page")
                .withString("goods_id", goods_id)
                .navigation();
    }

    /**
     * With a token, loads the goods by id and shows the host activity's cart dialog for it; the
     * cast requires the host to be a BaseActivity.
     */
    @JavascriptInterface
    public void addToShopCar(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ShopDataSource.getGoods(id, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel productDetailModel) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                ((BaseActivity) getActivity())
                        .setType(CartDialogHelper.TYPE_CART)
                        .setData(productDetailModel.data)
                        .show();
            }

            @Override
            public void onError(ProductDetailModel productDetailModel) {
                // A null error model carries no message, so it returns silently; otherwise its
                // message is toasted.
                if (productDetailModel == null) return;
                ToastUtils.toastShow(productDetailModel.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Opening the cart needs a stored token; without one the login route opens instead.
     */
    @OnClick(R.id.iv_cart)
    void goCart() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/shop/cart/page").navigation();

    }


    @OnClick(R.id.tv_search)
    void search() {
        ARouter.getInstance().build("/search/entrance/page").navigation();
    }

    /**
     * Stops the countdown and drops queued tick messages so no update reaches the text views after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int layoutRes() {
        // The layout must contain web_view, tv_cart_num, recycler_view, iv_cart and tv_search,
        // since the binding looks them all up as required.
        return R.layout.fragment_shop;
    }
}
