/*
 * Holds one VideoEnabledWebView, fixed at construction because the field is final.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

/**
 * WebView容器
 */
class WebViewHolder {
    final VideoEnabledWebView webView;

    WebViewHolder(VideoEnabledWebView webView) {
        this.webView = webView;
    }
}
