/*
 * Starts CartoonInstructionActivity with the hot item's id as "comic_id" and its name as
 * "comic_title". FLAG_ACTIVITY_NEW_TASK lets the start work when the adapter's context is not an
 * Activity. The item is read by position at click time, so a list changed since binding yields
 * whatever now sits at that index, or an exception if it is gone.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.CartoonInstructionActivity;

class SearchHotClickListener implements View.OnClickListener{
	final SearchHotAdapter adapter;
	private final int position;
	
	SearchHotClickListener(SearchHotAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,CartoonInstructionActivity.class);
		intent.putExtra("comic_id", adapter.hots.get(position).getId());
		intent.putExtra("comic_title",adapter.hots.get(position).getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
