// Stand-in for UMeng analytics (an analytics service; not rebuilt): events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.i("MobclickAgent", event + " " + values);
    }
}
