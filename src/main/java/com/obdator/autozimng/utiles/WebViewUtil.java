/*
 * Builds an AgentWeb-backed WebView inside a given container, loads a URL, writes the Android ID
 * as a cookie for that URL, and registers a JavaScript bridge object, all through one instance
 * that is created on first use and then reused. initWebView stores the activity and the chooser
 * callback in fields that the default WebViewClient and WebChromeClient read later, so those
 * clients act on whichever activity called initWebView last. The default client shows a loading
 * indicator, sets the status bar color, hands PDF, payment-scheme and tel links to other apps, and
 * loads every other URL in the same view. The default chrome client shows alerts and location
 * prompts as dialogs, passes file chooser requests to CallPicAndGallery, and logs most other
 * events.
 */
package com.obdator.autozimng.utiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.obdator.autozimng.AndroidInterface;
import com.obdator.autozimng.R;
import com.obdator.autozimng.activity.MainWebActivity;
import com.obdator.autozimng.base.UCApplication;
import com.obdator.autozimng.interf.ICell;
import com.obdator.autozimng.resource.Contect;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebViewUtil {
    private static WebViewUtil webViewUtil;

    private WebViewUtil() {

    }


    private Activity activity;
    private AgentWeb mAgentWeb;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the activity, AgentWeb and bridge fields.
     */
    public static WebViewUtil getInstance() {

        if (webViewUtil == null)
            webViewUtil = new WebViewUtil();

        return webViewUtil;
    }

    private CallPicAndGallery call;


    /**
     * Uses both of this instance's default clients. Field initializers have already run by the
     * time any method is called, so neither field is null here.
     */
    public AgentWeb initWebView(Activity activity, ViewGroup vg, String url, CallPicAndGallery call) {

        return initWebView(activity, vg, url, mWebViewClient, mWebChromeClient, call);
    }

    /**
     * The parameter hides the field of the same name, so the caller's chrome client is used
     * together with the default WebViewClient.
     */
    public AgentWeb initWebView(Activity activity, ViewGroup vg, String url, WebChromeClient mWebChromeClient, CallPicAndGallery call) {

        return initWebView(activity, vg, url, mWebViewClient, mWebChromeClient, call);
    }

    /**
     * Each call overwrites activity, call, mAgentWeb and jsAndAndroid. Until the first call, the
     * default clients have no activity to work with.
     */
    public AgentWeb initWebView(Activity activity, ViewGroup vg, String url, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, CallPicAndGallery c) {
        this.activity = activity;
        call = c;
        LogUtils.i("webUrl = " + url);

        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                .setAgentWebParent(vg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)//设置 WebChromeClient
                .setWebViewClient(mWebViewClient)//设置WebViewClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .createAgentWeb();


        // JavaScript and automatic window opening are switched on before ready().go(url) loads the
        // page, so the first page already runs with these settings.
        mAgentWeb = preAgentWeb.get();
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);//允许使用js
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口

        // Hands the newly created WebView to the application's location client.
        UCApplication.mLocationClient.startAssistantLocation(mAgentWeb.getWebCreator().getWebView());


        preAgentWeb.ready().go(url);


        // The cookie is written inside the callback, whenever getAndroidId delivers the ID, with
        // the URL that was just loaded as its target.
        CommonUtils.getAndroidId(activity, new ICell<String>() {
                    @Override
                    public void cell(String androidId) {
                        AgentWebConfig.syncCookie(url, androidId);
                    }
                }
        );

        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.WHITE);

        // A new bridge replaces the one from any earlier call. getJsAndAndroid returns the bridge
        // from the latest call, or null if initWebView has never run.
        jsAndAndroid = new AndroidInterface(mAgentWeb, activity, call);
        // Page scripts reach the bridge under the name held in Contect.JSToAndroidName.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(Contect.JSToAndroidName, jsAndAndroid);

        return mAgentWeb;
    }

    public AndroidInterface getJsAndAndroid() {
        return jsAndAndroid;
    }

    private AndroidInterface jsAndAndroid;

    /**
     * Reads the activity field, so it depends on initWebView having been called first.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Only MainWebActivity gets the GIF progress overlay. Any other activity skips it, and
            // onPageFinished skips the matching dismiss.
            if (activity instanceof MainWebActivity) {
                ((MainWebActivity) activity).showGifProgress("");
            }

            // Pages whose URL contains this marker get a white status bar with dark icons. All
            // other pages get light icons on the statis_order_return color.
            if (url.contains("customer.example")) {
                CommonUtils.setAndroidNativeLightStatusBar(activity, true);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added before each color change.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(CommonUtils.getColor(R.color.white));
            } else {
                CommonUtils.setAndroidNativeLightStatusBar(activity, false);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(CommonUtils.getColor(R.color.statis_order_return));

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activity instanceof MainWebActivity) {
                ((MainWebActivity) activity).dismissGifProgress();
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // Returns true on every path, so the WebView never loads a URL on its own. Plain URLs are
        // loaded into the same view through loadUrl at the end.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.i("webview llllllllll = ", "shouldOverrideUrlLoading:" + request.getUrl());
            String url = request.getUrl().toString();
            //PDF 交给外部应用打开
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                view.getContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                return true;
            }

            // Payment-app schemes are opened through the helper below, which uses the
            // application's current activity and not this view's context.
            if (url.startsWith("weixin://wap/pay?") ||
                    url.startsWith("alipays://")) {

                WebViewUtil.this.startActivity(url);
                return true;
            }


            //   触发手机拨号键盘
            if (url.startsWith("tel://")) {

                String nurl = url.replace("//", "");

                WebViewUtil.this.startActivity(nurl);
                return true;
            }

            if (url.startsWith("tel:")) {

                WebViewUtil.this.startActivity(url);
                return true;
            }

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            super.onReceivedSslError(view, handler, e);
        }
    };

    /**
     * Reads the activity and call fields set by initWebView.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            LogUtils.i("onJsAlertMsg = url :" + url + "\nmessage :" + message + "\nresult = " + result.toString());

            final AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            // The button has a null listener, so tapping it only closes the dialog.
            b.setTitle(activity.getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton("确定", null);
            b.show();

            // The result is confirmed at once, so the page script continues without waiting for
            // the user to close the dialog.
            result.confirm();

            // Returning true marks the alert as handled, so the WebView shows no default dialog of
            // its own.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // Older single-file chooser hook. It goes to openImageChooserActivity2 on the callback
            // stored by the last initWebView.
            call.openImageChooserActivity2(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

            call.openImageChooserActivity1(valueCallback);
            // Returning true means the app now owns valueCallback. Under the WebView contract, the
            // chooser must eventually call onReceiveValue, even with null, or later file inputs
            // stop responding.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtils.i("webview llllllllll = ", "onJsConfirm:" + message);
            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtils.i("webview llllllllll = ", "onJsPrompt:" + message);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.i("webview llllllllll = ", "onConsoleMessage:" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        // The page progress of 0 to 100 is multiplied by 100 to fit the window progress range of 0
        // to 10000. For example, 45 becomes 4500.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //让标题栏显示进度
            activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i("webview llllllllll = ", "onReceivedTitle:" + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            LogUtils.i("webview llllllllll = ", "onReceivedIcon:");
            super.onReceivedIcon(view, icon);
        }


        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            LogUtils.i("webview llllllllll = ", "onReceivedTouchIconUrl:" + url);
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            LogUtils.i("webview llllllllll = ", "onShowCustomView:" + requestedOrientation);
            super.onShowCustomView(view, requestedOrientation, callback);
        }


        @Override
        public void onRequestFocus(WebView view) {
            LogUtils.i("webview llllllllll = ", "onRequestFocus");

            super.onRequestFocus(view);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            LogUtils.i("onPermissionRequest=================");
            super.onPermissionRequest(request);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            LogUtils.i("onPermissionRequest=================");

            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LogUtils.i("onGeolocationPermissionsShowPrompt=================");
            // The dialog cannot be cancelled, so the user must pick one of the two buttons. Each
            // button invokes the callback with retain set to false, so the answer is not
            // remembered for later requests from that origin.
            new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.app_name))
                    .setMessage(origin + " 请求获取您的位置").setCancelable(false)
                    .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false)).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            LogUtils.i("onPermissionRequestCanceled=================");

        }

        @Override
        public boolean onJsTimeout() {
            LogUtils.i("webview llllllllll = ", "onJsPrompt");
            return super.onJsTimeout();
        }
    };


    /**
     * Opens urlstr with ACTION_VIEW from the application's current activity. It returns silently
     * when there is none. Any exception, such as no app handling the scheme, is swallowed and
     * printed only when Contect.isTestHttp is set.
     */
    private void startActivity(String urlstr) {
        try {
            if (UCApplication.getCurrentActivity() == null)
                return;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(urlstr);
            intent.setData(content_url);
            UCApplication.getCurrentActivity().startActivity(intent);

        } catch (Exception e) {
            if (Contect.isTestHttp)
                e.printStackTrace();
        }

    }

    /**
     * Implemented by whoever calls initWebView. The default chrome client sends the multi-URI
     * callback from onShowFileChooser to openImageChooserActivity1 and the single-URI callback
     * from openFileChooser to openImageChooserActivity2.
     */
    public interface CallPicAndGallery {
        void openImageChooserActivity1(ValueCallback<Uri[]> uriValueCallback);

        void openImageChooserActivity2(ValueCallback<Uri> uriValueCallback);

        void openImageChooserActivity3(ValueCallback callback);

    }
}
