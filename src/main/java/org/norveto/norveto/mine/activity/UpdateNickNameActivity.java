/*
 * Lets the user change their nickname, prefilled from the route parameter when one was passed.
 * save() trims the input, rejects empty text with a toast, sends the new name, and on success also
 * stores it locally with SharePrefrenceUtils. The remaining overrides supply the layout, the title
 * and a dark-font status bar.
 */
package org.norveto.norveto.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Edits the nickname. It is saved on the server first; once accepted it goes back to the caller
 * under the same "nick_name" key it was opened with.
 */
@Route(path = "/update/nickname/page")
public class UpdateNickNameActivity extends BaseActivity {

    /**
     * Set by the injector from the intent extra of the same name; it stays null when the caller
     * passed none.
     */
    @Autowired(name = "nick_name")
    String nickName;

    @BindView(R.id.et_nick_name)
    EditText etNickName;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_save)
    void save() {
        // Trimmed so that text made only of spaces counts as empty; for example "  Ann " is sent
        // and stored as "Ann".
        final String name = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toastShow("昵称不能为空");
            return;
        }
        // Only the nickname is sent; the other profile fields stay as the server has them.
        MineDataSource.updateUserInfo(null, null, name, null, null, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // The local copy changes only after the server accepted the name, so a failed
                // request leaves the stored name untouched.
                SharePrefrenceUtils.setName(name);
                Intent intent = new Intent();
                intent.putExtra("nick_name", name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(BaseResponse model) {
                // On failure the screen stays open with the text still in the field, so the user
                // can try again.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no incoming nickname the field keeps whatever the layout gives it; setSelection
        // puts the cursor after the prefilled text.
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
            etNickName.setSelection(etNickName.getText().length());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    public String toolTitle() {
        return "修改昵称";
    }
}
