/*
 * Prepares and starts playback of the current list item on a pool thread. It asks playLimitChecker
 * whether the item has a downloaded result and stops if showLockIfNeeded returns true. It then
 * blocks on playerLock until playerStatus is idle. A downloaded item plays from the first existing
 * .mp4 of three locations, otherwise it plays online. After that it applies and clears the stored
 * positions, sets PLAYER_PREPARING and posts 12 and 1100 to the UI and share handlers.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;

import java.io.File;

class VideoPreparer
  implements Runnable
{
  final PlayerHandler handler;
  
  VideoPreparer(PlayerHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void run()
  {
    boolean isDownloaded = this.handler.activity.playLimitChecker.hasVideoResult((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex));
    // A true result from showLockIfNeeded ends the run before any wait or URL fetch.
    if (this.handler.activity.showLockIfNeeded(isDownloaded)) {
      return;
    }
    Logger2.log(BaiduVideoViewActivity.class, "是否已下载：" + isDownloaded);
    // wait until the previous playback has been released
    if (this.handler.activity.playerStatus != PlayerStatus.PLAYER_IDLE) {
      // An idle player skips the lock entirely. Otherwise whoever sets playerStatus to idle must
      // notify playerLock, because wait() here has no timeout.
      synchronized (this.handler.activity.playerLock)
      {
        try
        {
          // Waits on playerLock until playerStatus is idle; an interrupt is logged and
          // preparation carries on.
          while (this.handler.activity.playerStatus != PlayerStatus.PLAYER_IDLE) {
            this.handler.activity.playerLock.wait();
          }
        }
        catch (InterruptedException interruptedException)
        {
          interruptedException.printStackTrace();
        }
      }
    }
    if (!isDownloaded) {
      // For items that are not downloaded, currentUrl is replaced with the "playurl" address, so
      // playOnlineSource uses it rather than fetching the "online" one.
      this.handler.activity.currentUrl = this.handler.activity.fetchVideoUrl(this.handler.activity.currentIndex, "playurl");
    }
    Logger2.log(BaiduVideoViewActivity.class, "播放链接：" + this.handler.activity.currentUrl);
    try
    {
      // If the activity is finishing, nothing is played and playerStatus stays as it was.
      if (!this.handler.activity.finishing)
      {
        if (isDownloaded) {
          // Files are looked for in this order: the default SD card's bebe/BebeVideo, then the
          // storage path chosen by the saveLocal setting, then the activity's SD card path. Each
          // name is the item name plus ".mp4". If none exists, playback falls back to the online
          // source.
          if (new File(SdCardUtils.getDefaultSdCardPath() + "/bebe/BebeVideo/" + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4").exists()) {
            this.handler.activity.videoView.setVideoPath(SdCardUtils.getDefaultSdCardPath() + "/bebe/BebeVideo/" + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4");
          } else if (new File(AppState.getStoragePath(this.handler.activity.userSettings.isSaveLocal(), this.handler.activity) + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4").exists()) {
            this.handler.activity.videoView.setVideoPath(AppState.getStoragePath(this.handler.activity.userSettings.isSaveLocal(), this.handler.activity) + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4");
          } else if (new File(SdCardUtils.getSdCardPath(this.handler.activity) + "/bebe/BebeVideo/" + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4").exists()) {
            this.handler.activity.videoView.setVideoPath(SdCardUtils.getSdCardPath(this.handler.activity) + "/bebe/BebeVideo/" + ((VideoBean)this.handler.activity.videoList.get(this.handler.activity.currentIndex)).getName() + ".mp4");
          } else {
            this.handler.playOnlineSource();
          }
          Logger2.log(BaiduVideoViewActivity.class, "已经下载过,读取本地文件");
        } else {
          this.handler.playOnlineSource();
        }
        // lastPosition is applied before start and savedPosition after it. Both are reset to 0 so
        // the next preparation starts from the beginning unless they are set again.
        if (this.handler.activity.lastPosition > 0)
        {
          this.handler.activity.videoView.seekTo(this.handler.activity.lastPosition);
          this.handler.activity.lastPosition = 0;
        }
        this.handler.activity.videoView.showCacheInfo(true);
        this.handler.activity.videoView.start();
        Logger2.log(BaiduVideoViewActivity.class, "现在播放指针位置:-----" + this.handler.activity.currentIndex);
        if (this.handler.activity.savedPosition > 0)
        {
          this.handler.activity.videoView.seekTo(this.handler.activity.savedPosition);
          this.handler.activity.savedPosition = 0;
        }
        this.handler.activity.playerStatus = PlayerStatus.PLAYER_PREPARING;
        this.handler.activity.uiHandler.sendEmptyMessage(12);
        this.handler.activity.shareHandler.sendEmptyMessage(1100);
        return;
      }
    }
    catch (Exception exception)
    {
      // On any exception during setup it is only printed, and playerStatus is not moved to
      // PLAYER_PREPARING.
      exception.printStackTrace();
      return;
    }
  }
}
