/*
 * Applies worker results to the UI on the fragment's handler thread. Depending on the message code
 * it stops the loading view, redraws the adapter or shows the empty view. Code 1001 follows a
 * reload and 1005 a delete-all, while 1004 only shows the empty view when allVideos is empty.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadHandler extends Handler {
     final DownloadFragment  owner;
	    DownloadHandler(DownloadFragment df) {
	        super();
	        owner= df;
	    }
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        // the worker has reloaded the lists
	        case 1001:
	        	owner.loadingView.stopLoading();
				// When the list is empty only the empty view is shown, and the adapter is not
				// redrawn.
				if(owner.allVideos.size()<1){
					owner.emptyView.setVisibility(View.VISIBLE);
				}else{
					owner.adapter.notifyDataSetChanged();
				}
				break;
			case 1004:
				if(owner.allVideos.size()<1){
					owner.emptyView.setVisibility(View.VISIBLE);
				}
				break;
			// the worker has deleted all downloads
			case 1005:
				owner.loadingView.stopLoading();
				owner.adapter.notifyDataSetChanged();
				owner.emptyView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

	    }
	}
