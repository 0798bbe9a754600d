/*
 * Applies loader results and UI requests to a SpecialListFragment by message code. 1002 merges a
 * batch into briefs, 1001 redraws the list, 1007 shows the retry container, 2006 shows a size
 * warning, and 2016 opens the brief carried in obj.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class SpecialListHandler extends Handler {
	final SpecialListFragment owner;

	SpecialListHandler(SpecialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		case 1001:
			owner.adapter.notifyDataSetChanged();
			break;
		case 1002:
			// pageIndex 1 marks the first counted batch, so that batch replaces the current
			// briefs. The list is redrawn only when addBriefs reports a change.
			if (owner.pageIndex == 1) {
				owner.briefs.clear();
			}
			List<SpecialBrief> grpItems = (List<SpecialBrief>) m.obj;
			if (grpItems.size() > 0) {
				if (owner.addBriefs(grpItems))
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
			SpecialBrief spno = (SpecialBrief) m.obj;
			owner.openBrief(spno);
			break;
		default:
			break;
		}
	}
}
