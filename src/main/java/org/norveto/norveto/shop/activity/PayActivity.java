/*
 * Lets the user pay an order with WeChat Pay or Alipay. Intent extras fill the price, batch,
 * order, VIP and address fields, and the two option rows set type. The pay button, or the retry
 * offered by PayDialog, calls realPay, which asks ShopDataSource for payment data chosen by type
 * and isFromVip. WeChat data is handed to the /wx/pay/page route. Alipay data goes to a background
 * AliPayThread, whose result returns to the Handler hd; there the status picks the toast and the
 * navigation. Back presses open PayDialog instead of closing the screen.
 */
package org.norveto.norveto.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Map;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.PayDialog;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.AliPayModel;
import org.norveto.norveto.shop.model.PayResult;
import org.norveto.norveto.shop.model.WeiXinModel;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/pay/page")
public class PayActivity extends BaseActivity implements PayDialog.PayListener {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    PayDialog payDialog;

    /**
     * Selecting a row sets type and highlights only that row. The highlight is purely visual,
     * because realPay reads type alone.
     */
    @OnClick(R.id.rl_weixin)
    void weixin() {
        type = 0;
        rlWeixin.setSelected(true);
        rlAlipay.setSelected(false);
    }

    @OnClick(R.id.rl_alipay)
    void alipay() {
        type = 1;
        rlWeixin.setSelected(false);
        rlAlipay.setSelected(true);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    public String toolTitle() {
        return "订单支付";
    }

    /**
     * Both the toolbar back view and the system back key open the dialog instead of finishing the
     * activity, so payDialog must already exist, which onCreate ensures.
     */
    @OnClick(R.id.rl_back)
    void back() {
        payDialog.show();
    }

    @Override
    public void onBackPressed() {
        payDialog.show();
    }

    /**
     * Filled from the intent extras of the same names. price is only displayed, batchNo goes to
     * every payment request, orderNo goes only to non-VIP ones, and addressId goes only to VIP
     * ones.
     */
    @Autowired(name = "price")
    String price;

    @Autowired(name = "batch_no")
    String batchNo;

    @Autowired(name = "order_no")
    String orderNo;

    @Autowired(name = "is_from_vip")
    boolean isFromVip;

    @Autowired(name = "addressId")
    int addressId;

    @OnClick(R.id.tv_pay)
    void pay() {
        realPay();
    }


    /**
     * Starts at 0, which matches rlWeixin being selected in onCreate.
     */
    int type = 0; //0为微信支付  1为支付宝支付

    /**
     * The what code for Alipay results posted to hd; the handler acts on this value and ignores
     * every other one.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Runs the Alipay SDK call off the UI thread, because payV2 blocks until the payment flow
     * ends. It then posts the raw result map back to hd.
     */
    class AliPayThread extends Thread {

        private String _orderInfo;

        public AliPayThread(String orderInfo) {
            this._orderInfo = orderInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(PayActivity.this);
            // true asks the SDK to show its loading view; the returned map carries the status that
            // PayResult reads.
            Map<String, String> result = alipay.payV2(_orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            hd.sendMessage(msg);
        }
    }

    /**
     * Picks one of four requests. type 0 means WeChat and any other value means Alipay. isFromVip
     * switches from the order endpoint (batchNo, orderNo) to the VIP endpoint (batchNo,
     * addressId). On error only the server message is shown, and onFinish does nothing in any
     * branch.
     */
    private void realPay() {
        if (type == 0) {
            if (isFromVip) {  //会员购买
                ShopDataSource.vipWeixinPay(batchNo, addressId, new DataSourceCallBack<WeiXinModel>() {
                    @Override
                    public void onSuccess(WeiXinModel s) {
                        // Forwards the seven fields of the server's prepay data unchanged, each
                        // under its own key, to the /wx/pay/page route. Nothing more happens on
                        // this screen for WeChat.
                        ARouter.getInstance()
                                .build("/wx/pay/page")
                                .withString("appid", s.data.appId)
                                .withString("partnerid", s.data.partnerId)
                                .withString("prepayid", s.data.prepayId)
                                .withString("noncestr", s.data.noncestr)
                                .withString("timestamp", s.data.timeStamp)
                                .withString("package", s.data.packAge)
                                .withString("sign", s.data.sign)
                                .navigation();
                    }

                    @Override
                    public void onError(WeiXinModel errorMsg) {
                        ToastUtils.toastShow(errorMsg.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                ShopDataSource.weiXinPay(batchNo, orderNo, new DataSourceCallBack<WeiXinModel>() {
                    @Override
                    public void onSuccess(WeiXinModel s) {
                        ARouter.getInstance()
                                .build("/wx/pay/page")
                                .withString("appid", s.data.appId)
                                .withString("partnerid", s.data.partnerId)
                                .withString("prepayid", s.data.prepayId)
                                .withString("noncestr", s.data.noncestr)
                                .withString("timestamp", s.data.timeStamp)
                                .withString("package", s.data.packAge)
                                .withString("sign", s.data.sign)
                                .navigation();
                    }

                    @Override
                    public void onError(WeiXinModel errorMsg) {
                        ToastUtils.toastShow(errorMsg.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        } else {
            if (isFromVip) {  //会员购买
                ShopDataSource.vipAliPay(batchNo, addressId, new DataSourceCallBack<AliPayModel>() {
                    @Override
                    public void onSuccess(AliPayModel aliPayModel) {
                        // aliPayModel.data is the order string passed to payV2. A new thread is
                        // started for each successful response.
                        AliPayThread aliPayThread = new AliPayThread(aliPayModel.data);
                        aliPayThread.start();  //开启支付
                    }

                    @Override
                    public void onError(AliPayModel errorMsg) {
                        ToastUtils.toastShow(errorMsg.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {  //商品购买
                ShopDataSource.aliPay(batchNo, orderNo, new DataSourceCallBack<AliPayModel>() {
                    @Override
                    public void onSuccess(AliPayModel aliPayModel) {
                        AliPayThread aliPayThread = new AliPayThread(aliPayModel.data);
                        aliPayThread.start();  //开启支付
                    }

                    @Override
                    public void onError(AliPayModel errorMsg) {
                        ToastUtils.toastShow(errorMsg.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    /**
     * The retry chosen in PayDialog reruns realPay with the current type and extras.
     */
    @Override
    public void goPay() {
        realPay();
    }

    /**
     * Goes to the main page and, once it has arrived, opens the order list, so the order list is
     * shown with the main page beneath it.
     */
    @Override
    public void leave() {
        ARouter
                .getInstance()
                .build("/main/page")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ARouter.getInstance().build("/mine/order/page").navigation();
                    }
                });
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper. AliPayThread
     * results are therefore handled there, where toasts and navigation run.
     */
    private Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map from payV2; only resultStatus decides the outcome
                    // below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.toastShow("订单支付成功");
                        // Uses the same two-step navigation as leave(): the main page first, then
                        // the order list once it arrives.
                        ARouter
                                .getInstance()
                                .build("/main/page")
                                .navigation(PayActivity.this, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        ARouter.getInstance().build("/mine/order/page").navigation();
                                    }
                                });
                    } else {
                        // 8000 and 6004 both mean the outcome is not yet known and tell the user
                        // to check the order list. 4000, 5000, 6001 and 6002 report failure, a
                        // repeated request, cancellation and a network error. Any other status
                        // shows nothing and the user stays on this screen.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.toastShow("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        } else {
                            if (TextUtils.equals(resultStatus, "4000")) {
                                ToastUtils.toastShow("订单支付失败");
                            } else if (TextUtils.equals(resultStatus, "5000")) {
                                ToastUtils.toastShow("重复请求");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.toastShow("支付取消");
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                ToastUtils.toastShow("网络连接出错");
                            } else if (TextUtils.equals(resultStatus, "6004")) {
                                ToastUtils.toastShow("支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and the price extra are used right after super.onCreate, so they must already
        // be bound and injected by then. A missing price is shown as "￥null".
        tvPrice.setText("￥" + price);
        rlWeixin.setSelected(true);
        // The dialog reports back through PayListener, so goPay and leave above are its callbacks.
        payDialog = new PayDialog(PayActivity.this, this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // A white status bar needs dark status-bar text to stay readable.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FFFFFF)     //状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
    }
}
