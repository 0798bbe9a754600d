/*
 * Applies player-screen messages on its Looper thread to AudioPlayerActivity state. Code 2003
 * drives the elapsed-time display by re-posting itself each second. Code 2004 ends loading and
 * chains to 2000 when tracks exist. Code 2007 turns a queued button tap into a service command.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

class AudioPlayerHandler extends Handler {
    final AudioPlayerActivity activity;

    AudioPlayerHandler(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 2006:
                Dialogs.showSizeWarning(activity, activity.getResources().getString(R.string.size_warn), 0);
                break;

            case 2005:
                activity.adapter.notifyDataSetChanged();
                break;

            case 2007:
                // The message being handled is already off the queue, so this drops only taps
                // queued behind it, and a burst of taps sends one command.
                activity.handler.removeMessages(2007);//移除等待中的同类消息
                activity.sendCommand(msg.arg1);
                break;


            case 2000:
                activity.container.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();

                break;

            case 2001:
                BebeToast toast = new BebeToast(activity);
                toast.setText((String) msg.obj);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                break;

            case 2004:
                activity.loadingView.stopLoading();

                if (activity.tracks.size() > 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    // When tracks exist, 2000 hides the empty container and refreshes the rows.
                    activity.handler.sendEmptyMessage(2000);
                } else {
                    activity.container.setVisibility(View.VISIBLE);


                }
                break;

            case 2003:

                //计算当前播放的时间
                if (MediaPlayer.getCurrentMedia() instanceof TrackBean) {
                    // The position is in milliseconds and is truncated to whole seconds. For
                    // example, 125400 ms gives 125 s, minute 2 and second 5, shown as "02:05", and
                    // the bar is set to 125, so its scale is seconds.
                    int currentMsecond = MediaPlayer.controller.getCurrentPosition() / 1000;//毫秒转换为秒。
                    int minute = currentMsecond / 60;
                    int second = currentMsecond % 60;

                    String result = String.format("%02d:%02d", minute, second);
                    activity.currentTimeView.setText(result);

                    activity.progressBar.setProgress(currentMsecond);


                    // The tick re-posts only while the current media is a TrackBean, so otherwise
                    // it stops by itself.
                    activity.handler.sendEmptyMessageDelayed(2003,1000);//一秒后再次更新

                }


                break;

        }
    }
}
