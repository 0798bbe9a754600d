/*
 * Toggles the unlock animation view on click. A visible view is animated out and hidden. Otherwise
 * its AnimationDrawable background is started, the view is shown, and a PanelHideTask is scheduled
 * on a new Timer to request hiding after 3000 ms.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.Timer;

class ControlPanelClickListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    ControlPanelClickListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.unlockAnimView.getVisibility() == View.VISIBLE) {
            activity.dimissView(activity.unlockAnimView);
            activity.unlockAnimView.setVisibility(View.GONE);
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) activity.unlockAnimView.getBackground();
            animationDrawable.start();
            activity.unlockAnimView.setVisibility(View.VISIBLE);
            activity.showView(activity.unlockAnimView);
            PanelHideTask panelHideTask = new PanelHideTask(this);
            Timer timer = new Timer();
            timer.schedule(panelHideTask, 3000);
        }
    }

}
