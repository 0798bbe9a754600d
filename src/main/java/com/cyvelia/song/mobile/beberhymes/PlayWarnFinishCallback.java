/*
 * Callbacks of the play warning dialog opened for message 1103. onStart finishes the activity;
 * onFinish turns the 3G setting on through userSettings and starts playback.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.util.TaskCallback;

class PlayWarnFinishCallback implements TaskCallback {

    final PlayerMessageHandler owner;

    PlayWarnFinishCallback(PlayerMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.activity.finish();
    }

    @Override
    public void onFinish() {
        owner.activity.userSettings.setIs3gOn(true);
        owner.activity.startPlayback();

    }
}
