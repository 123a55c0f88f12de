/*
 * Exercises the main web activity through its WebView, the JavaScript bridge registered as
 * android, and its view and chrome clients under Robolectric. Setup opens the page with camera and
 * storage granted. Each test then calls a bridge method or a client callback and reads the
 * outcome: the last script evaluated in the page, the next started activity, the latest dialog, or
 * the latest toast. Helpers fake a picked image, GPS fixes and installed packages for the flows
 * that need them.
 */
package com.obdator.autozimng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdator.autozimng.AndroidInterface;
import com.obdator.autozimng.R;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.modle.zxing.activity.CaptureActivity;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.view.ProgressWebChromeClient;
import com.obdator.autozimng.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainWebActivityTest {
    /**
     * Index 0 is the camera and indexes 1 and 2 are storage; the scan test denies the storage
     * entries on their own.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainWebActivity activity;
    private WebView web;
    private AndroidInterface bridge;

    @Before
    public void openMainPage() {
        // 同意隐私协议后才有主页面
        UCApplication.getBaseApplication().doSomethingAfterAgreePrivacy();
        // With all three granted up front, the first scan call opens the scanner without any
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        activity = Robolectric.setupActivity(MainWebActivity.class);
        findWeb();
        // Clears intents started during setup, so next() sees only what the test itself triggers.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void findWeb() {
        // The WebView sits two levels inside llMainParent. This is called again after the env
        // screen rebuilds the page, so the fields point at the new WebView.
        web = (WebView) ((ViewGroup) activity.bind.llMainParent.getChildAt(0)).getChildAt(0);
        bridge = (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
    }

    private String page() {
        // Returns null while no script has been evaluated, which tests use to prove nothing
        // reached the page.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A main-frame GET with a gesture and no redirect, so shouldOverrideUrlLoading decides by the
     * URL alone.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** Picks an image in the picker that the page opened and hands it back to the activity. */
    private void pick(int resultCode) {
        // The page must already have asked for a picker; that request is answered with a 2x2 PNG
        // registered under a content URI, so the activity reads real image bytes.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // Proves the page opened exactly one picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The picker's own intent is passed back, so the result carries its request code;
        // resultCode decides whether the image is used.
        shadowOf(activity).receiveResult(picker.intent, resultCode, new Intent().setData(image));
    }

    @Test
    public void loadsBaseUrlWithBridgeAndBackTwiceLeaves() {
        // The bridge must already be registered when setup ends.
        assertEquals("https://app.example/", shadowOf(web).getLastLoadedUrl());
        assertNotNull(bridge);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return means the key was consumed even though the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        // Two history entries let the WebView go back, so the press is used for that and shows no
        // exit toast.
        shadowOf(web).pushEntryToHistory("https://app.example/");
        shadowOf(web).pushEntryToHistory("https://app.example/#/order");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageStartShowsProgressAndColoursStatusBarPerUrl() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page on another host shows the GIF progress, paints the status bar white and sets the
        // light flag for dark icons; finishing the page hides the progress.
        client.onPageStarted(web, "https://customer.example/home", null);
        assertTrue(activity.isShowGifProgress());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        // The flag is tested as one bit of the visibility mask.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        client.onPageFinished(web, "https://customer.example/home");
        assertFalse(activity.isShowGifProgress());
        // A page on the base host switches the bar to the order-return colour and clears the light
        // bit.
        client.onPageStarted(web, "https://app.example/", null);
        assertEquals(CommonUtils.getColor(R.color.statis_order_return), activity.getWindow().getStatusBarColor());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void progressDialogShowsItsMessageUntilDismissed() {
        activity.showProgress("加载中");
        // The dialog shown is a ProgressGifDialog, so its text view holds the message.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("加载中", ((TextView) progress.findViewById(R.id.tv_progressDialog)).getText().toString());
        activity.dismissProgress();
        assertFalse(progress.isShowing());
    }

    @Test
    public void scanVinOpensScannerAndSendsCodeToPage() {
        bridge.toScanVin("{\"type\":3}");
        // The scanner is started from a posted task, so the main looper is drained before
        // checking.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The type from the JSON comes back as the request code, 3 here.
        assertEquals(3, scan.requestCode);
        assertFalse(scan.intent.getBooleanExtra("showCode", true));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The scanned text holds a quote, so the check proves the code is JSON-escaped inside the
        // startScan call, with the type echoed back.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "VIN\"1"));
        assertEquals("startScan({\"code\":\"VIN\\\"1\",\"type\":3})", page());

        // Android 13+ 从不授予存储权限：只看相机，打开一次且不提示
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA[1], CAMERA[2]);
        bridge.toScanVin("{\"type\":3}");
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both storage answers are -1, which is PERMISSION_DENIED; the scanner still opens exactly
        // once with request code 3 and shows no toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanVinOpensNothingForAnotherTypeOrWithoutPermission() {
        // Type 2 starts nothing, even with every permission granted.
        bridge.toScanVin("{\"type\":2}");
        ShadowLooper.idleMainLooper();
        assertNull(next());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        bridge.toScanVin("{\"type\":3}");
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is denied, whatever the count, so the toast path is reached
        // and no scanner opens.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, -1);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("请打开相机、存储权限才可正常使用该功能！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void pickedPhotoReachesPageAsBase64() {
        // The bridge opens the picker itself; the picked PNG comes back to the page as a base64
        // data URI inside chooseImage.
        bridge.driverLicenceScanCamera();
        pick(Activity.RESULT_OK);
        assertTrue(page(), page().matches("chooseImage\\('data:image/png;base64,[A-Za-z0-9+/=]+'\\)"));
    }

    @Test
    public void photoResultGoesToTheWaitingChooserOnly() {
        // Each picker result goes to whichever chooser is waiting. The array callback gets one URI
        // on OK and an empty array on cancel. The agentweb single-URI openFileChooser gets the Uri
        // itself. A cancelled bridge pick adds nothing.
        List<Object> got = new ArrayList<>();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onShowFileChooser(web, got::add, null);
        pick(Activity.RESULT_OK);
        assertEquals(1, ((Uri[]) got.get(0)).length);
        chrome.onShowFileChooser(web, got::add, null);
        pick(Activity.RESULT_CANCELED);
        assertEquals(0, ((Uri[]) got.get(1)).length);
        ((com.just.agentweb.WebChromeClient) chrome).openFileChooser((ValueCallback<Uri>) got::add);
        pick(Activity.RESULT_OK);
        assertTrue(got.get(2) instanceof Uri);
        assertEquals(3, got.size());
        // Results for the WebView's choosers never run a script in the page.
        assertNull(page());
        bridge.driverLicenceScanCamera();
        pick(Activity.RESULT_CANCELED);
        // The list size is still 3 and no script ran, so a cancelled bridge pick reaches nobody.
        assertEquals(3, got.size());
        assertNull(page());
        // 成功但没有返回 Intent 时，等待的选择器得到空结果
        chrome.onShowFileChooser(web, got::add, null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A null result Intent with RESULT_OK still answers the waiting chooser, with an empty
        // array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(0, ((Uri[]) got.get(3)).length);
        // A plain ProgressWebChromeClient returns false, leaving the chooser to the WebView's
        // default handling.
        assertFalse(new ProgressWebChromeClient(new ProgressBar(activity)).onShowFileChooser(web, got::add, null));
    }

    @Test
    public void deviceIdReachesPageQuoted() {
        // The id holds a quote to prove it is escaped inside the JavaScript string argument.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1\"b2");
        bridge.getAndroDeviceId();
        assertEquals("getAndroDeviceId(\"a1\\\"b2\")", page());
    }

    /** Feeds the GPS fix (none when lm is null) until the page gets an answer. */
    private void locate(LocationManager lm, double lat) throws InterruptedException {
        // The fix is stamped with the current wall and elapsed clocks, so it carries present-time
        // values.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(116.4);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        String before = page();
        // 高德定位在自己的线程里处理，等它把结果交回主线程
        for (int i = 0; i < 50 && java.util.Objects.equals(before, page()); i++) {
            if (lm != null) {
                shadowOf(lm).simulateLocation(fix);
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void positionFailsWithoutPermissionThenSendsFirstFixOnly() throws InterruptedException {
        LocationManager lm = activity.getSystemService(LocationManager.class);
        bridge.OpenPositionFunction();
        locate(null, 0);
        assertEquals("ReturnPositionInfoData(\"{\\\"longitude\\\": \\\"\\\",\\\"latitude\\\":\\\"\\\",\\\"adress\\\":\\\"\\\","
                + "\\\"cityName\\\":\\\"\\\",\\\"cityCode\\\":\\\"\\\",\\\"uuid\\\":\\\"\\\"}\")", page());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        bridge.OpenPositionFunction();
        locate(lm, 39.9);
        String sent = page();
        // Longitude must start 116.40 and latitude 39.90, with the uuid field empty.
        assertTrue(sent, sent.matches("ReturnPositionInfoData\\(\"\\{\\\\\"longitude\\\\\": 116\\.40\\d+,\\\\\"latitude\\\\\":39\\.90\\d+,.*\\\\\"uuid\\\\\":\\\\\"\\\\\"}\"\\)"));
        locate(lm, 31.2);
        // The 31.2 fix leaves the last script unchanged, so one request yields one answer.
        assertEquals(sent, page());
    }

    /**
     * A bare package registered with the shadow package manager is enough for the activity to
     * treat that map app as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void mapNavigationOpensTheChosenApp() {
        install("com.autonavi.minimap");
        bridge.openMapNavigation("116.4", "39.9", "天安门");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout row = (LinearLayout) ((LinearLayout) dialog.findViewById(R.id.lay_apps)).getChildAt(0);
        assertEquals(1, row.getChildCount());
        // Tapping the entry starts that package with the destination latitude in its URI and
        // closes the dialog.
        row.getChildAt(0).performClick();
        Intent nav = next();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=39.9"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mapDialogRowsAndNoAppForm() {
        // An empty longitude shows no dialog at all.
        bridge.openMapNavigation("", "39.9", "天安门");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        bridge.openMapNavigation("116.4", "39.9", "天安门");
        ShadowLooper.idleMainLooper();
        // With no map app installed, the fallback dialog's positive button closes it and opens the
        // web navigation URL, longitude first, then latitude.
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) none.findViewById(R.id.title)).getText().toString().contains("没有安装地图"));
        none.findViewById(R.id.positiveButton).performClick();
        assertFalse(none.isShowing());
        assertTrue(next().getDataString().startsWith("https://uri.amap.com/navigation?to=116.4,39.9,"));
        install("com.tencent.map");
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        bridge.openMapNavigation("116.4", "39.9", "天安门");
        ShadowLooper.idleMainLooper();
        // All three apps share one row in a fixed order that differs from install order, and each
        // entry's tag is its package name.
        LinearLayout apps = ShadowDialog.getLatestDialog().findViewById(R.id.lay_apps);
        assertEquals(1, apps.getChildCount());
        LinearLayout row = (LinearLayout) apps.getChildAt(0);
        assertEquals("com.baidu.BaiduMap", row.getChildAt(0).getTag());
        assertEquals("com.autonavi.minimap", row.getChildAt(1).getTag());
        assertEquals("com.tencent.map", row.getChildAt(2).getTag());
    }

    @Test
    public void payOrderEndsWithUnpaidAnswerOnPage() {
        // The JSON carries the fields of an app payment request.
        bridge.chefuPayOrder("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\","
                + "\"timestamp\":1591068286,\"prepayid\":\"pp\",\"sign\":\"s\"}");
        Intent answer = next();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Setting up the pay entry activity with no payment answer sends the page errorCode 2 with
        // a cancel message and finishes it.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("window.chefuPaymentResult(\"{\\\"errorCode\\\":2,\\\"mcg\\\":\\\"中途取消支付\\\"}\")", page());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void shareOpensChooserWithTheLink() {
        // The share JSON becomes a chooser wrapping a send intent whose text contains the link and
        // whose subject is the title.
        bridge.ShareM("{\"link\":\"https://app.example/s/1\",\"title\":\"标题\",\"imgUrl\":\"https://app.example/1.png\",\"desc\":\"描述\"}");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/s/1"));
        assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void clearWebCacheClearsAndBackFinishes() {
        bridge.clearWebCache();
        // Draining 100 ms of the looper lets the posted cache clear run.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(web).wasClearCacheCalled());
        bridge.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLinksGoToTheirApps() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A PDF link is routed to a chooser instead of being loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://app.example/a.pdf")));
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        // Both payment schemes go out unchanged as the data of a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://wap/pay?prepayid=1")));
        assertEquals("weixin://wap/pay?prepayid=1", next().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/startapp")));
        assertEquals("alipays://platformapi/startapp", next().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel://10086")));
        assertEquals("tel:10086", next().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10010")));
        assertEquals("tel:10010", next().getDataString());
        // An in-app link is consumed, yet it is loaded in the WebView itself and no intent starts.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://app.example/#/me")));
        assertNull(next());
        assertEquals("https://app.example/#/me", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void jsAlertAndGeolocationPrompt() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        boolean[] confirmed = new boolean[1];
        // The JsResult is confirmed as soon as the alert is shown, before any button is pressed;
        // the alert is titled with the app name.
        chrome.onJsAlert(web, "https://app.example/", "保存成功", new JsResult(r -> confirmed[0] = r.getResult()));
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.app_name), alert.getTitle());
        assertEquals("保存成功", alert.getMessage());
        assertTrue(confirmed[0]);
        // confirm 交给 WebView 自带的对话框，由它回答页面
        assertFalse(chrome.onJsConfirm(web, "https://app.example/", "删除？", new JsResult(r -> { })));
        Object[] granted = new Object[3];
        // The callback stays unanswered until the prompt's positive button is pressed, then gets
        // the origin with allow true.
        chrome.onGeolocationPermissionsShowPrompt("https://app.example", (origin, allow, retain) -> {
            granted[0] = origin;
            granted[1] = allow;
            granted[2] = retain;
        });
        assertNull(granted[0]);
        ShadowAlertDialog ask = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ask.getMessage().toString().contains("https://app.example"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://app.example", granted[0]);
        assertEquals(true, granted[1]);
    }

    @Test
    public void destroyedPageLeavesTheShakeSensor() {
        // A second page is built so that destroying it leaves the shared activity alone.
        org.robolectric.android.controller.ActivityController<MainWebActivity> page =
                Robolectric.buildActivity(MainWebActivity.class).setup();
        android.hardware.SensorManager sensors = activity.getSystemService(android.hardware.SensorManager.class);
        // The shake listener is registered while the page lives and removed by destroy.
        assertTrue(shadowOf(sensors).hasListener(page.get()));
        page.destroy();
        assertFalse(shadowOf(sensors).hasListener(page.get()));
    }

    @Test
    public void envActivityReloadsMainPageWithTypedOrChosenUrl() {
        // Typing a URL and pressing the button finishes the env screen and rebuilds the main
        // page's WebView on that URL.
        EnvActivity env = Robolectric.setupActivity(EnvActivity.class);
        ((TextView) env.findViewById(R.id.edt_env)).setText("https://typed.example/");
        env.findViewById(R.id.bt_env).performClick();
        assertTrue(env.isFinishing());
        findWeb();
        assertEquals("https://typed.example/", shadowOf(web).getLastLoadedUrl());
        // One child in the container shows the old WebView was replaced, not added to.
        assertEquals(1, activity.bind.llMainParent.getChildCount());

        env = Robolectric.setupActivity(EnvActivity.class);
        ((TextView) env.findViewById(R.id.edt_env)).setText("  ");
        ((android.widget.Spinner) env.findViewById(R.id.spn_env)).setSelection(0);
        // The spinner delivers its selection through the looper, so it is drained before the
        // button reads it.
        ShadowLooper.idleMainLooper();
        env.findViewById(R.id.bt_env).performClick();
        findWeb();
        // A blank entry falls back to the spinner's first choice, the base URL.
        assertEquals("https://app.example/", shadowOf(web).getLastLoadedUrl());
    }
}
