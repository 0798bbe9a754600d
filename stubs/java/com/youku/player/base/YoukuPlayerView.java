// Stand-in for the Youku player SDK's YoukuPlayerView: initialize() hands the manager a player and an ad container.
package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class YoukuPlayerView extends FrameLayout {

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSmallScreenLayoutParams(LinearLayout.LayoutParams params) {
	}

	public void setFullScreenLayoutParams(LinearLayout.LayoutParams params) {
	}

	public void setFullscreenBack() {
	}

	public void initialize(YoukuBasePlayerManager manager) {
		TextView screen = new TextView(getContext());
		screen.setGravity(Gravity.CENTER);
		screen.setTextColor(0xFFFFFFFF);
		addView(screen);
		manager.adContainer = new RelativeLayout(getContext());
		addView(manager.adContainer);
		manager.onInitializationSuccess(new YoukuPlayer(screen));
	}
}
