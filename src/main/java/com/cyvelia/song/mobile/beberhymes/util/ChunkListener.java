package com.cyvelia.song.mobile.beberhymes.util;

/**
 * Progress of one chunk of a Downloader: the bytes of its range stored so far.
 */
public interface ChunkListener
{
	void onProgress(int threadId, int completeSize);
}
