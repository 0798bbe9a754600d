/*
 * Task listener that DownloadStarter2 hands to each DownloadTask. It sends code 2000 to the detail
 * screen's handler when the task starts, and again 500 ms after it completes. Cancel does nothing,
 * and progress only writes an empty log line.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.util.Log;

import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DetailDownloadListener
  implements TaskListener
{
  final DownloadStarter2 owner;

  DetailDownloadListener(DownloadStarter2 owner)
  {
    this.owner = owner;
  }
  
  public void onCancel() {}
  
  public void onComplete()
  {
    this.owner.owner.handler.sendEmptyMessageDelayed(2000, 500L);
  }
  
  public void onProgress(String url, int threadId, int fileSize, int complete, int progress, Object bean)
  {
    Log.e("paramAnonymous2String", "");
  }
  
  public void onStart()
  {
    this.owner.owner.handler.sendEmptyMessage(2000);
  }
}
