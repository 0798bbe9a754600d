// Stand-in for Baidu Cyberplayer's BVideoView: hands playback on to Android's own VideoView.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BVideoView extends VideoView {

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setAKSK(String ak, String sk) {
	}

	public void showCacheInfo(boolean show) {
	}
}
