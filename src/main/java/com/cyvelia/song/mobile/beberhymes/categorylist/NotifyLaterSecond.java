/*
 * Deferred task that performs the same adapter refresh as NotifyLater and is posted after a
 * pause-all request.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class NotifyLaterSecond implements Runnable {

    private final PlayHandler handler;

    NotifyLaterSecond(PlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.adapter.notifyDataSetChanged();
    }
}
