/*
 * Toggles a track's collected state from the swipe row's collect button. It keeps the button
 * background, the collected icon and a toast in step with the result.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class CollectClickListener implements View.OnClickListener {

    final TrackListAdapter adapter;
    private final TrackViewHolder holder;
    private final TrackBean bean;

    CollectClickListener(TrackListAdapter adapter, TrackViewHolder holder, TrackBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The swipe row is closed before any change, so the revealed buttons slide back out of
        // view.
        holder.swipeLayout.close();
        if (adapter.activity.collectionManager.isTrackCollected(bean)) {
            // A count above zero from removeTrack or saveTrack means success. A failed removal
            // changes nothing and shows no toast, while a failed save shows the failure toast.
            if (adapter.activity.collectionManager.removeTrack(bean) > 0) {
                holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
                holder.collectedIcon.setVisibility(View.GONE);
                BebeToast toast = new BebeToast(adapter.context);
                toast.setText(R.string.cancel_collect_success);
                toast.show();
            }
        } else if (adapter.activity.collectionManager.saveTrack(bean) > 0) {
            holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            holder.collectedIcon.setVisibility(View.VISIBLE);
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.collect_success);
            toast.show();
        } else {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.collect_failure);
            toast.show();
        }
    }
}
