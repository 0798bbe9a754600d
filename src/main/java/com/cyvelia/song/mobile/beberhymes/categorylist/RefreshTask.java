package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

/**
 * Rebuilds the download list from the active download tasks and the
 * stored downloads.
 */
class RefreshTask implements Runnable {

    private final DownloadFragment2 owner;

    RefreshTask(DownloadFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing first keeps a rerun from listing the same tracks twice.
        owner.tracks.clear();
        for (Integer key : AppState.downloadTasks.keySet()) {
            Object bean = AppState.downloadTasks.get(key).getBean();
            // Task beans of other types are skipped, so the list holds only tracks.
            if (bean instanceof TrackBean) {
                owner.tracks.add((TrackBean) bean);
            }
        }

        // Stored downloads are kept in their own list as well, so delete-all can remove them from
        // tracks.
        owner.pendingTracks.clear();
        owner.pendingTracks.addAll(DownloadStore.getInstance(owner.getActivity()).getAudioResults());

        owner.tracks.addAll(owner.pendingTracks);
        // Tracks from active tasks come first, then stored downloads.
        owner.loadingView.stopLoading();

        // The adapter is always refreshed; an empty result also shows the empty view.
        owner.adapter.notifyDataSetChanged();
        if (owner.tracks.size() >= 1) {
            owner.emptyView.setVisibility(View.GONE);
        } else {
            owner.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
