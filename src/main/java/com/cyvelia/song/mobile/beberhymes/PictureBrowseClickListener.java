/*
 * On each call through the h interface, shows the item's name as the title. When the item has an
 * mp4 URL, it also posts message 2016 carrying the item to the activity's handler and starts
 * playing that URL through MediaPlayer.controller.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.sun.pake.a;

import org.taptwo.android.widget.h;

class PictureBrowseClickListener implements h {

    final PictureBrowseActivity activity;

    PictureBrowseClickListener(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int position) {
        activity.titleView.setText( activity.videos.get(position).getName() );

        if (null != activity.videos.get(position).getMp4Url()) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 2016;
            msg.obj = activity.videos.get(position);

            activity.handler.sendMessage(msg);
            MediaPlayer.controller.play( activity.videos.get(position).getMp4Url() );
        }
        // This is true only when position equals size / 2 under integer division, for example
        // index 3 in a list of 6 or 7 items.
        if(position == activity.videos.size() / 2){
            a.a((Context) activity).a(activity);
        }
    }
        
}
