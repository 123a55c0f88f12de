/*
 * Holds process-wide state that onCreate sets up once: the application instance, a main-looper
 * Handler and a list of live activities kept by lifecycle callbacks. The location client is
 * created only after SP reports the privacy agreement, either at start or later through
 * doSomethingAfterAgreePrivacy. The static getters expose this state, so they return null or an
 * empty result before onCreate has run.
 */
package com.obdator.autozimng.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.obdator.autozimng.utiles.SP;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UCApplication extends Application {
    private static UCApplication baseApplication;
    private static Handler handler;
    //打开中的 Activity，最后一个在最上面
    private static final List<Activity> activities = new LinkedList<>();
    //同意隐私协议后才创建
    public static AMapLocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        handler = new Handler(Looper.getMainLooper());
        // Resets the static fields so that each onCreate starts with an empty list and no client.
        activities.clear();
        mLocationClient = null;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are appended in creation order, so the last entry is the most
                // recently created one still alive, not necessarily the one the user sees.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Entries leave only on destroy, so paused and stopped activities still count.
                activities.remove(activity);
            }
        });
        ARouter.init(this);
        //已同意过隐私协议
        if (SP.existGuide(this)) {
            // The stored flag defaults to false, so on a first launch the client stays null until
            // this method is called after agreement.
            doSomethingAfterAgreePrivacy();
        }
    }

    /**
     * 同意隐私协议后才初始化的 SDK
     */
    public void doSomethingAfterAgreePrivacy() {
        // Writes the shared static field that other code reads; it stays null while the agreement
        // is missing.
        mLocationClient = new AMapLocationClient(this);
    }

    public static UCApplication getBaseApplication() {
        return baseApplication;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * 最上面的 Activity，没有时为 null
     */
    public static Activity getCurrentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 打开中的 Activity 个数
     */
    public static int getActivityCount() {
        return activities.size();
    }

    public static void FinishAllActivity() {
        //复制一份，finish 时列表可能被修改
        for (Activity activity : new ArrayList<>(activities)) {
            // finish only requests closing; each entry leaves the list later through
            // onActivityDestroyed.
            activity.finish();
        }
    }
}
