/*
 * Reacts to the playlist toggle. Checked cancels the pending auto-hide and slides listControlBar
 * in from its own width to 0 over 200 ms. Unchecked slides it out by the same distance, hides it,
 * and re-posts auto-hide message 1 after 5000 ms.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.cyvelia.song.mobile.beberhymes.ui.CheckedChangeListener;

class ListSlideCallback implements CheckedChangeListener {

    final BaiduVideoViewActivity activity;

    ListSlideCallback(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        if (isChecked) {
            activity.autoHideHandler.removeMessages(1);
            // Visibility is set in ListAnimationListener.onAnimationStart rather than here, so the
            // list is filled before it appears.
            TranslateAnimation anim = new TranslateAnimation(activity.listControlBar.getWidth(), 0, 0, 0);
            anim.setDuration(200);
            anim.setAnimationListener(new ListAnimationListener(this));
            activity.listControlBar.startAnimation(anim);
        } else {
            TranslateAnimation anim = new TranslateAnimation(0, activity.listControlBar.getWidth(), 0, 0);
            anim.setDuration(200);
            activity.listControlBar.startAnimation(anim);
            activity.listControlBar.setVisibility(View.INVISIBLE);
            activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
        }

    }
}
