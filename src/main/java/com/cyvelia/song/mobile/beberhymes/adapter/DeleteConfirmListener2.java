/*
 * Handles the two buttons of a delete-confirmation dialog for one track. Confirm drops the track
 * from the adapter's list, then either stops its running download or deletes its stored result. It
 * then refreshes the list, closes the dialog and sends message 1004. Cancel only closes the dialog
 * and sends 1004.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;

class DeleteConfirmListener2 implements View.OnClickListener {
   final DownloadAdapter2 adapter;
   private ConfirmDeleteDialog dialog;
   private TrackBean track;


   public DeleteConfirmListener2(DownloadAdapter2 adapter, ConfirmDeleteDialog dialog, TrackBean track) {
      this.adapter = adapter;
      this.dialog = dialog;
      this.track = track;
   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.confirm:
         // The row is removed before the cleanup, so it disappears even if the cleanup below
         // throws.
         this.adapter.tracks.remove(this.track);
         // With a registered task, its download is stopped and the two map entries are dropped;
         // the stored result is deleted only when no task exists.
         if(AppState.downloadTasks.containsKey(this.track.getTrackId())) {
            AppState.downloadTasks.remove(this.track.getTrackId());
            // This expects downloaders to hold an entry for every id in downloadTasks; without
            // one, remove returns null and the delete call throws.
            AppState.downloaders.remove(this.track.getTrackId()).delete(this.track.getTrackId());
         } else {
            DownloadStore.getInstance(this.adapter.context).deleteAudioResult(this.track);
         }

         this.adapter.notifyDataSetChanged();
         // The dialog is dismissed only if it is still shown, so a dialog that is already closed
         // is not dismissed twice.
         if(this.dialog.isShowing()) {
            this.dialog.dismiss();
         }

         this.adapter.handler.sendEmptyMessage(1004);
         break;
      // Clicks from any other view id fall through the switch and do nothing.
      case R.id.cancel:
         if(this.dialog.isShowing()) {
            this.dialog.dismiss();
         }

         this.adapter.handler.sendEmptyMessage(1004);
      }

   }
}
