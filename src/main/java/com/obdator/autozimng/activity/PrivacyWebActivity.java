/*
 * Shows a web page inside the app: it enables JavaScript in the WebView, keeps followed links in
 * the same view and loads the "url" string from the "data" bundle extra.
 */
package com.obdator.autozimng.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.WebViewClient;

import com.obdator.autozimng.base.BaseActivity;
import com.obdator.autozimng.databinding.ActivityPrivacyWebBinding;

/**
 * 协议/隐私政策页面：加载 intent 中 "data" Bundle 里的 "url"。
 */
public class PrivacyWebActivity extends BaseActivity {
    private ActivityPrivacyWebBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityPrivacyWebBinding.inflate(LayoutInflater.from(this));
        setContentView(bind.getRoot());
        bind.webview.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开，不跳外部浏览器
        bind.webview.setWebViewClient(new WebViewClient());
        // A missing bundle, or a null or empty url, skips loadUrl, so the page stays blank instead
        // of failing.
        Bundle data = getIntent().getBundleExtra("data");
        String url = data == null ? null : data.getString("url");
        if (!TextUtils.isEmpty(url)) {
            bind.webview.loadUrl(url);
        }
    }
}
