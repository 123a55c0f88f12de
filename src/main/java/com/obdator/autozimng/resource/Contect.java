/*
 * App-wide constants; isTestHttp follows the ISTEST build config field, so it is fixed per build.
 */
package com.obdator.autozimng.resource;

import com.obdator.autozimng.BuildConfig;

public class Contect {
    //两次返回键退出的间隔(ms)
    public static final int EXIT_TIMEOUT = 2000;
    //是否测试包
    public static final boolean isTestHttp = BuildConfig.ISTEST;
    //JS 调用原生的对象名
    public static final String JSToAndroidName = "android";
}
