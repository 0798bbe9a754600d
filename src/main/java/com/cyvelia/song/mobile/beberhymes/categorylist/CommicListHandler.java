/*
 * Applies loader results and UI requests for the comic ranking fragment on the thread whose Looper
 * created this handler, choosing the action by message code. Page results replace or extend the
 * fragment's comics list and refresh its adapter. Other codes open a comic, reveal the list
 * container or show a size warning.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

/**
 * 漫画列表Handler
 * 
 */
class CommicListHandler extends Handler {
	final ComicRankingFragment owner;

	CommicListHandler(ComicRankingFragment comicRankingFragment) {
		super();
		this.owner = comicRankingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		CommicBrief comic = null;
		switch (msg.what) {
		case 1002:
			// Page 1 starts a fresh list, so its results replace the old ones; later pages append.
			if (owner.page == 1) {
				owner.comics.clear();
			}
			List<CommicBrief> morecomics = (List<CommicBrief>) msg.obj;
			// An empty page adds nothing and leaves the loading view running. The adapter is
			// refreshed only when addNewComics reports a change.
			if (morecomics.size() > 0) {
				if (owner.addNewComics(morecomics)) {
					owner.comicAdapter.notifyDataSetChanged();
				}
				owner.loadingView.stopLoading();
			}
			break;
		case 1001:
			owner.comicAdapter.notifyDataSetChanged();
			break;
		case 2016:
			comic = (CommicBrief) msg.obj;
			owner.openComic(comic);
			break;
		case 1007:
			owner.container.setVisibility(View.VISIBLE);
			break;
		case 2006:
			Dialogs.showSizeWarning(owner.getActivity(),
					owner.getResources().getString(R.string.size_warn), 0);
			break;
		}
	}
}
