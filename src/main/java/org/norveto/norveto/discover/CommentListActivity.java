/*
 * Lists the comments on one item, a regular post or an article as chosen by isArticle, and lets
 * the user post a comment or reply to one. request fetches the list from the matching service and
 * clears and refills the adapter. A CommentListModel.Data posted on EventBus while the screen is
 * started is stored in data and opens a bottom dialog. Choosing reply keeps data so the next send
 * becomes a reply to it. Cancelling the dialog, its cancel button or the send button clear data
 * back to top-level mode. comment posts the text, then on success clears the field, hides the
 * keyboard and reloads.
 */
package org.norveto.norveto.discover;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.CommentListModel;
import org.norveto.norveto.discover.viewbinder.CommentItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/discover/comment/list/page")
public class CommentListActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    @BindView(R.id.et_reply)
    EditText etReply;

    LinearLayoutManager layoutManager;

    /**
     * Holds only CommentListModel.Data rows; request clears it before each refill.
     */
    MultiTypeAdapter adapter;

    @Autowired ( name = "id" )
    String id;

    @Autowired ( name = "is_article" )
    boolean isArticle;

    /**
     * Comment being replied to; null means the next send is a top-level comment. The EventBus
     * handler sets it, and cancel and sendComment clear it.
     */
    CommentListModel.Data data;

    /**
     * Reply/cancel sheet built once in initDialog and reused for every selected comment.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run before request so the adapter exists when results arrive.
        init();
        initDialog();
        request();
    }

    @OnClick ( R.id.rl_back )
    void back(){
        onBackPressed();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MultiTypeAdapter(this);

        adapter.register(CommentListModel.Data.class, new CommentItemViewBinder());

        rvContainer.setLayoutManager( layoutManager );
        rvContainer.setAdapter( adapter );
    }

    @OnClick ( R.id.tv_ok )
    void comment(){
        // Blank or whitespace-only input sends nothing, though the untrimmed text is what gets
        // posted.
        if(TextUtils.isEmpty(etReply.getText().toString().trim())){
            return ;
        }

        // Four branches pick createComment or createArticleComment and pass an empty parent id for
        // a top-level comment, or data.id as a string when replying. For example, replying to id
        // 42 passes "42".
        if ( data == null ){
            if(!isArticle){
                DiscoverDataSource.createComment(id, etReply.getText().toString(), "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.toastShow("评论成功");
                        // Clearing, hiding the keyboard and reloading happen only on success, so
                        // text from a failed post stays in the field for another try.
                        etReply.setText("");
                        hideSoftKeyBoard();
                        request();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        // A null error has no message to show.
                        if (error == null) {
                            return;
                        }

                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                DiscoverDataSource.createArticleComment(id, etReply.getText().toString(), "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.toastShow("评论成功");
                        etReply.setText("");
                        hideSoftKeyBoard();
                        request();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

        }else{
            if(!isArticle){
                DiscoverDataSource.createComment(id, etReply.getText().toString(), data.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.toastShow("评论成功");
                        hideSoftKeyBoard();
                        etReply.setText("");
                        // data is not cleared here, so the next send still replies to the same
                        // comment until cancel or sendComment resets it.
                        request();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                DiscoverDataSource.createArticleComment(id, etReply.getText().toString(), data.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.toastShow("评论成功");
                        hideSoftKeyBoard();
                        etReply.setText("");
                        request();
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    /**
     * Returns the input to top-level mode: it resets the hint, empties the text, drops data and
     * opens the keyboard.
     */
    @OnClick ( R.id.tv_send )
    void sendComment(){
        etReply.setHint("请输入您的留言...");
        etReply.setText("");
        data = null;

        showSoftKeyBoard(etReply);
    }

    /**
     * Loads the list from the regular or article service. The refresh lives in onFinish, so
     * onSuccess only edits the adapter's items.
     */
    private void request(){
        if(!isArticle) {
            DiscoverDataSource.getComments(id, new DataSourceCallBack<CommentListModel>() {
                @Override
                public void onSuccess(CommentListModel response) {
                    // Clearing comes before the empty check, so a null or empty response removes
                    // old rows instead of leaving them.
                    adapter.clear();

                    if (response == null || response.dataList == null || response.dataList.size() == 0) {
                        return;
                    }

                    adapter.addAll(response.dataList);
                }

                @Override
                public void onError(CommentListModel error) {
                    ToastUtils.toastShow(error.message);
                }

                @Override
                public void onFinish() {

                    adapter.notifyDataSetChanged();
                }
            });
        }else{
            DiscoverDataSource.getArticleComments(id, new DataSourceCallBack<CommentListModel>() {
                @Override
                public void onSuccess(CommentListModel response) {
                    adapter.clear();

                    if (response == null || response.dataList == null || response.dataList.size() == 0) {
                        return;
                    }

                    // Marks every row as an article comment; the regular branch leaves this flag
                    // untouched.
                    for (CommentListModel.Data data : response.dataList) {
                        data.isArticle = true;
                    }


                    adapter.addAll(response.dataList);
                }

                @Override
                public void onError(CommentListModel error) {
                    ToastUtils.toastShow(error.message);
                }

                @Override
                public void onFinish() {

                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds the reply sheet once: full width and wrap-content height, with y set to the display
     * height to push it toward the bottom, an animation style and cancel on an outside touch. On a
     * display 1920 pixels tall, wl.y becomes 1920.
     */
    private void initDialog() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.layout_dialog_comment, null);

        dialogLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            data = null;
            dialog.dismiss();
            hideSoftKeyBoard();
        });

        // Reply keeps data so the next comment() posts under it. data is set because the dialog
        // opens only after the event handler stores it. The hint shows the target's nickname.
        dialogLayout.findViewById(R.id.tv_reply).setOnClickListener(v -> {
            dialog.dismiss();

            etReply.setHint("回复" + data.user.nickeName + " :" );
        });

        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        // Back press or an outside touch cancels the dialog and drops the reply target; the
        // buttons' dismiss() calls do not trigger this listener.
        dialog.setOnCancelListener(d -> data = null);
        dialog.setContentView(dialogLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        Point point = new Point();

        wl.x = 0;
        getWindowManager().getDefaultDisplay().getSize(point);
        wl.y = point.y;

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the dialog window.
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Subscription lasts only from onStart to onStop, so events posted while the screen is
        // hidden are not delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which showing the dialog requires; the latest
     * posted comment becomes the reply target.
     */
    @Subscribe (  threadMode = ThreadMode.MAIN )
    public void onEventMainThread(CommentListModel.Data bean){
        data = bean;

        dialog.show();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public String toolTitle() {
        return "留言";
    }
}
