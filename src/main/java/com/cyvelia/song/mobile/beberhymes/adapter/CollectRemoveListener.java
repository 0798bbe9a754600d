/*
 * Runs when a row's delete button is pressed. It removes that video from the collection store and
 * from the adapter's list, shows a confirmation toast, refreshes the list and notifies the
 * adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class CollectRemoveListener implements View.OnClickListener {

	final CollectListAdapter adapter;
	private final int position;

	CollectRemoveListener(CollectListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The store removal reads the bean before videos.remove drops it, and its result is only
		// logged.
		Logger2.log(CollectListAdapter.class,
				"取消收藏成功:"
						+ adapter.collectStore.removeVideo(adapter.videos
								.get(position)));

		BebeToast toast = new BebeToast(adapter.context);
		toast.setText(adapter.context.getResources().getString(
				R.string.cancel_collect_success));
		toast.show();

		adapter.videos.remove(position);
		adapter.notifyDataSetChanged();

		adapter.handler.sendEmptyMessage(0x3EC);
	}

}
