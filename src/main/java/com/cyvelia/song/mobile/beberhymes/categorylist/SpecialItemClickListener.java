/*
 * Routes a tap on a special-topic row to SpecialListFragment.openBrief. It uses the row id as the
 * index into the owner's briefs list.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;

class SpecialItemClickListener implements OnItemClickListener {
	final SpecialListFragment owner;

	SpecialItemClickListener(SpecialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SpecialBrief spno = owner.briefs.get((int)id);
		owner.openBrief(spno);
	}
}
