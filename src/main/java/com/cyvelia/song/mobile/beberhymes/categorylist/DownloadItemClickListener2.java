/*
 * Handles taps in the download list. A track with no download task counts as finished: its file is
 * looked for in up to three storage locations, and if it is found, the queue is rebuilt from all
 * finished tracks and playback starts at that track's index. A track with a task instead pauses a
 * running downloader or resumes a paused one, and the list is refreshed 500 ms later.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;

import java.io.File;

class DownloadItemClickListener2 implements AdapterView.OnItemClickListener {
	final DownloadFragment2 fragment;

	DownloadItemClickListener2(DownloadFragment2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * Rebuilds the queue from the finished tracks, skipping tracks already queued, then starts
	 * at position in mode 0.
	 */
	private void playFrom(int position) {
		fragment.playQueue.clearPlaylist();
		for (TrackBean trackBean : fragment.pendingTracks) {
			if (!fragment.playQueue.isInPlaylist(trackBean)) {
				fragment.playQueue.replacePlaylistItem(trackBean);
			}
		}
		fragment.sendPlayerMessage(position, 0);
	}

	private void handleItemClick(int position) {
		try {
			TrackBean track = fragment.tracks.get(position);

			if (!AppState.downloadTasks.containsKey(track.getTrackId())) {
				// The finished list is rebuilt from tracks on every tap, in list order; for tracks
				// [A downloading, B, C], tapping C gives pendingTracks [B, C] and index 1.
				fragment.pendingTracks.clear();
				for (TrackBean trackBean : fragment.tracks) {
					if (!AppState.downloadTasks.containsKey(trackBean.getTrackId())) {
						fragment.pendingTracks.add(trackBean);
					}
				}
				int pendingIndx = fragment.pendingTracks.indexOf(track);
				if (pendingIndx != -1) {
					// The first location is the default SD card path's bebe/BebeVideo folder, with
					// the file named by the title plus .mp3.
					if (new File(SdCardUtils.getDefaultSdCardPath() + "/bebe/BebeVideo/" + fragment.pendingTracks.get(pendingIndx).getTitle() + ".mp3").exists()) {
						playFrom(pendingIndx);
					} else if (new File(AppState.getStoragePath(
							fragment.getActivity().getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE).getBoolean("is_save_local", false),
							fragment.getActivity()) + fragment.pendingTracks.get(pendingIndx).getTitle() + ".mp3")
							.exists()) {
						// The file exists in the configured storage folder, which the
						// is_save_local preference selects, but a negative total size is still
						// treated as a missing file.
						if (fragment.pendingTracks.get(pendingIndx).getTotalSize() < 0) {
							BebeToast promp = new BebeToast(fragment.getActivity());
							promp.setText(fragment.getString(R.string.file_nofind_warn));
							promp.show();
						} else {
							playFrom(pendingIndx);
						}
					} else if (new File(SdCardUtils.getSdCardPath(fragment.getActivity()) + "/bebe/BebeVideo/"
							+ fragment.pendingTracks.get(pendingIndx).getTitle() + ".mp3").exists()) {
						playFrom(pendingIndx);
					} else {
						// The third location was the app's SD card path; when none of the three
						// has the file, only a warning toast is shown.
						BebeToast promp = new BebeToast(fragment.getActivity());
						promp.setText(fragment.getString(R.string.file_nofind_warn));
						promp.show();
					}
				}

				return;
			}

			Downloader downloader = AppState.downloaders.get(track.getTrackId());

			if (downloader.isdownloading()) {
				downloader.pause();
			} else if (downloader.isPaused()) {
				// A paused downloader resumes through startDownload, which picks this track's own
				// downloader.
				fragment.startDownload(track);
			} else {
				downloader.pause();
			}

			// The adapter is redrawn 500 ms later through the fragment's handler rather than at
			// once.
			fragment.handler.postDelayed(new NotifyAdapterRunnable(this), 500);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handleItemClick(position);
	}
}
