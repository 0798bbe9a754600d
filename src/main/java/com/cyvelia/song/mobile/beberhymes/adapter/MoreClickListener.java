/*
 * Opens a new confirm-delete dialog, centred over the adapter's parent view, on each click. A
 * DeleteConfirmListener2 is given the same dialog, so its buttons can dismiss it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;

class MoreClickListener implements View.OnClickListener {
   final DownloadAdapter2 adapter;
   private final TrackBean track;


   MoreClickListener(DownloadAdapter2 deadlyAdapter, TrackBean track) {
      this.adapter = deadlyAdapter;
      this.track = track;
   }

   @Override
   public void onClick(View v) {
      ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(this.adapter.context);
      DeleteConfirmListener2 listener = new DeleteConfirmListener2(this.adapter, dialog, this.track);
      dialog.setButtonsClickListener(listener);
      dialog.showAtCenter(this.adapter.parentView);
   }
}
