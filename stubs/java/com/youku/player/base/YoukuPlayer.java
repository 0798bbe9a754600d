// Stand-in for the Youku player SDK's YoukuPlayer: records and shows what it was asked to play.
package com.youku.player.base;

import android.widget.TextView;

public class YoukuPlayer {

	public String videoId;
	private final TextView screen;

	YoukuPlayer(TextView screen) {
		this.screen = screen;
	}

	public void playVideo(String vid) {
		videoId = vid;
		screen.setText("youku: " + vid);
	}

	public void playLocalVideo(String vid) {
		videoId = vid;
		screen.setText("youku (local): " + vid);
	}
}
