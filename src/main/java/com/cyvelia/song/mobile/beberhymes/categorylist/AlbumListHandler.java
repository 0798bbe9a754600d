/*
 * Applies album-loading results to a BaseTabListFragment on the main thread, switching on the
 * message's what code. It can also open an album or show a size warning.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class AlbumListHandler extends Handler {
	final BaseTabListFragment fragment;

	AlbumListHandler(BaseTabListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a page of albums has been loaded
		case 1002:
			// onLoaded increments page before posting, so page 1 means the first result. The old
			// albums are dropped so a reload replaces the list.
			if (fragment.page == 1) {
				fragment.albums.clear();
			}
			List<AlbumItem> albums = (List<AlbumItem>) msg.obj;
			if (albums.size() > 0) {
				// the grid header is only shown when there are tabs
				if (fragment.albums.size() == 0) {
					// Removing the header before adding it keeps it from being added twice when a
					// reload starts from an empty list. When there are no tabs, the header is
					// removed and not added back.
					if (fragment.tabs.size() < 1) {
						((ListView) fragment.listView.getRefreshableView())
								.removeHeaderView(fragment.headerView);
					} else {
						((ListView) fragment.listView.getRefreshableView())
								.removeHeaderView(fragment.headerView);
						((ListView) fragment.listView.getRefreshableView())
								.addHeaderView(fragment.headerView);
					}
					fragment.tabAdapter.notifyDataSetChanged();
				}
				// Albums that containsAlbum already finds are skipped, so overlapping pages
				// produce no duplicate rows.
				for (AlbumItem album : albums) {
					if (fragment.containsAlbum(fragment.albums, album))
						continue;
					fragment.albums.add(album);
				}
				fragment.albumAdapter.notifyDataSetChanged();
				// The spinner stops only for a non-empty page.
				fragment.loadingView.stopLoading();
			}
			break;
		case 1001:
			fragment.albumAdapter.notifyDataSetChanged();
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
		// an album item was selected
		case 2016:
			fragment.openAlbum((AlbumItem) msg.obj);
			break;
		}
	}
}
