/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry serves.
 * Adds the old openFileChooser hooks (empty, for subclasses to override) and moves the
 * AgentWeb progress bar when a subclass passes onProgressChanged on with super.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        AgentWeb.showProgress(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }
}
