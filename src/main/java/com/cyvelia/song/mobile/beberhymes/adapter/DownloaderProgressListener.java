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

  DownloaderProgressListener(DetailAdapter paramDetailAdapter, DetailViewHolder paramDetailViewHolder, TrackBean paramTrackBean)
  {
    this.owner = paramDetailAdapter;
    this.holder = paramDetailViewHolder;
    this.track = paramTrackBean;
  }

  /**
   * Sends only while the holder is marked downloading and a task is registered. Nothing is sent
   * once progress plus complete equals the file size. Both values are narrowed to int for the
   * message.
   */
  public void onProgress(String paramString)
  {
    if (this.holder.downloading)
    {
      DownloadTask localDownloadTask = AppState.downloadTasks.get(this.track.getTrackId());
      if (localDownloadTask != null)
      {
        long l1 = localDownloadTask.getProgress();
        long l2 = localDownloadTask.getComplete();
        long l3 = localDownloadTask.getFileSize();
        if (l1 + l2 != l3)
        {
          Message localMessage = this.holder.progressHandler.obtainMessage();
          localMessage.what = 0;
          localMessage.arg1 = ((int)(l1 + l2));
          localMessage.arg2 = ((int)l3);
          this.holder.progressHandler.sendMessage(localMessage);
        }
      }
    }
  }

  /**
   * Shows the finished text after 700 ms.
   */
  public void onComplete()
  {
    this.holder.progressHandler.postDelayed(new FinishedStateUpdater(this, this.holder), 700L);
  }
}
