package com.cyvelia.song.mobile.beberhymes;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class PictureBrowseServiceConnection implements ServiceConnection {

    final PictureBrowseActivity activity;

    PictureBrowseServiceConnection(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service has run onCreate, so MediaPlayer.controller is set from here on.
        MediaPlayer.controller.stop();
        activity.loadVideos();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
