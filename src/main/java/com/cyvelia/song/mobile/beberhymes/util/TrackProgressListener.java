package com.cyvelia.song.mobile.beberhymes.util;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class TrackProgressListener extends ChunkProgressListener
{
	private final TrackBean track;

	TrackProgressListener(DownloadTask task, TrackBean track)
	{
		super(task, track, track.getTrackId());
		this.track = track;
	}

	@Override
	void saveResult(DownloadStore store, long size)
	{
		track.setTotalSize(size);
		store.insertAudioResult(track);
	}
}
