/*
 * Exposes native features to the page inside an AgentWeb WebView. Methods tagged
 * @JavascriptInterface are called from JavaScript. They cover camera permission with photo or QR
 * capture, location, device id, map navigation, WeChat pay and share, and cache clearing, and they
 * answer by calling named JavaScript functions through the static agent. Bridge calls arrive off
 * the UI thread, so much of the work is posted to the activity's UI thread first. Results that
 * come back through MainWebActivity.onActivityResult, such as a scanned code or encoded photos,
 * reenter through startScan and chooseImage. Text sent to JavaScript goes through jsString so it
 * lands as a quoted literal.
 */
package com.obdator.autozimng;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.obdator.autozimng.activity.MainWebActivity;
import com.obdator.autozimng.entity.JSToShareEntity;
import com.obdator.autozimng.interf.GaoDeLocatinCell;
import com.obdator.autozimng.interf.ICell;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.utiles.LocationUtile;
import com.obdator.autozimng.utiles.LogUtils;
import com.obdator.autozimng.utiles.MapUtiles;
import com.obdator.autozimng.utiles.PhotoUtile;
import com.obdator.autozimng.utiles.ToastUtil;
import com.obdator.autozimng.utiles.WebViewUtil;
import com.obdator.autozimng.wxapi.WXPayUtile;
import com.just.agentweb.AgentWeb;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.json.JSONException;

/**
 * describe:对 JS 暴露出调用的接口都使用 @JavascriptInterface 标注。
 */
public class AndroidInterface {

    /**
     * Static, so WXPay.WXPayResult can reach it without an instance; every constructor call
     * replaces it, so the most recently built bridge's WebView receives all callbacks, including
     * those made through older instances.
     */
    private static AgentWeb agent;
    /**
     * Supplies the UI thread and the context for dialogs, photos, pay and share, and must be a
     * FragmentActivity for requestCameraPermission's cast.
     */
    Activity activity;

    private String TAG = "AndroidInterfaceWeb";
    private WebViewUtil.CallPicAndGallery interfaceCallback;

    public AndroidInterface(AgentWeb ag, Activity activity, WebViewUtil.CallPicAndGallery interfaceCallback) {
        AndroidInterface.agent = ag;
        this.activity = activity;
        this.interfaceCallback = interfaceCallback;

    }


    //JS调用的
    @JavascriptInterface
    public void invoke_native(String method, String params, String callbackfunction) {
        // Only logs the three arguments; nothing is dispatched on method and no callback is made.
        Log.e(TAG, "method=" + method + ";params=" + params + ";callbackfunction=" + callbackfunction);
    }

    @JavascriptInterface
    public void toScanVin(String ord) {
        LogUtils.i("扫码:" + ord);
        // Parsed before the UI-thread post; the lambda below captures the parsed object.
        JSONObject object = JSONObject.parseObject(ord);
        CommonUtils.runOnUiThread(() -> {
            requestCameraPermission(new ICell<Boolean>() {
                @Override
                public void cell(Boolean granted) {
                    if (granted) {
                        // Only type 3 opens the scanner, and the same 3 serves as the request
                        // code, so the result returns to the host's onActivityResult, where
                        // MainWebActivity reads the qr_scan_result extra and passes it to
                        // startScan; any other type does nothing once permission is granted.
                        if (object.getIntValue("type") == 3) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showCode", false);
                            ARouter.getInstance().build("/zxing/CaptureActivity").with(bundle).navigation(activity, object.getIntValue("type"));
                        }
                    } else {
                        ToastUtil.getInstance().showToast("请打开相机、存储权限才可正常使用该功能！");
                    }
                }
            });
        });

    }

    /**
     * Called by MainWebActivity after a scan; wraps the scanned text in an object with code and
     * type 3 and hands it to the page's startScan as an object literal, with org.json escaping the
     * code.
     */
    public void startScan(String code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    org.json.JSONObject json = new org.json.JSONObject();
                    json.put("code", code);
                    json.put("type", 3);

                    // Example: code ABC produces a call such as
                    // startScan({"code":"ABC","type":3}).
                    agent.getJsAccessEntrace().quickCallJs("startScan(" + json + ")");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //JSInvoke  检测相机权限、获取照片
    @JavascriptInterface
    public void driverLicenceScanCamera() {
        // Posted to the UI thread before the permission request; with camera permission PhotoUtile
        // starts capture, and MainWebActivity.onActivityResult reads the photos back with
        // PhotoUtile.resultPhotos.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCameraPermission(new ICell<Boolean>() {
                    @Override
                    public void cell(Boolean granted) {
                        if (granted) {
                            PhotoUtile.getInstance().startPhotos(activity);

                        } else {
                            ToastUtil.getInstance().showToast("请打开相机、存储权限才可正常使用该功能！");
                        }
                    }
                });
            }
        });
    }

    //JSInvoke  检测相机权限、获取照片
    @JavascriptInterface
    public void driverLicenceScanCamera(String code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCameraPermission(new ICell<Boolean>() {
                    @Override
                    public void cell(Boolean granted) {
                        if (granted) {
                            // code must be integer text; Integer.parseInt throws
                            // NumberFormatException for input such as 2a or null, here on the UI
                            // thread.
                            PhotoUtile.getInstance().startPhotos(activity, Integer.parseInt(code));

                        } else {
                            ToastUtil.getInstance().showToast("请打开相机、存储权限才可正常使用该功能！");
                        }
                    }
                });
            }
        });
    }

    public void driverLicenceScanCamera(int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCameraPermission(new ICell<Boolean>() {
                    @Override
                    public void cell(Boolean granted) {
                        if (granted) {
                            PhotoUtile.getInstance().startPhotos(activity, code);

                        } else {
                            ToastUtil.getInstance().showToast("请打开相机、存储权限才可正常使用该功能！");
                        }
                    }
                });
            }
        });
    }

    //JSInvoke  获取设备唯一识别码
    @JavascriptInterface
    public void getAndroDeviceId() {
        // The id arrives through ICell and is quoted by jsString, so an id abc reaches the page as
        // getAndroDeviceId("abc").
        CommonUtils.getAndroidId(activity, new ICell<String>() {
            @Override
            public void cell(String androidId) {
                agent.getJsAccessEntrace().quickCallJs("getAndroDeviceId(" + jsString(androidId) + ")");

            }
        });

    }

    /**
     * Starts an AMap location request and answers through ReturnPositionInfoData; the page gets
     * one string argument holding JSON, not an object, because the built JSON is quoted again by
     * jsString.
     */
    @JavascriptInterface
    public void OpenPositionFunction() {

        //开启高德定位
        LocationUtile.StartGaoDeLocation(new GaoDeLocatinCell() {
            // Belongs to this anonymous listener, so each OpenPositionFunction call posts at most
            // one successful fix; later successful updates to the same listener are dropped.
            boolean isLocated = false;

            @Override
            public void setGaoDeLocatinCell(AMapLocationClient client, AMapLocation location, boolean success) {
                if (success) {
                    CommonUtils.getAndroidId(activity, new ICell<String>() {
                        @Override
                        public void cell(String androidId) {
                            if (!isLocated) {
                                isLocated = true;
                                LogUtils.i("cell" + isLocated);
                                // Coordinates are written as bare numbers and text fields through
                                // jsString, so quotes in an address keep the JSON valid; longitude
                                // 120.1 and city Hangzhou give {"longitude":
                                // 120.1,...,"cityName":"Hangzhou",...}, and a null city becomes
                                // "null".
                                String data = "{\"longitude\": " + location.getLongitude() + ",\"latitude\":" + location.getLatitude() + ",\"adress\":" + jsString(location.getAddress()) + ",\"cityName\":" + jsString(location.getCity()) + ",\"cityCode\":" + jsString(location.getAdCode()) + ",\"uuid\":" + jsString(androidId) + "}";
                                agent.getJsAccessEntrace().quickCallJs("ReturnPositionInfoData(" + jsString(data) + ")");

                            }
                        }
                    });

                } else {
                    CommonUtils.getAndroidId(activity, new ICell<String>() {
                        @Override
                        public void cell(String androidId) {
                            // On failure every location field is an empty string while uuid is
                            // still filled; this branch has no isLocated guard, so each failed
                            // update posts again.
                            String data = "{\"longitude\": \"\",\"latitude\":\"\",\"adress\":\"\",\"cityName\":\"\",\"cityCode\":\"\",\"uuid\":" + jsString(androidId) + "}";
                            agent.getJsAccessEntrace().quickCallJs("ReturnPositionInfoData(" + jsString(data) + ")");

                        }
                    });


                }

            }

        });
    }

    /**
     * Called by MainWebActivity with base64 image text; only the first entry is sent, as a PNG
     * data URL to the page's chooseImage, so list must be non-empty or get(0) throws.
     */
    public void chooseImage(List<String> list, WebJsInterfaceCallback cell) {
        Log.e(TAG, "chooseImage=" + list.size());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                agent.getJsAccessEntrace().quickCallJs("chooseImage('data:image/png;base64," + list.get(0) + "')");


            }
        });


    }


    public interface WebJsInterfaceCallback {
        void Cell(String callback);
    }

    @JavascriptInterface
    public void openMapNavigation(String longitudeStr, String latitudeStr, String endPointAddr) {
        // Both coordinates and the address are checked for emptiness before the coordinates are
        // parsed as doubles.
        if (!TextUtils.isEmpty(longitudeStr) && !TextUtils.isEmpty(latitudeStr)
                && !TextUtils.isEmpty(endPointAddr)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Latitude is passed before longitude, the reverse of the JavaScript argument
                    // order; both must be numeric text or parseDouble throws inside this runnable.
                    MapUtiles.getInstance().StartMapListDialog(activity, Double.parseDouble(latitudeStr)
                            , Double.parseDouble(longitudeStr)
                            , endPointAddr);
                }
            });


        }
        // Logged whether or not the dialog was opened.
        Log.e(TAG, "callbackfunction=");
    }

    @JavascriptInterface
    public void chefuPayOrder(String orderInfo) {

        // A null order is ignored; any other string is passed as is to startWechatPay.
        if (orderInfo != null) {
            new WXPayUtile().startWechatPay(activity, orderInfo);
        }

    }

    @JavascriptInterface
    public void back() {
        if (activity != null) {
            // Finishing MainWebActivity runs its onDestroy, which also destroys the WebView.
            activity.finish();
        }

    }

    @JavascriptInterface
    public void clearWebCache() {
        if (agent != null) {
            // The clear is posted to llMainParent, so it runs on the UI thread after 100 ms; hosts
            // other than MainWebActivity skip it.
            if (activity instanceof MainWebActivity)
                ((MainWebActivity) activity).bind.llMainParent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        agent.clearWebCache();

                    }
                }, 100);

        }
    }

    @JavascriptInterface
    public void ShareM(String objectJson) {

        LogUtils.i("js.json = " + objectJson);
        // The page supplies link, title, imgUrl and desc; UMImage loads the thumbnail from imgUrl,
        // and the share board offers only WeChat chat and WeChat Moments, with no result callback.
        JSToShareEntity jsToShareEntity = JSONObject.parseObject(objectJson, JSToShareEntity.class);
        UMWeb web = new UMWeb(jsToShareEntity.getLink());

        web.setTitle(jsToShareEntity.getTitle());//标题

        web.setThumb(new UMImage(activity, jsToShareEntity.getImgUrl()));  //缩略图
        web.setDescription(jsToShareEntity.getDesc());//描述
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(null)
                .open();

    }

    //微信支付结果回调
    public static  interface  WXPay{
        /**
         * Callable without a bridge instance, but it uses the static agent, so a bridge must have
         * been constructed first; payResult reaches window.chefuPaymentResult as a quoted string.
         */
        static void WXPayResult(String payResult){
            agent.getJsAccessEntrace().callJs("window.chefuPaymentResult(" + jsString(payResult) + ")");

        }
    }

    public void QuickJS(String js) {
        // Runs js exactly as given, with no quoting, so the caller must pass a complete script.
        agent.getJsAccessEntrace().callJs(js);

    }

    /**
     * Turns any value into a JavaScript string literal: abc becomes "abc", a"b becomes "a\"b", and
     * null becomes "null" because String.valueOf maps it to that text.
     */
    private static String jsString(String value) {
        return org.json.JSONObject.quote(String.valueOf(value));
    }


    /**
     * requestEach emits once per permission; only the camera's answer reaches cell, once, since
     * Android 13+ never grants the storage permissions to this app. All three branches pass the
     * same flag on. activity must be a FragmentActivity for the cast.
     */
    public void requestCameraPermission(ICell<Boolean> cell) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.requestEach(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        cell.cell(permission.granted);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        cell.cell(permission.granted);

                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        cell.cell(permission.granted);

                    }
                });

    }
}
