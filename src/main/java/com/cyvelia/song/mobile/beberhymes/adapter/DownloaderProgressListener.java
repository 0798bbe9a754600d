/*
 * Attached by DetailAdapter.fillValues to the downloader of a track shown in a row. onProgress
 * acts only while holder.downloading is set. It reads the matching task from
 * AppState.downloadTasks and sends a what=0 message holding done bytes in arg1 and total bytes in
 * arg2. Completion is handled separately: FinishedStateUpdater is posted to the same handler after
 * a 700 ms delay.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

/**
 * onProgress posts the byte count of a running task to the row's handler.
 */
class DownloaderProgressListener
  implements ErrorListener
{
  private final DetailViewHolder holder;
  final DetailAdapter owner;
  private final TrackBean track;

  DownloaderProgressListener(DetailAdapter owner, DetailViewHolder holder, TrackBean track)
  {
    this.owner = owner;
    this.holder = holder;
    this.track = track;
  }

  public void onProgress(String url)
  {
    if (this.holder.downloading)
    {
      DownloadTask task = AppState.downloadTasks.get(this.track.getTrackId());
      if (task != null)
      {
        long progress = task.getProgress();
        long complete = task.getComplete();
        long fileSize = task.getFileSize();
        // No message is sent once done equals total. For example, with fileSize 1000, complete 400
        // and progress 600, the finished text then comes from onComplete instead.
        if (progress + complete != fileSize)
        {
          Message message = this.holder.progressHandler.obtainMessage();
          message.what = 0;
          message.arg1 = ((int)(progress + complete));
          message.arg2 = ((int)fileSize);
          this.holder.progressHandler.sendMessage(message);
        }
      }
    }
  }

  public void onComplete()
  {
    // The delay lets the finished state replace any progress text still queued on the handler.
    this.holder.progressHandler.postDelayed(new FinishedStateUpdater(this, this.holder), 700L);
  }
}
