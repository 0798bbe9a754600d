/*
 * Opens a new screen when a cell of the category grid header is tapped. Depending on the cell and
 * the grid size, it shows a picture list for that one entry or a tabbed list of all entries.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.beberhymes.PictureListActivity;
import com.cyvelia.song.mobile.beberhymes.TopBarListActivity;

import java.io.Serializable;

class AlbumGridItemClickListener2 implements OnItemClickListener {
	final BaseTabListFragment fragment;

	AlbumGridItemClickListener2(BaseTabListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item id is cast to int and used as an index into tabs. Ids 0 to 6 always open the
		// single entry. With exactly 8 entries, id 7 does too. Otherwise id 7 or higher opens the
		// tabbed list.
		if (id < 7 || fragment.tabs.size() == 8) {
			Intent intentArray = new Intent(fragment.getActivity(),
					PictureListActivity.class);
			intentArray.putExtra("grids", fragment.tabs.get((int) id));
			intentArray.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.getActivity().startActivity(intentArray);
		} else {

			Intent intent = new Intent(fragment.getActivity(),
					TopBarListActivity.class);
			// The cast picks putExtra(String, Serializable). It succeeds because tabs is created
			// as an ArrayList.
			intent.putExtra("grids", (Serializable) fragment.tabs);
			intent.putExtra("tag_name", fragment.tab.getTag());
			intent.putExtra("category", "plist");

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.getActivity().startActivity(intent);
		}
	}
}
