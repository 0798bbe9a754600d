/*
 * Runs bulk download work on the fragment's background HandlerThread and reports to the UI-side
 * DownloadHandler. Code 1000 rebuilds both lists and sends 1001. Code 1005 deletes every
 * unfinished task and the stored finished results, then sends 1005. Codes 1006 and 1007 start or
 * pause all downloaders and post a delayed redraw. It writes the fragment's lists directly from
 * this thread.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;

class DownloadWorkerHandler extends Handler {
    final DownloadFragment owner;
	public DownloadWorkerHandler(DownloadFragment df, Looper looper) {
		super(looper);
		owner=df;
     
	}
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           switch (msg.what) {
		// reload the download lists
		case 1000:
			owner.allVideos.clear();
            for (Integer key : AppState.downloadTasks.keySet()) { 
            	// Same order as DownloadListRefresher: task beans first, finished videos after.
            	VideoBean builder=(VideoBean)AppState.downloadTasks.get(key).getBean();
            	owner.allVideos.add(builder);
            } 
            owner.downloadedVideos.clear();
            owner.downloadedVideos.addAll(DownloadStore.getInstance(owner.getActivity()).getVideoResults());
            owner.allVideos.addAll(owner.downloadedVideos);
            owner.handler.sendEmptyMessage(1001);
			break;
		// delete all downloads
		case 1005:
			// Leaves only the unfinished tasks, so the loop touches only downloaders and tasks.
			// Example: allVideos [A as a task, B finished] becomes [A].
			owner.allVideos.removeAll(owner.downloadedVideos);
            for(VideoBean vb:owner.allVideos){
            	Downloader downloader=AppState.downloaders.get(vb.getId());
            	// A running downloader is paused before its data is deleted.
            	if(downloader!=null)
            	if(downloader.isdownloading()){
            		downloader.pause();
                }
            	if(downloader!=null){
            		downloader.delete(vb.getId());
            	}
            	// Entries are removed from both maps even when no downloader was found.
            	AppState.downloaders.remove(vb.getId());
            	AppState.downloadTasks.remove(vb.getId());
            }
            // The video entries of both maps and the stored results are cleared; audio tasks stay.
            DownloadStore.getInstance(owner.getActivity()).clearVideoResults();
            owner.allVideos.clear();
            owner.downloadedVideos.clear();
            // Both lists are empty before the UI handler redraws and shows the empty view.
            owner.handler.sendEmptyMessage(1005);
			break;
		// start all downloads
		case 1006:
			owner.startAllDownloads();
			owner.handler.postDelayed(new DownloadStartNotifier(this), 700);
			break;
		// pause all downloads
		case 1007:
			owner.pauseAllDownloads();
			owner.handler.postDelayed(new DownloadPauseNotifier(this), 500);
			break;
			
		default:
			break;
		}
       }
}
