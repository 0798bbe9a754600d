/*
 * Picks a player for the clicked video and opens it with a bundle holding the clicked index as
 * playpoint and the whole videos list as playlist. The three branches differ only in the target
 * activity, so the bundle keys are shared by all three players.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

class VideoDetailItemClickListener implements AdapterView.OnItemClickListener {

    final VideoDetailActivity activity;

    VideoDetailItemClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 后台接口过来的是视频类型就走原生视频播放,优酷视频就走优酷视频播放,其他类型统统使用WebView播放
        if(AppUtils.isVideoFile(activity.videos.get((int) id).getMp4Url())){
            Bundle b = new Bundle();
            b.putInt("playpoint", (int) id);
            // putSerializable requires the videos list object itself to be Serializable.
            b.putSerializable("playlist", activity.videos);
            activity.openActivity(BaiduVideoViewActivity.class, b);//跳转原生视频播放Activity
        }else if("youku".equals(activity.videos.get((int) id).getResType())){
            Bundle b = new Bundle();
            b.putInt("playpoint", (int) id);
            b.putSerializable("playlist", activity.videos);
            activity.openActivity(YoukuPlayerActivity.class, b);//跳转优酷SDK视频播放Activity
        } else{
            Bundle b = new Bundle();
            b.putInt("playpoint", (int) id);
            b.putSerializable("playlist", activity.videos);
            activity.openActivity(WebVideoViewActivity.class, b);//跳转WebView视频播放Activity
        }
    }

}
