/*
 * Toggles whether one video is collected when its collect button is tapped. It closes the row's
 * swipe panel first, then asks the adapter's collect store to save or remove the video. The button
 * background, the collected marker and a toast are updated to match the store's answer.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

class CollectClickListener implements View.OnClickListener {
	final VideoListAdapter2 adapter;
	private final TrackItemHolder holder;
	private final VideoBean track;
	CollectClickListener(VideoListAdapter2 adapter,TrackItemHolder holder,VideoBean track){
		this.adapter=adapter;
		this.holder=holder;
		this.track=track;
	}
			@Override
			public void onClick(View view) {
				holder.swipeLayout.close();
					// The store's current state picks the branch. A save or remove counts as done
					// only when it returns more than zero; otherwise the row is left as it was. A
					// failed remove shows no toast, but a failed save shows the failure toast.
					if (adapter.collectStore.isVideoCollected(track)) {
						if (adapter.collectStore.removeVideo(track) > 0) {
							holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
							holder.collectIcon.setVisibility(View.GONE);
							BebeToast bebeToast = new BebeToast(adapter.context);
							bebeToast.setText(R.string.cancel_collect_success);
							bebeToast.show();
						}
					} else {
						if (adapter.collectStore.saveVideo(track) > 0) {
							holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
							holder.collectIcon.setVisibility(View.VISIBLE);
							BebeToast bebeToast = new BebeToast(adapter.context);
							bebeToast.setText(R.string.collect_success);
							bebeToast.show();
						} else {
							BebeToast bebeToast = new BebeToast(adapter.context);
							bebeToast.setText(R.string.collect_failure);
							bebeToast.show();
						}
					}
				}

		}
