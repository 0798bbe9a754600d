/*
 * Runs download-list commands on the looper it is given, choosing the work by message code. Each
 * case changes the fragment's tracks and pendingTracks lists and the shared AppState maps. It then
 * reports back through the fragment's own handler or by posting a delayed refresh, and does not
 * touch views here.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;

/**
 * Handles reload, delete-all, start-all and pause-all requests for the
 * download list.
 */
class PlayHandler extends Handler {

    final DownloadFragment2 owner;

    public PlayHandler(DownloadFragment2 owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // Active tasks go in first and stored downloads after them, so pendingTracks
                // records which entries came from storage.
                owner.tracks.clear();
                for (Integer k : AppState.downloadTasks.keySet()) {
                    TrackBean data = (TrackBean) AppState.downloadTasks.get(k).getBean();
                    owner.tracks.add(data);
                }
                owner.pendingTracks.clear();
                owner.pendingTracks.addAll(DownloadStore.getInstance(owner.getActivity()).getAudioResults());
                owner.tracks.addAll(owner.pendingTracks);
                // Hands off to the fragment's handler with code 1001 once both lists are rebuilt.
                owner.handler.sendEmptyMessage(1001);
                break;

            case 1005: {
                // Removing the stored entries first leaves only tracks that have active tasks, so
                // the loop below acts on real downloaders, and the stored downloads are wiped in
                // bulk afterwards.
                owner.tracks.removeAll(owner.pendingTracks);
                for (TrackBean track : owner.tracks) {

                    Downloader downloader = AppState.downloaders.get(track
                            .getTrackId());

                    // A running download is paused before delete is called on it.
                    if (downloader != null && downloader.isdownloading()) {
                        downloader.pause();
                    }

                    if (downloader != null) {
                        downloader.delete(track.getTrackId());
                    }
                    // Both shared maps lose the track's entry even when no downloader existed for
                    // it.
                    AppState.downloaders.remove(track.getTrackId());
                    AppState.downloadTasks.remove(track.getTrackId());
                }
                DownloadStore.getInstance(owner.getActivity()).clearAudioResults();
                owner.tracks.clear();
                owner.pendingTracks.clear();
                // Reports the finished delete-all to the fragment's handler under the same code,
                // 1005.
                owner.handler.sendEmptyMessage(1005);
            }

            break;

            case 1006:
                owner.startAll();
                // The adapter refresh runs 700 ms later on the fragment's handler, after startAll
                // has returned.
                owner.handler.postDelayed(new NotifyLater(this), 700L);
                break;

            case 1007:
                owner.pauseAll();
                // Same deferred refresh after pauseAll, with a 500 ms delay.
                owner.handler.postDelayed(new NotifyLaterSecond(this), 500L);
                break;
            default:
                break;
        }
    }
}
