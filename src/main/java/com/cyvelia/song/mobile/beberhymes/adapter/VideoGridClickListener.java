/*
 * Picks a player for the tapped grid video. A URL that AppUtils.isVideoFile accepts opens
 * BaiduVideoViewActivity, a resType of "youku" opens YoukuPlayerActivity, and everything else
 * opens WebVideoViewActivity. Each branch passes the adapter's videos list itself as "playlist"
 * and the tapped index as "playpoint", with no conversion step.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Bundle;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

class VideoGridClickListener implements View.OnClickListener {
    private final int position;
    final VideoGridAdapter adapter;

    VideoGridClickListener(VideoGridAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The file test runs first, so a playable URL wins even when resType is "youku". A null
        // resType falls through to the web player.
        if (AppUtils.isVideoFile(adapter.videos.get(position).getMp4Url())) {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", adapter.videos);
            adapter.startActivity(BaiduVideoViewActivity.class, bundle);
        } else if ("youku".equals(adapter.videos.get(position).getResType())) {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", adapter.videos);
            adapter.startActivity(YoukuPlayerActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", adapter.videos);
            adapter.startActivity(WebVideoViewActivity.class, bundle);
        }
    }

}
