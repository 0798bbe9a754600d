/*
 * Toggles a track's collected state from a download row's button through the adapter's collect
 * manager. The current state decides the branch: a collected track is removed, any other track is
 * saved. On success it swaps the button art, shows or hides the cover image, shows a toast and
 * sends message 1004 to the adapter's handler. The list is refreshed after every click.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class CollectClickListener4 implements View.OnClickListener {
   final DownloadAdapter2 adapter;
   private final TrackBean track;
   private final DownloadItemHolder holder;


   CollectClickListener4(DownloadAdapter2 adapter, TrackBean track, DownloadItemHolder holder) {
      this.adapter = adapter;
      this.track = track;
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {
      BebeToast toast;
      // removeTrack returns a count and saveTrack returns a long; only a value above 0 counts
      // as success.
      if(this.adapter.collectManager.isTrackCollected(this.track)) {
         int cancelled = this.adapter.collectManager.removeTrack(this.track);
         if(cancelled > 0) {
            this.holder.pauseButton.setBackgroundResource(R.drawable.detail_uncollected);
            this.holder.coverImage.setVisibility(View.GONE);
            toast = new BebeToast(this.adapter.context);
            toast.setText(R.string.cancel_collect_success);
            toast.show();
            // This is the same message 1004 that the delete dialog listener sends; what it does is
            // decided by the adapter's handler.
            this.adapter.handler.sendEmptyMessage(1004);
         }
      } else {
         long added = this.adapter.collectManager.saveTrack(this.track);
         if(added > 0L) {
            this.holder.pauseButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            this.holder.coverImage.setVisibility(View.VISIBLE);
            toast = new BebeToast(this.adapter.context);
            toast.setText(R.string.collect_success);
            toast.show();
            this.adapter.handler.sendEmptyMessage(1004);
         } else {
            // Only the save path has a failure toast; a removal that returns 0 changes nothing and
            // shows nothing.
            toast = new BebeToast(this.adapter.context);
            toast.setText(R.string.collect_failure);
            toast.show();
         }
      }

      // This runs whether or not the toggle succeeded.
      this.adapter.notifyDataSetChanged();
   }
}
