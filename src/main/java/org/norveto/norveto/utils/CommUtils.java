/*
 * Static helpers shared across the app: screen size and dp/px conversion, lenient number parsing,
 * price and count formatting, date formatting, reflective switching of an activity's translucency,
 * external storage paths, web-view link routing, keyword highlighting, MD5 hex digests, and
 * launching the dialer or the com.tencent.mm app. The methods are independent of each other except
 * for two pieces of shared static state: mUnit, fixed from the system screen width when the class
 * loads, and df, the one formatter behind dateFormat(long). Prices travel as integer hundredths:
 * safeToDouble scales typed text up by 100, and deRound and deRoundWith100AndDot divide back down
 * for display.
 */
package org.norveto.norveto.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;
import org.norveto.norveto.base.App;

public class CommUtils {
    /**
     * getWidth() / 360f is float division. A 1080-px wide screen gives 3 and a 1000-px one gives
     * about 2.78. The value is fixed when the class loads.
     */
    private static final float mUnit = getWidth() / 360f;

    /**
     * Joined to FilePath() by getAvatarFilePath.
     */
    public static final String IMAGE_FILE_NAME = "avatar.jpg";
    /**
     * One formatter shared by every dateFormat(long) call, giving year-month-day with dashes.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Always prints exactly one fractional digit, so 3 becomes "3.0".
     */
    public static final DecimalFormat decimalFormat=new DecimalFormat("0.0");

    /**
     * executeOnExecutor with THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queuing
     * them serially as execute() does.
     */
    public static void executeTask(AsyncTask asyncTask) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static <T> void executeTaskWithParams(AsyncTask asyncTask,
                                                 T... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * A null Editable gives 0; anything else is parsed as text by safeToInteger(String).
     */
    public static final int safeToInteger(Editable str) {
        if (str == null) {
            return 0;
        }
        return safeToInteger(str.toString());
    }

    /**
     * Returns hundredths of the typed amount through safeToDouble(String); str must not be null,
     * because toString is called on it directly.
     */
    public static final int safeToDouble(Editable str) {
        return safeToDouble(str.toString());
    }

    /**
     * Returns the amount times 100, truncated, so "12.34" gives 1234 and "1.239" gives 123.
     * Surrounding spaces are ignored, and text that BigDecimal cannot parse gives 0.
     */
    public static final int safeToDouble(String str) {
        // Trimming happens before the emptiness check, so "   " gives 0; str itself must be
        // non-null because trim runs first.
        if (TextUtils.isEmpty(str.trim())) {
            return 0;
        }
        try {
            // intValue drops the fraction toward zero, so "-1.239" gives -123 and "0.005" gives 0.
            return new BigDecimal(str.trim()).multiply(new BigDecimal(100)).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The text is trimmed before parsing, so " 12" gives 12 and values beyond int range give 0.
     */
    public static final int safeToInteger(String str) {
        // The first check covers null and "", and the second covers text made only of whitespace.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the system display density, so no Context is needed. Adding 0.5 before the cast rounds
     * to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in the other direction, using the given context's density: 28 px at density
     * 2.75 gives 10.18 + 0.5, which becomes 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Finds this process by matching its pid against the running app processes, and returns null
     * when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }


    /**
     * The full display width in pixels from the system Resources; mUnit is derived from it once.
     */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Scales a size given for a 360-unit-wide design to this screen and truncates: 100 on a
     * 1080-px screen gives 300.
     */
    public static int getIntValue(int value) {
        return (int) (value * mUnit);
    }

    /**
     * An exact division prints as a whole number, so 1200 / 100 gives "12". Otherwise
     * String.format prints bit decimals, so 1234 / 100 with bit 2 gives "12.34".
     */
    public static String deRound(int priceInFen, int includeIn, int bit) {
        if (priceInFen % includeIn == 0) {
            return priceInFen / includeIn + "";
        } else {
            return String.format("%." + bit + "f", (double) priceInFen / (double) includeIn);
        }
    }

    /**
     * 将价格保留两位小数
     *
     * @param priceInFenUnit 单位：分
     * @return
     */
    public static String deRoundWith100AndDot(int priceInFenUnit) {
        // Float division by 100, so 1234 gives "12.34" and 5 gives "0.05".
        return String.format("%.2f", priceInFenUnit / 100f);
    }

    /**
     * 价格处理
     *
     * @param priceInFen
     * @param includeIn
     * @return
     */
    public static String deRound(int priceInFen, int includeIn) {
        // Whole results come back without a dot and are returned as they are. Results with a dot
        // lose their trailing zeros: 1250 / 100 formats as "12.50", and the loop walks back to the
        // last non-zero character, giving "12.5".
        String result = deRound(priceInFen, includeIn, 2);
        int index = result.indexOf(".");
        if (index >= 0) {
            index = result.length() - 1;
            while (result.charAt(index) == '0') {
                index--;
            }
            index++;
            result = result.substring(0, index);
        }
        return result;
    }

    public static String deRoundForNumber(int number) {
        // Counts below 100000 print in full. Larger ones are shown in units of 万 (ten thousand)
        // with one decimal: 123456 gives "12.3万" and 120000, dividing exactly, gives "12万".
        if (number < 100000) {
            return number + "";
        }
        return deRound(number, 10000, 1) + "万";
    }

    public static String deRoundForNumber(int number, int maxNumber) {
        // Same conversion as above, but with the caller's threshold in place of 100000.
        if (number < maxNumber) {
            return number + "";
        }
        return deRound(number, 10000, 1) + "万";
    }

    public static String getMinShowPrice(String subItemPrice) {
        if (subItemPrice != null) {
            // Keeps the text before the first "-", so "10-20" gives "10". A dash at index 0 or no
            // dash returns the input unchanged, and null returns null.
            int position = subItemPrice.indexOf("-");
            if (position > 0) {
                return subItemPrice.substring(0, position);
            }
        }
        return subItemPrice;
    }

    public static String dateFormat(long time) {
        // Takes milliseconds. DateFormat.format(Object) treats a Number as epoch millis, unlike
        // the timeStr methods below, which take seconds.
        return df.format(time);
    }

    public static String dateFormat(long time, String format) {
        // A new formatter is built on each call from the caller's pattern, using the default
        // locale and time zone.
        SimpleDateFormat df1 = new SimpleDateFormat(format);
        return df1.format(time);
    }

    /**
     * 获得时间字符信息
     * 18/08/25 18:20
     *
     * @return
     */
    public static String timeStrYmdHm2(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yy/MM/dd HH:mm");
        // time is in seconds and is multiplied by 1000 to give the milliseconds Date expects;
        // every timeStr method below does the same.
        Date date = new Date(time * 1000);
        return df1.format(date);
    }


    /**
     * 获得时间字符信息
     * 2018.08.25 18:20
     *
     * @return
     */
    public static String timeStrYmdHmWithPoint(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }

    /**
     * 获得时间字符信息
     * 2018-08-25 18:20
     *
     * @param time
     * @return
     */
    public static String timeStrYmdHm(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }

    /**
     * 获得时间字符信息
     * 2018.08.25
     *
     * @param time
     * @return
     */
    public static String timeStrYmd(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }


    /**
     * 获得时间字符信息
     * 08-25 18:20
     *
     * @return
     */
    public static String timeStrmdHm(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }


    /**
     * 获得时间字符信息
     * 08年08月
     *
     * @return
     */
    public static String timeStrYD(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yy年MM月");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }

    /**
     * 获得时间字符信息
     * 0808
     *
     * @return
     */
    public static String timePureStrYD(long time) {
        SimpleDateFormat df1 = new SimpleDateFormat("yyMM");
        Date date = new Date(time * 1000);
        return df1.format(date);
    }

    public static int resizeHeight(int orginImageWidth, int orginHeight) {
        return resizeHeight(orginImageWidth, orginHeight, getWidth());
    }

    public static int resizeHeight(int orginImageWidth, int orginHeight, int resizeWidth) {
        return resizeHeight(orginImageWidth, orginHeight, resizeWidth, 0);
    }

    public static int resizeHeight(int orginImageWidth, int orginHeight, int resizeWidth, int defaultHeight) {
        if (orginImageWidth > 0 && orginHeight > 0) {
            // Keeps the aspect ratio at the target width: an 800x600 image at width 1080 gives
            // 1080 × 0.75 = 810. A non-positive source size returns defaultHeight, which is 0
            // through the shorter overloads.
            return (int) (resizeWidth * (1.0f * orginHeight / orginImageWidth));
        }
        return defaultHeight;
    }

    public static String getMachineType() {
        return android.os.Build.MODEL;
    }

    public static String getSysVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // Calls a hidden Activity method by reflection. Any failure, including the method not
            // existing, is swallowed, so the activity is then left as it was.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // From Lollipop on, the hidden convertToTranslucent also takes an ActivityOptions
        // argument, so a different reflective signature is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Takes the nested Activity class whose simple name contains
            // "TranslucentConversionListener"; if several match, the last one wins. If none
            // matches, the null type makes getDeclaredMethod throw, and the catch below swallows
            // it.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null listener is wrapped in an array so that invoke receives one null argument
            // rather than reading null as an empty argument list.
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's own options are read back so they can be passed to
            // convertToTranslucent below.
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Here null is the listener and options is the second argument, matching the
            // two-parameter signature looked up above.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available; read-only and every other state return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String FilePath() {
        // An "XSW" directory under public external storage. mkdir creates only this last level and
        // its result is not checked.
        File dir = Environment.getExternalStoragePublicDirectory("XSW")
                .getAbsoluteFile();
        if (!dir.exists()) {
            dir.mkdir();
        }
        // From API 24 on, the path ends with a separator. getAvatarFilePath works either way,
        // because File(parent, child) joins the parts itself.
        if (Build.VERSION.SDK_INT < 24) {
            return dir.getAbsolutePath();
        } else {
            return dir.getAbsolutePath() + File.separator;
        }
    }

    /**
     * Loads a link in the app's web view only when it is on the host of the page the view opened
     * with, since every page there can call the view's Java bridge. Any other link opens in the
     * browser.
     */
    public static void loadInPlace(WebView webView, String pageUrl, String url) {
        Uri link = Uri.parse(url);
        String host = Uri.parse(pageUrl).getHost();
        // Host comparison ignores case, and the scheme must be http or https. A page URL without a
        // host, or a link without one, always takes the external route below.
        if (host != null && host.equalsIgnoreCase(link.getHost())
                && ("http".equalsIgnoreCase(link.getScheme()) || "https".equalsIgnoreCase(link.getScheme()))) {
            webView.loadUrl(url);
            return;
        }
        try {
            // Any other link, such as a tel: or mailto: URI, is handed to whatever app handles
            // ACTION_VIEW.
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link));
        } catch (ActivityNotFoundException e) {
            // no application can open this link
        }
    }

    public static String getAvatarFilePath() {
        return new File(FilePath(), IMAGE_FILE_NAME).getPath();
    }

    public static double roundPrice(double num) {
        // BigDecimal.valueOf takes the shortest decimal form of the double, so 2.675 rounds to 2.68.
        return BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 利用spannableString设置关键字的字体颜色
     *
     * @param textView
     * @param content  需要变化的所有字符串
     */
    public static void richText(TextView textView, String content, String keyword) {
        // If the view is null or either string is null or empty, nothing happens and the view's
        // text is left unchanged.
        if (textView != null && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword)) {
            Spannable spannable = new SpannableStringBuilder(content);
            // keyword is quoted before compiling, so "." or "(" match literally. Every match is
            // coloured, ignoring case.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                int startIndex = matcher.start(0);
                int endIndex = matcher.end(0);
                // The colour is looked up again for each match, and each match gets its own span
                // object, as a span instance can be attached only once.
                spannable.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.color_FF333333)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannable);
        }
    }

    /**
     * 对字符串做MD5摘要，返回小写十六进制字符串
     *
     * @param strSrc (明文字符串)
     * @return
     */
    public static String md5(String strSrc) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(strSrc)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the default charset, which is UTF-8 on Android.
            byte[] bt = messageDigest.digest(strSrc.getBytes());
            String md5;
            String result = "";
            int i;
            for (byte b : bt) {
                // Masking with 0xff turns a signed byte into 0 to 255, so -1 becomes "ff".
                // Single-digit values get a leading zero, as 10 becomes "0a", which keeps the
                // result at 32 characters.
                i = b & 0xff;
                if (Integer.toHexString(i).length() == 1) {
                    md5 = "0" + Integer.toHexString(i);
                } else {
                    md5 = Integer.toHexString(i);
                }
                result += md5;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + "400-0000000");
        intent.setData(data);
        App.getAppContext().startActivity(intent);
    }

    private static boolean isWeixinAvilible(Context context) {
        // Scans all installed packages for the exact name com.tencent.mm.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void jumpWeixin() {
        // When the package is absent, a toast is shown and nothing is launched. Otherwise its
        // launcher activity is started in a new task, which starting from the application context
        // requires.
        if (!isWeixinAvilible(App.getAppContext())) {
            ToastUtils.toastShow("未安装微信");
            return;
        }
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        App.getAppContext().startActivity(intent);
    }

    /**
     * 利用spannableString设置字体样式，加粗
     *
     * @param textView
     * @param content  设置粗体的字符串
     */
    public static void richAssociationText(TextView textView, String content, String keyword) {
        //实例化spannableString,并存入字符串
        if (textView != null && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword)) {
            Spannable spannable = new SpannableStringBuilder(content);
            // Matching is the same as in richText, literal and case-insensitive, but each match is
            // set in bold instead of being coloured.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            //在spannableString里搜索是否匹配所需要用粗体的字符串
            while (matcher.find()) {
                int startIndex = matcher.start(0);
                int endIndex = matcher.end(0);
                //利用style加粗
                spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(spannable);
        }
    }
}
