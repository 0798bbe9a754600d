/*
 * Turns a popup-menu choice in PlayRecordActivity into an application-wide broadcast with action
 * com.cyvelia.song.action and a string extra named action, then dismisses the menu. Rows 0 to 3
 * map to collect, download, delete and play. The activity's currentPosition picks the suffix: 0
 * gives .video and any other value gives .audio. The work is done by whatever receives that
 * broadcast, so the extra strings are the contract with those receivers.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlayRecordMenuListener implements AdapterView.OnItemClickListener {

    final PlayRecordActivity activity;

    PlayRecordMenuListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("下拉菜单点击" + position);
        // For example, position 1 with currentPosition 2 sends download.audio. Positions outside 0
        // to 3 send nothing.
        switch (position) {
            case 0:
                //收藏
                if (activity.currentPosition == 0) { //影片
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "collect.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else { //音频
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "collect.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            case 1:
                //下载
                if (activity.currentPosition == 0) { //影片
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "download.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else { //音频
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "download.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            case 2:
                //删除
                if (activity.currentPosition == 0) { //影片
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "delete.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else { //音频
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "delete.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            case 3:
                //播放
                if (activity.currentPosition == 0) { //影片
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "play.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else { //音频
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "play.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
        // The menu is dismissed after every click, including positions that matched no case.
        activity.popupMenu.dismiss();
    }
}
