/*
 * Pauses the activity's video view when the call state becomes 1 and resumes it on state 0, but
 * only if the video was playing before the call. The private flag carries that choice from one
 * callback to the next.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.telephony.PhoneStateListener;

class CallStateListener
  extends PhoneStateListener
{
  final BaiduVideoViewActivity activity;
  // 1000: resume playback when the call ends, 1001: stay paused
  private int resumeState;
  
  CallStateListener(BaiduVideoViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCallStateChanged(int state, String incomingNumber)
  {
    super.onCallStateChanged(state, incomingNumber);
    switch (state)
    {
    case 0: 
      // resumeState starts at 0, so an idle state before any ringing resumes nothing; state 2 and
      // others fall through to default.
      if (this.resumeState == 1000) {
        this.activity.videoView.resume();
      }
      break;
    case 1: 
      if (BaiduVideoViewActivity.isPaused) {
        this.resumeState = 1001;
      } else {
        this.resumeState = 1000;
      }
      this.activity.videoView.pause();
      break;
    default: 
      break;
    }
  }
}
