/*
 * Deferred task that refreshes the download list adapter, which it reaches through the handler's
 * owning fragment.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

class NotifyLater implements Runnable {

    private final PlayHandler handler;

    NotifyLater(PlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.adapter.notifyDataSetChanged();
    }
}
