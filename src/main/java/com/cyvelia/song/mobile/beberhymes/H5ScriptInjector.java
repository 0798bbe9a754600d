/*
 * Runs on the UI thread and gives the downloaded text to the activity's WebView as a javascript:
 * URL, then calls the page function xxx() in a second load.
 */
package com.cyvelia.song.mobile.beberhymes;

class H5ScriptInjector implements Runnable {
    private final String html;
    final H5PageLoader loader;

    H5ScriptInjector(H5PageLoader loader, String js) {
        this.loader = loader;
        this.html = js;
    }

    @Override
    public void run() {
        String jsFront = "javascript:";
        loader.activity.webView.loadUrl(jsFront + html);
        String jsDomPatchRemove = "javascript:xxx()";
        loader.activity.webView.loadUrl(jsDomPatchRemove);
    }
}
