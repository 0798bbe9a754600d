/*
 * Opens a player for a tapped row of CollectFragment, passing the whole collected list as the
 * playlist and the tapped position as the start point. The player depends on the tapped item: a
 * video-file mp4 URL goes to the Baidu player, resource type youku goes to the Youku player, and
 * anything else goes to the web player.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

class CollectItemClickListener implements OnItemClickListener {
    final   CollectFragment owner;
	CollectItemClickListener(CollectFragment cf) {
        super();
        owner = cf;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(AppUtils.isVideoFile(owner.videos.get(position).getMp4Url())){
			Bundle bundle=new Bundle();
			// Unlike the fragment's play action, no is_from_downloads flag is set here.
			bundle.putInt("playpoint", position);
			bundle.putSerializable("playlist", owner.videos);
			owner.openActivity(BaiduVideoViewActivity.class, bundle);
		}else if("youku".equals(owner.videos.get(position).getResType())){
			Bundle bundle=new Bundle();
			bundle.putInt("playpoint", position);
			bundle.putSerializable("playlist", owner.videos);
			owner.openActivity(YoukuPlayerActivity.class, bundle);
		}else{
			Bundle bundle=new Bundle();
			bundle.putInt("playpoint", position);
			bundle.putSerializable("playlist", owner.videos);
			owner.openActivity(WebVideoViewActivity.class, bundle);
		}
 	}

}
