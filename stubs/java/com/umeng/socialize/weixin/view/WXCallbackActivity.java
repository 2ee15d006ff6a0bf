// Stand-in for UMeng share's WXCallbackActivity (a share service; not rebuilt): the page WeChat
// returns to after a share; with no WeChat here it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
