/*
 * Plays the clicked video by choosing a player activity for that item, passing the whole videoList
 * and the clicked row id as the start position under "playpoint".
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

class VideoListPlayClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;
    VideoListPlayClickListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {

        // Order matters: a URL that AppUtils.isVideoFile accepts goes to BaiduVideoViewActivity
        // even if resType is "youku". Otherwise "youku" selects YoukuPlayerActivity, and anything
        // else, null included since the literal is the receiver, goes to WebVideoViewActivity.
        if(AppUtils.isVideoFile(fragment.videoList.get((int)id).getMp4Url())) {
            Bundle b = new Bundle();
            b.putInt("playpoint", (int) id);
            b.putSerializable("playlist", fragment.videoList);
            fragment.openActivity(BaiduVideoViewActivity.class,b);

        }else if("youku".equals(fragment.videoList.get((int)id).getResType())) {
            Bundle b = new Bundle();
            b.putInt("playpoint",(int)id);
            b.putSerializable("playlist", fragment.videoList);
            fragment.openActivity(YoukuPlayerActivity.class,b);
        }else{
            Bundle b = new Bundle();
            b.putInt("playpoint",(int)id);
            b.putSerializable("playlist",fragment.videoList);
            fragment.openActivity(WebVideoViewActivity.class,b);
        }
    }
}
