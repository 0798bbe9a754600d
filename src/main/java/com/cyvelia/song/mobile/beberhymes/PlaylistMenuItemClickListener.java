/*
 * Runs the playlist drop-down menu. Row 0 collects every track not yet collected, row 1 downloads
 * every track with no stored result and no running downloader, and row 2 empties the playlist and
 * stops playback. Any row, including an unknown one, then dismisses the menu.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

import java.util.Iterator;

//播放列表下拉菜单监听
class PlaylistMenuItemClickListener implements AdapterView.OnItemClickListener{
    final AudioPlayerActivity activity;

    PlaylistMenuItemClickListener(AudioPlayerActivity audioPlayerActivity) {
        super();
        this.activity = audioPlayerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        System.out.println("下拉菜单点击" + position);
        switch (position) {
            case 0:

                TrackBean _track;
                for (Iterator it = activity.tracks.iterator(); it.hasNext();){
                    _track = (TrackBean) it.next();
                    // The check keeps a track from being saved twice.
                    if (!activity.collectionManager.isTrackCollected(_track)) {
                        activity.collectionManager.saveTrack(_track);
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;


            case 1:
                // 下载整个列表中尚未下载的歌曲
                TrackBean _track2;

                int pos2;
                for (Iterator it = activity.tracks.iterator(); it.hasNext();){
                    _track2 = (TrackBean) it.next();
                    // A track is skipped if it is already downloaded or if AppState.downloaders
                    // already holds its id, so choosing this again starts no duplicate downloads.
                    if (!activity.downloadManager.hasAudioResult(_track2)
                            && !AppState.downloaders.containsKey(_track2.getTrackId())) {
                        // indexOf returns the first equal entry, so a track listed twice is
                        // downloaded using its first position.
                        pos2 = activity.tracks.indexOf(_track2);
                        activity.downloadTrack(pos2, _track2);
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;


            case 2:

                // 清空播放列表.
                activity.tracks.clear();
                activity.playlistManager.clearPlaylist();
                //cancel  the time
                activity.handler.removeMessages(2003);
                activity.sendCommand(6);
                activity.container.setVisibility(View.VISIBLE);
                ( activity.playButton).setBackgroundResource(R.drawable.audio_play_btn_style);
                activity.adapter.notifyDataSetChanged();
                break;
        }

        activity.playlistMenu.dismiss();
    }
}
