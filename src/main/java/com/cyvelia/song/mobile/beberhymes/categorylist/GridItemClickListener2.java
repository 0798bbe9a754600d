/*
 * Routes a tap on a grid header cell. It opens either a VideoListActivity for that one
 * sub-category, or a TopBarListActivity given the whole grid list, the category tag and the type
 * "vlist".
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.beberhymes.TopBarListActivity;
import com.cyvelia.song.mobile.beberhymes.VideoListActivity;

import java.io.Serializable;

class GridItemClickListener2 implements OnItemClickListener {
	final AlbumListFragment owner;

	GridItemClickListener2(AlbumListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// from the eighth cell on, open the full list unless there are exactly eight items
		if (id >= 7 && owner.gridItems.size() != 8) {
			// With 12 items, a tap on id 7 lands here and shows all 12. With exactly 8 items, id 7
			// is a real sub-category and takes the else branch.
			Intent intent = new Intent(owner.getActivity(),
					TopBarListActivity.class);
			intent.putExtra("grids", (Serializable) owner.gridItems);
			intent.putExtra("tag_name", owner.category.getTag());
			intent.putExtra("category", "vlist");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.getActivity().startActivity(intent);
		} else {
			Intent intent = new Intent(owner.getActivity(),
					VideoListActivity.class);
			// The row id is used directly as the index into gridItems.
			intent.putExtra("grids", (Serializable) owner.gridItems.get((int)id));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.getActivity().startActivity(intent);
		}
	}
}
