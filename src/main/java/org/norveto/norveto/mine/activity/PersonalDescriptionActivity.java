/*
 * Lets the user edit a personal description and hands the edited text back to the calling screen
 * as an activity result. The incoming text arrives in desc and is placed in the edit box on
 * creation. A tap on the OK view returns the box's current contents under the same "desc" key and
 * then closes the screen.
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

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;

@Route(path = "/personal/description")
public class PersonalDescriptionActivity extends BaseActivity {

    @Autowired(name = "desc")
    String desc;

    @BindView(R.id.edit)
    EditText editText;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_ok)
    void update() {
        Intent intent = new Intent();
        intent.putExtra("desc", editText.getText().toString());
        // The caller receives the text only with RESULT_OK; leaving through back() sets no result
        // here.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(desc)) {
            editText.setText(desc);
            // Puts the cursor at the end of the prefilled text, e.g. after the 12th character for
            // a 12-character description.
            editText.setSelection(desc.length());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_personal_description;
    }

    @Override
    public String toolTitle() {
        return "个人描述";
    }

}
