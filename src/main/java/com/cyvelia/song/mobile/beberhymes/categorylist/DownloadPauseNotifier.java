/*
 * Posted 500 ms after the worker pauses all downloads, to redraw the download list on the
 * fragment's handler.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class DownloadPauseNotifier implements Runnable {
	final DownloadWorkerHandler owner;
	DownloadPauseNotifier(DownloadWorkerHandler dwh) {
			owner=dwh;
		}
@Override
	  public void run(){
	    owner.owner.adapter.notifyDataSetChanged();
	  }
}
