/*
 * Handles messages for CollectFragment; it is created with the fragment and passed to its adapter.
 * Code 1004 shows the empty view once the fragment's videos list has no items, and every other
 * code is ignored.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CollectHandler extends Handler {
     final CollectFragment  owner;
	    CollectHandler(CollectFragment cf) {
	        super();
	        owner= cf;
	    }
	    @Override
	    public void handleMessage(Message msg) {
	    	switch (msg.what) {
			case 1004:
				if(owner.videos.size()<1){
					owner.emptyView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
	        
	    }
	}
