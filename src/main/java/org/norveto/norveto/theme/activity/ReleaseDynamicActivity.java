/*
 * Screen for composing a post made of text plus either up to nine images or one video, attached to
 * one or more topic labels. On creation it picks one of three modes: it loads an existing post for
 * editing when dynamicId is set, shows the label row when no themeId is given, or otherwise
 * fetches the label for themeId. Media picks, previews and deletions arrive through EventBus
 * handlers, which are registered only between onStart and onStop, and through onActivityResult. On
 * submit, each media file not already on the CDN is uploaded to OSS while signal counts the
 * uploads still pending. A background thread then waits for that count to reach zero and sends
 * either an update or a new post through ThemeDataSource.
 */
package org.norveto.norveto.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.DiscoverItemDecoration;
import org.norveto.norveto.discover.model.AddImg;
import org.norveto.norveto.discover.viewbinder.AddImgViewBinder;
import org.norveto.norveto.discover.viewbinder.ExperienceImgViewBinder;
import org.norveto.norveto.eventbus.DeleteExperienceImg;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.theme.model.DynamicModel;
import org.norveto.norveto.theme.model.LabelListModel;
import org.norveto.norveto.theme.model.LabelModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * describe：发布话题
 */
@Route(path = "/theme/release/page")
public class ReleaseDynamicActivity extends BaseActivity {

    /**
     * Trailing "add" tile, appended to the grid while eight or fewer media are shown.
     */
    private AddImg addObject = new AddImg();
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @Autowired(name = "themeId")
    String themeId;
    @Autowired(name = "dynamicId")
    String dynamicId;
    /**
     * Created in initOss before any click can reach submit; used by uploadCDN.
     */
    OSS oss;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    GridLayoutManager layoutManager;
    MultiTypeAdapter adapter;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Selected media in grid order, replaced wholesale by each picker result; in video mode it
     * holds the single video entry.
     */
    List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Comma-joined label ids; starts empty so the first appended label gets no leading comma.
     */
    private String labelId = "";
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.rl_edit_cover)
    RelativeLayout rlEditCover;
    /**
     * Cleared by any failed OSS upload; volatile so the waiting thread in submit sees a write made
     * from the upload callback.
     */
    private volatile boolean uploadState = true;
    /**
     * Number of uploads not yet finished; volatile for the waiting thread's reads, and every write
     * happens under the activity's lock.
     */
    private volatile int signal;
    /**
     * 1 for an image post and 2 for a video post; sent with the post.
     */
    private int mimeType = 1;
    /**
     * Path or URL loaded into ivVideo as the video thumbnail.
     */
    private String videoImg = "";
    /**
     * Custom video cover from the cover editor; null until a result with code 3 arrives, and then
     * sent as its hashName.
     */
    private LocalMedia cover;

    @Override
    public int layoutResId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initOss();
    }

    /**
     * Sets up a three-column grid that starts with only the add tile, then picks the mode;
     * dynamicId wins over themeId when both are set.
     */
    private void init() {
        adapter = new MultiTypeAdapter(this);
        adapter.register(LocalMedia.class, new ExperienceImgViewBinder());
        adapter.register(AddImg.class, new AddImgViewBinder());
        layoutManager = new GridLayoutManager(this, 3);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        rvContainer.addItemDecoration(new DiscoverItemDecoration());
        adapter.add(addObject);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(dynamicId)) {
            ThemeDataSource.dynamicEdit(dynamicId, new DataSourceCallBack<DynamicModel>() {
                @Override
                public void onSuccess(DynamicModel o) {
                    initEdit(o);
                }

                @Override
                public void onError(DynamicModel o) {
                    ToastUtils.toastShow(o.message);

                }

                @Override
                public void onFinish() {

                }
            });
        } else if (TextUtils.isEmpty(themeId)) {
            // No topic was passed in, so the label row is shown and the user must pick one through
            // the label page.
            rlLabel.setVisibility(View.VISIBLE);
        } else {
            ThemeDataSource.getLabel(themeId, new DataSourceCallBack<LabelModel>() {
                @Override
                public void onSuccess(LabelModel o) {
                    // Keeps the server's label id for the post and shows the label as "#name#".
                    labelId = o.data.id;
                    tvTheme.setText("#" + o.data.topicLabel + "#");
                }

                @Override
                public void onError(LabelModel o) {
                    ToastUtils.toastShow(o.message);

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Rebuilds the form from a saved post: each stored key becomes a LocalMedia with the CDN
     * prefix on its path and the key as hashName, so uploadCDN later treats it as already hosted
     * and skips the upload.
     */
    private void initEdit(DynamicModel dynamicModel) {
        mimeType = dynamicModel.data.getType();
        etContent.setText(dynamicModel.data.getContent());
        List<String> getImg_voide = dynamicModel.data.getImg_voide();
        adapter.clear();
        if (dynamicModel.data.getType() == 1) {
            for (String item : getImg_voide) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(Constant.CDN + item);
                localMedia.hashName = item;
                localMediaList.add(localMedia);
            }
            adapter.clear();
            adapter.addAll(localMediaList);
            // Nine is the limit: with 8 images the add tile stays, with 9 it is dropped.
            if (localMediaList.size() <= 8) {
                adapter.add(addObject);
            }
        } else {
            // Video post: only the first stored key is used, and the grid stays empty while the
            // video row shows the saved thumbnail.
            videoImg = dynamicModel.data.getVoide_img();
            LocalMedia localMedia = new LocalMedia();
            localMedia.hashName = getImg_voide.get(0);
            localMedia.setPath(Constant.CDN + localMedia.hashName);
            localMediaList.add(localMedia);
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoImg).into(ivVideo);
        }


    }

    /**
     * Builds the OSS client from the endpoint and key pair held in Constant, with default client
     * settings.
     */
    private void initOss() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Constant.ACCESS_KEY_ID, Constant.ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        oss = new OSSClient(getApplicationContext(), Constant.OSS_ENDPOINT, credentialProvider, conf);
    }

    /**
     * Handles the five clickable views wired in the view binding.
     */
    @OnClick({R.id.rl_back, R.id.tv_release, R.id.rl_video, R.id.rl_label, R.id.rl_edit_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                new AlertDialog.Builder(this)
                        .setMessage("离开后内容不再保留")
                        .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.tv_release:
                submit();
                break;
            case R.id.rl_video:
                if (localMediaList.size() > 0) {
                    PictureSelector.create(this).externalPictureVideo(localMediaList.get(0).getPath());
                }
                break;
            case R.id.rl_label:
                // Request code 1; the chosen label comes back in onActivityResult under result
                // code 2.
                ARouter.getInstance().build("/theme/label/page").navigation(this, 1);
                break;
            case R.id.rl_edit_cover:
                // Opens the cover editor on the first media path, which the row is only visible
                // for after a single video was picked; the cover comes back under result code 3
                // with a "cover" extra.
                ARouter.getInstance().build("/theme/edit/cover/page").withString("path", localMediaList.get(0).getPath()).navigation(this, 2);
                break;
        }
    }

    /**
     * Checks the content first and the topic second, so an empty text box is reported even when no
     * topic is set; a themeId set through the label result passes the second check.
     */
    void submit() {
        String contentString = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentString)) {
            ToastUtils.toastShow("内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(dynamicId) && TextUtils.isEmpty(themeId)) {
            ToastUtils.toastShow("话题不能为空");
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // Resets the failure flag and the counter before this round of uploads is counted.
        uploadState = true;
        synchronized (this) {
            signal = 0;
        }
        // signal counts pending uploads; each finished upload decrements it via sub()
        for (LocalMedia localMedia : localMediaList) {
            uploadCDN(localMedia);
            // In video mode the cover is uploaded alongside the video, so a new video with a
            // custom cover leaves 2 uploads pending.
            if (mimeType == 2 && cover != null) {
                uploadCDN(cover);
                synchronized (this) {
                    signal++;
                }
            }
            // uploadCDN may call sub() before this increment, e.g. for a CDN-hosted entry signal
            // goes 0 to -1 and back to 0, so each entry nets to zero once its upload ends.
            synchronized (this) {
                signal++;
            }
        }
        final ReleaseDynamicActivity activity = this;

        // Spins off the UI thread until every upload is done; e.g. three new images make signal 3,
        // and the three OSS successes bring it to 2, 1 and then 0.
        new Thread(() -> {
            while (activity.signal != 0) {
                // A failed upload never decrements signal, so this flag is what ends the wait in
                // that case.
                if (!activity.uploadState) {
                    activity.runOnUiThread(() -> {
                        activity.pb.setVisibility(View.GONE);
                        ToastUtils.toastShow("图片上传失败");
                    });
                    return;
                }
            }

            // Edit mode sends the post id, the media list with its hashNames, the cover key or ""
            // and the type, then returns so no new post is created.
            if (!TextUtils.isEmpty(activity.dynamicId)) {
                ThemeDataSource.updateDynamic(activity.dynamicId, contentString, activity.localMediaList, activity.cover == null ? "" : activity.cover.hashName, activity.mimeType, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse o) {
                        // Finishes the screen only if it is still alive when the response arrives.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.runOnUiThread(() -> {
                                ToastUtils.toastShow("发布成功");
                                activity.pb.setVisibility(View.GONE);
                                activity.finish();
                            });
                        }
                    }

                    @Override
                    public void onError(BaseResponse o) {
                        activity.runOnUiThread(() -> {
                            ToastUtils.toastShow("发布失败");
                            activity.pb.setVisibility(View.GONE);
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                return;
            }
            // New post: topic and label ids each get a trailing comma, e.g. themeId "12,15" is
            // sent as "12,15,".
            ThemeDataSource.addComment(contentString, activity.localMediaList, activity.themeId + ",", activity.mimeType, activity.labelId + ",", activity.cover == null ? "" : activity.cover.hashName, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse o) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.runOnUiThread(() -> {
                            ToastUtils.toastShow("发布成功");
                            activity.pb.setVisibility(View.GONE);
                            activity.finish();
                        });
                    }
                }

                @Override
                public void onError(BaseResponse o) {
                    activity.runOnUiThread(() -> {
                        ToastUtils.toastShow("发布失败");
                        activity.pb.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onFinish() {

                }
            });
        }).start();
    }

    /**
     * Assigns hashName to the given media. A path holding the CDN prefix counts as hosted: the
     * prefix is stripped to get the key and the upload is counted done at once. Any other path is
     * uploaded asynchronously, and only a successful upload decrements signal.
     */
    private void uploadCDN(LocalMedia cover) {
        if (cover.getPath().contains(Constant.CDN)) {
            String replace = cover.getPath().replace(Constant.CDN, "");
            cover.hashName = replace;
            sub();
        } else {
            // Hashing the path together with the current time gives the same file a different key
            // on each submit.
            String hashPath = CommUtils.md5(cover.getPath() + TimeUtils.getCurrentTime("yyyyMMddHHmmssSSSSSS"));
            cover.hashName = hashPath;
            // The object lands under "uploads/" in the bucket, while hashName keeps the bare key
            // that is sent with the post.
            String put = "uploads/" + cover.hashName;
            PutObjectRequest put1 = new PutObjectRequest(Constant.OSS_BUCKET, put, cover.getPath());
            oss.asyncPutObject(put1, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    sub();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    uploadState = false;
                }
            });
        }
    }


    /**
     * Shares the activity lock with the increments in submit, so concurrent callbacks cannot lose
     * an update.
     */
    private synchronized void sub() {
        signal--;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The @Subscribe handlers below receive events only while the screen is started.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the gallery with the current selection preselected and at most nine items; the result
     * returns to onActivityResult under CHOOSE_REQUEST.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddImgEvent(AddImg event) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)
                .synOrAsy(false)//同步false或异步true 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(localMediaList)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Previews a tapped item using the picker library's media-type code; images open in a pager
     * starting at the tapped item's index in localMediaList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalMedia event) {
        String pictureType = event.getPictureType();
        int i = localMediaList.indexOf(event);
        int mediaType = PictureMimeType.pictureToVideo(pictureType);
        switch (mediaType) {
            case 1:
                // preview image
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(i, localMediaList);
                break;
            case 2:
                PictureSelector.create(this).externalPictureVideo(event.getPath());
                break;
            case 3:
                PictureSelector.create(this).externalPictureAudio(event.getPath());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteExperienceImg event) {
        LocalMedia localMedia = event.localMedia;
        // The adapter holds localMediaList in the same order followed by the add tile, so this
        // index is also the item's position in localMediaList.
        int position = adapter.getItems().indexOf(localMedia);
        localMediaList.remove(position);
        adapter.clear();
        adapter.addAll(localMediaList);
        // Deleting one of nine images leaves eight, so the add tile comes back.
        if (localMediaList.size() <= 8) {
            adapter.add(addObject);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles three results: the media picker (CHOOSE_REQUEST), a label (result code 2) and a
     * video cover (result code 3).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns the whole new selection, which replaces the old list.
            localMediaList = PictureSelector.obtainMultipleResult(data);
            adapter.clear();
            rlEditCover.setVisibility(View.GONE);
            // A single video switches to video mode: the cover and video rows are shown, mimeType
            // becomes 2, and the grid is left empty by returning before it is refilled.
            if (localMediaList.size() == 1) {
                LocalMedia localMedia = localMediaList.get(0);
                if (PictureMimeType.isPictureType(localMedia.getPictureType()) == PictureConfig.TYPE_VIDEO) {
                    rlEditCover.setVisibility(View.VISIBLE);
                    mimeType = 2;
                    rlVideo.setVisibility(View.VISIBLE);

                    // Thumbnail source: a cut, uncompressed item uses the cut path; any other
                    // uncompressed item uses the original path; a compressed item uses the
                    // compressed path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        videoImg = localMedia.getCutPath();
                    } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                        videoImg = localMedia.getPath();
                    } else {
                        videoImg = localMedia.getCompressPath();
                    }
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                    Glide.with(this).load(videoImg).into(ivVideo);
                    return;
                }
            }
            adapter.addAll(localMediaList);
            if (localMediaList.size() <= 8) {
                adapter.add(addObject);
            }
            adapter.notifyDataSetChanged();
        }

        // Appends the picked label: labelId "" becomes "7", then "7,9" after a second pick, and
        // the text "#A#" becomes "#A##B#".
        if (resultCode == 2) {
            Bundle extras = data.getBundleExtra("label");
            LabelListModel.Data.Label label = (LabelListModel.Data.Label) extras.get("label");
            if (TextUtils.isEmpty(labelId)) {
                labelId = label.label_id;
            } else {
                labelId += ("," + label.label_id);
            }
            if (TextUtils.isEmpty(themeId)) {
                themeId = label.topic_id;
            } else {
                themeId += ("," + label.topic_id);
            }
            String text = tvTheme.getText().toString().trim();
            tvTheme.setText(text + "#" + label.label_nm + "#");
        }

        // The cover gets only a path here; its hashName is assigned when submit uploads it.
        if (resultCode == 3) {
            cover = new LocalMedia();
            String coverStr = data.getStringExtra("cover");
            cover.setPath(coverStr);
            Glide.with(this).load(cover.getPath()).into(ivVideo);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public String toolTitle() {
        return "发布帖子";
    }
}
