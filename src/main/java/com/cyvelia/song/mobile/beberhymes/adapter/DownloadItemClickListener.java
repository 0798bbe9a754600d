/*
 * Click handler for the download area of a VideoListAdapter2 row. It shows the waiting label, asks
 * the adapter to redraw, and then hands the video at its position to startDownload.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class DownloadItemClickListener implements View.OnClickListener {
	final VideoListAdapter2 adapter;
	private final int position;
	private final TrackItemHolder holder;
	DownloadItemClickListener(VideoListAdapter2 adapter,int position, TrackItemHolder holder){
		this.adapter=adapter;
		this.position=position;
		this.holder=holder;
	}
		
			@Override
			public void onClick(View view) {
				// The video is read from the adapter's list by position when the tap happens, not
				// when the listener was bound.
				VideoBean v=(VideoBean) adapter.videos.get(position);
				// Both guards must pass, so a stored result or a downloader already registered
				// under this id makes the tap do nothing.
				if (!DownloadStore.getInstance(adapter.context).hasVideoResult(v)&&
						!AppState.downloaders.containsKey(v.getId())){
					holder.statusText.setText(adapter.context.getResources().getString(R.string.download_tast_state_waiting));
					holder.actionView.setVisibility(View.INVISIBLE);
					holder.statusText.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
					adapter.startDownload(position, v);
				}
			}
		}
