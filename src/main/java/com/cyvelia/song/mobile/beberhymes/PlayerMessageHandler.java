/*
 * Player-screen UI handler keyed by message code. Code 11 is a progress refresh that re-posts
 * itself every 200 ms. Code 12 shows the video title in place of dControlBar, and 16 swaps them
 * back 2000 ms later. Codes 14 and 1102 show toasts, 15 switches between the local video view and
 * dlnaProvider, and 1103 and 1104 open warning dialogs whose listeners call back into the
 * activity.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

class PlayerMessageHandler extends Handler {

    final BaiduVideoViewActivity activity;
    /**
     * Holds the last downloading toast created for code 14.
     */
    private BebeToast dialog;

    PlayerMessageHandler(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // The refresh runs only while isVideoShowing. Once that is false, no further 11 is
                // posted from here, so the loop stays stopped until some other code, such as 15,
                // sends 11 again.
                if (activity.isVideoShowing()) {
                    if (activity.playGuideView.getVisibility() == View.VISIBLE) {
                        activity.playGuideView.setVisibility(View.GONE);
                    }

                    int currentTime = activity.videoView.getCurrentPosition();
                    int totalTime = activity.videoView.getDuration();
                    activity.formatTimeTextView(activity.currentTimeView, currentTime);
                    activity.formatTimeTextView(activity.totalTimeView, totalTime);
                    // Bar max and progress use the same values (seconds) as the time labels.
                    activity.progressBar.setMax(totalTime);
                    activity.progressBar.setProgress(currentTime);
                    // The loop keeps re-posting to uiHandler every 200 ms until exitRequested is
                    // set, which ExitClickListener does.
                    if (!activity.exitRequested) {
                        activity.uiHandler.sendEmptyMessageDelayed(11, 200L);
                    }
                }
                break;
            case 12:
                if (activity.playGuideView.getVisibility() == View.GONE) {
                    activity.playGuideView.setVisibility(View.VISIBLE);
                }
                activity.collectCheckBox.setChecked(activity.isCurrentCollected());
                activity.videoNameView.setText(activity.videoList.get(activity.currentIndex).getName());
                activity.videoNameView.setVisibility(View.VISIBLE);
                activity.dControlBar.setVisibility(View.INVISIBLE);
                // Code 16, 2000 ms later, hides the title again and brings dControlBar back.
                activity.uiHandler.sendEmptyMessageDelayed(16, 2000);
                break;
            case 14:
                dialog = new BebeToast(activity);
                dialog.setText(activity.getResources().getString(R.string.download_downloading));
                dialog.show();
                break;
            case 15:
                // When the video is showing, the local view is paused and hidden, and
                // dlnaProvider.getVolume is called. Otherwise the view is paused, seeks to
                // seekPosition, restarts the 11 refresh loop, becomes visible, and soundBar is
                // synced with the volume and shown.
                if (activity.isVideoShowing()) {
                    activity.videoView.pause();
                    activity.videoView.setVisibility(View.GONE);
                    activity.dlnaProvider.getVolume();
                } else {
                    activity.videoView.pause();
                    activity.videoView.seekTo(activity.seekPosition);
                    activity.uiHandler.sendEmptyMessageDelayed(11, 200L);
                    activity.videoView.setVisibility(View.VISIBLE);
                    activity.soundBar.syncProgressWithVolume();
                    activity.soundBar.setVisibility(View.VISIBLE);
                }
                break;
            case 16:
                activity.videoNameView.setVisibility(View.INVISIBLE);
                activity.dControlBar.setVisibility(View.VISIBLE);
                break;
            case 1102:
                BebeToast mToast = new BebeToast(activity);
                mToast.setText(activity.getResources().getString(
                        R.string.network_warn01));
                mToast.show();
                break;
            case 1103:
                // The confirm dialog's callbacks either finish the activity or enable the 3G
                // setting and start playback; dismissing it reschedules auto-hide.
                Dialogs.showConfirmDialogWithListener(activity,
                        activity.getString(R.string.play_warn04), null, 0, 0,
                        new PlayWarnFinishCallback(this),
                        new PlayWarnDismissListener(this));
                break;
            case 1104:
                Dialogs.showSizeWarningWithListener(activity,
                        activity.getResources().getString(R.string.size_warn), 0,
                        new DialogDismissListener2(this));
                break;
            default:
                break;
        }
    }
}
