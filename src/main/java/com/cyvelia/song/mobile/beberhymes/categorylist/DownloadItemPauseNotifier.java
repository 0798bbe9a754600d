/*
 * Runnable posted 500 ms after a download row is tapped. It redraws the download list through the
 * fragment adapter reached via the listener.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class DownloadItemPauseNotifier implements Runnable { 
	  final DownloadItemClickListener owner;
	  DownloadItemPauseNotifier(DownloadItemClickListener dicl) {
		  owner=dicl;
	 }
@Override
	  public void run(){
	    owner.owner.adapter.notifyDataSetChanged();
	  }
}
