/*
 * Toggles whether a video is in favorites when a download row's collect button is tapped. It asks
 * CollectDao whether the video is already collected, then removes or saves it. On success it
 * updates the button and icon, shows a toast and sends message 1004 to the adapter's handler. A
 * positive return count from removeVideo or saveVideo is treated as success.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class CollectClickListener2 implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final VideoBean video;
    private final DownloadViewHolder holder;
	CollectClickListener2(DownloadAdapter downloadAdapter, VideoBean video2,
			DownloadViewHolder holder2) {
		this.adapter = downloadAdapter;
		this.video = video2;
		this.holder = holder2;
	}
	@Override
    public void onClick(View v) {
        // The branch is chosen by the stored state, not by what the button currently shows.
        if (adapter.favorites.isVideoCollected(video)) {
            // A failed removal changes nothing and shows no toast.
            if (adapter.favorites.removeVideo(video) > 0) {
                holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
                holder.collectedIcon.setVisibility(View.GONE);
                BebeToast toast = new BebeToast(adapter.context);
                toast.setText(R.string.cancel_collect_success);
                toast.show();
                adapter.handler.sendEmptyMessage(1004);
            }
        } else {
            // A failed save keeps the uncollected look and reports the failure with a toast.
            if (adapter.favorites.saveVideo(video) > 0) {
                holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
                holder.collectedIcon.setVisibility(View.VISIBLE);
                BebeToast toast = new BebeToast(adapter.context);
                toast.setText(R.string.collect_success);
                toast.show();
                adapter.handler.sendEmptyMessage(1004);
            }else{
                BebeToast toast = new BebeToast(adapter.context);
                toast.setText(R.string.collect_failure);
                toast.show();
            }
        }
        
        // Runs on every path, including failures, so getView redraws the rows from stored favorite
        // state.
        adapter.notifyDataSetChanged();
    }
}
