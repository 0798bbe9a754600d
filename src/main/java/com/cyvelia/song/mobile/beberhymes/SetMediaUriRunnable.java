/*
 * Thread-pool task that fetches the online URL for the activity's currentIndex and passes it to
 * dlnaProvider.setMediaURI, keeping the lookup off the UI thread.
 */
package com.cyvelia.song.mobile.beberhymes;

class SetMediaUriRunnable implements Runnable {

    final PlaylistItemClickListener owner;

    SetMediaUriRunnable(PlaylistItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dlnaProvider.setMediaURI(owner.activity.fetchVideoUrl(owner
                .activity.currentIndex, "online"));
    }
}
