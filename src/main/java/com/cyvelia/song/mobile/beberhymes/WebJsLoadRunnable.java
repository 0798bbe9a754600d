/*
 * Evaluates the fetched script in the WebView, then calls xxx(). The script is evaluated first, so
 * anything it defines is in place before the call.
 */
package com.cyvelia.song.mobile.beberhymes;

class WebJsLoadRunnable implements Runnable {
	final WebAdFetchThread fetchThread;
    private final String html;

    WebJsLoadRunnable(WebAdFetchThread fetchThread, String html) {
        this.fetchThread = fetchThread;
        this.html = html;
    }

    public void run() {
        fetchThread.activity.webView.loadUrl("javascript:" + html);
        fetchThread.activity.webView.loadUrl("javascript:xxx()");
    }
}
