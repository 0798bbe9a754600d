/*
 * Applies audio-loading results to a SearchChildFragment on the main thread, switching on the
 * message's what code. It can also open audio details or show a size warning.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class AudioListHandler extends Handler {
	final SearchChildFragment fragment;

	AudioListHandler(SearchChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a page of audios has been loaded
		case 1002:
			// When the fragment's page counter is 1, the old audios are dropped so the first page
			// replaces the list instead of appending to it.
			if (fragment.page == 1) {
				fragment.audioList.clear();
			}
			List<AudioBean> audios = (List<AudioBean>) msg.obj;
			if (audios.size() > 0) {
				// the grid header is only shown when there are grid tabs
				if (fragment.audioList.size() == 0) {
					// Removing the header before adding it keeps it from appearing twice. It stays
					// off when gridTabs is empty.
					if (fragment.gridTabs.size() < 1) {
						((ListView) fragment.listView.getRefreshableView())
								.removeHeaderView(fragment.gridLayout);
					} else {
						((ListView) fragment.listView.getRefreshableView())
								.removeHeaderView(fragment.gridLayout);
						((ListView) fragment.listView.getRefreshableView())
								.addHeaderView(fragment.gridLayout);
					}
					fragment.gridAdapter.notifyDataSetChanged();
				}
				// Audios that containsAudio already finds are skipped, so repeated pages add no
				// duplicates.
				for (AudioBean audio : audios) {
					if (fragment.containsAudio(fragment.audioList, audio))
						continue;
					fragment.audioList.add(audio);
				}
				fragment.listAdapter.notifyDataSetChanged();
			}
			break;
		case 1001:
			fragment.listAdapter.notifyDataSetChanged();
			break;
		case 1007:
			fragment.container.setVisibility(View.VISIBLE);
			break;
		case 2006:
			Dialogs.showSizeWarning(
					fragment.getActivity(),
					fragment.getResources().getString(R.string.size_warn),
					0);
			break;
		// an audio item was selected
		case 2016:
			fragment.openAudioDetail((AudioBean) msg.obj);
			break;
		}
	}
}
