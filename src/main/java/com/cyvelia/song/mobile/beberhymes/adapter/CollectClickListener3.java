/*
 * Toggles whether one track is in the collection when the collect button of a detail row is
 * tapped. The swipe menu is closed first. The adapter's collect manager is then asked whether the
 * track is already collected, and the track is removed or saved to match. The row's button
 * background and collected marker are repainted only when the store reports success, and a toast
 * tells the user the outcome.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class CollectClickListener3 implements View.OnClickListener {
    private final DetailViewHolder holder;
    final DetailAdapter owner;
    private final TrackBean track;

    CollectClickListener3(DetailAdapter owner, DetailViewHolder holder, TrackBean track) {
        this.owner = owner;
        this.holder = holder;
        this.track = track;
    }

    public void onClick(View v) {
        this.holder.swipeLayout.close();
        if (this.owner.collectManager.isTrackCollected(this.track)) {
            // A removal counts as done only when more than zero entries are removed; on zero the
            // row keeps its collected look and no toast appears.
            if (this.owner.collectManager.removeTrack(this.track) > 0) {
                this.holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
                this.holder.collectedIcon.setVisibility(View.GONE);
                BebeToast toast = new BebeToast(this.owner.context);
                toast.setText(R.string.cancel_collect_success);
                toast.show();
            }
        }
        else if (this.owner.collectManager.saveTrack(this.track) > 0L) {
            this.holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            this.holder.collectedIcon.setVisibility(View.VISIBLE);
            BebeToast toast = new BebeToast(this.owner.context);
            toast.setText(R.string.collect_success);
            toast.show();
        }
        else {
            BebeToast toast = new BebeToast(this.owner.context);
            toast.setText(R.string.collect_failure);
            toast.show();
        }
    }
}
