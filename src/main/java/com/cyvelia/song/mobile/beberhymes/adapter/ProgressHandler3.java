package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;

/**
 * Updates one row's progress bar and texts from messages whose what is 0; any other what value is
 * ignored.
 */
class ProgressHandler3 extends Handler {
   private final DownloadItemHolder holder;
   final DownloadAdapter2 adapter;


   /**
    * handleMessage runs on this looper's thread, so the row views are updated there.
    */
   ProgressHandler3(DownloadAdapter2 adapter, Looper looper, DownloadItemHolder holder) {
      super(looper);
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 0:
         // arg1 is bytes done and arg2 is the total, as sent by
         // DownloadProgressListener4.onProgress.
         int progress = msg.arg1;
         int max = msg.arg2;
         this.holder.progressBar.setMax(max);
         this.holder.progressBar.setProgress(progress);
         // The percent is computed in float, for example 512000 of 2048000 gives 25.0. A max of 0
         // gives Infinity, or NaN when progress is also 0, and does not throw.
         Object[] args = new Object[]{FormatUtils.formatFileSize((long)progress), FormatUtils.formatFileSize((long)max), Float.valueOf(progress * 100.0F / max)};
         String info = this.adapter.context.getResources().getString(R.string.download_tast_state_progress_info, args);
         this.holder.sizeText.setText(info);
         this.holder.titleText.setText(this.adapter.context.getResources().getString(R.string.download_tast_state_loading));
      // Case 0 falls into the empty default, which does nothing.
      default:
      }
   }
}
