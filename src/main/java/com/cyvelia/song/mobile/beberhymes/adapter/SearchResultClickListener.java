/*
 * Opens CartoonInstructionActivity for one search result, passing its id and title as the comic_id
 * and comic_title extras.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.CartoonInstructionActivity;

/**
 * 点击跳转
 */
class SearchResultClickListener implements View.OnClickListener {
	final SearchResultAdapter owner;
	private final int position;

	SearchResultClickListener(SearchResultAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		/* 跳转到动画详情页 */
		Intent intent = new Intent(owner.context, CartoonInstructionActivity.class);
		intent.putExtra("comic_id", owner.results.get(position).getId());
		intent.putExtra("comic_title", owner.results.get(position).getTitle());
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, so with this flag any context given to the adapter works here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}
}
