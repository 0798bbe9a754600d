/*
 * Toggles a track's favourite state from a row's check box. The current state is read from the
 * store, not from isChecked. The track is then saved or removed, the box is set to match, a toast
 * confirms, and the adapter refreshes so the collect icon and box background are redrawn.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;
import com.cyvelia.song.mobile.beberhymes.ui.CheckedChangeListener;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;

/**
 * 收藏按钮监听
 */
class CollectCheckListener implements CheckedChangeListener {
	final RecentlyPlayAdapter owner;
	private final int position;

	CollectCheckListener(RecentlyPlayAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(View buttonView, boolean isChecked) {
		// Position was captured at bind time. It stays current because every notifyDataSetChanged
		// rebinds the rows with new listeners.
		if (!owner.isCollected(position)) {
			Logger2.log(RecentlyPlayAdapter.class,
					"收藏成功:"
							+ owner.favoriteManager.saveTrack(owner.tracks.get(position)));
			((BebeCheckBox) buttonView).setChecked(true);
			BebeToast toast = new BebeToast(owner.context);
			toast.setText(R.string.collect_success);
			toast.show();
		} else {
			Logger2.log(RecentlyPlayAdapter.class,
					"取消收藏成功:"
							+ owner.favoriteManager.removeTrack(owner.tracks.get(position)));
			((BebeCheckBox) buttonView).setChecked(false);
			BebeToast toast = new BebeToast(owner.context);
			toast.setText(R.string.cancel_collect_success);
			toast.show();
		}
		owner.notifyDataSetChanged();
	}
}
