/*
 * A full-screen bottom popup that lists the comments for the id passed to setCommentId and lets
 * the user add a top-level comment or a reply. show() registers with EventBus, resets the input
 * and title, clears the list, fetches page one and dims the activity; dismiss() undoes the dimming
 * and unregisters. Two EventBus events from list rows switch it into reply mode: one carries the
 * comment being answered, the other the row holder that receives the reply's text view. Sending
 * updates the screen first and then posts to the server, so the local change stays even if the
 * request fails.
 */
package org.norveto.norveto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.DynamicCommentModel;
import org.norveto.norveto.home.viewbinder.DynamicCommentViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class DynamicCommentPopupWindow extends PopupWindow {

    /**
     * Must be an Activity, because setBackgroundAlpha casts it to reach the window.
     */
    Context context;
    private View view;

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;//关闭窗口
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//recyclerview
    @BindView(R.id.iv_comment)
    ImageView ivComment;//小图标
    @BindView(R.id.et_comment)
    EditText etComment;//输入框
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;//发送评论
    /**
     * Only page 1 is ever requested; nothing here changes this value.
     */
    private int page = 1;
    MultiTypeAdapter adapter;
    /**
     * The id set through setCommentId; the list and top-level comments always use it.
     */
    private String commentId;
    /**
     * The id of the comment chosen as reply target.
     */
    private String replyId;
    /**
     * True for top-level comments. A comment event sets it false, and only show() sets it back, so
     * every send after choosing a reply target stays a reply until the popup is reopened.
     */
    boolean isCommentStair = true;
    /**
     * Set by the holder event. The reply path adds its text view to this holder's llCommentSecond,
     * so the event must arrive before a reply is sent.
     */
    DynamicCommentViewBinder.ViewHolder holder;


    /**
     * Must be called before show(), which fetches the list with this id and also uses it for
     * top-level comments.
     */
    public void setCommentId(String id) {
        this.commentId = id;
    }

    public DynamicCommentPopupWindow(Context c) {
        super(c);
        this.context = c;
        view = LayoutInflater.from(context).inflate(R.layout.popup_window_dynamic_comment, null);
        // Binding must come before init(), which uses the bound views.
        ButterKnife.bind(this, view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // Focusable lets the EditText inside the popup take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setContentView(view);
        init();
    }

    private void init() {

        adapter = new MultiTypeAdapter(context);
        adapter.register(DynamicCommentModel.Data.Comment.class, new DynamicCommentViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The small icon is hidden while the input has focus and returns when focus
                // leaves, for example after hideInput.
                if (hasFocus) {
                    ivComment.setVisibility(View.GONE);
                } else {
                    ivComment.setVisibility(View.VISIBLE);
                }
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only when the trimmed text is non-empty, so blank or
                // whitespace-only input cannot be sent from it.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布评论
                String comment = etComment.getText().toString().trim();
                // The text was read above, before hideInput clears the field.
                if (isCommentStair) {
                    //一级评论
                    hideInput();
                    // A local comment is built from the stored avatar and name with zero likes and
                    // appended at once, before the server replies.
                    DynamicCommentModel.Data.Comment comment1 = new DynamicCommentModel.Data.Comment();
                    comment1.setAvatar(SharePrefrenceUtils.getAvatar());
                    comment1.setNickname(SharePrefrenceUtils.getName());
                    comment1.setZan("0");
                    comment1.setContent(comment);
                    adapter.add(comment1);
                    // Relies on the title being one of the two forms that show() and
                    // requestCommentList set. For example, "3条评论" becomes "4条评论", and the
                    // empty-list text becomes "1条评论".
                    String title = tvTitle.getText().toString().trim();
                    if (title.equals("暂无评论")) {
                        tvTitle.setText("1条评论");
                    } else {
                        String commentNumber = title.replace("条评论", "");
                        int number = Integer.parseInt(commentNumber);
                        number = number + 1;
                        tvTitle.setText(number + "条评论");
                    }
                    HomeDataSource.addComment(commentId, comment, new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.toastShow("评论成功！");
                        }

                        @Override
                        public void onError(BaseResponse response) {
                            ToastUtils.toastShow(response.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    //二级评论
                    hideInput();
                    DynamicCommentModel.Data.Comment.CommentSecond comment1 = new DynamicCommentModel.Data.Comment.CommentSecond();
                    comment1.setNm(SharePrefrenceUtils.getName());
                    comment1.setEr_content(comment);
                    // The reply line is built by hand and added under the chosen row, mirroring
                    // how the server's replies are shown there.
                    TextView tv = new TextView(App.getAppContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 10, 0, 0);
                    tv.setLayoutParams(params);
                    tv.setLineSpacing(10f, 1.2f);
                    String content = DynamicCommentViewBinder.ToDBC(comment1.getNm() + ": " + comment1.getEr_content());
                    SpannableString spannableString = new SpannableString(content);

                    // Index name length + 1 splits the name and colon from the rest. For name Ann
                    // and reply hi, the black span covers "Ann:" and the gray span covers " hi";
                    // both parts are set to size 32.
                    spannableString.setSpan(new AbsoluteSizeSpan(32),
                            0,
                            comment1.getNm().length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(32),
                            comment1.getNm().length() + 1,
                            content.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, comment1.getNm().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), comment1.getNm().length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    holder.llCommentSecond.addView(tv);
                    holder.llCommentSecond.setVisibility(View.VISIBLE);
                    // Posted against replyId, the comment chosen through the EventBus event, not
                    // commentId.
                    HomeDataSource.addCommentSecond(replyId, comment, new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.toastShow("评论成功！");
                        }

                        @Override
                        public void onError(BaseResponse response) {
                            ToastUtils.toastShow(response.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches page one for commentId. The title shows only the size of this page, and an empty
     * page leaves the "暂无评论" title that show() set.
     */
    private void requestCommentList() {
        HomeDataSource.getCommentList(commentId, page, new DataSourceCallBack<DynamicCommentModel>() {
            @Override
            public void onSuccess(DynamicCommentModel model) {
                List<DynamicCommentModel.Data.Comment> dataX = model.data.getDataX();
                if (dataX.size() > 0) {
                    tvTitle.setText(dataX.size() + "条评论");
                    adapter.addAll(dataX);
                }
            }

            @Override
            public void onError(DynamicCommentModel model) {
                ToastUtils.toastShow("评论加载失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void show() {
        // Paired with unregister in dismiss, so row events reach this popup only while it is
        // shown.
        EventBus.getDefault().register(this);

        etComment.setText("");
        etComment.setHint("留下点你想说的话吧");
        tvTitle.setText("暂无评论");
        // Every opening starts in top-level mode with an empty list, whatever the last session
        // left.
        isCommentStair = true;
        adapter.clear();
        requestCommentList();
        // Dims the whole activity window behind the popup; close() restores full opacity.
        setBackgroundAlpha(0.5f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void close() {
        setBackgroundAlpha(1f);
    }

    /**
     * Overridden so that every dismissal, including the close button, restores the window alpha
     * and unregisters from EventBus.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the comment a row wants to answer, switches to reply mode, shows the target's
     * nickname in the hint and stores its id as the reply target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentSecond(DynamicCommentModel.Data.Comment item) {
        isCommentStair = false;
        etComment.setHint("回复 " + item.getNickname() + "：");
        replyId = item.getId();
    }

    /**
     * Same name as the other subscriber; EventBus routes by parameter type, so this one only
     * stores the row holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentSecond(DynamicCommentViewBinder.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * lp.alpha applies to the activity's whole window: 0.5 dims it and 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }


    @OnClick(R.id.rl_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Clears the text and focus, which brings the icon back through the focus listener, then hides
     * the soft keyboard.
     */
    protected void hideInput() {
        etComment.setText("");
        etComment.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }
}
