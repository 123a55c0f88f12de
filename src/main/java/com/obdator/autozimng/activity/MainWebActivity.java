/*
 * Hosts the web app. onCreate builds an AgentWeb WebView in llMainParent at HttpContect's base
 * URL, with this activity as the file-chooser handler, and asks for location. In test builds it
 * shows a button to EnvActivity, whose event 2020 rebuilds the WebView at another URL. The WebView
 * follows the activity's pause, resume and destroy. Scanner and photo results arrive in
 * onActivityResult: a scan goes to the page via startScan, and photos either answer a pending
 * chooser callback stored by the openImageChooserActivity methods or go to the page via
 * chooseImage.
 */
package com.obdator.autozimng.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.obdator.autozimng.BuildConfig;
import com.obdator.autozimng.base.BaseActivity;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.databinding.ActivityMainBinding;
import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.interf.GaoDeLocatinCell;
import com.obdator.autozimng.interf.ICell;
import com.obdator.autozimng.resource.Contect;
import com.obdator.autozimng.resource.HttpContect;
import com.obdator.autozimng.utiles.Base64Util;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.utiles.LocationUtile;
import com.obdator.autozimng.utiles.LogUtils;
import com.obdator.autozimng.utiles.PhotoUtile;
import com.obdator.autozimng.utiles.Sha1Util;
import com.obdator.autozimng.utiles.ToastUtil;
import com.obdator.autozimng.utiles.WebViewUtil;
import com.obdator.autozimng.wxapi.WXPayUtile;
import com.just.agentweb.AgentWeb;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.LinkedList;
import java.util.List;

public class MainWebActivity extends BaseActivity implements WebViewUtil.CallPicAndGallery {
    /**
     * Public because AndroidInterface.clearWebCache posts onto bind.llMainParent.
     */
    public ActivityMainBinding bind;
    /**
     * Pending multi-file chooser answer; set by openImageChooserActivity1 or 3, answered once and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> onShowFileChooser;
    /**
     * Pending single-file chooser answer, used only when onShowFileChooser is null; also answered
     * once and cleared.
     */
    private ValueCallback<Uri> openFileChooserCallback;
    private AgentWeb mAgentWeb;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long mClickTime = 0;


    @Override
    public void onEventMainThread(EventBusEntity msgBaseEntity) {
        switch (msgBaseEntity.getMsgId()) {
            case 2020:
                // getObject() + "" turns the object into text, so a null object would load the URL
                // "null".
                initWeb(msgBaseEntity.getObject() + "");
                if (BuildConfig.ISTEST) {
                    ToastUtil.getInstance().showToast("测试包域名:\n" + msgBaseEntity.getObject());

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        bind = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(bind.getRoot());
        if (BuildConfig.ISTEST) {
            bind.floatsd.setVisibility(View.VISIBLE);
            bind.floatsd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainWebActivity.this, EnvActivity.class));
                }
            });
        }

        // Must run before any lifecycle callback, since onPause, onResume, onDestroy and onKeyDown
        // all dereference mAgentWeb.
        initWeb();
        initLocationPermission();
        LogUtils.i("shi1 = " + new Sha1Util().sHA1(this));
        if (BuildConfig.ISTEST) {
            ToastUtil.getInstance().showToast("测试包域名:\n" + HttpContect.getBaseUrl());

        }
    }



    private void initLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // RxPermissions.request emits true only when both location permissions are
                    // granted; on denial nothing happens and nothing is shown.
                    if (granted) {
                        startGaoDeLocation();
                    }
                });
    }

    private void startGaoDeLocation() {
        LocationUtile.StartGaoDeLocation(new GaoDeLocatinCell() {
            // Per listener, so only the first successful fix is logged, while failures log every
            // time.
            boolean isLocated = false;

            @Override
            public void setGaoDeLocatinCell(AMapLocationClient client, AMapLocation location, boolean success) {
                if (success) {
                    CommonUtils.getAndroidId(MainWebActivity.this, new ICell<String>() {
                        @Override
                        public void cell(String androidId) {
                            if (!isLocated) {
                                isLocated = true;
                                // Only logs; unlike AndroidInterface.OpenPositionFunction, nothing
                                // is sent to the page.
                                LogUtils.i("cellReturnPositionInfoData('{\"longitude\": " + location.getLongitude() + ",\"latitude\":" + location.getLatitude() + ",\"adress\":\"" + location.getAddress() + "\",\"cityName\":\"" + location.getCity() + "\",\"cityCode\":\"" + location.getAdCode() + "\",\"uuid\":\"" + androidId + "\"}')");
                            }
                        }
                    });

                } else {
                    LogUtils.i("定位失败");


                }

            }

        });
    }

    private void initWeb() {

        // Passes this as the CallPicAndGallery handler, so WebViewUtil can call the
        // openImageChooserActivity methods.
        mAgentWeb = WebViewUtil.getInstance().initWebView(MainWebActivity.this, bind.llMainParent, HttpContect.getBaseUrl(), this);
    }

    private void initWeb(String url) {
        // The old WebView is destroyed and old views are removed first so the new WebView does
        // not stack on top of the previous one.
        mAgentWeb.getWebLifeCycle().onDestroy();
        bind.llMainParent.removeAllViews();
        mAgentWeb = WebViewUtil.getInstance().initWebView(MainWebActivity.this, bind.llMainParent, url, this);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理WebView的Back键
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        // Double-press exit applies only when CommonUtils.isRoot() is true; otherwise keys take
        // the default path. With EXIT_TIMEOUT of T ms, the first back press is far from mClickTime
        // 0, so it records the time and shows a toast; a second press under T ms later finishes
        // all activities.
        if (CommonUtils.isRoot()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {   //监控/拦截/屏蔽返回键
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mClickTime < Contect.EXIT_TIMEOUT) {
                    UCApplication.FinishAllActivity();
                    return true;
                } else {
                    mClickTime = currentTimeMillis;
                    ToastUtil.getInstance().showToast("再按一次返回键退出");
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result carrying qr_scan_result is a scan; the early return keeps it out of
        // the photo handling below.
        if (resultCode == RESULT_OK) {
            if (intent != null && intent.getStringExtra("qr_scan_result") != null) {
                LogUtils.i("activityId ddd = " + getTaskId());
                WebViewUtil.getInstance().getJsAndAndroid().startScan(intent.getStringExtra("qr_scan_result"));
                return;
            }

        }

        // resultPhotos must return a non-null list, since isEmpty is called on it directly.
        List<Uri> uris = PhotoUtile.getInstance().resultPhotos(requestCode, resultCode, intent);
        if (!uris.isEmpty()) {
            LinkedList<String> pathList = new LinkedList<>();
            String path;
            for (int i = 0; i < uris.size(); i++) {
                // Each uri is encoded to base64 text and empty results are dropped, so pathList
                // can be shorter than uris.
                path = Base64Util.bitmapToString(this, uris.get(i));
                if (!path.isEmpty()) {
                    pathList.add(path);
                }
            }
            if (onShowFileChooser != null) {
                if (!pathList.isEmpty()) {
                    // If at least one image encoded, every uri is returned, including any whose
                    // encoding came back empty; if none encoded, null is returned.
                    Uri[] p = new Uri[uris.size()];
                    for (int i = 0; i < uris.size(); i++) {
                        p[i] = uris.get(i);
                    }
                    onShowFileChooser.onReceiveValue(p);//返回Uri 本地
                } else {
                    onShowFileChooser.onReceiveValue(null);
                }
                onShowFileChooser = null;
            } else if (openFileChooserCallback != null) {
                if (!pathList.isEmpty()) {
                    // The single-file callback gets only the first uri.
                    openFileChooserCallback.onReceiveValue(uris.get(0));

                } else {
                    openFileChooserCallback.onReceiveValue(null);
                }
                openFileChooserCallback = null;
            } else {
                if (!pathList.isEmpty()) {
                    // With no pending chooser, the images came from a page call such as
                    // driverLicenceScanCamera and return through chooseImage, which sends only the
                    // first.
                    WebViewUtil.getInstance().getJsAndAndroid().chooseImage(pathList, null);
                }
            }


        } else {
            if (onShowFileChooser != null) {
                // uris is empty here, so the chooser receives a zero-length array rather than
                // null.
                onShowFileChooser.onReceiveValue(new Uri[uris.size()]);
                onShowFileChooser = null;

            } else if (openFileChooserCallback != null) {
                openFileChooserCallback.onReceiveValue(null);
                openFileChooserCallback = null;
            }
        }


    }

    //此处是例子
    public void WXPayClick(View view) {
        // Fixed order JSON, passed to startWechatPay the same way AndroidInterface.chefuPayOrder
        // passes the page's order.
        String payEntity = "{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"YOUR_PARTNER_ID\",\"package\":\"Sign=WXPay\",\"noncestr\":\"YOUR_NONCE_STR\",\"timestamp\":1591068286,\"prepayid\":\"YOUR_PREPAY_ID\",\"sign\":\"YOUR_SIGN\"}";
        new WXPayUtile().startWechatPay(MainWebActivity.this, payEntity);
    }

    @Override
    public void openImageChooserActivity1(ValueCallback<Uri[]> uploadMsg1) {
        // Each chooser entry stores its callback and then starts capture behind the camera
        // permission check; onActivityResult later answers it.
        onShowFileChooser = uploadMsg1;
        WebViewUtil.getInstance().getJsAndAndroid().driverLicenceScanCamera();

    }

    @Override
    public void openImageChooserActivity2(ValueCallback<Uri> uploadMsg2) {
        openFileChooserCallback = uploadMsg2;
        WebViewUtil.getInstance().getJsAndAndroid().driverLicenceScanCamera();
    }

    @Override
    public void openImageChooserActivity3(ValueCallback uploadMsg3) {
        // The raw callback goes into the Uri[] slot, so it is answered with an array, as in
        // openImageChooserActivity1.
        onShowFileChooser = uploadMsg3;
        WebViewUtil.getInstance().getJsAndAndroid().driverLicenceScanCamera();

    }


}
