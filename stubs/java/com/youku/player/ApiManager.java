// Stand-in for the Youku player SDK's ApiManager: every quality change is accepted.
package com.youku.player;

import com.youku.player.base.YoukuBasePlayerManager;

public class ApiManager {

	private static final ApiManager INSTANCE = new ApiManager();

	public static ApiManager getInstance() {
		return INSTANCE;
	}

	public int changeVideoQuality(VideoQuality quality, YoukuBasePlayerManager manager) {
		return 1;
	}
}
