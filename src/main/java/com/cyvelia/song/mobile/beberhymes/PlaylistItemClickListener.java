/*
 * Plays the tapped playlist item, storing its position as currentIndex first. When the video is
 * not showing, the new online URL goes to dlnaProvider through a thread-pool task. For a local
 * player in the prepared state, the handler stops playback, sets skipNextPending, and posts
 * message 0 to playbackHandler.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final BaiduVideoViewActivity activity;

    PlaylistItemClickListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        activity.currentIndex = position;
        // SetMediaUriRunnable reads currentIndex when it runs, so the index has to be stored
        // before the task is queued.
        if (!activity.isVideoShowing()) {
            ThreadPool.getInstance().execute(new SetMediaUriRunnable(this));
            activity.setTranslucentStatus(false);
            activity.autoHideHandler.removeMessages(1);
            activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
        } else {
            if (activity.playerStatus == PlayerStatus.PLAYER_PREPARED) {
                if (activity.playerStatus == PlayerStatus.PLAYER_IDLE) {
                    activity.autoHideHandler.removeMessages(1);
                    activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
                } else {
                    if (activity.playerStatus != PlayerStatus.PLAYER_IDLE) {
                        activity.videoView.stopPlayback();
                    }
                    activity.skipNextPending = true;
                    activity.setTranslucentStatus(false);
                    // For albums not marked paid, a video whose id appears in AppState.pageSizes
                    // posts message 0 at once and returns. That path skips removing queued 0
                    // messages and skips the auto-hide restart.
                    if (!activity.isAlbumPaid) {
                        if (AppState.pageSizes != null) {
                            for (int i : AppState.pageSizes) {
                                if (i == activity.videoList.get(activity.currentIndex).getId()) {
                                    activity.playbackHandler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                        }
                        // Any queued message 0 is removed first, so only one is pending after this
                        // click.
                        if (activity.playbackHandler.hasMessages(0)) {
                            activity.playbackHandler.removeMessages(0);
                        }
                        activity.playbackHandler.sendEmptyMessage(0);
                        activity.autoHideHandler.removeMessages(1);
                        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
                    } else {
                        if (activity.playbackHandler.hasMessages(0)) {
                            activity.playbackHandler.removeMessages(0);
                        }
                        activity.playbackHandler.sendEmptyMessage(0);
                    }
                }
            }
        }

    }
}
