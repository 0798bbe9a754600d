/*
 * Applies comic-loading results to a ComicListFragment on the main thread, switching on the
 * message's what code. It can also open a comic or show a size warning.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class ComicListHandler extends Handler {
	final ComicListFragment fragment;

	ComicListHandler(ComicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a page of comics has been loaded
		case 1002:
			// When the fragment's loadedPages counter is 1, the old comics are dropped so the
			// first page replaces the list.
			if (fragment.loadedPages == 1) {
				fragment.comics.clear();
			}
			List<CommicBrief> albums = (List<CommicBrief>) msg.obj;
			if (albums.size() > 0) {
				// The adapter is refreshed only when appendComics returns true. The spinner stops
				// for any non-empty page.
				boolean result = fragment.appendComics(albums);

				if (result)
					fragment.comicAdapter.notifyDataSetChanged();
				fragment.loadingView.stopLoading();
			}
			break;
		case 1001:
			fragment.comicAdapter.notifyDataSetChanged();
			break;
		case 1007:
			fragment.contentContainer.setVisibility(View.VISIBLE);
			break;
		case 2006:
			Dialogs.showSizeWarning(
					fragment.getActivity(),
					fragment.getResources().getString(R.string.size_warn),
					0);
			break;
		// a comic item was selected
		case 2016:
			fragment.openComic((CommicBrief) msg.obj);
			break;
		}
	}
}
