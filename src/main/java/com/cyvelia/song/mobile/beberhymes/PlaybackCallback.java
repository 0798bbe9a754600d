/*
 * Receives DLNA playback events for the video activity. Duration and position drive the progress
 * bar, and position is also kept in savedPosition. Play and pause become messages to the
 * activity's handlers. On stop without an exit request, the static play mode picks what plays
 * next. After an exit request, it saves the progress and, if the player is not idle, stops the
 * local video and queues message 0 on playbackHandler.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.beberhymes.adapter.DlnaDeviceEventHandler;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

import java.util.Random;

class PlaybackCallback
  extends DlnaDeviceEventHandler
{
  final BaiduVideoViewActivity activity;
  
  PlaybackCallback(BaiduVideoViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDurationChanged(int duration)
  {
    this.activity.progressBar.setMax(duration);
  }
  
  @Override
  public void onPaused()
  {
    this.activity.shareHandler.sendEmptyMessage(1101);
  }
  
  @Override
  public void onPlaying()
  {
    this.activity.uiHandler.sendEmptyMessage(12);
    this.activity.shareHandler.sendEmptyMessage(1100);
  }
  
  @Override
  public void onPositionChanged(int position)
  {
    this.activity.savedPosition = position;
    this.activity.progressBar.setProgress(position);
  }
  
  @Override
  public void onStopped()
  {
    if (!this.activity.exitRequested) {
      // LOOPMODE moves to the next item and SINGLEMODE reloads the same index on the provider.
      // RANDOMMODE picks any index in [0, size), possibly the current one, and needs a non-empty
      // videoList because nextInt(0) throws. Other modes do nothing.
      PlayMode playMode = MediaPlayer.playMode;
      switch (playMode)
      {
      case LOOPMODE: 
        this.activity.moveToNextItem();
        return;
      case SINGLEMODE: 
        BaiduVideoViewActivity.dlnaProvider.setMediaURI(this.activity.fetchVideoUrl(this.activity.currentIndex, "online"));
        return;
      case RANDOMMODE: 
        this.activity.currentIndex = new Random().nextInt(this.activity.videoList.size());
        this.activity.loadNextVideoAsync();
        return;
      default: 
        return;
      }
    }
    // The exit flag is consumed here, so the next stop is handled by play mode again.
    this.activity.exitRequested = false;
    this.activity.savedPosition = this.activity.progressBar.getProgress();
    if (this.activity.playerStatus != PlayerStatus.PLAYER_IDLE)
    {
      this.activity.videoView.stopPlayback();
      // Any pending message 0 is dropped first, so only one preparation is queued.
      if (this.activity.playbackHandler.hasMessages(0)) {
        this.activity.playbackHandler.removeMessages(0);
      }
      // With resumeAfterPause set, status is forced to idle so the queued VideoPreparer does not
      // wait on playerLock.
      if (this.activity.resumeAfterPause)
      {
        this.activity.resumeAfterPause = false;
        this.activity.playerStatus = PlayerStatus.PLAYER_IDLE;
      }
      this.activity.playbackHandler.sendEmptyMessage(0);
    }
  }
}
