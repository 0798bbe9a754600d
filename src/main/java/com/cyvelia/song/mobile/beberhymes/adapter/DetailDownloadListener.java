package com.cyvelia.song.mobile.beberhymes.adapter;

import android.util.Log;

import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

/**
 * Passes task events to the DetailAdapter's handler: message 2000 at start, and again 500 ms after
 * completion. Cancel and progress never reach the handler.
 */
class DetailDownloadListener
  implements TaskListener
{
  final DownloadStarter2 owner;

  DetailDownloadListener(DownloadStarter2 paramDownloadStarter2)
  {
    this.owner = paramDownloadStarter2;
  }
  
  public void onCancel() {}
  
  public void onComplete()
  {
    this.owner.owner.handler.sendEmptyMessageDelayed(2000, 500L);
  }
  
  public void onProgress(String paramAnonymousString, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3, int paramAnonymousInt4, Object paramAnonymousObject)
  {
    Log.e("paramAnonymous2String", "");
  }
  
  public void onStart()
  {
    this.owner.owner.handler.sendEmptyMessage(2000);
  }
}
