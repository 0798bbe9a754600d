/*
 * Handles taps on download rows. A tap on a finished video rebuilds downloadedVideos and looks for
 * the video's file in three storage places. If found, it opens a player at the video's position in
 * that list; if not, it shows a file-not-found toast. A tap on a video that still has a task
 * toggles its downloader between running and paused, then redraws the list half a second later
 * through DownloadItemPauseNotifier.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;

import java.io.File;

class DownloadItemClickListener implements OnItemClickListener {
	final DownloadFragment owner;
	DownloadItemClickListener(DownloadFragment df) {
        super();
        owner = df;
    }
	private void playVideo(int index){
		// The player depends on the video at index: a video-file mp4 URL goes to Baidu, the youku
		// resource type to Youku, anything else to the web player. Each one gets the finished list
		// as the playlist and index as the start point.
		if(AppUtils.isVideoFile(owner.downloadedVideos.get(index).getMp4Url())){
			Bundle bundle=new Bundle();
			bundle.putBoolean("is_from_downloads",true);
			bundle.putInt("playpoint", index);
			bundle.putSerializable("playlist", owner.downloadedVideos);
			owner.openActivity(BaiduVideoViewActivity.class, bundle);
		}else if("youku".equals(owner.downloadedVideos.get(index).getResType())){
			Bundle bundle=new Bundle();
			bundle.putBoolean("is_from_downloads",true);
			bundle.putInt("playpoint", index);
			bundle.putSerializable("playlist", owner.downloadedVideos);
			owner.openActivity(YoukuPlayerActivity.class, bundle);
		}else{
			Bundle bundle=new Bundle();
			bundle.putBoolean("is_from_downloads",true);
			bundle.putInt("playpoint", index);
			bundle.putSerializable("playlist", owner.downloadedVideos);
			owner.openActivity(WebVideoViewActivity.class, bundle);
		}
	}
	private void handleItemClick(int position){
		// Any exception, such as an out-of-range position, is printed and the tap does nothing
		// more.
		try{
		  VideoBean builder=owner.allVideos.get(position);
		  Downloader downloader=null;
		  // No task for this id means the download has finished.
		  if(!AppState.downloadTasks.containsKey(builder.getId())){
			  // Rebuilt from allVideos so it matches what the list shows. Example: with allVideos
			  // [A as a task, B, C], a tap on position 2 gives downloadedVideos [B, C] and index
			  // 1.
			  owner.downloadedVideos.clear();
			  for(VideoBean v:owner.allVideos){
				   if(!AppState.downloadTasks.containsKey(v.getId())){
					   owner.downloadedVideos.add(v);
				   }
			   }
			  int index=owner.downloadedVideos.indexOf(builder);
			  // An index of -1, meaning no equal entry was found, ends the tap silently.
			  if(index!=-1){
				  // look for the file on the default card, then in the configured storage path, then on the other card
				  File innerFile=new File(SdCardUtils.getDefaultSdCardPath()+"/bebe/BebeVideo/"+owner.downloadedVideos.get(index).getName()+".mp4");
				  if(innerFile.exists()){
					   playVideo(index);
					   return;
				  }else{
					  // Second place: the storage path chosen by the is_save_local preference,
					  // which is false when unset. The file name is appended directly to that
					  // path.
					  boolean sl=owner.getActivity().getSharedPreferences(BaseApplication.packageName,Context.MODE_PRIVATE).getBoolean("is_save_local", false);
		     			   String path=AppState.getStoragePath(sl,owner.getActivity());
						   File nif=new File(path+owner.downloadedVideos.get(index).getName()+".mp4");
						   if(nif.exists()){
							   // A negative total size counts as a missing file even though the
							   // file exists.
							   if(owner.downloadedVideos.get(index).getTotalSize()<0){
										BebeToast noFindAv=new BebeToast(owner.getActivity());
										noFindAv.setText(owner.getString(R.string.file_nofind_warn));
										noFindAv.show();
										return;
									}
									playVideo(index);
									return;
						   }else{
					        // Third place: the bebe/BebeVideo folder under the card path that
					        // SdCardUtils gives for this activity.
					        File f=new File(SdCardUtils.getSdCardPath(owner.getActivity())+"/bebe/BebeVideo/"+owner.downloadedVideos.get(index).getName()+".mp4");
					        if(f.exists()){
								playVideo(index);	
								return;
							}
							else{
								BebeToast noFindAv=new BebeToast(owner.getActivity());
								noFindAv.setText(owner.getString(R.string.file_nofind_warn));
								noFindAv.show();	
								return;
							}
						  }
				  }
				   
			  }
			  return;
		  }
		  // From here on, the video still has a task.
		  downloader=AppState.downloaders.get(builder.getId());
		  if(downloader.isdownloading()){
	            downloader.pause();
	        }
		  else if(downloader.isPaused()){
	    	    	// A paused task restarts through startDownload, which looks up the same
	    	    	// downloader by id.
	    	    	owner.startDownload(builder);
	        }else{
	    	    	// Any other state is also sent pause.
	    	    	downloader.pause(); 
	        }
	     // The redraw is posted 500 ms later to the fragment's handler rather than done at once.
	     owner.handler.postDelayed(new DownloadItemPauseNotifier(this), 500);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		handleItemClick(position);
	}

}
