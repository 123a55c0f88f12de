/*
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb), which no registry serves:
 * only the cookie sync the app calls, done with Android's CookieManager.
 */
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
