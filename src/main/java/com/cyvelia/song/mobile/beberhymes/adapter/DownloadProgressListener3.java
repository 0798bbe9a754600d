/*
 * Task listener owned by a TrackDownloadRunnable. On cancel it reaches the adapter's context
 * through the owner's click listener and shows a toast with the downloading string. Progress only
 * writes logs: the remaining size is fileSize minus complete, and the track counts as done when
 * progress equals it. For example, fileSize 1000 with complete 400 is logged as done at progress
 * 600. Start and complete do nothing.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DownloadProgressListener3
  implements TaskListener
{
  final TrackDownloadRunnable owner;

  DownloadProgressListener3(TrackDownloadRunnable owner)
  {
    this.owner = owner;
  }
  
  public void onCancel()
  {
    BebeToast toast = new BebeToast(this.owner.clickListener.adapter.context);
    toast.setText(this.owner.clickListener.adapter.context.getResources().getString(R.string.download_downloading));
    toast.show();
  }
  
  public void onComplete() {}
  
  public void onProgress(String url, int threadId, int fileSize, int complete, int progress, Object bean)
  {
    Logger2.log(TrackListAdapter.class, "总大小:" + (fileSize - complete) + ",当前进度:" + progress);
    if (fileSize - complete == progress) {
      Logger2.log(TrackListAdapter.class, ((TrackBean)bean).getTitle() + "下载完成");
    }
  }
  
  public void onStart() {}
}
