/*
 * Applies loader results and UI requests to an AlbumListFragment by message code. 1002 merges a
 * batch into albums, 1001 redraws the list, 1007 shows the retry container, 2006 shows a size
 * warning, and 2016 opens the album carried in obj.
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

class AlbumListHandler2 extends Handler {
	final AlbumListFragment owner;

	AlbumListHandler2(AlbumListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		case 1001:
			owner.adapter.notifyDataSetChanged();
			break;
		case 1002:
			// onLoaded increments pageIndex before posting, so a value of 1 marks the first batch,
			// which replaces whatever is listed.
			if (owner.pageIndex == 1) {
				owner.albums.clear();
			}
			List<AlbumItem> grpItems = (List<AlbumItem>) m.obj;
			if (grpItems.size() > 0) {
				// the grid header is shown only when there are grid items
				if (owner.albums.size() == 0) {
					// Removing the header before adding it keeps it from being attached twice when
					// the list empties and then refills.
					if (owner.gridItems.size() < 1) {
						((ListView) owner.refreshList.getRefreshableView()).removeHeaderView(owner.gridHeader);
					} else {
						((ListView) owner.refreshList.getRefreshableView()).removeHeaderView(owner.gridHeader);
						((ListView) owner.refreshList.getRefreshableView()).addHeaderView(owner.gridHeader);
					}
					owner.gridAdapter.notifyDataSetChanged();
				}

				// Skips albums that containsAlbum reports as present, so overlapping batches add
				// no duplicates.
				for (AlbumItem group : grpItems) {
					if (!owner.containsAlbum(owner.albums, group)) {
						owner.albums.add(group);
					}
				}
				owner.adapter.notifyDataSetChanged();
				owner.loadingView.stopLoading();
			}
			break;
		case 1007:
			owner.container.setVisibility(View.VISIBLE);
			break;
		case 2006:
			Dialogs.showSizeWarning(owner.getActivity(), owner.getResources()
					.getString(R.string.size_warn), 0);
			break;
		case 2016:
			AlbumItem albumInfo = (AlbumItem) m.obj;
			owner.openAlbum(albumInfo);
			break;
		default:
			break;
		}
	}
}
