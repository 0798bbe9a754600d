/*
 * Ties each page image load to the browser's loading view. A start calls startLoading, and
 * completion, failure or cancellation each call stopLoading. Only a completed load makes the page
 * indicator visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PageImageLoadingListener implements ImageLoadingListener {
	final CartoonPageAdapter adapter;
	
	PageImageLoadingListener(CartoonPageAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		adapter.activity.loadingView.stopLoading();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		adapter.activity.loadingView.stopLoading();
		adapter.activity.indicator.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		adapter.activity.loadingView.stopLoading();
	}

	@Override
	public void onLoadingStarted(String imageUri, View v) {
		adapter.activity.loadingView.startLoading();
	}
}
