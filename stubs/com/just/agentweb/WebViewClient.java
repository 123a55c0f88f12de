/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry serves:
 * the app only subclasses it, so it is Android's WebViewClient under this name.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
