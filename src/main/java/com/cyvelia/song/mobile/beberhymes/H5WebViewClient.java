/*
 * WebViewClient for H5Activity that sends link loads through the activity's handleUrl and drives
 * its loading view. The view starts when a page begins loading and stops when the page finishes or
 * when an error shows the activity's error page instead. Before each link is handled, it also
 * calls into a.a with the activity.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.pake.a;

class H5WebViewClient extends WebViewClient {

    private final H5Activity activity;

    H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        a.a((Context) activity).a(activity);

        // When handleUrl returns true, the WebView does not load the URL itself; otherwise the
        // default behaviour decides.
        if (activity.handleUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showErrorPage();
        if (activity.loadingView != null) {
            activity.loadingView.stopLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // loadingView may be null, so every callback guards its use.
        if (activity.loadingView != null) {
            activity.loadingView.setDescription("正在加载", true);
            activity.loadingView.startLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The activity's startLoading runs once for each finished page, before the spinner is
        // stopped.
        activity.startLoading();
        if (activity.loadingView != null) {
            activity.loadingView.stopLoading();
        }
    }
}
