/*
 * Listener for the playlist slide-in animation. When the animation starts, it fills playListView
 * with a new VideoAdapter over the activity's videoList, scrolls to currentIndex, and makes
 * listControlBar visible so the bar is seen while it slides in.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.view.animation.Animation;

import com.cyvelia.song.mobile.beberhymes.adapter.VideoAdapter;

class ListAnimationListener implements Animation.AnimationListener {

    final ListSlideCallback owner;

    ListAnimationListener(ListSlideCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.activity.playListView.setAdapter(new VideoAdapter(owner.activity, owner.activity.videoList));
        owner.activity.playListView.setSelection(owner.activity.currentIndex);
        owner.activity.listControlBar.setVisibility(View.VISIBLE);
    }
}
