/*
 * Player manager for the Youku player activity. Once the player initializes, it installs plugins,
 * stores the player on the activity and starts playing the current entry, then hides the ad
 * container. The fullscreen, small-screen and pad-layout callbacks are left empty.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sun.pake.a;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

class YoukuPlayerManager extends YoukuBasePlayerManager {
    final YoukuPlayerActivity activity;

    YoukuPlayerManager(YoukuPlayerActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        addPlugins();
        // The player is stored before playCurrent is called, so that call can use it.
        activity.player = player;

        // 开始播放
        activity.playCurrent();

        // Read through activity.playerManager, which must already be set when initialization
        // succeeds. A null container is skipped.
        activity.rootLayout = activity.playerManager.getAdContainer();
        if (activity.rootLayout != null) {
            a.a((Context) activity).a(activity.rootLayout);
            activity.rootLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFullscreenListener() {
    }

    @Override
    public void onSmallscreenListener() {
    }

    @Override
    public void setPadHorizontalLayout() {
    }
}
