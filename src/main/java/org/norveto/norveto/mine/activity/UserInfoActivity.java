/*
 * Shows the user's profile, lets each field be edited, and saves it to the server. onCreate builds
 * the birthday picker and the OSS client, then fetches the profile into the text views. Nickname
 * and description are edited in routed screens whose results come back through onActivityResult.
 * Gender and birthday are changed in place. A gallery avatar is uploaded to the OSS bucket before
 * the profile is saved. request() sends whatever the views currently show, so the views act as
 * shared state; it runs after a nickname, description or avatar change, and again on destroy once
 * the profile has loaded.
 */
package org.norveto.norveto.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.WheelDialogFragment;

@Route(path = "/user/info/page")
public class UserInfoActivity extends BaseActivity {

    /**
     * The two labels shown by the gender wheel, in wheel order.
     */
    String[] gender = {"男", "女"};

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_personal_description)
    TextView tvDesc;

    @BindView(R.id.cciv_avatar)
    CommonCircleImageView avatar;

    /**
     * Built once in onCreate before any click can arrive, so updateBirthday can show it directly.
     */
    private TimePickerView timePickerView;

    private WheelDialogFragment wheelDialogFragment;


    /**
     * onActivityResult switches on these codes and on PictureConfig.CHOOSE_REQUEST for the picture
     * selector, so all three must stay distinct.
     */
    private static final int FOR_NICK = 2;
    private static final int FOR_DESC = 3;


    @OnClick(R.id.rl_nike_name)
    void updateNickName() {
        // Opens the nickname editor with the current text prefilled; its result comes back under
        // FOR_NICK and is saved at once.
        ARouter.getInstance()
                .build("/update/nickname/page")
                .withString("nick_name", tvNickName.getText().toString())
                .navigation(this, FOR_NICK);
    }

    @OnClick(R.id.rl_description)
    void updateDescription() {
        ARouter.getInstance()
                .build("/personal/description")
                .withString("desc", tvDesc.getText().toString())
                .navigation(this, FOR_DESC);
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    /**
     * Only the confirm button changes the label, and nothing is sent to the server here, so a new
     * gender is saved by the next request(), at the latest in onDestroy.
     */
    @OnClick(R.id.rl_gender)
    void updateGender() {
        wheelDialogFragment = WheelDialogFragment.newInstance(gender, getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), true, true, true);
        wheelDialogFragment.setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onValueChanged(String content) {

            }

            @Override
            public void onClickLeft(String content) {
                wheelDialogFragment.dismiss();
            }

            @Override
            public void onClickRight(String content) {
                wheelDialogFragment.dismiss();
                tvGender.setText(content);
            }
        });
        wheelDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * As with gender, a picked date only changes tvBirthday and is sent by a later request().
     */
    @OnClick(R.id.rl_birthday)
    void updateBirthday() {
        timePickerView.show();
    }

    /**
     * This is single selection with crop and compress on. uploadCdn reads getCutPath(), which
     * relies on cropping. The last selection is passed back to preselect it, and the result
     * arrives under request code PictureConfig.CHOOSE_REQUEST.
     */
    @OnClick(R.id.rl_avatar)
    void updateAvatar() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .isGif(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .selectionMedia(localMediaList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTimePickerView();
        init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String toolTitle() {
        return "个人信息";
    }

    OSSClient oss;

    /**
     * Builds the OSS client that uploadCdn uses, then loads the profile asynchronously into the
     * views.
     */
    private void init() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Constant.ACCESS_KEY_ID, Constant.ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        oss = new OSSClient(getApplicationContext(), Constant.OSS_ENDPOINT, credentialProvider, conf);


        MineDataSource.getUserInfo(new DataSourceCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                // A null model or payload leaves the views as laid out and profileLoaded false, so
                // onDestroy will not send them.
                if (model == null || model.data == null) return;
                profileLoaded = true;
                if (!TextUtils.isEmpty(model.data.avatar)) {
                    // Stored avatars are either full URLs, which are loaded as they are, or bare
                    // object names that need the CDN prefix; for example a value abc loads from
                    // Constant.CDN + abc.
                    if (model.data.avatar.startsWith("http")) {
                        Glide.with(App.getAppContext()).load(model.data.avatar).into(avatar);
                    } else {
                        Glide.with(App.getAppContext()).load(Constant.CDN + model.data.avatar).into(avatar);
                    }
                    // avatarUrl keeps the stored form, not the prefixed one, so request() sends it
                    // back unchanged.
                    avatarUrl = model.data.avatar;
                }
                tvNickName.setText(model.data.nickName);
                // Any gender value other than MALE, including null, shows the second label.
                tvGender.setText(TextUtils.equals(model.data.gender, "MALE") ? "男" : "女");
                tvBirthday.setText(model.data.birthday);
                tvPhone.setText(model.data.phone);
                tvDesc.setText(model.data.motto);
            }

            @Override
            public void onError(UserInfoModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    String avatarUrl;

    /**
     * Set once the profile has been shown, so onDestroy does not save the laid-out placeholders.
     */
    private boolean profileLoaded;

    /**
     * Uploads the cropped file to the bucket under uploads/ plus a hash name, then records that
     * name as the new avatar and saves the profile.
     */
    private void uploadCdn(final LocalMedia media) {
        // Hashing the crop path together with a timestamp down to fractions of a second gives each
        // upload a new object name, even when the same file is picked twice.
        media.hashName = CommUtils.md5(media.getCutPath() + TimeUtils.getCurrentTime("yyyyMMddHHmmssSSSSSS"));
        PutObjectRequest put = new PutObjectRequest(Constant.OSS_BUCKET, "uploads" + "/" + media.hashName, media.getCutPath());
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The completion callbacks run off the UI thread, so view work is posted with
                // runOnUiThread; request() then sends the new avatar name with the other fields.
                avatarUrl = media.hashName;
                runOnUiThread(() -> Glide.with(App.getAppContext()).load(Constant.CDN + media.hashName).into(avatar));
                request();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.d("AFF", "sg");
                // A service error message is preferred over a client one; with neither, a fixed
                // message is shown.
                runOnUiThread(() -> ToastUtils.toastShow(serviceException != null ? serviceException.getMessage()
                        : clientExcepion != null ? clientExcepion.getMessage() : "头像上传失败"));
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Replaced by each gallery result in onActivityResult; it starts empty, so the first pick has
     * nothing preselected.
     */
    List<LocalMedia> localMediaList = new ArrayList<>();

    private void initTimePickerView() {
        // Only confirming the picker changes the text, formatted as yyyy-MM-dd, the form request()
        // sends as the birthday. The type array shows year, month and day and hides hour, minute
        // and second.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            tvBirthday.setText(TimeUtils.getStringDate(date, "yyyy-MM-dd"));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener"))
                .build();

        // As a dialog, the picker's content is moved to the bottom at full width, slides in, and
        // dims the screen only slightly. The dialog and its window can each be null, so each step
        // is guarded.
        Dialog mDialog = timePickerView.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so leaving an editor without saving changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOR_NICK:
                    tvNickName.setText(data.getStringExtra("nick_name"));
                    request();
                    break;
                case FOR_DESC:
                    tvDesc.setText(data.getStringExtra("desc"));
                    request();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first chosen item is uploaded; in single selection mode there is at
                    // most one.
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList.size() > 0) {
                        uploadCdn(localMediaList.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends every profile field from the views, plus avatarUrl, in one update. On success the
     * avatar name and nickname are also cached in shared preferences. Called after each edit that
     * returns a result, after an avatar upload, and from onDestroy.
     */
    final void request() {
        // Gender is derived from the label: one containing the first gender entry is MALE, and
        // anything else, even empty text, is FEMALE.
        MineDataSource.updateUserInfo(avatarUrl, tvBirthday.getText().toString(), tvNickName.getText().toString(), tvDesc.getText().toString(), tvGender.getText().toString().contains("男") ? "MALE" : "FEMALE", new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                SharePrefrenceUtils.setAvatar(avatarUrl);
                SharePrefrenceUtils.setName(tvNickName.getText().toString());
            }

            @Override
            public void onError(BaseResponse model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This final save is what persists gender and birthday edits. It is skipped when the
        // profile never loaded, so a failed fetch cannot overwrite the server copy with the
        // layout's default text.
        if (profileLoaded) {
            request();
        }
    }
}
