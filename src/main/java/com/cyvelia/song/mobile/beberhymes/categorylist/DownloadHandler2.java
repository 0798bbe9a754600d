package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadHandler2 extends Handler {
	final DownloadFragment2 fragment;

	DownloadHandler2(DownloadFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The empty view is hidden by reload beforehand and is only shown again here.
		case 1001: // hide the loading reminder and show the list or the empty view
			fragment.loadingView.stopLoading();
			if (fragment.tracks.size() < 1) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else
				fragment.adapter.notifyDataSetChanged();
			break;

		case 1004: // show the empty view once the list is empty
			if (fragment.tracks.size() < 1) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		// Shows the empty view without checking the size of the list.
		case 1005: // list cleared
			fragment.loadingView.stopLoading();
			fragment.adapter.notifyDataSetChanged();
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
