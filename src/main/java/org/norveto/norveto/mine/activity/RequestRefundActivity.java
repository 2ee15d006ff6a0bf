/*
 * Runs the screen where a buyer asks for a refund, or a return and refund, on one ordered product.
 * The product arrives as a JSON string in data, and the refund kind may arrive preset in type. The
 * user picks a kind and a reason from two dialogs and can attach up to nine images through
 * PictureSelector calls, which are triggered by EventBus events from the grid. On submit, each
 * image is sent to OSS asynchronously, and a worker thread polls a shared counter and failure flag
 * until all uploads finish or one fails. Only then does it call MineDataSource.requestRefund, and
 * a success navigates to the main page and then to the order list.
 */
package org.norveto.norveto.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.DiscoverItemDecoration;
import org.norveto.norveto.discover.model.AddImg;
import org.norveto.norveto.discover.viewbinder.AddImgViewBinder;
import org.norveto.norveto.discover.viewbinder.ExperienceImgViewBinder;
import org.norveto.norveto.eventbus.DeleteExperienceImg;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.RetireReasonModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.norveto.norveto.utils.ToastUtils;

/*
   申请退款/申请退货
 */

@Route(path = "/mine/order/request/refund/page")
public class RequestRefundActivity extends BaseActivity {

    @BindView(R.id.tv_retire_type_content)
    TextView tvRetireType;

    @BindView(R.id.ll_return_money)
    LinearLayout llReturnMoney;

    @BindView(R.id.rl_return_reason)
    RelativeLayout rlReturnReason;

    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;

    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.tv_desc_tag)
    TextView tvDesc;

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    @BindView(R.id.iv_pdt)
    ImageView ivPdt;

    @BindView(R.id.tv_title)
    TextView tvGoodTitle;

    @BindView(R.id.tv_sku)
    TextView tvSku;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;

    @BindView(R.id.tv_retire_money_content)
    TextView tvRetireMoney;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rl_retire_type)
    RelativeLayout rlRetireType;

    /**
     * Dialog listing refund reasons; its rows are added only once getRetireReason answers.
     */
    Dialog dialog;

    /**
     * Dialog offering the two refund kinds; its row rlRetireType is disabled when type was preset
     * by the caller.
     */
    Dialog typeDialog;

    GridLayoutManager layoutManager;

    /**
     * JSON of a ProductDetailModel.Data, parsed once in initRvContainer into good.
     */
    @Autowired(name = "data")
    String data;

    /**
     * Refund kind, either preset by the caller or set to REFUND or RETURN_REFUND by typeDialog;
     * submit refuses to run while it is empty.
     */
    @Autowired(name = "type")
    String type;

    ProductDetailModel.Data good;

    /**
     * Key of the chosen reason row; it stays null until the user taps a row, and submit refuses to
     * run while it is empty.
     */
    String reason;

    MultiTypeAdapter adapter;

    OSS oss;

    /**
     * Selected images; each picker result replaces this list wholesale, delete events shrink it,
     * and after upload it is passed to requestRefund.
     */
    List<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * Single placeholder tile that opens the picker; it is appended after the images while there
     * are at most eight of them.
     */
    private AddImg addObject = new AddImg();

    /**
     * Number of uploads still pending; it is volatile so the polling thread in submit sees the
     * decrements made by the upload callbacks.
     */
    private volatile int signal;

    /**
     * Cleared by any upload failure; the polling thread stops waiting as soon as it reads false.
     */
    private volatile boolean uploadState = true;

    /**
     * Increment and decrement are synchronized because ++ and -- on a volatile int are not atomic,
     * and upload callbacks may finish at the same time.
     */
    private synchronized void sub(){
        --signal;
    }

    private synchronized void add(){
        ++signal;
    }

    /**
     * Builds the OSS client from the key pair and endpoint in Constant; it must run before any
     * uploadCDN call, and onCreate calls it first.
     */
    private void initOss(){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Constant.ACCESS_KEY_ID,Constant.ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        oss = new OSSClient(getApplicationContext(),Constant.OSS_ENDPOINT,credentialProvider,conf);
    }

    private void uploadCDN(LocalMedia localMedia){
        // The object name is the MD5 of the local path plus a timestamp, so the same file picked
        // at different moments gets different keys. The hash is stored on the LocalMedia, which is
        // later handed to requestRefund inside localMediaList.
        String hash = CommUtils.md5(localMedia.getPath()+ TimeUtils.getCurrentTime("yyyyMMddHHmmssSSSSSS"));
        localMedia.hashName = hash;
        PutObjectRequest putObjectRequest = new PutObjectRequest(Constant.OSS_BUCKET,"uploads/"+hash,localMedia.getPath());
        // Returns at once; the outcome arrives later through this callback.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success only lowers the pending count; the polling thread in submit decides when
                // the whole batch is done.
                sub();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure marks the whole batch as failed and re-enables the button so the user
                // can retry; the counter is left as it is because submit resets it.
                uploadState = false;
                runOnUiThread(() -> tvSubmit.setEnabled(true));
            }
        });
    }

    @OnClick(R.id.rl_retire_type)
    void selectType(){
        typeDialog.show();
    }

    @OnClick(R.id.rl_return_reason)
    void moneyReason(){
        dialog.show();
    }

    @OnClick(R.id.rl_back)
    void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    void submit(){
        // Both choices are required; the first missing one shows a toast and nothing is uploaded.
        if (TextUtils.isEmpty(type)){
            ToastUtils.toastShow("请选择退货原因");
            return;
        }
        if (TextUtils.isEmpty(reason)){
            ToastUtils.toastShow("请选择退款原因");
            return;
        }
        // Disabled so a second tap cannot start a parallel batch; the failure paths and onFinish
        // turn it back on.
        tvSubmit.setEnabled(false);
        uploadState = true;
        signal = 0;
        // Each upload is started and then counted. For example, three images give signal 3, and
        // three success callbacks bring it back to 0. With no images the count stays 0, and the
        // request is sent at once.
        for (LocalMedia localMedia:localMediaList) {
            uploadCDN(localMedia);
            add();
        }

        Activity activity = this;
        // Wait until every upload has finished or one has failed
        new Thread(()->{
            // Spins without sleeping on this background thread; a zero count is checked before the
            // failure flag, so it wins when both hold on the same pass.
            while (true){
                if (signal == 0){
                    break;
                }
                if (!uploadState){
                    activity.runOnUiThread(()->{
                        tvSubmit.setEnabled(true);
                        ToastUtils.toastShow("图片上传失败");
                    });
                    return;
                }
            }
            // Sends the product id, reason key, paid amount, description text, refund kind and
            // image list; this is reached only after the pending count has dropped to zero.
            MineDataSource.requestRefund(String.valueOf(good.id), reason, String.valueOf(good.payAmount), etDesc.getText().toString(), type, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse successModel) {
                    // Opens the main page first and, once it has arrived, opens the order list on
                    // top of it.
                    ARouter.getInstance().build("/main/page").navigation(activity , new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            ARouter.getInstance().build("/mine/order/page").navigation();
                        }
                    });
                }

                @Override
                public void onError(BaseResponse baseResponse) {
                    ToastUtils.toastShow(baseResponse.message);
                }

                @Override
                public void onFinish() {
                    tvSubmit.setEnabled(true);
                }
            },localMediaList);
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the OSS client and the dialogs are set up first, then initRvContainer,
        // which reads type and data and so needs them already set when onCreate runs.
        initOss();
        initDialog();
        initRvContainer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events from the image tiles (add, preview, delete) reach this activity only between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initRvContainer() {
        // A preset type locks the kind row and shows its label: any value containing RETURN_REFUND
        // shows the return-and-refund label, and anything else shows the refund label.
        if (TextUtils.isEmpty(type)){
            rlRetireType.setEnabled(true);
        }else {
            rlRetireType.setEnabled(false);
            tvRetireType.setText(type.contains("RETURN_REFUND")?"退货退款":"退款");
        }
        adapter = new MultiTypeAdapter(this);
        // Parsing assumes data holds JSON with at least one banner image, because
        // bannerImgs.get(0) is read next.
        good = JsonUtils.<ProductDetailModel.Data>fromJson(data, ProductDetailModel.Data.class);
        Glide.with(App.getAppContext()).load(Constant.CDN + good.bannerImgs.get(0)).into(ivPdt);
        tvGoodTitle.setText(good.name);
        tvSku.setText(good.skuName);
        tvNum.setText(good.count+"件");
        // The total is count times price, so count 2 and price 15 show 30. The refundable amount
        // below it is payAmount, which is also the amount requestRefund sends.
        tvSumMoney.setText(" 共￥"+good.count*good.price);
        tvRetireMoney.setText("￥"+good.payAmount);
        // LocalMedia items render as image cells and AddImg as the add tile, laid out in a
        // three-column grid.
        adapter.register(LocalMedia.class,new ExperienceImgViewBinder());
        adapter.register(AddImg.class,new AddImgViewBinder());
        layoutManager = new GridLayoutManager(this,3);
        rvContainer.setLayoutManager(layoutManager);
        DiscoverItemDecoration itemDecoration = new DiscoverItemDecoration();
        rvContainer.addItemDecoration(itemDecoration);
        rvContainer.setAdapter(adapter);
        // The grid starts with only the add tile.
        adapter.add(addObject);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddImgEvent(AddImg addImg){
        // Opens multi-select with the current images preselected, so picking again keeps earlier
        // choices. It allows one to nine images, and the result returns to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(160,160)
                .isGif(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .selectionMedia(localMediaList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalMedia localMedia) {
        // Tapping an image cell lands here. The first case opens a swipeable preview at the item's
        // index in localMediaList, the next two open the video or audio player on the file's path,
        // and any other value does nothing.
        String mimeType = localMedia.getPictureType();
        int position = localMediaList.indexOf(localMedia);
        int mediaType = PictureMimeType.pictureToVideo(mimeType);
        switch (mediaType) {
            case 1:
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(position, localMediaList);
                break;
            case 2:
                PictureSelector.create(this).externalPictureVideo(localMedia.getPath());
                break;
            case 3:
                PictureSelector.create(this).externalPictureAudio(localMedia.getPath());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteExperienceImg deleteExperienceImg) {
        LocalMedia localMedia = deleteExperienceImg.localMedia;
        // The adapter index equals the index in localMediaList because the adapter always lists
        // the images first, in the same order, followed by the optional add tile.
        int removeIndex = adapter.getItems().indexOf(localMedia);
        localMediaList.remove(removeIndex);
        // The grid is rebuilt from scratch, and the add tile returns once the count is eight or
        // less; for example, deleting one of nine images brings it back.
        adapter.clear();
        adapter.addAll(localMediaList);
        if (localMediaList.size()<=8){
            adapter.add(addObject);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches the status bar to dark text and icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public String toolTitle() {
        return "申请退款";
    }

    private void initDialog(){
        // Both dialogs are set up the same way: y is set to the full screen height, width is set
        // to MATCH_PARENT and height to WRAP_CONTENT, and a tap outside closes them.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_retire_type_dialog, null);
        typeDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        typeDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = typeDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        Point point = new Point();
        wl.x = 0;
        getWindowManager().getDefaultDisplay().getSize(point);
        wl.y = point.y ;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        typeDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        typeDialog.setCanceledOnTouchOutside(true);
        // The two options store the kind codes REFUND and RETURN_REFUND, which submit checks and
        // requestRefund sends.
        dialogView.findViewById(R.id.tv_return_money).setOnClickListener(v -> {
            tvRetireType.setText("退款");
            type = "REFUND";
            typeDialog.dismiss();
        });
        dialogView.findViewById(R.id.tv_retire_money).setOnClickListener(v -> {
            tvRetireType.setText("退款退货");
            type = "RETURN_REFUND";
            typeDialog.dismiss();
        });
        // Captured so the asynchronous callback below can inflate the reason rows.
        final Activity activity = this;
        View retireDialogView = getLayoutInflater().inflate(R.layout.layout_return_money_dialog, null);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(retireDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window =dialog.getWindow();
        LinearLayout layout = (LinearLayout) retireDialogView.findViewById(R.id.ll_container);
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        point = new Point();
        wl.x = 0;
        getWindowManager().getDefaultDisplay().getSize(point);
        wl.y = point.y ;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // The reason rows are filled asynchronously; until this answers, or if it fails, the
        // reason dialog stays empty and submit keeps refusing.
        MineDataSource.getRetireReason(new DataSourceCallBack<RetireReasonModel>() {
            @Override
            public void onSuccess(RetireReasonModel model) {
                // A null model or a null list leaves the dialog empty without any message.
                if (model==null||model.datas==null){
                    return;
                }
                for (RetireReasonModel.Data data:model.datas) {
                    View view = View.inflate(activity.getBaseContext(),R.layout.layout_retire_reson_cell,null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_retire_reason);
                    textView.setText(data.val);
                    textView.setOnClickListener(v -> {
                        // The key is what gets submitted, while the row shows the val text;
                        // choosing a row also switches the reason label to the darker color.
                        reason = data.key;
                        tvReturnReason.setTextColor(App.getAppContext().getResources().getColor(R.color.color_FF333333));
                        tvReturnReason.setText(data.val);
                        dialog.dismiss();
                    });
                    layout.addView(view);
                }
            }

            @Override
            public void onError(RetireReasonModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes anything; cancelling the picker keeps the current images.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    adapter.clear();
                    adapter.addAll(localMediaList);
                    if (localMediaList.size()<=8){
                        adapter.add(addObject);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
