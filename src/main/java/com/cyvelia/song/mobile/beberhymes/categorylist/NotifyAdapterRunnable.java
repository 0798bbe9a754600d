/*
 * Redraws the download list adapter; it is posted 500 ms after a tap changes a downloader.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class NotifyAdapterRunnable implements Runnable {
	final DownloadItemClickListener2 owner;

	NotifyAdapterRunnable(DownloadItemClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
