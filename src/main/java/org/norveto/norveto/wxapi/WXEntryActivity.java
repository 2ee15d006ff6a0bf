/*
 * Relies wholly on the inherited Umeng WeChat callback handling and adds nothing of its own.
 */
package org.norveto.norveto.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
