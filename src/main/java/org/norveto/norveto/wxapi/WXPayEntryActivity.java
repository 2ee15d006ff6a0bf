/*
 * Takes WeChat payment parameters from the route, sends a pay request to the WeChat app and reacts
 * to the result it reports back. onCreate injects the route fields, builds the API with the
 * injected appid and sends the request. The result arrives in onResp, through handleIntent in
 * onCreate or onNewIntent. A failed payment shows PayDialog, whose buttons call back into goPay to
 * resend or leave to navigate away. A successful payment and leave both open the main page and
 * then the order page.
 */
package org.norveto.norveto.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.norveto.base.swipe.SwipeBackActivity;
import org.norveto.norveto.shop.PayDialog;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/wx/pay/page")
public class WXPayEntryActivity extends SwipeBackActivity implements IWXAPIEventHandler, PayDialog.PayListener {

    PayDialog payDialog;

    @Autowired
    String partnerid;
    @Autowired
    String prepayid;
    @Autowired
    String noncestr;
    @Autowired
    String timestamp;
    /**
     * The route key "package" is a Java keyword, so the field takes another name and the
     * annotation maps the key to it.
     */
    @Autowired(name = "package")
    String appPackAge;
    @Autowired
    String sign;
    @Autowired
    String appid;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 使用ARouter
        ARouter.getInstance().inject(this);
        api = WXAPIFactory.createWXAPI(this, appid);
        api.registerApp(appid);

        // Passes the launching intent to the SDK, which calls onReq or onResp when WeChat started
        // this page with a message.
        api.handleIntent(getIntent(), this);
        payDialog= new PayDialog(this, this);


        // Skipping on restored state keeps a recreated activity from sending a second pay request.
        if (savedInstanceState == null) {
            pay();
        }
    }

    private void pay () {
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid; // 商家id
        request.prepayId= prepayid; // 预支付交易号
        request.nonceStr= noncestr; // 随机串
        request.timeStamp= timestamp; // 时间戳
        request.packageValue = appPackAge; // 扩展字符串
        request.sign= sign; // 签名
        // The outcome arrives later in onResp rather than as a return value.
        api.sendReq(request); // 发送请求
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent that WeChat delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    /**
     * 微信处理支付结果的回调
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; the SDK may deliver other response types here too.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // Only cancel closes this page; failure leaves it open and offers to pay again.
                case -2:// 用户支付过程中取消
                    ToastUtils.toastShow("取消支付");
                    finish();
                    break;
                case -1:// 支付失败：
                    ToastUtils.toastShow("支付失败");
                    payDialog.show();
                    break;
                case 0:// 支付成功：
                    ToastUtils.toastShow("支付成功");
                    // The order page is opened only once the main page has arrived, so it sits
                    // above the main page.
                    ARouter.getInstance().build("/main/page").navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            ARouter.getInstance().build("/mine/order/page").navigation();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击对话框“重新支付"按钮
     */
    @Override
    public void goPay () {
        // Resends the same injected parameters, including the same prepayid.
        pay();
    }


    /**
     * 点击对话框“返回"按钮
     */
    @Override
    public void leave () {
        ARouter.getInstance().build("/main/page").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build("/mine/order/page").navigation();
            }
        });
    }
}
