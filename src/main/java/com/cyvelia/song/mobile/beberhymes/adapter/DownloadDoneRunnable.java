/*
 * Switches a row to its finished look once a download completes.
 * DownloadProgressListener4.onComplete posts it on the row handler 700 ms later. It shows the
 * formatted total size, hides the progress bar and the title, and refreshes the adapter.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;

class DownloadDoneRunnable implements Runnable {
   final DownloadProgressListener4 listener;
   private final DownloadItemHolder holder;
   private final TrackBean track;


   DownloadDoneRunnable(DownloadProgressListener4 listener, DownloadItemHolder _holder, TrackBean track) {
      this.listener = listener;
      this.holder = _holder;
      this.track = track;
   }

   @Override
   public void run() {
      // Clears paused so later progress calls post nothing.
      this.holder.paused = false;
      this.holder.sizeText.setVisibility(View.VISIBLE);
      this.holder.sizeText.setText(FormatUtils.formatFileSize(this.track.getTotalSize()));
      this.holder.progressBar.setVisibility(View.GONE);
      this.holder.titleText.setVisibility(View.GONE);
      this.listener.adapter.notifyDataSetChanged();
   }
}
