/*
 * Posted 700 ms after the worker starts all downloads, to redraw the download list on the
 * fragment's handler.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class DownloadStartNotifier implements Runnable { 
	final DownloadWorkerHandler owner;
	DownloadStartNotifier(DownloadWorkerHandler dwh) {
		owner=dwh;
	 }
@Override
	  public void run(){
	    owner.owner.adapter.notifyDataSetChanged();
	  }
	}
