/*
 * Opens a player for the tapped search result and picks the screen from the video. A URL that
 * AppUtils.isVideoFile accepts goes to BaiduVideoViewActivity, a resource type of "youku" goes to
 * YoukuPlayerActivity, and anything else goes to WebVideoViewActivity. Every branch passes the
 * whole converted list as "playlist" and the tapped index as "playpoint".
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Bundle;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

import java.util.ArrayList;

class SearchResultClickListener2 implements View.OnClickListener {
    private final int position;
    final SearchResultAdapter2 adapter;

    SearchResultClickListener2(SearchResultAdapter2 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Conversion runs on each tap from the adapter's current results, so index position points
        // at the same result as the row.
        ArrayList<VideoBean> videos = adapter.convertToVideos(adapter.results);
        if (AppUtils.isVideoFile(videos.get(position).getMp4Url())) {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", videos);
            adapter.startActivity(BaiduVideoViewActivity.class, bundle);
        } else if ("youku".equals(videos.get(position).getResType())) {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", videos);
            adapter.startActivity(YoukuPlayerActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("playpoint", position);
            bundle.putSerializable("playlist", videos);
            adapter.startActivity(WebVideoViewActivity.class, bundle);
        }
    }

}
