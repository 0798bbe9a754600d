package com.cyvelia.song.mobile.beberhymes.enumeration;

import com.cyvelia.song.mobile.R;

public enum PlayMode {
	LOOPMODE(R.drawable.loop_play_btn_style), SINGLEMODE(R.drawable.single_play_btn_style), RANDOMMODE(R.drawable.random_play_btn_style);
	private final int icon;

	private PlayMode(int icon) {
		this.icon = icon;
	}

	public PlayMode nextMode() {
		return values()[(ordinal() + 1) % values().length];
	}

	public int getIconResources() {
		return icon;
	}
}
