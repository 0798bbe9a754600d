/*
 * Opens a player for a tapped history row, choosing it from that record: a URL that
 * AppUtils.isVideoFile accepts goes to BaiduVideoViewActivity, resource type "youku" goes to
 * YoukuPlayerActivity, and anything else goes to WebVideoViewActivity.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

class RecentPlayItemClickListener implements AdapterView.OnItemClickListener {
	final RecentPlayFragment fragment;

	RecentPlayItemClickListener(RecentPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (AppUtils.isVideoFile(fragment.videos.get(position).getMp4Url())) {
			Bundle bundle = new Bundle();
			// The whole list travels as the playlist and the tapped index as playpoint, so tapping
			// the third of five rows starts at index 2; unlike the play-all action,
			// is_from_downloads is not set.
			bundle.putInt("playpoint", position);
			bundle.putSerializable("playlist", fragment.videos);
			fragment.openActivity(BaiduVideoViewActivity.class, bundle);
		} else {
			if ("youku".equals(fragment.videos.get(position).getResType())) {
				Bundle bundle = new Bundle();
				bundle.putInt("playpoint", position);
				bundle.putSerializable("playlist", fragment.videos);
				fragment.openActivity(YoukuPlayerActivity.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("playpoint", position);
				bundle.putSerializable("playlist", fragment.videos);
				fragment.openActivity(WebVideoViewActivity.class, bundle);
			}
		}
	}
}
