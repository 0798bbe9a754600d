package com.cyvelia.song.mobile.beberhymes.util;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class VideoProgressListener extends ChunkProgressListener
{
	private final VideoBean video;

	VideoProgressListener(DownloadTask task, VideoBean video)
	{
		super(task, video, video.getId());
		this.video = video;
	}

	@Override
	void saveResult(DownloadStore store, long size)
	{
		video.setTotalSize(size);
		store.insertVideoResult(video);
	}
}
