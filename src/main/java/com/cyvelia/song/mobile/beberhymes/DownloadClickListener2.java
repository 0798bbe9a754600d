/*
 * checkAndPlay either shows a confirm dialog whose callback re-enters it, or hands the work to a
 * DownloadRunnable on the shared thread pool. The helper objects reach the activity through this
 * listener's activity field. Every click restarts the 5 s auto-hide countdown, whichever branch
 * ran.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

/**
 * Download button handler for the current video. A video already marked downloaded only gets a
 * toast, one with a downloader is left to it, and anything else goes through checkAndPlay.
 */
class DownloadClickListener2 implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    DownloadClickListener2(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Gate before a download starts: isNetworkConnected and the stored is_3g_on flag, which reads
     * false when absent, decide whether to ask first or go straight ahead.
     */
    void checkAndPlay() {
        boolean is3GNET = activity.hasNetworkConnection();
        SharedPreferences ss = activity.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
        boolean is3GON = ss.getBoolean("is_3g_on", false);
        // The confirm dialog's MobileNetWarnCallback turns the setting on through userSettings and
        // then calls this method again.
        if (activity.isNetworkConnected() && !is3GON) {
            Dialogs.showConfirmDialogWithListener(activity, activity.getString(R.string.play_warn04),
                    null,
                    0, 0,
                    new MobileNetWarnCallback(this),
                    new DialogDismissListener(this));
        } else {

            BebeToast mToast = new BebeToast(activity);
            mToast.setText(activity.getResources().getString(R.string.play_down));
            mToast.show();
            // The download work runs on the thread pool rather than the UI thread, because
            // DownloadRunnable may copy a file or start a DownloadTask.
            ThreadPool.getInstance().execute(new DownloadRunnable(this));

        }
    }

    @Override
    public void onClick(View view) {
        if (activity.playLimitChecker.hasVideoResult(activity.videoList.get(activity.currentIndex))) {
            BebeToast mToast = new BebeToast(activity);
            mToast.setText(activity.getResources().getString(R.string.download_info_downloaded));
            mToast.show();
        } else if (!AppState.downloaders.containsKey(activity.videoList.get(activity.currentIndex).getId())) {
            checkAndPlay();
        }
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
    }

}
