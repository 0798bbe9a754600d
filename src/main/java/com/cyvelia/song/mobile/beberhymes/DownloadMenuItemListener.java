/*
 * Handles taps on the download screen's drop-down menu by broadcasting a command on
 * com.cyvelia.song.action and then closing the menu. Row 0 asks for collect, row 1 for delete and
 * row 2 for play. The target type comes from the activity's currentPosition: 0 gives the .video
 * form and anything else gives .audio. The delete and play strings are the same ones
 * CollectMenuItemListener sends, so one receiver can serve both screens.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DownloadMenuItemListener implements AdapterView.OnItemClickListener {

    private final DownloadActivity activity;

    DownloadMenuItemListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        System.out.println("下拉菜单点击" + position);
        // Each case must stay in step with the order of the menu's rows, since position alone
        // selects the command.
        switch (position) {
            case 0:
                if(activity.currentPosition==0){
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "collect.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "collect.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            case 1:
                if(activity.currentPosition==0){
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "delete.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "delete.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            case 2:
                if(activity.currentPosition==0){
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "play.video");
                    activity.getApplicationContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.cyvelia.song.action");
                    intent.putExtra("action", "play.audio");
                    activity.getApplicationContext().sendBroadcast(intent);
                }
                break;
            // Unknown rows broadcast nothing, yet still fall through to the dismiss call, so every
            // tap closes the menu.
            default:
                break;
        }

        activity.moreMenu.dismiss();
    }
}
