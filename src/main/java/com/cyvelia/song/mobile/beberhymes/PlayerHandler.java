/*
 * Dispatches player commands for the video activity. Message 0 runs a VideoPreparer on the shared
 * thread pool. Messages 1 and 2 step currentIndex back or forward with wrap-around and pass the
 * same code to requestPlay. The looper argument is not used: the implicit super() binds this
 * handler to the looper of the thread that constructs it.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

class PlayerHandler
  extends Handler
{
  final BaiduVideoViewActivity activity;
  
  public PlayerHandler(BaiduVideoViewActivity activity, Looper looper)
  {
    this.activity = activity;
  }
  
  /**
   * Called by VideoPreparer. Reuses currentUrl when it is set; otherwise fetches the "online" URL
   * for currentIndex and keeps it in currentUrl.
   */
  final void playOnlineSource()
  {
    if (this.activity.currentUrl == null) {
      this.activity.currentUrl = this.activity.fetchVideoUrl(this.activity.currentIndex, "online");
    }
    this.activity.videoView.setVideoPath(this.activity.currentUrl);
    Logger2.log(BaiduVideoViewActivity.class, "没有下载的,使用网络");
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      // Preparation runs on a pool thread because VideoPreparer can block on playerLock.
      ThreadPool.getInstance().execute(new VideoPreparer(this));
      break;
    case 1: 
      // With 5 items, message 1 takes index 0 to 4, and message 2 takes index 4 to 0.
      if (this.activity.currentIndex > 0) {
        this.activity.currentIndex = (-1 + this.activity.currentIndex);
      } else {
        this.activity.currentIndex = (-1 + this.activity.videoList.size());
      }
      this.activity.requestPlay(1);
      break;
    case 2: 
      if (1 + this.activity.currentIndex < this.activity.videoList.size()) {
        this.activity.currentIndex = (1 + this.activity.currentIndex);
      } else {
        this.activity.currentIndex = 0;
      }
      this.activity.requestPlay(2);
      break;
    default: 
      break;
    }
  }
}
