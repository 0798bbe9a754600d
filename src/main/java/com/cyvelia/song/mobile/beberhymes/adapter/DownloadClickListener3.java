/*
 * Click handler for one row of VideoListAdapter that starts the download of its video. It switches
 * the row's status text to the waiting label and hides the action icon before asking the adapter
 * to start the download.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class DownloadClickListener3 implements View.OnClickListener  {
	final VideoListAdapter owner;
	private final VideoBean video;
	private final VideoItemHolder holder;
	private final int position;
			DownloadClickListener3(VideoListAdapter owner,VideoBean video,  VideoItemHolder holder,int position){
				this.owner=owner;
				this.video=video;
				this.holder=holder;
				this.position=position;
			}
			
			@Override
			public void onClick(View v) {
				// Nothing happens unless the video has no stored result and no downloader is
				// registered under its id. A tap during a download or after it has finished is
				// therefore ignored.
				if (!DownloadStore.getInstance(owner.context).hasVideoResult(video)&&
						!AppState.downloaders.containsKey(video.getId())){
					holder.statusText.setText(owner.context.getResources().getString(R.string.download_tast_state_waiting));
					holder.actionIcon.setVisibility(View.INVISIBLE);
					holder.statusText.setVisibility(View.VISIBLE);
					owner.startDownload(position, video);
				}
			}
		}
