package com.cyvelia.song.mobile.beberhymes.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video in videoLayout in place of nonVideoLayout, and back.
 */
public class FullscreenChromeClient extends WebChromeClient {

	private final View nonVideoLayout;
	private final ViewGroup videoLayout;
	private final View loadingView;
	private final VideoEnabledWebView webView;
	private View customView;
	private CustomViewCallback customViewCallback;

	public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
		this.nonVideoLayout = nonVideoLayout;
		this.videoLayout = videoLayout;
		this.loadingView = loadingView;
		this.webView = webView;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		customView = view;
		customViewCallback = callback;
		if (loadingView != null) {
			loadingView.setVisibility(View.INVISIBLE);
		}
		nonVideoLayout.setVisibility(View.INVISIBLE);
		videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		videoLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideCustomView() {
		if (customView == null) {
			return;
		}
		videoLayout.setVisibility(View.INVISIBLE);
		videoLayout.removeView(customView);
		nonVideoLayout.setVisibility(View.VISIBLE);
		customViewCallback.onCustomViewHidden();
		customView = null;
		customViewCallback = null;
		webView.requestFocus();
	}
}
