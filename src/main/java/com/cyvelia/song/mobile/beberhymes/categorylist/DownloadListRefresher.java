/*
 * Rebuilds the download lists on the fragment's handler thread. Task beans that are VideoBeans
 * come first, then the finished videos from DownloadStore, which also refill downloadedVideos. It
 * then stops the loading view and either redraws the adapter or shows the empty view.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class DownloadListRefresher implements Runnable {
    final DownloadFragment owner;
	DownloadListRefresher(DownloadFragment df) {
		super();
		owner=df;
    }
@Override
public void run() {
	owner.allVideos.clear();
    for (Integer key : AppState.downloadTasks.keySet()) { 
    	Object builder=AppState.downloadTasks.get(key).getBean();
         if(builder instanceof VideoBean){
        	 owner.allVideos.add((VideoBean)builder);
         }
     } 
    owner.downloadedVideos.clear();
    owner.downloadedVideos.addAll(DownloadStore.getInstance(owner.getActivity()).getVideoResults());
    owner.allVideos.addAll(owner.downloadedVideos);
    owner.loadingView.stopLoading();
    if(owner.allVideos.size()>=1){
    	owner.adapter.notifyDataSetChanged();
      }else{
		owner.emptyView.setVisibility(View.VISIBLE);
       }
	}

}
