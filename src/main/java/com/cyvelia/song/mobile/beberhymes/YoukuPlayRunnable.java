/*
 * Resolves the playlist entry at playPoint in "online" mode, using the entry and its id. playPoint
 * must be a valid index.
 */
package com.cyvelia.song.mobile.beberhymes;

class YoukuPlayRunnable implements Runnable {
    final YoukuPlayerActivity activity;

    YoukuPlayRunnable(YoukuPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.resolveUrl(activity.playlist.get(activity.playPoint), activity.playlist.get(activity.playPoint).getId(), "online");
    }
}
