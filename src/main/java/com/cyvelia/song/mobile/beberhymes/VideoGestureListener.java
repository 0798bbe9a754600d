/*
 * Reads touch gestures for the video activity: double taps are consumed, horizontal flings change
 * items, and vertical scrolls change volume. Flings act when the unlock view is visible (hiding
 * controls on a fast rightward fling), or when no video is showing, or when controls are hidden.
 * During video, scroll volume works only with controls hidden; outside video it moves in fixed
 * steps.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class VideoGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  final BaiduVideoViewActivity activity;
  /**
   * minVelocity stays 0, so any fling speed passes the check; edgeThreshold is recomputed on every
   * fling.
   */
  int minVelocity = 0;
  int edgeThreshold = 0;
  
  VideoGestureListener(BaiduVideoViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onDoubleTap(MotionEvent event)
  {
    return true;
  }
  
  @Override
  public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY)
  {
    if ((startEvent != null) && (endEvent != null))
    {
      // A rightward fling faster than a fifth of the screen width per second hides the controls.
      if ((this.activity.unlockAnimView.getVisibility() == View.VISIBLE) && (velocityX > this.activity.getWindowManager().getDefaultDisplay().getWidth() / 5)) {
        this.activity.requestHideControls();
      } else if ((!this.activity.isVideoShowing()) || (!this.activity.controlsShown)) {
        this.edgeThreshold = (this.activity.getWindowManager().getDefaultDisplay().getWidth() / 3);
        // horizontal swipes switch between items
        if (Math.abs(velocityX) > Math.abs(velocityY))
        {
          // Moving leftward by more than a third of the width goes back, and moving rightward goes
          // forward. On a 1080 px wide screen the finger must travel more than 360 px.
          if ((startEvent.getRawX() - endEvent.getRawX() > this.edgeThreshold) && (Math.abs(velocityX) > this.minVelocity))
          {
            if (this.activity.isVideoShowing()) {
              this.activity.switchToPrevious();
            } else {
              this.activity.moveToPreviousItem();
            }
          }
          else if ((endEvent.getRawX() - startEvent.getRawX() > this.edgeThreshold) && (Math.abs(velocityX) > this.minVelocity))
          {
            if (this.activity.isVideoShowing()) {
              this.activity.switchToNext();
            } else {
              this.activity.moveToNextItem();
            }
          }
        }
      }
    }
    // The fling is always consumed, even when the events are null or nothing matched.
    return true;
  }
  
  @Override
  public boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY)
  {
    boolean handled = true;
    if ((startEvent != null) && (endEvent != null))
    {
      // vertical scrolls adjust the volume
      if (this.activity.isVideoShowing())
      {
        if ((!this.activity.controlsShown) && (Math.abs(distanceX) < Math.abs(distanceY)))
        {
          float startY = startEvent.getRawY();
          int endY = (int)endEvent.getRawY();
          // The delta is the upward distance since the gesture began, divided by two thirds of
          // screenHeight. With screenHeight 1200 the divisor is 800, so a 200 px upward drag
          // passes +0.25. Each scroll event passes the total so far.
          this.activity.adjustVolume((startY - endY) / (this.activity.screenHeight / 6 * 4));
        }
      }
      else if (Math.abs(distanceX) < Math.abs(distanceY))
      {
        float startY = startEvent.getRawY();
        int endY = (int)endEvent.getRawY();
        // Outside video, only drags beyond half the range count (over 400 px with that divisor).
        // The ratio divided by its own magnitude then reduces to a fixed step of +0.5 or -0.5.
        if (((startY - endY) / (this.activity.screenHeight / 6 * 4) > 0.5D) || ((startY - endY) / (this.activity.screenHeight / 6 * 4) < -0.5D)) {
          this.activity.adjustVolume((startY - endY) / (this.activity.screenHeight / 6 * 4) / Math.abs((startY - endY) / (this.activity.screenHeight / 6 * 4)) * 0.5F);
        }
      }
      else
      {
        // Horizontal scrolls outside video fall back to the default listener.
        handled = super.onScroll(startEvent, endEvent, distanceX, distanceY);
      }
    }
    return handled;
  }
}
