/*
 * Main-thread Handler for PictureBrowseActivity that maps message codes to UI and playback steps.
 * Code 2004 carries a loaded page of VideoBean items, which it merges into activity.videos. On the
 * first page it also plays the first item and posts 2016, which queues PictureBrowsePlayRunnable
 * on ThreadPool to fetch a play URL, and it finally posts 2000 to refresh the list. Codes 2000 and
 * 2005 refresh the adapter, 2001 shows a toast with the message text, and 2006 shows a size
 * warning dialog.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

import java.util.List;

class PictureBrowseHandler extends Handler {

    final PictureBrowseActivity activity;

    PictureBrowseHandler(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                activity.adapter.notifyDataSetChanged();
                // After a refresh, an empty video list reveals albumContainer.
                if (activity.videos.size() < 1)
                    activity.albumContainer.setVisibility(View.VISIBLE);
                break;
            case 2001: {
                BebeToast toast = new BebeToast(activity);
                toast.setText((String) msg.obj);
                toast.setDuration(0);
                toast.show();
            }
            break;
            case 2005:
                this.activity.adapter.notifyDataSetChanged();
                break;
            case 2004:
                // A loadedCount of 1 means the first page, which replaces the list; later pages
                // append to it.
                if (this.activity.loadedCount == 1)
                    this.activity.videos.clear();

                List<VideoBean> temp = (List) msg.obj;
                this.activity.loadingView.stopLoading();

                if (temp.size() > 0) {
                    this.activity.videos.addAll(temp);
                    // The title always shows the first video's name, even when a later page has
                    // appended more.
                    this.activity.titleView.setText(activity.videos.get(0).getName());

                    // Playback starts only on the first page and only when the first video has an
                    // mp4 URL; otherwise the button shows the play icon.
                    if (activity.videos.get(0).getMp4Url() != null &&
                            this.activity.loadedCount == 1) { // only play first video.
                        Message playMessage = this.activity.handler.obtainMessage();
                        playMessage.what = 2016;
                        playMessage.obj = this.activity.videos.get(0);
                        // The 2016 message is handled only after this one returns, so play below
                        // is called before the URL fetch starts on the pool.
                        this.activity.handler.sendMessage(playMessage);

                        //播放列表中第一个动漫
                        MediaPlayer.controller.play(activity.videos.get(0).getMp4Url());
                        this.activity.playButton.
                                setBackgroundResource(R.drawable.audio_pause_btn_style);
                    } else {
                        this.activity.playButton.
                                setBackgroundResource(R.drawable.audio_play_btn_style);
                    }
                    activity.handler.sendEmptyMessage(2000);
                } else {
                    this.activity.playButton.
                            setBackgroundResource(R.drawable.audio_play_btn_style);
                }
                break;
            case 2016: {
                VideoBean video = (VideoBean) msg.obj;
                ThreadPool.getInstance().execute(new PictureBrowsePlayRunnable(this, video));
            }
            break;
            case 2006:
                Dialogs.showSizeWarning(this.activity,
                        this.activity.getResources().getString(R.string.size_warn), 0);
                break;
            default:
                break;
        }
    }
}
