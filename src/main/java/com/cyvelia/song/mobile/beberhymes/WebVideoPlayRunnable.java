/*
 * Resolves a play URL for the playlist entry at playIndex, passing the entry, its id and the mode
 * "online". playIndex must be within the playlist.
 */
package com.cyvelia.song.mobile.beberhymes;

class WebVideoPlayRunnable implements Runnable {
    final WebVideoViewActivity activity;

    WebVideoPlayRunnable(WebVideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.resolvePlayUrl(activity.playlist.get(activity.playIndex),
                activity.playlist.get(activity.playIndex).getId(), "online");
    }
}
