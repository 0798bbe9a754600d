/*
 * Deletes one video when the per-row task delete button is tapped. A video with a live Downloader
 * has that download deleted and both AppState entries removed. Any other video has its stored
 * result deleted through DownloadStore. In both cases the row leaves the adapter's list and the
 * list refreshes.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;

class DeleteTaskClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final VideoBean video;
    DeleteTaskClickListener(DownloadAdapter downloadAdapter,
			VideoBean video2) {
		this.adapter = downloadAdapter;
		this.video = video2;
	}
	@Override
    public void onClick(View v) {
        Downloader currentDownloader = AppState.downloaders.get(video.getId());
        // The test is on AppState.downloaders, whereas DeleteConfirmListener tests downloadTasks.
        if(currentDownloader != null){
        		currentDownloader.delete(video.getId());
            
            AppState.downloaders.remove(video.getId());
            AppState.downloadTasks.remove(video.getId());
        }else{
            DownloadStore.getInstance(adapter.context).deleteVideoResult(video);
        }
        // Relies on VideoBean equality inside ArrayList.remove to find the row.
        adapter.videoList.remove(video);
        adapter.notifyDataSetChanged();
    }
}
