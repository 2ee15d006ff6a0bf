/*
 * Lets the user enter a title and body, pick up to nine media items shown in a three-column grid,
 * and publish them. Publishing creates a new entry or, when baskId is set, updates an existing
 * entry loaded at start. localMediaList holds the picks, and each rebuild puts it in the adapter
 * followed by an add tile while there is room. While the activity is started, EventBus events open
 * the picker, preview an item or delete one. Submit uploads new files to OSS, counts pending
 * uploads in signal, and a background thread waits for zero before calling the data source with
 * ReleaseCallback or UpdateBaskCallback.
 */
package org.norveto.norveto.discover;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.barlibrary.ImmersionBar;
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
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.AddImg;
import org.norveto.norveto.discover.viewbinder.AddImgViewBinder;
import org.norveto.norveto.discover.viewbinder.ExperienceImgViewBinder;
import org.norveto.norveto.eventbus.DeleteExperienceImg;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.BaskDetailModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/discover/release/page")
public class ReleaseExperienceActivity extends BaseActivity implements DiscoverReleaseDialog.Listener {
	@BindView(R.id.rv_container) RecyclerView rvContainer;
	@BindView(R.id.tv_submit) TextView tvSubmit;
	@BindView(R.id.et_title) EditText etTitle;
	@BindView(R.id.et_detail) EditText etDetail;
	@BindView(R.id.rl_container) RelativeLayout rlContainer;
	@BindView(R.id.pb) ProgressBar pb;

	/**
	 * Selected media in display order. Its indices match the adapter's items because every rebuild
	 * adds this list first and the add tile last, and the delete handler relies on that. A picker
	 * result replaces this list object entirely.
	 */
	List<LocalMedia> localMediaList = new ArrayList<>();
	/**
	 * The single add-tile instance, appended again after each rebuild while the list has room.
	 */
	private AddImg addObject = new AddImg();
	GridLayoutManager layoutManager;
	MultiTypeAdapter adapter;
	DiscoverReleaseDialog releaseDialog;
	/**
	 * Filled from the "id" intent extra and passed unchanged to both the release and the update
	 * call.
	 */
	@Autowired(name = "id")
	String id;
	/**
	 * A non-empty value means edit mode: the existing entry is loaded in init, some enable checks
	 * accept an empty title, and submit calls updateBask instead of release.
	 */
	@Autowired(name = "baskId")
	String baskId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		initOss();
	}

	private void init() {
		releaseDialog = new DiscoverReleaseDialog(this);
		adapter = new MultiTypeAdapter(this);
		adapter.register(LocalMedia.class, new ExperienceImgViewBinder());
		adapter.register(AddImg.class, new AddImgViewBinder());
		// Three columns, so with the nine-item cap the media fill at most three rows.
		layoutManager = new GridLayoutManager(
				this,
				3);
		rvContainer.setLayoutManager(layoutManager);
		rvContainer.setAdapter(adapter);
		rvContainer.addItemDecoration(new DiscoverItemDecoration());
		// The grid starts with only the add tile. Submit stays disabled until the enable rule
		// below is met.
		adapter.add(addObject);
		adapter.notifyDataSetChanged();
		setEnabled(false);
		etTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(
					CharSequence s,
					int start,
					int count,
					int after) {

			}

			@Override
			public void onTextChanged(
					CharSequence s,
					int start,
					int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// In this watcher a title is always required, even in edit mode.
				if (!TextUtils.isEmpty(etDetail.getText().toString()) && !TextUtils.isEmpty(etTitle.getText().toString()) && localMediaList
						.size() > 0) {
					setEnabled(true);
				} else {
					setEnabled(false);
				}
			}
		});
		etDetail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(
					CharSequence s,
					int start,
					int count,
					int after) {

			}

			@Override
			public void onTextChanged(
					CharSequence s,
					int start,
					int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// In edit mode the title may be empty. For example, with baskId set, body text
				// typed and two images picked, submit is enabled with no title.
				if (!TextUtils.isEmpty(etDetail.getText().toString()) && (!TextUtils.isEmpty(etTitle.getText().toString()) || !TextUtils.isEmpty(baskId)) && localMediaList.size() > 0) {
					setEnabled(true);
				} else {
					setEnabled(false);
				}
			}
		});
		// Loads the existing entry to edit. The error callback does nothing, so a failed load
		// leaves the form empty.
		if (!TextUtils.isEmpty(baskId)) {
			MineDataSource.getBaskDetail(baskId, new DataSourceCallBack<BaskDetailModel>() {
				@Override
				public void onSuccess(BaskDetailModel data) {
					initBaskData(data.data);
				}

				@Override
				public void onError(BaskDetailModel data) {

				}

				@Override
				public void onFinish() {

				}
			});
		}

	}

	private void initBaskData(BaskDetailModel.Data data) {
		etDetail.setText(data.getContent());
		for (BaskDetailModel.Data.ImgBean imgBean : data.getImg()) {
			LocalMedia localMedia = new LocalMedia();
			// Server images keep the CDN prefix on the path and the bare url in hashName.
			// uploadCDN recognises the prefix and does not upload these images again.
			localMedia.setPath(Constant.CDN + imgBean.getUrl());
			localMedia.hashName=imgBean.getUrl();
			localMediaList.add(localMedia);
		}
		adapter.clear();
		adapter.addAll(localMediaList);
		// The add tile appears only while there is room. With 8 items the grid shows 9 tiles
		// including it; with 9 items it shows 9 tiles without it, which matches maxSelectNum(9).
		if (localMediaList.size()<=8)
			adapter.add(addObject);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Keeps the button's enabled state, background and text colour in step with the flag.
	 */
	private void setEnabled(boolean flag) {
		tvSubmit.setEnabled(flag);
		tvSubmit.setBackgroundResource(flag ? R.drawable.experience_select_bg : R.drawable.experience_unselect_bg);
		tvSubmit.setTextColor(Color.parseColor(flag ? "#FF333333" : "#FFB3B3B3"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The bus is registered only while the activity is started, so item events are handled
		// only while the screen is visible. onStop unregisters to match.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	OSS oss;

	private void initOss() {

		// Builds the OSS client from an access key pair and endpoint taken from Constant. oss must
		// exist before submit runs, and onCreate creates it.
		OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
				Constant.ACCESS_KEY_ID,
				Constant.ACCESS_KEY_SECRET);
		ClientConfiguration conf = new ClientConfiguration();
		oss = new OSSClient(
				getApplicationContext(),
				Constant.OSS_ENDPOINT,
				credentialProvider,
				conf);
	}

	private void uploadCDN(LocalMedia localMedia) {
		// For an item already on the CDN, the key is the path with the CDN prefix removed. The
		// pending count is lowered at once, with no upload.
		if (localMedia.getPath().contains(Constant.CDN)) {
			localMedia.hashName = localMedia.getPath().replace(Constant.CDN, "");
			sub();
			return;
		}
		// A new file's key is an MD5 of its path plus the current time, so the key depends on both
		// the file and the moment of upload.
		localMedia.hashName = CommUtils.md5(localMedia.getPath() + TimeUtils.getCurrentTime(
				"yyyyMMddHHmmssSSSSSS"));
		// The file is stored under uploads/ in the configured bucket. hashName stays on the item,
		// which submit later passes to the data source inside localMediaList.
		PutObjectRequest put = new PutObjectRequest(
				Constant.OSS_BUCKET,
				"uploads/" + localMedia.hashName,
				localMedia.getPath());
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(
					PutObjectRequest request,
					PutObjectResult result) {
				// A successful upload lowers the pending count. The waiting thread in submit
				// publishes once the count reaches zero.
				sub();
			}

			@Override
			public void onFailure(
					PutObjectRequest request,
					ClientException clientException,
					ServiceException serviceException) {
				// A failed upload leaves the count as it is. The flag makes the waiting thread
				// stop and show an error toast.
				uploadState = false;
			}
		});
	}

	/**
	 * Number of uploads still pending in the current submit. submit adds one after each uploadCDN
	 * call and each completion subtracts one through sub(), so a CDN item nets to zero.
	 */
	private volatile int signal;
	/**
	 * Becomes false once any upload in the current submit has failed; each submit resets it to
	 * true.
	 */
	private volatile boolean uploadState = true;

	@OnClick(R.id.tv_submit)
	void submit() {
		// Example: three items, one already on the CDN and two new. The CDN item is decremented
		// and then incremented (net 0), so signal is 2 after the loop. The two OSS successes bring
		// it to 0, and then the thread publishes.
		pb.setVisibility(View.VISIBLE);
		uploadState = true;
		synchronized (this) {
			signal = 0;
		}
		for (LocalMedia localMedia : localMediaList) {
			uploadCDN(localMedia);
			synchronized (this) {
				signal++;
			}
		}
		// wait until every upload has finished or one of them has failed
		new Thread(() -> {
			// Polls without sleeping. A zero count is checked before the failure flag, so once all
			// uploads have succeeded the flag is never consulted.
			while (true) {
				if (signal == 0) {
					// Edit mode updates the existing entry; otherwise a new entry is released. On
					// success both callbacks show releaseDialog and hide the progress bar.
					if (!TextUtils.isEmpty(baskId)) {
						MineDataSource.updateBask(
								id,
								etTitle.getText().toString(),
								etDetail.getText().toString(),
								localMediaList,
								new UpdateBaskCallback(this));
					} else {
						DiscoverDataSource.release(
								id,
								etTitle.getText().toString(),
								etDetail.getText().toString(),
								localMediaList,
								new ReleaseCallback(this));
					}

					break;
				}
				if (!uploadState) {
					runOnUiThread(() -> {
						pb.setVisibility(View.GONE);
						ToastUtils.toastShow("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
					});
					break;
				}
			}
		}).start();
	}

	/**
	 * Synchronized on the activity, the same lock the increments in submit take, so OSS callbacks
	 * and the submit loop do not overwrite each other's updates.
	 */
	private synchronized void sub() {
		signal--;
	}

	/**
	 * The current selection is passed in so chosen items stay ticked. The request code must match
	 * the check in onActivityResult.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddImgEvent(AddImg item) {
		// 进入相册
		PictureSelector.create(ReleaseExperienceActivity.this)
					   .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
					   .maxSelectNum(9)// 最大图片选择数量
					   .minSelectNum(
							   1)// 最小选择数量
					   .imageSpanCount(4)// 每行显示个数
					   .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
					   .previewImage(true)// 是否可预览图片
					   .previewVideo(true)// 是否可预览视频
					   .isCamera(true)// 是否显示拍照按钮
					   .isZoomAnim(true)// 图片列表点击 缩放效果
					   .compress(true)// 是否压缩
					   .synOrAsy(false)//同步true或异步false 压缩
					   .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
					   .isGif(true)// 是否显示gif图片
					   .openClickSound(false)// 是否开启点击声音
					   .minimumCompressSize(100)
					   .selectionMedia(
							   localMediaList)// 传入已选图片
					   .forResult(PictureConfig.CHOOSE_REQUEST);
	}

	// 预览选中的图片 EventBus
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocalMedia media) {
		// The item's index in localMediaList lets the external image preview open at the tapped
		// item.
		String pictureType = media.getPictureType();
		int mediaType = PictureMimeType.pictureToVideo(pictureType);
		int position = localMediaList.indexOf(media);
		switch (mediaType) {
			case 1:
				// 预览图片
				PictureSelector.create(ReleaseExperienceActivity.this).themeStyle(
						R.style.picture_default_style).openExternalPreview(
						position,
						localMediaList);
				break;
			case 2:
				// 预览视频
				PictureSelector.create(ReleaseExperienceActivity.this).externalPictureVideo(
						media.getPath());
				break;
			case 3:
				// 预览音频
				PictureSelector.create(ReleaseExperienceActivity.this).externalPictureAudio(
						media.getPath());
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DeleteExperienceImg event) {
		LocalMedia item = event.localMedia;
		// The position is looked up among the adapter items but used on localMediaList. This works
		// because the adapter holds the list's items first, in the same order.
		int position = adapter.getItems().indexOf(item);
		localMediaList.remove(position);
		adapter.clear();
		adapter.addAll(localMediaList);
		if (localMediaList.size()<=8)
			adapter.add(addObject);
		adapter.notifyDataSetChanged();
		// Here a title is required in both modes, as in the title watcher.
		if (!TextUtils.isEmpty(etDetail.getText().toString()) && !TextUtils.isEmpty(etTitle.getText().toString()) && localMediaList
				.size() > 0) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}

	@OnClick(R.id.rl_back)
	void back() {
		onBackPressed();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Uses a white status bar with dark text, applied after the base class setup.
		ImmersionBar.with(this)
					.statusBarDarkFont(true)
					.statusBarColor(R.color.white)
					.init();
	}

	@Override
	protected void onActivityResult(
			int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CHOOSE_REQUEST is the request code passed to forResult in onAddImgEvent.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			// 图片、视频、音频选择结果回调
			localMediaList = PictureSelector.obtainMultipleResult(data);
			// The grid is rebuilt from the new list in the same way as in initBaskData.
			adapter.clear();
			adapter.addAll(localMediaList);
			if (localMediaList.size()<=8)
				adapter.add(addObject);
			adapter.notifyDataSetChanged();
			// This uses the same rule as the body watcher, so in edit mode a new pick can enable
			// submit while the title is empty.
			if (!TextUtils.isEmpty(etDetail.getText().toString()) && (!TextUtils.isEmpty(etTitle.getText().toString()) || !TextUtils.isEmpty(baskId)) && localMediaList.size() > 0) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}
		}
	}

	@Override
	public void confirm() {
		// Called by releaseDialog after a successful publish; leaves the screen.
		onBackPressed();
	}

	@Override
	public int layoutResId() {
		return R.layout.activity_release_experience;
	}

	@Override
	public String toolTitle() {
		return "\u53d1\u6652\u5355";
	}
}
