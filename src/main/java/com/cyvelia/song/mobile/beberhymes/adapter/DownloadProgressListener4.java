package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

/**
 * Reacts to download progress and completion for one row and drives the row's handler.
 */
class DownloadProgressListener4 implements ErrorListener {
   final DownloadAdapter2 adapter;
   private final DownloadItemHolder holder;
   private final TrackBean track;


   DownloadProgressListener4(DownloadAdapter2 adapter, DownloadItemHolder _holder, TrackBean track) {
      this.adapter = adapter;
      this.holder = _holder;
      this.track = track;
   }

   @Override
   public void onComplete() {
      // The row is reset 700 ms later on the holder's handler, not straight away.
      this.holder.handler.postDelayed(new DownloadDoneRunnable(this, this.holder, this.track), 700L);
   }

   @Override
   public void onProgress(String url) {
      // Progress is sent only while the row is paused; on a row that is not paused it changes
      // nothing here.
      if(this.holder.paused) {
         DownloadTask task = AppState.downloadTasks.get(this.track.getTrackId());
         if(task != null) {
            long progress = task.getProgress();
            long complete = task.getComplete();
            long fileSize = task.getFileSize();
            // Bytes done are progress plus complete. A task that has reached fileSize sends no
            // message, so the bar is not redrawn as partial.
            if(progress + complete != fileSize) {
               Message message = this.holder.handler.obtainMessage();
               // what 0 is the only code ProgressHandler3 acts on.
               message.what = 0;
               message.arg1 = (int)(progress + complete);
               message.arg2 = (int)fileSize;
               this.holder.handler.sendMessage(message);
            }
         }
      }

   }
}
