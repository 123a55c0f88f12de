/*
 * Static helpers built on UCApplication's context, main-thread handler and activity count, plus
 * status bar styling, EventBus posting and small resource lookups. Any method that goes through
 * getContext or runOnUiThread needs UCApplication.onCreate to have run first.
 */
package com.obdator.autozimng.utiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.interf.ICell;

import org.greenrobot.eventbus.EventBus;

public class CommonUtils {

    public static Context getContext() {
        return UCApplication.getBaseApplication().getApplicationContext();
    }

    //切到主线程执行
    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // rather than at once.
        UCApplication.getHandler().post(runnable);
    }

    //设备唯一识别码 ANDROID_ID，没有时为 ""
    public static void getAndroidId(Context context, ICell<String> cell) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The callback runs synchronously on the caller's thread; a null ANDROID_ID is passed on
        // as "".
        cell.cell(androidId == null ? "" : androidId);
    }

    public static void EventPost(EventBusEntity entity) {
        EventBus.getDefault().post(entity);
    }

    /**
     * 只剩最上面这一个 Activity，返回即退出应用
     */
    public static boolean isRoot() {
        // True only when exactly one activity is alive in UCApplication's list.
        return UCApplication.getActivityCount() == 1;
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 白色状态栏，dark 为 true 时状态栏图标为深色
     */
    public static void fullScreenWHITE(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The status bar color below shows only when the translucent flag is cleared and the
        // window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        setAndroidNativeLightStatusBar(activity, dark);
    }

    /**
     * dark 为 true：浅色状态栏上的深色图标；false：清除
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Only the light status bar bit changes; other visibility flags already on the decor view
        // are kept.
        int vis = decor.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static boolean getBooleanSharedPreferences(String file, String key, boolean def) {
        // Reads a private preferences file by name and returns def when the key is absent.
        return getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    //应用名
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
