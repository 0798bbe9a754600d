/*
 * Callbacks from the DLNA provider that chain the steps of remote playback for the video activity.
 * Selecting a renderer sets the media URI for the current item. A successful URI set then either
 * seeks to the progress bar position or starts playing, and a seek in turn starts playing. Volume
 * and play/stop results are copied into the activity's fields and sound bar.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.adapter.EmptyDlnaActionListener;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

class VideoPlayerListener extends EmptyDlnaActionListener {

    final BaiduVideoViewActivity activity;

    VideoPlayerListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectRenderDevice(boolean success, int errcode, String message) {
        // The URI is set before the superclass callback runs, using fetchVideoUrl for currentIndex
        // with the "online" type.
        BaiduVideoViewActivity.dlnaProvider.setMediaURI(activity.fetchVideoUrl(activity.currentIndex, "online"));
        super.onSelectRenderDevice(success, errcode, message);
    }

    @Override
    public void onStop(boolean success, int errcode, String message) {
        super.onStop(success, errcode, message);
        if (success) {
            // Only a successful stop clears isStopped. Since onPlay sets it to true, the flag is
            // true while the renderer has been told to play.
            activity.isStopped = false;
        }
    }

    @Override
    public void onPause(boolean success, int errcode, String message) {
        super.onPause(success, errcode, message);
    }

    @Override
    public void onPlay(boolean success, int errcode, String message) {
        super.onPlay(success, errcode, message);
        Dialogs.dismissCurrent();
        if (success) {
            activity.isStopped = true;
        }
    }

    @Override
    public void onSetVolume(boolean success, int errcode, String message) {
        if (success) {
            // After a successful set, the volume is read back, so that onGetVolume updates the
            // sound bar with the renderer's own value.
            BaiduVideoViewActivity.dlnaProvider.getVolume();
        }
        super.onSetVolume(success, errcode, message);
    }

    @Override
    public void onGetVolume(boolean success, int volume, int errcode, String message) {
        super.onGetVolume(success, volume, errcode, message);
        if (success) {
            activity.volumeLevel = volume;
            activity.soundBar.setVolumeLevel(volume);
        }
    }

    @Override
    public void onSeek(boolean success, int errcode, String message) {
        super.onSeek(success, errcode, message);
        // controlsVisible is cleared here, so only the first seek after it is set leads to play
        // and message 15 from this path.
        if (activity.controlsVisible) {
            activity.controlsVisible = false;
            BaiduVideoViewActivity.dlnaProvider.play();
            activity.uiHandler.sendEmptyMessage(15);
        }
    }

    @Override
    public void onSetMediaURI(boolean success, int errcode, String message) {
        super.onSetMediaURI(success, errcode, message);
        if (success) {
            // A non-zero bar position together with controlsVisible resumes there through a seek,
            // and onSeek then starts playing. Otherwise play is called directly.
            if (activity.progressBar.getProgress() != 0 && activity.controlsVisible) {
                BaiduVideoViewActivity.dlnaProvider.seek(activity.formatSeconds(activity.progressBar.getProgress()));
            } else {
                BaiduVideoViewActivity.dlnaProvider.play();
                if (activity.controlsVisible) {
                    activity.uiHandler.sendEmptyMessage(15);
                }
            }
        }
    }
}
